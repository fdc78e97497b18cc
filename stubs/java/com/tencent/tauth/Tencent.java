// Stand-in for the QQ SDK's Tencent (com.tencent.tauth), login and share through the QQ client.
// There is no client here: login signs in one local QQ user of this device (its openid and profile
// are made once and kept in SharedPreferences, see LocalQQUser) and answers the listener on the
// main thread with its openid, a fresh access_token and expires_in, as the client would after the
// user agreed. A share answers its listener with completion the same way.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    private static final String EXPIRES_IN = "7776000";

    private final Context mContext;
    private final QQToken mQQToken;

    private Tencent(String appId, Context context) {
        this.mContext = context.getApplicationContext();
        this.mQQToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public boolean isSessionValid() {
        return mQQToken.isSessionValid();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            response.put("openid", LocalQQUser.getOpenId(mContext));
            response.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            response.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, response);
        return 0;
    }

    public void logout(Context context) {
        mQQToken.setAccessToken(null, null);
        mQQToken.setOpenId(null);
    }

    /**
     * The answer was already given by login; no client result comes back here.
     */
    public void handleLoginData(Intent data, IUiListener listener) {
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mQQToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        mQQToken.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return mQQToken;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, new JSONObject());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, new JSONObject());
    }

    public void releaseResource() {
    }

    /**
     * Shares are answered when made, so no result is left to hand over here.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        return false;
    }

    static void answer(final IUiListener listener, final Object response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
