package cc.daldalio.tarot.account.presentation;

import cc.daldalio.tarot.account.UserAccountInfo;
import cc.daldalio.tarot.account.domain.model.UserLoginModel;
import cc.daldalio.tarot.account.domain.service.LoginInfo;
import cc.daldalio.tarot.account.domain.service.LoginService;
import cc.daldalio.tarot.percent.domain.model.UserProfileModel;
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
        getUiBinder()
                .workInBackground(() -> {
                    LoginService loginService = PresentationContext.getInstance().getServiceManager().getLoginService();
                    UserLoginModel userLoginModel = loginService.loginAsWeChat(wechatAppId, wechatAppSecret, code);
                    return userLoginModel;
                })
                .holdDataInUi(model -> view.renderLoginSuccess(model, UserAccountInfo.ROLE_OFFICIAL))
                .apply();
    }

    public void loginGuest()
    {
        getUiBinder()
                .workInBackground(() -> {
                    LoginService loginService = PresentationContext.getInstance().getServiceManager().getLoginService();
                    UserLoginModel userLoginModel = loginService.loginAsGuest();
                    return userLoginModel;
                })
                .holdDataInUi(model -> view.renderLoginSuccess(model, UserAccountInfo.ROLE_GUEST))
                .apply();
    }

    public void prepareAfterLogin()
    {
        getUiBinder()
                .workInBackground(() -> {
                    UserProfileModel userProfileModel = PresentationContext.getInstance().getServiceManager().getPercentService().getUserProfile();
                    return userProfileModel;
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
                    UserLoginModel userLoginModel = loginService.loginWithInfo(loginInfo);
                    return userLoginModel;
                })
                .holdDataInUi(model -> view.renderLoginSuccess(model, UserAccountInfo.ROLE_OFFICIAL))
                .apply();
    }

    public void loginWithWeibo(final String access_token,final String uid) {
        getUiBinder()
                .workInBackground(() -> {
                    LoginService loginService = PresentationContext.getInstance().getServiceManager().getLoginService();
                    UserLoginModel userLoginModel = loginService.loginWithWeibo(access_token,uid);
                    return userLoginModel;
                })
                .holdDataInUi(model -> view.renderLoginSuccess(model, UserAccountInfo.ROLE_OFFICIAL))
                .apply();
    }
}
