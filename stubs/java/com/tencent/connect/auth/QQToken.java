// Stand-in for the QQ SDK's session token (what Tencent.getQQToken gives to UserInfo): app id,
// openid and access token with its expiry.
package com.tencent.connect.auth;

public class QQToken {

    private final String mAppId;
    private String mOpenId;
    private String mAccessToken;
    private long mExpiresAt;

    public QQToken(String appId) {
        this.mAppId = appId;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.mAccessToken = accessToken;
        this.mExpiresAt = accessToken == null ? 0
                : System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000;
    }

    public boolean isSessionValid() {
        return mAccessToken != null && System.currentTimeMillis() < mExpiresAt;
    }
}
