/*
 * Base fragment that lets UiBinder work inside a fragment by forwarding its start, error, end and
 * intercept callbacks to the host activity when that activity implements the matching interfaces.
 * The host references are taken in onAttach and cleared in onDestroy, alongside a destroyed flag
 * that isAvailable combines with the fragment's own state. getLifecycle adds subclass observers
 * once, and several visibility callbacks are reported to VdsAgent.
 */
package com.solmero.presentation;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solmero.android.support.java.util.Collections;
import com.solmero.lender.message.ErrorMessage;
import com.solmero.uibinder.Interceptor;
import com.solmero.uibinder.UiBinder;
import com.solmero.uibinder.UiBinderAgent;
import com.solmero.uibinder.UiBinderView;
import com.solmero.uibinder.UiBinderViewLifecycle;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

//@formatter:off
/**
 * App基础Fragment.<br>
 * 扩展的功能：
 * <ul>
 * <li>便于使用{@link UiBinder}</li>
 * <li>加入了判断fragment是否可用的方法{@link #isAvailable()}</li>
 * </ul>
 * <p>
 * 以下方法被覆写了，覆盖它们后需要调用超类方法。</p>
 *
 * @see #onPause()
 * @see #onResume()
 * @see #onHiddenChanged(boolean)
 * @see #setUserVisibleHint(boolean)
 */
//@formatter:on
@Instrumented
public abstract class AppFragment extends Fragment
    implements UiBinderView, UiBinderViewLifecycle, LifecycleOwner, Interceptor {

  private UiBinderView activityBinderView;
  private Interceptor activityInterceptor;

  private UiBinderAgent binderAgent;

  /**
   * Starts true so that a fragment not yet created counts as destroyed; it is false only between
   * onCreate and onDestroy.
   */
  private boolean isDestroyed = true;

  /**
   * Set once the observers from onCreateLifecycleObservers have been added to the Lifecycle.
   */
  private boolean lifecycleObserversAdded;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that implements neither interface leaves these null, which makes the UiBinder
    // callbacks no-ops and makes interception return false.
    if (context instanceof UiBinderView) {
      activityBinderView = (UiBinderView) context;
    }
    if (context instanceof Interceptor) {
      activityInterceptor = (Interceptor) context;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    isDestroyed = false;
  }

  @Override
  public void onDestroy() {
    // Set before super.onDestroy so that code run during it already sees the fragment as
    // destroyed.
    isDestroyed = true;
    super.onDestroy();
    // From here on, the UiBinder callbacks no longer reach the host activity.
    activityBinderView = null;
    activityInterceptor = null;
  }

  /**
   * 判断当前Fragment是否结束生命周期
   *
   * @return 判断当前Fragment是否结束生命周期
   */
  @Override
  public boolean isDestroyed() {
    return isDestroyed;
  }

  /**
   * 复合了fragment状态相关的判断
   * <p>
   * 当fragment不可用时，都可以拦截UI操作
   */
  protected boolean isAvailable() {
    // Also false once the view is gone, for example after onDestroyView but before onDestroy, so
    // UI work in that window is skipped.
    return isAdded()
        && !isDestroyed()
        && !isRemoving()
        && !isDetached()
        && getView() != null;
  }

  @Override
  public final Lifecycle getLifecycle() {
    Lifecycle lifecycle = super.getLifecycle();
    if (lifecycle == null) {
      throw new IllegalStateException("Can not found Lifecycle.");
    }
    // Called on each getLifecycle until it returns observers, which are added only that once. The
    // default returns null, so nothing is added unless a subclass overrides it.
    ArrayList<LifecycleObserver> lifecycleObservers =
        lifecycleObserversAdded ? null : onCreateLifecycleObservers();
    if (Collections.isNotEmpty(lifecycleObservers)) {
      lifecycleObserversAdded = true;
      int lifecycleObserverSize = lifecycleObservers.size();
      for (int i = 0; i < lifecycleObserverSize; i++) {
        lifecycle.addObserver(lifecycleObservers.get(i));
      }
    }
    return lifecycle;
  }

  @Override
  public void onUiBinderStart(int uniqueIdentifier) {
    // Forwarding goes to the activity; when the host is an AppActivity, it passes the callback on
    // to its view observer.
    if (activityBinderView != null) {
      activityBinderView.onUiBinderStart(uniqueIdentifier);
    }
  }

  @Override
  public void onUiBinderError(ErrorMessage errorMessage) {
    if (activityBinderView != null) {
      activityBinderView.onUiBinderError(errorMessage);
    }
  }

  @Override
  public void onUiBinderEnd(int uniqueIdentifier) {
    if (activityBinderView != null) {
      activityBinderView.onUiBinderEnd(uniqueIdentifier);
    }
  }

  @Override
  public boolean onUiBinderIntercepted(int uniqueIdentifier) {
    if (activityInterceptor != null) {
      return activityInterceptor.onUiBinderIntercepted(uniqueIdentifier);
    }
    return false;
  }

  public final UiBinderAgent getUiBinderAgent() {
    // Created once per fragment; the view, the lifecycle and the host code (this fragment's
    // hashCode) are applied again on each call, so the agent reports to the fragment rather than
    // to the activity.
    UiBinderAgent binderAgent = AppFragment.this.binderAgent;
    if (binderAgent == null) {
      binderAgent = UiBinderAgent.newInstance();
      binderAgent.addInterceptor(this);
      AppFragment.this.binderAgent = binderAgent;
    }
    binderAgent.setUiBinderView(AppFragment.this);
    binderAgent.setUiBinderViewLifecycle(AppFragment.this);
    binderAgent.setHostCode(hashCode());
    return binderAgent;
  }

  protected <T> UiBinder<T> getUiBinder() {
    return getUiBinderAgent().bornUiBinder();
  }

  @SuppressWarnings("unchecked")
  protected <V extends View> V findViewById(@IdRes int viewId) {
    View view = getView();
    if (view != null) {
      return (V) view.findViewById(viewId);
    }
    return null;
  }

  protected ArrayList<LifecycleObserver> onCreateLifecycleObservers() {
    return null;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Like onPause, onResume and setUserVisibleHint below, this reports to VdsAgent only after the
    // superclass has handled the change.
    VdsAgent.onFragmentHiddenChanged(this, hidden);
  }

  @Override
  public void onPause() {
    super.onPause();
    VdsAgent.onFragmentPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    VdsAgent.onFragmentResume(this);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
  }
}
