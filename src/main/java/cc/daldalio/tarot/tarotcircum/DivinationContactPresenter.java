/*
 * Loads and saves the user's contact info off the UI thread and reports results to the views given
 * at construction. Each method builds a chain on getUiBinder: the repository call runs in
 * workInBackground, the result is delivered in holdDataInUi, and apply starts the chain. Only the
 * update chain installs an error handler.
 */
package cc.daldalio.tarot.tarotcircum;

import cc.daldalio.tarot.data.tarotcircum.EmptyEntity;
import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.presentation.mvp.AppPresenter;

/**
 * 占卜兑换后联系人Presenter.
 *
 */

public class DivinationContactPresenter extends AppPresenter {

    /**
     * Either view may be null, and each callback checks its view before use.
     */
    private DivinationContactView mDivinationContactView;
    private ToastErrorView mToastErrorView;

    public DivinationContactPresenter(DivinationContactView divinationContactView, ToastErrorView toastErrorView) {
        mDivinationContactView = divinationContactView;
        mToastErrorView = toastErrorView;
    }

    /**
     * 获取用户信息.
     */
    void getUserSocialinfos() {
        getUiBinder()
                .workInBackground(() -> PresentationContext
                        .getInstance()
                        .getRepositoryManager()
                        .getTarotCircumRepository()
                        .getUserSocialinfos())
                .holdDataInUi(result -> {
                    if (mDivinationContactView != null) {
                        // The result is passed on unchanged. DivinationContactActivity ignores a
                        // null entity.
                        mDivinationContactView.bindUserInfoViewData(result);
                    }
                })
                .apply();
    }

    /**
     * 跟新用户联系信息.
     *
     * @param mobile    the mobile
     */
    void updateUserSocialinfos(String mobile) {
        final String userId = "";
        getUiBinder()
                .workInBackground(() -> PresentationContext
                        .getInstance()
                        .getRepositoryManager()
                        .getTarotCircumRepository()
                        .updateUserSocialinfos(userId, mobile))
                .holdDataInUi((EmptyEntity emptyEntity) -> {
                    if (mDivinationContactView != null) {
                        mDivinationContactView.updateUserSocialinfosSuccess();
                    }
                })
                .catchErrorInUi((errorMessage) -> {
                    // Only error code 10003 is toasted and marked handled by returning true. Any
                    // other code returns false, which leaves the error unhandled here.
                    if (errorMessage.getCode() == 10003) {
                        if (mToastErrorView != null) {
                            mToastErrorView.toastError(errorMessage.getMessage());
                        }
                        return true;
                    } else {
                        return false;
                    }
                })
                .apply();
    }
}
