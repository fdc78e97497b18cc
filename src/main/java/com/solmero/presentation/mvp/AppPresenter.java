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

  protected <T> UiBinder<T> getUiBinder() {
    if (binderAgent == null) {
      throw new IllegalStateException("The presenter is not bound to a screen.");
    }
    return binderAgent.bornUiBinder();
  }
}
