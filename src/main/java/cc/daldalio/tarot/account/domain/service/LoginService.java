package cc.daldalio.tarot.account.domain.service;

import cc.daldalio.tarot.account.domain.model.UserLoginModel;

/**
 * Login operations for each sign-in route; each returns a UserLoginModel holding the session and
 * whether the player is new.
 */
public interface LoginService
{
    UserLoginModel loginAsGuest();

    UserLoginModel loginWithInfo(LoginInfo info);

    UserLoginModel loginAsWeChat(String appId, String appSecret, String code);

    UserLoginModel loginWithWeibo(String access_token, String uid);
}
