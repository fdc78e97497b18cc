/*
 * Each call returns a new TarotViewObserver, so no activity or dialog state is shared between
 * screens.
 */
package cc.daldalio.tarot.app;

import com.solmero.presentation.UiBinderViewObserver;
import com.solmero.presentation.UiBinderViewObserverFactory;

/**
 * gradient项目中的 ViewObserver工厂
 */
public class TarotViewObserverFactory implements UiBinderViewObserverFactory {

    @Override
    public UiBinderViewObserver newViewObserver() {
        return new TarotViewObserver();
    }
}
