/*
 * Base activity that routes UiBinder callbacks, interception and lifecycle events to one view
 * observer, built for each instance by the factory held in AppActivityContext. onCreate builds the
 * observer. getLifecycle registers the observers from onCreateLifecycleObservers the first time
 * that hook returns any. getUiBinderAgent lazily creates one agent bound to this activity. The
 * back key and the home menu item both go first through onInterceptNavigationUpAndBackKeyPressed
 * and then through their own hook, and the activity finishes through finishSelf when neither
 * claims the event.
 */
package com.solmero.presentation;

import android.annotation.TargetApi;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.solmero.android.support.java.util.Collections;
import com.solmero.lender.message.ErrorMessage;
import com.solmero.uibinder.Interceptor;
import com.solmero.uibinder.UiBinder;
import com.solmero.uibinder.UiBinderAgent;
import com.solmero.uibinder.UiBinderView;
import com.solmero.uibinder.UiBinderViewLifecycle;
import com.solmero.widget.immersive.LenderStatusBarUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

import skin.support.app.SkinCompatActivity;

public abstract class AppActivity extends SkinCompatActivity
    implements UiBinderViewLifecycle, UiBinderView, Interceptor {

  private UiBinderViewObserver viewObserver;
  private UiBinderAgent binderAgent;
  /**
   * Set once the observers from onCreateLifecycleObservers have been added to the Lifecycle.
   */
  private boolean lifecycleObserversAdded;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Assigned before super.onCreate so that any getLifecycle call made inside it already finds
    // the observer; this needs AppActivityContext.initialize to have run, or it throws
    // NullPointerException.
    viewObserver =
        AppActivityContext.getInstance().getViewObserverFactory().newViewObserver();
    super.onCreate(savedInstanceState);
    viewObserver.onCreate(AppActivity.this);
  }

  @Override
  public final Lifecycle getLifecycle() {
    Lifecycle lifecycle = super.getLifecycle();
    if (lifecycle == null) {
      throw new IllegalStateException("Can not found Lifecycle.");
    }
    // The observers are asked for and added only once, so a subclass that appends new instances
    // does not stack duplicates on later calls.
    ArrayList<LifecycleObserver> lifecycleObservers =
        lifecycleObserversAdded ? null : onCreateLifecycleObservers();
    // A null or empty list leaves the flag unset, so the hook is asked again on the next call.
    if (Collections.isNotEmpty(lifecycleObservers)) {
      lifecycleObserversAdded = true;
      int lifecycleObserverSize = lifecycleObservers.size();
      for (int i = 0; i < lifecycleObserverSize; i++) {
        lifecycle.addObserver(lifecycleObservers.get(i));
      }
    }
    return lifecycle;
  }

  /**
   * 创建生命周期订阅者。
   * <p>
   * 创建后的生命周期订阅者会被订阅到Activity生命周期中
   *
   * @return 生命周期订阅者实例
   */
  protected ArrayList<LifecycleObserver> onCreateLifecycleObservers() {
    ArrayList<LifecycleObserver> lifecycleObservers = new ArrayList<>(3);
    // The default list holds only the view observer; an override that drops it leaves the observer
    // without lifecycle events, so overrides should add to super's list.
    lifecycleObservers.add(viewObserver);
    return lifecycleObservers;
  }

  public final UiBinderAgent getUiBinderAgent() {
    // The agent and its self-interceptor are created only once, but the view, the lifecycle and
    // the host code (this activity's hashCode) are set again on every call.
    UiBinderAgent binderAgent = AppActivity.this.binderAgent;
    if (binderAgent == null) {
      binderAgent = UiBinderAgent.newInstance();
      binderAgent.addInterceptor(this);
      AppActivity.this.binderAgent = binderAgent;
    }
    binderAgent.setUiBinderView(AppActivity.this);
    binderAgent.setUiBinderViewLifecycle(AppActivity.this);
    binderAgent.setHostCode(hashCode());
    return binderAgent;
  }

  protected final <T> UiBinder<T> getUiBinder() {
    return getUiBinderAgent().bornUiBinder();
  }

  @Override
  public boolean onUiBinderIntercepted(int uniqueIdentifier) {
    // All four UiBinder callbacks go to the observer built in onCreate, so they depend on onCreate
    // having run.
    return viewObserver.onUiBinderIntercepted(uniqueIdentifier);
  }

  @Override
  public void onUiBinderStart(int uniqueIdentifier) {
    viewObserver.onUiBinderStart(uniqueIdentifier);
  }

  @Override
  public void onUiBinderError(ErrorMessage errorMessage) {
    viewObserver.onUiBinderError(errorMessage);
  }

  @Override
  public void onUiBinderEnd(int uniqueIdentifier) {
    viewObserver.onUiBinderEnd(uniqueIdentifier);
  }

  @Deprecated
  @Override
  public void onBackPressed() {
    // 回退栈中有Fragment时交由系统处理，否则走自定义的回退逻辑
    if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
      super.onBackPressed();
    } else {
      // Example: with an empty back stack and neither hook overridden, both hooks return false and
      // the activity finishes; a true from either hook keeps it open.
      if (!dispatchBackKeyPressEvent()) {
        finishSelf();
      }
    }
  }

  @Override
  @Instrumented
  public boolean onOptionsItemSelected(MenuItem item) {
    VdsAgent.onOptionsItemSelected(this, item);
    boolean handled;
    // The home (Up) item is always reported as handled, even when onNavigationUpPressed keeps the
    // page open; other items fall through to super, and that result is what goes to VdsAgent.
    if (android.R.id.home == item.getItemId()) {
      if (!dispatchNavigationUpPressEvent()) {
        finishSelf();
      }
      handled = true;
      VdsAgent.handleClickResult(new Boolean(handled));
      return handled;
    }
    boolean result = super.onOptionsItemSelected(item);
    VdsAgent.handleClickResult(new Boolean(result));
    return result;
  }

  /**
   * 执行后退键的回退逻辑，不经过Fragment回退栈
   */
  public final void backOut() {
    // Same chain as the empty-back-stack branch of onBackPressed, for callers that must leave even
    // when fragments are on the back stack.
    if (!onInterceptNavigationUpAndBackKeyPressed()) {
      if (!onBackKeyPressed()) {
        finishSelf();
      }
    }
  }

  private boolean dispatchNavigationUpPressEvent() {
    return onInterceptNavigationUpAndBackKeyPressed()
        || onNavigationUpPressed();
  }

  /**
   * 拦截是否不响应后退键,已经直接拦截后退键.
   * 如果为{@code true},则后退键不响应,也不会调用{@link #onBackKeyPressed()}
   */
  private boolean dispatchBackKeyPressEvent() {
    return onInterceptNavigationUpAndBackKeyPressed()
        || onBackKeyPressed();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void finishSelf() {
    // finishAfterTransition plays any exit transition before finishing; older devices just finish.
    if (AndroidBuilds.Version.isAtLeast21Api()) {
      finishAfterTransition();
    } else {
      finish();
    }
  }

  public void setLightStatusBar(boolean lightStatusBar) {
    // Defaults to animated and not forced.
    setLightStatusBar(lightStatusBar, true, false);
  }

  public void setLightStatusBar(boolean lightStatusBar, boolean animation) {
    setLightStatusBar(lightStatusBar, animation, false);
  }

  public void setLightStatusBar(boolean lightStatusBar, boolean animation, boolean force) {
    LenderStatusBarUtils.setLightStatusBar(AppActivity.this, lightStatusBar, animation, force);
  }

  public boolean isLightStatusBar() {
    return LenderStatusBarUtils.isLightStatusBar(this);
  }

  /**
   * 自定义后退键作为回退的拦截逻辑.需要启用后退键进入onBackKeyPressed,我们需要通过此方法启用回退键
   */
  protected boolean onBackKeyPressed() {
    return false;
  }

  /**
   * 自定义{@link android.R.id#home}作为回退的拦截逻辑.返回{@code true}时不会结束页面
   */
  protected boolean onNavigationUpPressed() {
    return false;
  }

  /**
   * 钩子方法,方便子类覆写拦截回退事件(返回键和{@link android.R.id#home}).
   */
  protected boolean onInterceptNavigationUpAndBackKeyPressed() {
    return false;
  }
}
