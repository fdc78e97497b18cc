/*
 * Runs fortune repository sign-in calls off the UI thread and passes each resulting SignEntity to
 * the SignView on the UI thread. checkSignHistory and sign both deliver through delegateSignInfo,
 * so the view cannot tell which call produced the data; only sign routes errors to onSignFail.
 */
package cc.daldalio.tarot.fortune.ui.presention;

import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.presentation.mvp.AppPresenter;

public class SignPresenter extends AppPresenter {

  private SignView signView;

  public SignPresenter(SignView view) {
    signView = view;
  }

  void checkSignHistory() {
    getUiBinder().workInBackground(
        () -> PresentationContext.getInstance().getRepositoryManager().getFortuneRepository()
            .checkHistory()
    ).holdDataInUi(
        signEntity -> signView.delegateSignInfo(signEntity)
    ).apply();
  }

  void sign() {
    getUiBinder().workInBackground(
        () -> PresentationContext.getInstance().getRepositoryManager().getFortuneRepository()
            .sign()
    ).holdDataInUi(
        signEntity -> signView.delegateSignInfo(signEntity)
    ).catchErrorInUi(errorMessage -> {
      signView.onSignFail();
      return true;
    }).applySilence();
  }

}
