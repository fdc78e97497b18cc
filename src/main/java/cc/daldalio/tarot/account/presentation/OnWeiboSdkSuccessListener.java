/*
 * Receives the Weibo access token and user ID after LoginWeiboHelper's SSO succeeds.
 */
package cc.daldalio.tarot.account.presentation;

public interface OnWeiboSdkSuccessListener {
    void onWeiboSdkLoginSuccess(String accessToken, String openId);
}
