/*
 * Process-wide holder, created lazily on the first getInstance through the nested Singleton class,
 * for the factory that AppActivity uses to build its view observer. initialize must run before any
 * AppActivity.onCreate, and a later call replaces the factory for activities created after it.
 */
package com.solmero.presentation;

public class AppActivityContext {
  private UiBinderViewObserverFactory factory;

  private AppActivityContext() {
  }

  public static AppActivityContext getInstance() {
    return Singleton.context;
  }

  public void initialize(UiBinderViewObserverFactory factory) {
    this.factory = factory;
  }

  UiBinderViewObserverFactory getViewObserverFactory() {
    if (factory == null) {
      throw new NullPointerException(
          String.format("factory == null, you should initialize %s",
              AppActivityContext.class.getSimpleName()));
    }
    return factory;
  }

  private static class Singleton {
    static final AppActivityContext context = new AppActivityContext();
  }
}
