/*
 * Loads wish-pool data and sends wishes through the UiBinder chain: the call runs in
 * workInBackground and its result or error is handed back to a WishPoolView.
 */
package cc.daldalio.tarot.wishpool;

import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.uibinder.UiBinder;

public class WishPoolPresenter extends AppPresenter {

    private WishPoolView mView;

    protected WishPoolPresenter(WishPoolView view) {
        mView = view;
    }

    /**
     * holdDataInUi passes the result, possibly null, to bindViewData. A silent load is applied
     * with a different identifier from the default one.
     */
    void loadData(boolean isSilence) {
        getUiBinder().workInBackground(() -> PresentationContext.getInstance().getServiceManager().getWishPoolService()
                .getWishPoolInfo()).holdDataInUi(wishesModel -> {
                    if (mView != null) {
                        mView.bindViewData(wishesModel);
                    }
                }).apply(isSilence ? 2013265920 : UiBinder.DEFAULT_UNIQUE_IDENTIFIER);
    }

    /**
     * The wish request is always applied silently. Its result goes to wishResult, which opens the
     * result screen and reloads.
     */
    void doWish(String wish) {
        getUiBinder().workInBackground(() -> PresentationContext.getInstance().getRepositoryManager()
                .getWishPoolRepository().doWish(wish)).holdDataInUi(wishResultEntity -> {
                    if (mView != null) {
                        mView.wishResult(wishResultEntity);
                    }
                }).catchErrorInUi(errorMessage -> {
                    if (errorMessage.getCode() == 10003) {//该错误码在界面提示，其余错误交由默认处理
                        if (mView != null) {
                            mView.toastError(errorMessage.getMessage());
                        }
                        return true;
                    }
                    return false;
                }).applySilence();
    }
}
