/*
 * Each host gets one agent, which holds its view, lifecycle, interceptors and host code. Every
 * UiBinder it creates reads these through the package-private getters, so setting them later still
 * affects binders already created.
 */
package com.solmero.uibinder;

import java.util.ArrayList;

/**
 * 一个宿主(Activity/Fragment)的UiBinder代理.
 * 保存宿主的视图,生命周期和拦截器,由它生成的UiBinder都向该宿主汇报.
 */
public class UiBinderAgent {

    /**
     * Interceptors are asked in the order they were added, and the first one that returns true
     * stops the work.
     */
    private final ArrayList<Interceptor> interceptors = new ArrayList<>();
    private UiBinderView uiBinderView;
    private UiBinderViewLifecycle uiBinderViewLifecycle;
    /**
     * Used only in the log line written when a silent work fails.
     */
    private int hostCode;

    private UiBinderAgent() {
    }

    public static UiBinderAgent newInstance() {
        return new UiBinderAgent();
    }

    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void setUiBinderView(UiBinderView uiBinderView) {
        this.uiBinderView = uiBinderView;
    }

    public void setUiBinderViewLifecycle(UiBinderViewLifecycle uiBinderViewLifecycle) {
        this.uiBinderViewLifecycle = uiBinderViewLifecycle;
    }

    public void setHostCode(int hostCode) {
        this.hostCode = hostCode;
    }

    /**
     * 生成新的工作.
     *
     * @param <T> the type parameter
     * @return the ui binder
     */
    public <T> UiBinder<T> bornUiBinder() {
        // Each call creates a new binder that shares this agent's state. A binder is built up and
        // applied once.
        return new UiBinder<>(this);
    }

    UiBinderView getUiBinderView() {
        return uiBinderView;
    }

    int getHostCode() {
        return hostCode;
    }

    /**
     * With no lifecycle set, the host never counts as destroyed, so results are always delivered.
     */
    boolean isDestroyed() {
        return uiBinderViewLifecycle != null && uiBinderViewLifecycle.isDestroyed();
    }

    /**
     * An empty list intercepts nothing.
     */
    boolean isIntercepted(int uniqueIdentifier) {
        for (Interceptor interceptor : interceptors) {
            if (interceptor.onUiBinderIntercepted(uniqueIdentifier)) {
                return true;
            }
        }
        return false;
    }
}
