/*
 * Runs the shop requests of the exchange pages on a background thread and reports the results to a
 * GoodExchangeView on the UI thread. Each request goes to the tarot-circum repository through
 * workInBackground. holdDataInUi handles the data, catchErrorInUi handles only error code 10003,
 * and apply starts the request. isMobilePhone is a local format check that sends no request.
 */
package cc.daldalio.tarot.tarotcircum;

import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.presentation.mvp.AppPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoodExchangePresenter extends AppPresenter {
    /**
     * May be null; every callback checks it before use.
     */
    private GoodExchangeView mView;

    public GoodExchangePresenter(GoodExchangeView view) {
        mView = view;
    }

    boolean isMobilePhone(String inputText){
        // Matches eleven digits: 1, then one of 3, 5, 7 or 8, then nine more. For example,
        // 15912345678 matches, while 16912345678 and the ten-digit 1591234567 do not.
        String matchPattern = "^[1][3578][0-9]{9}$";
        Pattern p = Pattern.compile(matchPattern);
        Matcher m = p.matcher(inputText);
        return m.matches();
    }

    /**
     * 如果是实体物品的购买，分两次请求，第一次是提交品回寄数据给后台，表明确认邮回的地址，第二是做真正的购买
     * @param userName
     * @param userAddr
     * @param mobile
     */
    void buyActualGood(String userName, String userAddr, String mobile) {
        getUiBinder().workInBackground(() -> PresentationContext.getInstance()
                .getRepositoryManager().getTarotCircumRepository().updateUserShopInfo(userName,
                        userAddr, mobile))
                .holdDataInUi(entity -> {
            // The returned entity is not inspected; any successful response counts as saved.
            if (mView != null) {
                mView.updateUserShopInfoResult(true);
            }
        }).catchErrorInUi(errorMessage -> {
            // Code 10003 is reported as a failed save and marked handled. Other codes return false
            // and are not handled in this lambda.
            if (errorMessage.getCode() == 10003) {
                if (mView != null) {
                    mView.updateUserShopInfoResult(false);
                }
                return true;
            }
            return false;
        }).apply();
    }

    void doBuy(String goodId) {
        getUiBinder().workInBackground(() -> PresentationContext.getInstance()
                .getRepositoryManager().getTarotCircumRepository().buyGood(goodId))
                .holdDataInUi(buyGoodStatusEntity -> {
                    if (mView != null) {
                        mView.handleBuyGoodResult(buyGoodStatusEntity);
                    }
                }).catchErrorInUi(errorMessage -> {
            // Only code 10003 reaches the view, as a toast of the error message.
            if (errorMessage.getCode() == 10003) {
                if (mView != null) {
                    mView.toastError(errorMessage.getMessage());
                }
                return true;
            }
            return false;
        }).apply();
    }

    void getUserSocialinfos() {
        getUiBinder().workInBackground(() -> PresentationContext.getInstance()
                .getRepositoryManager().getTarotCircumRepository()
                .getUserSocialinfos()).holdDataInUi(userSocialInfoEntity -> {
                    if (mView != null) {
                        mView.bindUserInfoViewData(userSocialInfoEntity);
                    }
        }).apply();
    }
}
