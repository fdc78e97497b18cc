/*
 * Dispatches lifecycle events to TarotViewObserver: the catch-all pass returns at once, ON_DESTROY
 * calls destroy, and every other event does nothing.
 */
package cc.daldalio.tarot.app;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * Lifecycle adapter for {@link TarotViewObserver}, forwarding ON_DESTROY to its destroy method.
 */
public class TarotViewObserver_LifecycleAdapter implements GeneratedAdapter {

    final TarotViewObserver mReceiver;

    TarotViewObserver_LifecycleAdapter(TarotViewObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With no logger the call always goes through; with one, destroy runs only when the
            // logger approves it.
            if (!hasLogger || logger.approveCall("destroy", 2)) {
                mReceiver.destroy(owner);
            }
            return;
        }
    }
}
