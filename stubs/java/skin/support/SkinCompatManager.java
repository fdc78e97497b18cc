// Stand-in for skin-support's SkinCompatManager (skin.support): loads a skin by name, keeps which
// one is in use across runs, restores the default and tells its observers of each change.
//
// A skin here is the file named by the skin name in SkinFileUtils.getSkinDir (where SkinUtils
// downloads it). The real library opens a skin APK's resources; Robolectric offers no way to open
// another APK's resources, so a skin file is plain text, one resource a line, in the form
// `type/name=value`, for example:
//     color/c1=#FF8A5CD6
//     drawable/visitor=@drawable/visitor_night
// A value starting with '#' is a colour (for color and drawable resources); a value `@type/name`
// points at another of the app's own resources, which is used in its place. Lines without '='
// are skipped. Resources the skin does not name resolve to the app's own (SkinCompatResources).
package skin.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;
import skin.support.observe.SkinObservable;
import skin.support.utils.SkinFileUtils;

public class SkinCompatManager extends SkinObservable {

    private static final String PREFERENCES_NAME = "skin_support";
    private static final String KEY_SKIN_NAME = "skin_name";

    private static volatile SkinCompatManager sInstance;

    private final Context mAppContext;
    private String mCurSkinName = "";

    private SkinCompatManager(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public static SkinCompatManager init(Context context) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager(context);
                }
            }
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    /**
     * Loads the skin that was in use when the app last ran; the default stays when there is none.
     */
    public void loadSkin() {
        String skinName = getPreferences().getString(KEY_SKIN_NAME, "");
        if (!skinName.isEmpty()) {
            loadSkin(skinName, null);
        }
    }

    /**
     * Loads the skin file named skinName. The listener and the observers are called on the main
     * thread; a skin that cannot be read leaves the skin in use as it is.
     */
    public void loadSkin(final String skinName, final SkinLoaderListener listener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
                Map<String, String> values;
                try {
                    values = readSkin(new File(SkinFileUtils.getSkinDir(mAppContext), skinName));
                } catch (IOException e) {
                    if (listener != null) {
                        listener.onFailed(e.toString());
                    }
                    return;
                }
                applySkin(skinName, values);
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    public String getCurSkinName() {
        return mCurSkinName;
    }

    public void restoreDefaultTheme() {
        applySkin("", Collections.<String, String>emptyMap());
    }

    private void applySkin(String skinName, Map<String, String> values) {
        SkinCompatResources.setSkin(values);
        mCurSkinName = skinName;
        getPreferences().edit().putString(KEY_SKIN_NAME, skinName).apply();
        notifyUpdateSkin(null);
    }

    private static Map<String, String> readSkin(File file) throws IOException {
        Map<String, String> values = new HashMap<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                int index = line.indexOf('=');
                if (index > 0) {
                    values.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
                }
            }
        } finally {
            reader.close();
        }
        return values;
    }

    private SharedPreferences getPreferences() {
        return mAppContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public interface SkinLoaderListener {

        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }
}
