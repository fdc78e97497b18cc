// Stand-in for skin-support's SkinFileUtils (skin.support.utils): the directory that skin files
// are kept in, under the app's files directory.
package skin.support.utils;

import android.content.Context;

import java.io.File;

public class SkinFileUtils {

    public static File getSkinDir(Context context) {
        File dir = new File(context.getFilesDir(), "skins");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
