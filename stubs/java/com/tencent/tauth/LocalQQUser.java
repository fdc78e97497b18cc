// Part of the QQ SDK stand-in: the one local QQ user of this device that login and UserInfo
// answer with. Its openid and profile are made on first use and kept in SharedPreferences.
package com.tencent.tauth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class LocalQQUser {

    private static final String PREFERENCES_NAME = "qq_local_user";
    private static final String KEY_OPENID = "openid";

    public static String getOpenId(Context context) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String openId = preferences.getString(KEY_OPENID, null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            preferences.edit().putString(KEY_OPENID, openId).apply();
        }
        return openId;
    }

    public static String getNickName(Context context) {
        return "QQ" + getOpenId(context).substring(0, 6);
    }

    public static String getGender() {
        return "男";
    }

    public static String getAvatarUrl() {
        return "";
    }
}
