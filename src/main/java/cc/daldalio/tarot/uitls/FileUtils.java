package cc.daldalio.tarot.uitls;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * The external cache directory while external storage is mounted, else the internal one.
     */
    public static File getAvailableCacheDirectory(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                return externalCacheDir;
            }
        }
        return context.getCacheDir();
    }
}
