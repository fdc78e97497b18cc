// Stand-in for skin-support's SkinLog (skin.support.utils): debug logging of the skin helpers.
package skin.support.utils;

import android.util.Log;

public class SkinLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
