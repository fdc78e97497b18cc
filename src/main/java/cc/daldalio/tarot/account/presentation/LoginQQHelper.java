/*
 * Drives QQ sign-in through the Tencent SDK in two network steps and hands a LoginInfo to an
 * OnQQSdkSuccessListener. login starts authorization with this object as the SDK listener, and
 * handleLoginData feeds a result intent back into the same listener. onComplete stores the token
 * and open ID on the shared Tencent instance, then requests the profile, whose own callbacks build
 * the LoginInfo. Each failure ends in a message on the ErrorView, and the listener is not called.
 */
package cc.daldalio.tarot.account.presentation;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.account.domain.service.LoginInfo;
import cc.daldalio.tarot.uitls.MetaDatas;

import cc.daldalio.tarot.uitls.Strings;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class LoginQQHelper implements IUiListener {

    /**
     * The permission scope passed on every login call.
     */
    private static final String SCOPE = "ALL";
    static final String TAG = "Login-QQ";

    private Activity activity;
    private ErrorView view;
    private OnQQSdkSuccessListener listener;
    /**
     * Read only through getTencent, so every method shares the one SDK instance built on first
     * use.
     */
    private Tencent tencent;

    private LoginQQHelper(Activity activity, ErrorView view,
                          OnQQSdkSuccessListener listener) {
        this.activity = activity;
        this.view = view;
        this.listener = listener;
    }

    public static LoginQQHelper newInstance(Activity activity, ErrorView view,
                                            OnQQSdkSuccessListener listener) {
        return new LoginQQHelper(activity, view, listener);
    }

    /**
     * Routes the intent's outcome to this object's onComplete, onError or onCancel, the same
     * callbacks a direct login uses.
     */
    public void handleLoginData(Intent intent) {
        getTencent().handleLoginData(intent, this);
    }

    public void login() {
        Tencent tencent = getTencent();
        // A still-valid session is logged out first, so every call runs a fresh login with the
        // same scope.
        if (!tencent.isSessionValid()) {
            tencent.login(activity, SCOPE, this);
        } else {
            tencent.logout(activity);
            tencent.login(activity, SCOPE, this);
        }
    }

    @Override
    public void onComplete(Object response) {
        // A non-JSONObject response and, below, an empty object both count as failure.
        if (!(response instanceof JSONObject)) {
            view.showError(R.string.login_qq_failed);
            return;
        }
        JSONObject jsonObject = (JSONObject) response;
        if (jsonObject.length() == 0) {
            view.showError(R.string.login_qq_failed);
            return;
        }
        String token;
        String expires;
        // Final because the anonymous profile listener captures it for LoginInfo.setOpenID.
        final String openId;
        try {
            // getString throws JSONException for an absent key, so any of the three missing ends
            // in the catch below.
            token = jsonObject.getString("access_token");
            expires = jsonObject.getString("expires_in");
            openId = jsonObject.getString("openid");
        } catch (JSONException e) {
            Log.e(TAG, "", e);
            view.showError(R.string.login_qq_failed);
            return;
        }
        if (Strings.isEmpty(token) || Strings.isEmpty(expires) ||
                Strings.isEmpty(openId)) {
            view.showError(R.string.login_qq_failed);
            return;
        }
        Tencent tencent = getTencent();
        // Token and open ID must be set before getQQToken below, since UserInfo is built from what
        // this instance holds.
        tencent.setAccessToken(token, expires);
        tencent.setOpenId(openId);
        //获取用户信息
        UserInfo info = new UserInfo(activity, tencent.getQQToken());
        // A separate listener, so profile results never re-enter the outer onComplete.
        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (!(response instanceof JSONObject)) {
                    view.showError(R.string.login_qq_failed);
                    return;
                }
                JSONObject jsonObject = (JSONObject) response;
                if (jsonObject.length() == 0) {
                    view.showError(R.string.login_qq_failed);
                    return;
                }
                try {
                    // All three keys are required; one missing throws, shows the failure message
                    // and skips the listener.
                    String nickName = jsonObject.getString("nickname");
                    String gender = jsonObject.getString("gender");
                    String avatarUrl = jsonObject.getString("figureurl_qq_2");

                    LoginInfo loginInfo = new LoginInfo("qq");
                    loginInfo.setOpenID(openId);
                    loginInfo.setAvatarUrl(avatarUrl);
                    loginInfo.setNickName(nickName);
                    // Only the exact string "男" maps to MALE; any other gender value maps to
                    // FEMALE.
                    loginInfo.setGender("男".equals(gender) ? "MALE" : "FEMALE");
                    // The listener's only call: reached once per successful profile response.
                    listener.onQQSdkLoginSuccess(loginInfo);
                } catch (JSONException e) {
                    Log.e(TAG, "", e);
                    view.showError(R.string.login_qq_failed);
                }
            }

            @Override
            public void onError(UiError uiError) {
                // Shows the SDK's own message text, not a string resource, and logs it with its
                // code.
                view.showError(uiError.errorMessage);
                Log.e(TAG, String.format("%s: %s", uiError.errorCode,
                        uiError.errorMessage));
            }

            @Override
            public void onCancel() {
                view.showError(R.string.login_qq_cancel);
            }
        });
    }

    @Override
    public void onError(UiError uiError) {
        view.showError(uiError.errorMessage);
        Log.e(TAG, String.format("%s: %s", uiError.errorCode,
                uiError.errorMessage));
    }

    @Override
    public void onCancel() {
        view.showError(R.string.login_qq_cancel);
    }

    /**
     * Built lazily with the app ID that MetaDatas.getMetaData returns for key auth.QQ.ID.
     */
    private Tencent getTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance(MetaDatas.getMetaData(activity,
                    "auth.QQ.ID"), activity);
        }
        return tencent;
    }
}
