/*
 * Sends a completed share to the share repository on a background thread and tells the view the
 * outcome: onReqeustResult(true) when data returns, and onReqeustResult(false) when an error is
 * caught.
 */
package cc.daldalio.tarot.share;

import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.presentation.mvp.AppPresenter;

public class SharePresenter extends AppPresenter{

  private ShareView shareView;

  public SharePresenter(ShareView shareView) {
    this.shareView = shareView;
  }

  void appShare() {
    getUiBinder()
      .workInBackground(() -> PresentationContext.getInstance().getRepositoryManager().getShareRepository().appShare())
      .holdDataInUi(entity -> shareView.onReqeustResult(true))
      .catchErrorInUi(message -> {
        shareView.onReqeustResult(false);
        return false;
      }).applySilence();
  }

}
