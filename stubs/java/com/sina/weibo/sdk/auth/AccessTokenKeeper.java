// Stand-in for the Weibo SDK's AccessTokenKeeper (com.sina.weibo.sdk.auth): keeps the Weibo token
// and uid in SharedPreferences, reads them back and clears them.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

public class AccessTokenKeeper {

    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_UID = "uid";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        // Only token and uid are written here; the Weibo SDK's keeper also stores the refresh
        // token and the expiry time.
        getPreferences(context).edit()
                .putString(KEY_TOKEN, token.getToken())
                .putString(KEY_UID, token.getUid())
                .apply();
    }

    /**
     * Returns null when no token is kept.
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences preferences = getPreferences(context);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            return null;
        }
        return new Oauth2AccessToken(token, preferences.getString(KEY_UID, null));
    }

    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        getPreferences(context).edit().clear().apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
