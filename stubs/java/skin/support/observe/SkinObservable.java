// Stand-in for skin-support's SkinObservable (skin.support.observe): keeps the observers and tells
// each of them when the skin changes.
package skin.support.observe;

import java.util.ArrayList;
import java.util.List;

public class SkinObservable {

    private final List<SkinObserver> mObservers = new ArrayList<>();

    public synchronized void addObserver(SkinObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public synchronized void deleteObserver(SkinObserver observer) {
        mObservers.remove(observer);
    }

    public void notifyUpdateSkin(Object arg) {
        SkinObserver[] observers;
        synchronized (this) {
            observers = mObservers.toArray(new SkinObserver[mObservers.size()]);
        }
        for (SkinObserver observer : observers) {
            observer.updateSkin(this, arg);
        }
    }
}
