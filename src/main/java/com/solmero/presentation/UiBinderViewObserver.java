/*
 * Combines UiBinder view callbacks, interception and lifecycle observation in one object, which
 * AppActivity gets from the factory and forwards all its UiBinder callbacks to.
 */
package com.solmero.presentation;

import android.app.Activity;
import android.arch.lifecycle.LifecycleObserver;

import com.solmero.uibinder.Interceptor;
import com.solmero.uibinder.UiBinderView;

public interface UiBinderViewObserver
    extends UiBinderView, LifecycleObserver, Interceptor {
  /**
   * 在父类{@link Activity#onCreate(android.os.Bundle)}方法之后执行对应的内部逻辑
   *
   * @param activity 要订阅的Activity实例
   */
  void onCreate(Activity activity);
}
