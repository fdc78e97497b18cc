/*
 * A Handler on the main looper, so posted runnables run on the UI thread.
 */
package cc.daldalio.tarot.uitls;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
}
