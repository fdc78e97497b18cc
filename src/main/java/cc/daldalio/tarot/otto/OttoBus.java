package cc.daldalio.tarot.otto;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * App-wide event bus over Otto. Events are always posted on the main thread, so subscribers run
 * there.
 */
public class OttoBus {
    private static final Bus BUS = new Bus();

    private OttoBus() {
    }

    public static void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }

    public static void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BUS.post(event);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> BUS.post(event));
        }
    }
}
