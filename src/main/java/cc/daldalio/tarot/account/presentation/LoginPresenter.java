/*
 * Presenter that runs each login and the post-login profile fetch off the UI thread and then hands
 * the result to LoginView. Every login method looks up LoginService from PresentationContext and
 * tags the result with a role: guest login uses ROLE_GUEST, and the WeChat, QQ-info and Weibo
 * logins use ROLE_OFFICIAL. LoginActivity calls prepareAfterLogin after renderLoginSuccess, and
 * that chain ends in renderLoginPrepared.
 */
package cc.daldalio.tarot.account.presentation;

import cc.daldalio.tarot.account.UserAccountInfo;
import cc.daldalio.tarot.account.domain.service.LoginInfo;
import cc.daldalio.tarot.account.domain.service.LoginService;
import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.presentation.mvp.AppPresenter;

public class LoginPresenter extends AppPresenter
{
    private LoginView view;

    public LoginPresenter(LoginView view)
    {
        this.view = view;
    }

    public void loginWeChat(final String code, final String wechatAppId, final String wechatAppSecret)
    {
        // The service call runs in the background step, and its model reaches the view in the UI
        // step.
        getUiBinder()
                .workInBackground(() -> {
                    LoginService loginService = PresentationContext.getInstance().getServiceManager().getLoginService();
                    return loginService.loginAsWeChat(wechatAppId, wechatAppSecret, code);
                })
                .holdDataInUi(model -> view.renderLoginSuccess(model, UserAccountInfo.ROLE_OFFICIAL))
                .apply();
    }

    public void loginGuest()
    {
        getUiBinder()
                .workInBackground(() -> {
                    LoginService loginService = PresentationContext.getInstance().getServiceManager().getLoginService();
                    return loginService.loginAsGuest();
                })
                .holdDataInUi(model -> view.renderLoginSuccess(model, UserAccountInfo.ROLE_GUEST))
                .apply();
    }

    public void prepareAfterLogin()
    {
        getUiBinder()
                .workInBackground(() -> {
                    return PresentationContext.getInstance().getServiceManager().getPercentService().getUserProfile();
                })
                .holdDataInUi(model -> view.renderLoginPrepared(model))
                .catchErrorInUi(errorMessage ->
                {
                    view.renderLoginPrepared(null);
                    return Boolean.FALSE;
                })
                .apply();
    }

    public void loginWithInfo(final LoginInfo loginInfo) {
        getUiBinder()
                .workInBackground(() -> {
                    LoginService loginService = PresentationContext.getInstance().getServiceManager().getLoginService();
                    return loginService.loginWithInfo(loginInfo);
                })
                .holdDataInUi(model -> view.renderLoginSuccess(model, UserAccountInfo.ROLE_OFFICIAL))
                .apply();
    }

    public void loginWithWeibo(final String access_token,final String uid) {
        getUiBinder()
                .workInBackground(() -> {
                    LoginService loginService = PresentationContext.getInstance().getServiceManager().getLoginService();
                    return loginService.loginWithWeibo(access_token,uid);
                })
                .holdDataInUi(model -> view.renderLoginSuccess(model, UserAccountInfo.ROLE_OFFICIAL))
                .apply();
    }
}
