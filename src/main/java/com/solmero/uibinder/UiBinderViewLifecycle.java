package com.solmero.uibinder;

/**
 * 生命周期
 */
public interface UiBinderViewLifecycle {

    /**
     * Is destroyed boolean.
     *
     * @return the boolean
     */
    boolean isDestroyed();
}
