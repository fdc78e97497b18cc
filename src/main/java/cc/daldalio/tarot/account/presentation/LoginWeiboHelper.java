/*
 * Runs Weibo single sign-on and forwards the resulting access token and user ID to an
 * OnWeiboSdkSuccessListener. login registers the app with the SDK and starts client SSO with this
 * object as the auth callback. The SDK reports through onSuccess, cancel or onFailure; only
 * onSuccess reaches the listener, while the other two show a message on the ErrorView.
 */
package cc.daldalio.tarot.account.presentation;

import android.app.Activity;
import android.util.Log;

import cc.daldalio.tarot.R;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

class LoginWeiboHelper implements WbAuthListener {

    private static final String TAG = "LoginWeiboHelper";
    private ErrorView view;
    private OnWeiboSdkSuccessListener listener;

    private LoginWeiboHelper(ErrorView view, OnWeiboSdkSuccessListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public static LoginWeiboHelper newLoginWeiboHelper(ErrorView view,
                                                       OnWeiboSdkSuccessListener listener) {
        return new LoginWeiboHelper(view, listener);
    }

    public void login(Activity activity) {
        // AuthInfo carries the app key, the OAuth redirect URL and a comma-separated scope list.
        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html", "email," +
                "direct_messages_read,direct_messages_write," +
                "friendships_groups_read,friendships_groups_write," +
                "statuses_to_me_read,follow_app_official_microblog," +
                "invitation_write");
        // Install comes before the SsoHandler is created so the SDK holds this AuthInfo when
        // authorization starts.
        WbSdk.install(activity, authInfo);
        new SsoHandler(activity).authorizeClientSso(this);
    }

    @Override
    public void onSuccess(Oauth2AccessToken token) {
        String accessToken = token.getToken();
        // The token's uid is passed on as the openId argument; neither value is checked here.
        String openId = token.getUid();
        listener.onWeiboSdkLoginSuccess(accessToken, openId);
    }

    @Override
    public void cancel() {
        view.showError(R.string.login_weibo_cancel);
    }

    @Override
    public void onFailure(WbConnectErrorMessage errorMessage) {
        // The SDK's message is shown as is and logged together with its error code.
        view.showError(errorMessage.getErrorMessage());
        Log.e(TAG, String.format("%s: %s", errorMessage.getErrorCode(),
                errorMessage.getErrorMessage()));
    }
}
