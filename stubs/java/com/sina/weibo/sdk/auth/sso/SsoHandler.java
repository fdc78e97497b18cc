// Stand-in for the Weibo SDK's SsoHandler (com.sina.weibo.sdk.auth.sso), the sign-in through the
// Weibo client. There is no client here: the stand-in signs in one local Weibo user of this device
// (its uid is made once and kept in SharedPreferences) and answers the listener on the main thread
// with a fresh token and that uid, as the client would after the user agreed.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

import java.util.Random;
import java.util.UUID;

public class SsoHandler {

    private static final String PREFERENCES_NAME = "weibo_local_user";
    private static final String KEY_UID = "uid";

    private final Activity mActivity;

    public SsoHandler(Activity activity) {
        this.mActivity = activity;
    }

    public void authorizeClientSso(final WbAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Sign-in needs the app's AuthInfo, given by WbSdk.install.
                if (WbSdk.getAuthInfo() == null) {
                    listener.onFailure(new WbConnectErrorMessage("21301", "auth info not installed"));
                    return;
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                listener.onSuccess(new Oauth2AccessToken(token, getLocalUid()));
            }
        });
    }

    /**
     * The answer was already given by authorizeClientSso; no client result comes back here.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private String getLocalUid() {
        SharedPreferences preferences = mActivity.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String uid = preferences.getString(KEY_UID, null);
        if (uid == null) {
            uid = String.valueOf(1000000000L + (long) (new Random().nextDouble() * 9000000000L));
            preferences.edit().putString(KEY_UID, uid).apply();
        }
        return uid;
    }
}
