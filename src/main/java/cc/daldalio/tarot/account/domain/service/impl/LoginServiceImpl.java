/*
 * Runs every login route against the account repository and maps each response to a
 * UserLoginModel. The WeChat route first trades the auth code for a token and openid, then fetches
 * the profile, then logs in. The Weibo route fetches the profile first, then logs in. Guest and QQ
 * logins go to the account repository directly. Repositories come from the inherited
 * getRepositoryManager, and all calls run synchronously on the caller's thread.
 */
package cc.daldalio.tarot.account.domain.service.impl;

import android.text.TextUtils;

import cc.daldalio.tarot.account.data.entity.UserLoginEntity;
import cc.daldalio.tarot.account.data.entity.WechatTokenEntity;
import cc.daldalio.tarot.account.data.entity.WechatUserInfoEntity;
import cc.daldalio.tarot.account.data.entity.WeiboUserEntity;
import cc.daldalio.tarot.account.domain.model.UserLoginModel;
import cc.daldalio.tarot.account.domain.service.LoginInfo;
import cc.daldalio.tarot.account.domain.service.LoginService;
import cc.daldalio.tarot.data.repository.AccountRepository;
import cc.daldalio.tarot.data.repository.RepositoryManager;
import cc.daldalio.tarot.data.repository.WechatAuthRepository;
import cc.daldalio.tarot.data.repository.WeiboAuthRepository;

import com.solmero.lender.domain.service.AbstractBusinessService;

public final class LoginServiceImpl extends AbstractBusinessService implements LoginService
{
    /**
     * Sent as grant_type in the WeChat token exchange.
     */
    private static final String WECHAT_GRANT_TYPE = "authorization_code";

    @Override
    public UserLoginModel loginAsWeChat(String wechatAppId, String wechatAppSecret, String code)
    {
        RepositoryManager repositoryManager = getRepositoryManager();
        WechatAuthRepository wechatAuthRepository = repositoryManager.getWechatAuthRepository();
        AccountRepository accountRepository = repositoryManager.getAccountRepository();

        // The token step must come first, because its access token and openid are both inputs to
        // the profile call.
        WechatTokenEntity wechatTokenEntity = wechatAuthRepository.getWechatToken(wechatAppId, wechatAppSecret, code, WECHAT_GRANT_TYPE);

        WechatUserInfoEntity wechatUserInfoEntity = wechatAuthRepository.getWechatUserProfile(wechatTokenEntity.getAccessToken(), wechatTokenEntity.getOpenid());

        // WeChat reports sex as an int, and only 1 maps to "MALE". For example, 2 and 0 (unknown)
        // both become "FEMALE".
        String sex = (wechatUserInfoEntity.getSex() == 1) ? "MALE" : "FEMALE";
        // The WeChat openid, not the nickname, is the id sent as openid to the server.
        UserLoginEntity userLoginEntity = accountRepository.loginAsUser("wechat", wechatTokenEntity.getOpenid(), wechatUserInfoEntity.getNickname(), wechatUserInfoEntity.getHeadimgurl(), sex);

        return new UserLoginModel(userLoginEntity.getSession(), userLoginEntity.isNewPlayer());
    }

    @Override
    public UserLoginModel loginAsGuest()
    {
        AccountRepository accountRepository = getRepositoryManager().getAccountRepository();
        // The fixed "guest" source type is all the server receives; no profile data is sent.
        UserLoginEntity userLoginEntity = accountRepository.loginAsGuest("guest");

        return new UserLoginModel(userLoginEntity.getSession(), userLoginEntity.isNewPlayer());
    }

    @Override
    public UserLoginModel loginWithInfo(LoginInfo loginInfo)
    {
        AccountRepository accountRepository = getRepositoryManager().getAccountRepository();
        // LoginInfo's fields go in the order that loginAsUser declares them: source type, id,
        // nickname, avatar URL and gender.
        UserLoginEntity userLoginEntity = accountRepository.loginAsUser(loginInfo.getFromType(), loginInfo.getOpenID(), loginInfo.getNickName(), loginInfo.getAvatarUrl(), loginInfo.getGender());

        return new UserLoginModel(userLoginEntity.getSession(), userLoginEntity.isNewPlayer());
    }

    @Override
    public UserLoginModel loginWithWeibo(String access_token, String uid) {

        RepositoryManager repositoryManager = getRepositoryManager();
        WeiboAuthRepository weiboAuthRepository = repositoryManager.getWeiboAuthRepository();
        AccountRepository accountRepository = repositoryManager.getAccountRepository();

        WeiboUserEntity weiboUserEntity = weiboAuthRepository.getUserInfo(access_token, uid);
        // Only the exact value "f" becomes "FEMALE"; "m", "n" or any other string becomes "MALE".
        String gender = weiboUserEntity.getGender().equals("f") ? "FEMALE" : "MALE";
        // TextUtils.isEmpty is true for both null and "", so a missing avatar is sent as an empty
        // string rather than null.
        String avatar = TextUtils.isEmpty(weiboUserEntity.getAvatar_large()) ? "" : weiboUserEntity.getAvatar_large();
        // The uid passed in by the caller, not a value from the profile, is sent as the openid.
        UserLoginEntity userLoginEntity = accountRepository.loginAsUser("weibo", uid, weiboUserEntity.getName(), avatar, gender);

        return new UserLoginModel(userLoginEntity.getSession(), userLoginEntity.isNewPlayer());
    }
}
