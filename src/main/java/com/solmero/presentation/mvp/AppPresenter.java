package com.solmero.presentation.mvp;

import com.solmero.uibinder.UiBinder;
import com.solmero.uibinder.UiBinderAgent;

/**
 * Base presenter. The MVPActivity or MVPFragment that created it in onCreatePresenter binds it to
 * its own UiBinderAgent, so the work of the presenter reports to that screen and stops with it.
 */
public abstract class AppPresenter {
  private UiBinderAgent binderAgent;

  void bindUiBinderAgent(UiBinderAgent binderAgent) {
    this.binderAgent = binderAgent;
  }

  /**
   * Binds the presenters a screen created (none for null) to that screen's agent.
   */
  static AppPresenter[] bindAll(AppPresenter[] created, UiBinderAgent binderAgent) {
    AppPresenter[] presenters = created != null ? created : new AppPresenter[0];
    for (AppPresenter presenter : presenters) {
      presenter.bindUiBinderAgent(binderAgent);
    }
    return presenters;
  }

  /**
   * The first of the presenters of the given type, or null.
   */
  @SuppressWarnings("unchecked")
  static <P extends AppPresenter> P find(AppPresenter[] presenters, Class<P> presenterClass) {
    for (AppPresenter presenter : presenters) {
      if (presenterClass.isInstance(presenter)) {
        return (P) presenter;
      }
    }
    return null;
  }

  protected <T> UiBinder<T> getUiBinder() {
    if (binderAgent == null) {
      throw new IllegalStateException("The presenter is not bound to a screen.");
    }
    return binderAgent.bornUiBinder();
  }
}
