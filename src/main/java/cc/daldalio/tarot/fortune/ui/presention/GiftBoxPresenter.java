/*
 * Loads gift box info from the fortune service on a background thread and hands it to the view on
 * the UI thread, skipping delivery when no view is set.
 */
package cc.daldalio.tarot.fortune.ui.presention;

import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.presentation.mvp.AppPresenter;

public class GiftBoxPresenter extends AppPresenter {

  private GiftBoxView mView;

  public GiftBoxPresenter(GiftBoxView view) {
    mView = view;
  }

  void loadData() {
    getUiBinder().workInBackground(() -> PresentationContext.getInstance()
        .getServiceManager()
        .getFortuneService()
        .getGiftBoxInfo()).holdDataInUi(giftBoxModel -> {
      if (mView != null) {
        mView.bindViewData(giftBoxModel);
      }
    }).apply();
  }
}
