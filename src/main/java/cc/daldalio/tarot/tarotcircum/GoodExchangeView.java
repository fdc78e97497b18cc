/*
 * Callbacks that GoodExchangePresenter makes on the UI thread: save, buy, error and saved-details
 * results, added to the use result inherited from GoodUseView.
 */
package cc.daldalio.tarot.tarotcircum;

import cc.daldalio.tarot.data.tarotcircum.BuyGoodStatusEntity;
import cc.daldalio.tarot.data.tarotcircum.UserSocialInfoEntity;

public interface GoodExchangeView extends GoodUseView{

    /**
     * 用来更新这个地址的结果处理
     * @param result
     */
    void updateUserShopInfoResult(boolean result);

    /**
     * 结果导向
     * @param result
     */
    void handleBuyGoodResult(BuyGoodStatusEntity result);

    /**
     * 错误的显示
     * @param errorInfo
     */
    void toastError(String errorInfo);

    void bindUserInfoViewData(UserSocialInfoEntity userSocialInfoEntity);
}
