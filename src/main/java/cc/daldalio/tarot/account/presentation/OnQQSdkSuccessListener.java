/*
 * Receives the LoginInfo that LoginQQHelper builds once both QQ steps succeed.
 */
package cc.daldalio.tarot.account.presentation;

import cc.daldalio.tarot.account.domain.service.LoginInfo;

public interface OnQQSdkSuccessListener {
    void onQQSdkLoginSuccess(LoginInfo loginInfo);
}
