// Stand-in for the QQ SDK's UserInfo (com.tencent.connect): the profile request of the signed-in
// QQ user. It answers on the main thread with the local QQ user's nickname, gender and
// figureurl_qq_2, or with an error when the token names no user.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.LocalQQUser;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final Context mContext;
    private final QQToken mQQToken;

    public UserInfo(Context context, QQToken token) {
        this.mContext = context.getApplicationContext();
        this.mQQToken = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final boolean known = mQQToken.isSessionValid()
                && LocalQQUser.getOpenId(mContext).equals(mQQToken.getOpenId());
        final JSONObject response = new JSONObject();
        try {
            response.put("nickname", LocalQQUser.getNickName(mContext));
            response.put("gender", LocalQQUser.getGender());
            response.put("figureurl_qq_2", LocalQQUser.getAvatarUrl());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (known) {
                    listener.onComplete(response);
                } else {
                    listener.onError(new UiError(100030, "invalid token"));
                }
            }
        });
    }
}
