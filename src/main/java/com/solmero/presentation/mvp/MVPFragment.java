/*
 * Creates its presenters lazily and at most once. onCreate forces creation after super.onCreate,
 * and every findPresenter call reads the same cached array. Each presenter is bound to this
 * fragment's UiBinderAgent.
 */
package com.solmero.presentation.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solmero.presentation.AppFragment;

/**
 * Fragment holding the presenters it creates in {@link #onCreatePresenter()}, each bound to it.
 */
public abstract class MVPFragment extends AppFragment {
  private AppPresenter[] presenters;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getPresenters();
  }

  /**
   * 创建本页面的Presenter, 每个Presenter都会绑定到本页面
   */
  protected abstract AppPresenter[] onCreatePresenter();

  /**
   * 查找指定类型的Presenter, 没有时返回null
   */
  protected <P extends AppPresenter> P findPresenter(Class<P> presenterClass) {
    return AppPresenter.find(getPresenters(), presenterClass);
  }

  private AppPresenter[] getPresenters() {
    // Null means the presenters are not created yet. A null from onCreatePresenter becomes an
    // empty array, so creation happens only once.
    if (presenters == null) {
      presenters = AppPresenter.bindAll(onCreatePresenter(), getUiBinderAgent());
    }
    return presenters;
  }
}
