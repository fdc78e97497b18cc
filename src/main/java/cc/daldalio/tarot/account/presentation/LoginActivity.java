/*
 * Login screen that starts QQ, WeChat, Weibo or guest sign-in and hands each result to
 * LoginPresenter. WeChat results arrive outside this screen, so they are posted as an Intent on
 * OttoBus and received by receiveAuthIntent while the activity is registered. QQ and Weibo results
 * return through onActivityResult into their helper objects, which then call back
 * onQQSdkLoginSuccess or the WbAuthListener methods. After a login succeeds, the screen records
 * it, fetches the profile and may download and apply the profile's theme skin. It then either
 * opens MainActivity or just finishes, depending on the "enterFrom" extra.
 */
package cc.daldalio.tarot.account.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cc.daldalio.tarot.BuildConfig;
import cc.daldalio.tarot.MainActivity;
import cc.daldalio.tarot.R;
import cc.daldalio.tarot.WelcomeActivity;
import cc.daldalio.tarot.account.AccountHelper;
import cc.daldalio.tarot.account.UserAccountInfo;
import cc.daldalio.tarot.account.domain.model.UserLoginModel;
import cc.daldalio.tarot.account.domain.service.LoginInfo;
import cc.daldalio.tarot.app.TarotViewObserver;
import cc.daldalio.tarot.otto.OttoBus;
import cc.daldalio.tarot.percent.domain.model.UserProfileModel;
import cc.daldalio.tarot.share.GetCoinActivity;
import cc.daldalio.tarot.uitls.MetaDatas;
import cc.daldalio.tarot.uitls.SkinUtils;
import cc.daldalio.tarot.uitls.Strings;
import cc.daldalio.tarot.wxapi.WeChatApiFactory;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;
import com.solmero.uibinder.UiBinder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import skin.support.SkinCompatManager;

public class LoginActivity extends MVPActivity implements View.OnClickListener, LoginView, ErrorView,OnQQSdkSuccessListener
,OnWeiboSdkSuccessListener, WbAuthListener {

    /**
     * These keys link dispatchWeChatAuthEvent, which writes them, to receiveAuthIntent, which
     * reads them.
     */
    private static final String EXTRA_WECHAT_AUTH_CODE = "wechatAuthCode";
    private static final String EXTRA_WECHAT_AUTH_ERROR_CODE = "wechatAuthErrorCode";

    /**
     * Built from the application id, for example "<applicationId>.action.WechatAuthCompleted", so
     * it matches only intents from this app's dispatcher.
     */
    private static final String ACTION_WECHAT_AUTH_COMPLETED = String.format("%s.action.WechatAuthCompleted", BuildConfig.APPLICATION_ID);

    /**
     * Callers set this to a class name; only WelcomeActivity's name changes where
     * dispatchNavigationLoginCompleted goes.
     */
    public static final String EXTRA_ENTER_FROM = "enterFrom";

    /**
     * Set when QQ login starts and cleared on success, so onActivityResult forwards QQ results
     * only while a QQ login is pending.
     */
    private LoginQQHelper loginQQHelper;
    /**
     * Stays null until the first Weibo click, and from then on receives every activity result.
     */
    private SsoHandler mSsoHandler;

    /**
     * Converts the WeChat SDK response into an Intent on the bus instead of calling this activity
     * directly, so it is delivered only if a LoginActivity is registered at that time.
     */
    public static void dispatchWeChatAuthEvent(Activity activity, SendAuth.Resp resp)
    {
        Intent intent = new Intent();
        intent.setAction(ACTION_WECHAT_AUTH_COMPLETED);
        intent.putExtra(EXTRA_WECHAT_AUTH_CODE, resp.code);
        intent.putExtra(EXTRA_WECHAT_AUTH_ERROR_CODE, resp.errCode);

        OttoBus.post(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registering here and unregistering in onDestroy bounds the period in which WeChat
        // results can be received.
        OttoBus.register(this);

        // The Weibo SDK is installed before any click, so the SsoHandler built in loginWithWeibo
        // finds it ready.
        AuthInfo mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html"
                , "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        WbSdk.install(this,mAuthInfo);

        setContentView(R.layout.activity_login);

        // These four views are the only click targets, so the default branch in onClick serves
        // textSkip.
        findViewById(R.id.layWechat).setOnClickListener(this);
        findViewById(R.id.layQQ).setOnClickListener(this);
        findViewById(R.id.layWeibo).setOnClickListener(this);
        findViewById(R.id.textSkip).setOnClickListener(this);
    }

    @Override
    protected AppPresenter[] onCreatePresenter()
    {
        return new AppPresenter[]{new LoginPresenter(this)};
    }

    @Subscribe
    public void receiveAuthIntent(Intent intent)
    {
        String action = intent.getAction();

        // Other intents posted on the bus are ignored.
        if (ACTION_WECHAT_AUTH_COMPLETED.equals(action))
        {
            String code = intent.getStringExtra(EXTRA_WECHAT_AUTH_CODE);
            // A missing error extra reads as -1, which handleWechatAuthCompletedEvent compares
            // against the SDK's result codes.
            int errorCode = intent.getIntExtra(EXTRA_WECHAT_AUTH_ERROR_CODE, -1);

            handleWechatAuthCompletedEvent(errorCode, code);
        }
    }

    @Override
    public void showError(String message)
    {
        Toast toast = Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG);
        toast.show();
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast"))
        {
            VdsAgent.showToast(toast);
        }
    }

    @Override
    public void showError(@StringRes int id)
    {
        // Resolves the resource to text, then shows it as the same long toast.
        showError(getString(id));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 11101: request code of the QQ login
        if (requestCode == 11101) {
            // Cancelled QQ results, or results after the helper was cleared, are dropped.
            if (resultCode == Activity.RESULT_OK && loginQQHelper != null) {
                loginQQHelper.handleLoginData(data);
            }
        }

        // Forwarded whatever the request code is; the Weibo handler deals with the codes that
        // belong to it.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        switch (v.getId())
        {
            case R.id.layQQ:
                loginWithQQ();
                break;
            case R.id.layWechat:
                loginWithWeChat();
                break;
            case R.id.layWeibo:
                loginWithWeibo();
                break;
            // Reached only by textSkip, which skips third-party login and signs in as a guest.
            default:
                tryLoginAsGuest();
                break;
        }
    }

    private void tryLoginAsGuest()
    {
        LoginPresenter loginPresenter = getLoginPresenter();
        loginPresenter.loginGuest();
    }

    private void loginWithWeChat()
    {
        final IWXAPI api = WeChatApiFactory.getCreateIWXAPI(this);
        // Without the WeChat app, no request can be sent, so it shows a toast and stops here.
        if (!api.isWXAppInstalled())
        {
            Toast toast = Toast.makeText(LoginActivity.this, R.string.login_uninstall_wechat, Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast"))
            {
                VdsAgent.showToast(toast);
            }
            return;
        }

        final SendAuth.Req req = new SendAuth.Req();
        // The user-info scope is requested because LoginServiceImpl later fetches the user's
        // profile with the resulting token.
        req.scope = "snsapi_userinfo";
        // A true result only means the request was handed off; the outcome arrives later through
        // dispatchWeChatAuthEvent.
        if (!api.sendReq(req))
        {
            Toast toast = Toast.makeText(LoginActivity.this, R.string.login_wechat_failed, Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast"))
            {
                VdsAgent.showToast(toast);
            }
        }
    }

    protected void loginWithQQ() {
        // A new helper per click, with this activity acting as both the host and the success
        // listener.
        loginQQHelper = LoginQQHelper.newInstance(this, this, this);
        loginQQHelper.login();
    }

    @Override
    public void onQQSdkLoginSuccess(LoginInfo loginInfo) {

        // Cleared first so that later activity results are no longer passed to a finished QQ
        // login.
        loginQQHelper = null;
        LoginPresenter loginPresenter = getLoginPresenter();
        loginPresenter.loginWithInfo(loginInfo);
    }

    protected void loginWithWeibo() {


        // A new handler per click replaces any earlier one; its result comes back through
        // onActivityResult and authorizeCallBack to this activity's WbAuthListener methods.
        mSsoHandler = new SsoHandler(LoginActivity.this);
        mSsoHandler.authorizeClientSso(LoginActivity.this);
    }

    @Override
    public void onWeiboSdkLoginSuccess(String access_token,String uid) {

        LoginPresenter loginPresenter = getLoginPresenter();
        loginPresenter.loginWithWeibo(access_token,uid);
    }

    private void handleWechatAuthCompletedEvent(int errCode, String code)
    {
        // Success starts the server login, user cancellation gets its own toast, and any other
        // code, including the missing-extra -1, shows the generic failure toast.
        if (errCode == BaseResp.ErrCode.ERR_OK)
        {
            // The WeChat app id and secret are read from the app's manifest meta-data.
            String appId = MetaDatas.getMetaData(this, "auth.WeChat.ID");
            String appSecret = MetaDatas.getMetaData(this, "auth.WeChat.Secret");

            LoginPresenter loginPresenter = getLoginPresenter();
            // The presenter takes the code first, then the id and secret, which differs from the
            // service's parameter order.
            loginPresenter.loginWeChat(code, appId, appSecret);
        }
        else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL)
        {
            Toast toast = Toast.makeText(this, R.string.login_wechat_cancel, Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast"))
            {
                VdsAgent.showToast(toast);
            }
        }
        else
        {
            Toast toast = Toast.makeText(this, R.string.login_wechat_failed, Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast"))
            {
                VdsAgent.showToast(toast);
            }
        }
    }

    @Override
    public void renderLoginSuccess(UserLoginModel userLoginModel, int loginType)
    {
        // The login is recorded before the profile fetch, so that fetch runs as the new account.
        AccountHelper.getLoginManager().login(LoginActivity.this, userLoginModel, loginType);

        LoginPresenter loginPresenter = getLoginPresenter();
        // The result comes back through renderLoginPrepared, which then finishes navigation.
        loginPresenter.prepareAfterLogin();

        // An official login is one through a third-party platform
        if (userLoginModel.isNewPlayer() && loginType == UserAccountInfo.ROLE_OFFICIAL)
        {
            GetCoinActivity.showCoin(LoginActivity.this, 50, getString(R.string.first_login));
        }
    }

    @Override
    public void renderLoginPrepared(UserProfileModel userProfileModel)
    {
        // A null profile, which also arrives when the profile fetch fails, skips theming and goes
        // straight to navigation.
        if (userProfileModel == null)
        {
            dispatchNavigationLoginCompleted();
            return;
        }

        final String themeId = userProfileModel.getThemeselect();
        final String themeUrl = userProfileModel.getThemeselecturl();
        String currentThemeId = SkinCompatManager.getInstance().getCurSkinName();

        // The skin is applied only when the URL is non-empty and the theme id differs from the
        // current skin. For example, id "a" against current "b" downloads the theme, while a
        // matching id or an empty URL skips it.
        if (Strings.isNotEmpty(themeUrl) && !Strings.equals(themeId, currentThemeId))
        {
            // The loading state starts here, and each loader callback ends it before navigating.
            final TarotViewObserver exchangeLoading = new TarotViewObserver();
            exchangeLoading.onCreate(this);
            exchangeLoading.onUiBinderStart(UiBinder.DEFAULT_UNIQUE_IDENTIFIER);

            SkinUtils.applySkin(this, new SkinUtils.Skin()
            {
                @Override
                public String getId()
                {
                    return themeId;
                }

                @Override
                public String getArchiveUrl()
                {
                    return themeUrl;
                }
            }, null, new SkinCompatManager.SkinLoaderListener()
            {
                @Override
                public void onStart()
                {
                    // no op
                }

                @Override
                public void onSuccess()
                {
                    exchangeLoading.onUiBinderEnd(UiBinder.DEFAULT_UNIQUE_IDENTIFIER);

                    dispatchNavigationLoginCompleted();
                }

                @Override
                public void onFailed(String errMsg)
                {
                    // A failed skin load still completes login; only the theme change is lost.
                    exchangeLoading.onUiBinderEnd(UiBinder.DEFAULT_UNIQUE_IDENTIFIER);

                    dispatchNavigationLoginCompleted();
                }
            });
        }
        else
        {
            dispatchNavigationLoginCompleted();
        }
    }

    protected void dispatchNavigationLoginCompleted()
    {
        Intent intent = getIntent();
        String enterFrom = intent.getStringExtra(EXTRA_ENTER_FROM);

        // Only a launch from WelcomeActivity opens MainActivity; any other caller just gets this
        // screen closed.
        if (WelcomeActivity.class.getName().equals(enterFrom))
        {
            Intent startMainIntent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(startMainIntent);
        }

        finishSelf();
    }

    protected LoginPresenter getLoginPresenter()
    {
        return this.findPresenter(LoginPresenter.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so WeChat events posted after this are no
        // longer delivered here.
        OttoBus.unregister(this);
    }

    @Override
    public void onSuccess(final Oauth2AccessToken oauth2AccessToken) {
        // The token is saved and the presenter called on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 保存 Token
                AccessTokenKeeper.writeAccessToken(LoginActivity.this, oauth2AccessToken);
                LoginPresenter loginPresenter = getLoginPresenter();
                // Uses the same server login path as onWeiboSdkLoginSuccess.
                loginPresenter.loginWithWeibo(oauth2AccessToken.getToken(),oauth2AccessToken.getUid());
            }
        });
    }

    @Override
    public void cancel() {
        // Cancelling only logs, without any message to the user.
        Log.i("TAG", "the login is cancel");
    }

    @Override
    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
        // Shown as "code:message", for example "21338:some message", using the SDK's error code
        // and text.
        Toast toast = Toast.makeText(LoginActivity.this, wbConnectErrorMessage.getErrorCode() + ":" + wbConnectErrorMessage.getErrorMessage(), Toast.LENGTH_LONG);
        toast.show();
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast"))
        {
            VdsAgent.showToast(toast);
        }
    }
}
