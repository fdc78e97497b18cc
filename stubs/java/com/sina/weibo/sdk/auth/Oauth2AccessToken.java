// Stand-in for the Weibo SDK's Oauth2AccessToken (com.sina.weibo.sdk.auth): the token and the uid
// of the signed-in Weibo user.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    private final String mToken;
    private final String mUid;

    public Oauth2AccessToken(String token, String uid) {
        this.mToken = token;
        this.mUid = uid;
    }

    public String getToken() {
        return mToken;
    }

    public String getUid() {
        return mUid;
    }
}
