package com.solmero.presentation;

/**
 * Registered through AppActivityContext.initialize. Every AppActivity.onCreate asks it for a new
 * observer.
 */
public interface UiBinderViewObserverFactory {
  /**
   * 创建生命周期订阅者。
   * <p>
   * 创建后的生命周期订阅者会被订阅到Activity生命周期中
   *
   * @return 生命周期订阅者实例
   */
  UiBinderViewObserver newViewObserver();
}
