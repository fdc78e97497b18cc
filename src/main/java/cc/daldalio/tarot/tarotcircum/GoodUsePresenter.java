/*
 * Sends a use request for one good by id in the background. It hands the result to a GoodUseView,
 * or for error code 10003 hands the error message to a ToastErrorView.
 */
package cc.daldalio.tarot.tarotcircum;

import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.presentation.mvp.AppPresenter;

public class GoodUsePresenter extends AppPresenter{
    private GoodUseView mGoodUseView;
    private ToastErrorView mToastErrorView;

    public GoodUsePresenter(GoodUseView goodUseView, ToastErrorView toastErrorView) {
        mGoodUseView = goodUseView;
        mToastErrorView = toastErrorView;
    }

    /**
     * Either view may be null and is checked before each callback. Error codes other than 10003
     * return false and are left unhandled here.
     */
    public void useGood (String goodId) {
        getUiBinder().workInBackground(() -> PresentationContext.getInstance()
                .getRepositoryManager().getTarotCircumRepository().useGood
                        (goodId))
                .holdDataInUi(useGoodStatusEntity -> {
                    if (mGoodUseView != null) {
                        mGoodUseView.handleUseGoodResult(useGoodStatusEntity);
                    }
                }).catchErrorInUi(errorMessage -> {
            if (errorMessage.getCode() == 10003) {
                if (mToastErrorView != null) {
                    mToastErrorView.toastError(errorMessage.getMessage());
                }
                return true;
            }
            return false;
        }).apply();
    }
}
