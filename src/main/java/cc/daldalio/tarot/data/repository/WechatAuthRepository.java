/*
 * Wraps the two WechatAuthApi calls: exchanging an authorization code for a token, then reading
 * the user profile with the access token and open id. Unlike the Tarot repositories, the Call
 * types are not wrapped in TarotEntity, so call() and the Cell work on WechatTokenEntity and
 * WechatUserInfoEntity directly. Each call has the same four forms, plain, ToNull, deprecated
 * Batch and AsCell, with failures while building a Call passed to throwFrameworkException. Getting
 * a profile needs values from the token response, so getWechatToken must finish first.
 */
package cc.daldalio.tarot.data.repository;

import cc.daldalio.tarot.account.data.api.WechatAuthApi;
import cc.daldalio.tarot.account.data.entity.WechatTokenEntity;
import cc.daldalio.tarot.account.data.entity.WechatUserInfoEntity;

import com.solmero.lender.data.repository.ApiRepositoryCompat;
import com.solmero.lender.data.repository.RepositoryBatch;
import com.solmero.lender.data.repository.util.Cell;

import retrofit2.Call;

public class WechatAuthRepository
        extends ApiRepositoryCompat<WechatAuthApi> {

    public WechatAuthRepository() {
        super(WechatAuthApi.class);
    }

    /**
     * 获取微信帐号的token
     */
    public WechatTokenEntity getWechatToken(String clientId, String clientSecret, String code, String grantType) {
        Call<WechatTokenEntity> call;
        try {
            // All four arguments are Strings and go out in this order. Swapping clientId,
            // clientSecret, code or grantType still compiles, so the order must match
            // WechatAuthApi.getWechatToken.
            call = getApi().getWechatToken(clientId, clientSecret, code, grantType);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // The response body type is WechatTokenEntity itself, with no TarotEntity envelope to
        // unwrap.
        return call(call);
    }

    /**
     * 方法返回异常不抛出异常
     */
    public WechatTokenEntity getWechatTokenToNull(String clientId, String clientSecret, String code, String grantType) {
        try {
            // A failed exchange, from building the Call or from callToNull, returns null.
            return callToNull(getApi().getWechatToken(clientId, clientSecret, code, grantType));
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    /**
     * Build a batch.
     * 获取微信帐号的token
     */
    @Deprecated
    public RepositoryBatch.Cell getWechatTokenBatch(String clientId, String clientSecret, String code, String grantType) {
        Call<WechatTokenEntity> call;
        try {
            call = getApi().getWechatToken(clientId, clientSecret, code, grantType);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // Deprecated; buildBatch() takes the unwrapped Call<WechatTokenEntity> just as the other
        // forms do.
        return buildBatch(call);
    }

    /**
     * 返回Cell类.
     * 获取微信帐号的token
     */
    public Cell<WechatTokenEntity> getWechatTokenAsCell(String clientId, String clientSecret, String code, String grantType) {
        Call<WechatTokenEntity> call;
        try {
            call = getApi().getWechatToken(clientId, clientSecret, code, grantType);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return new Cell<>(call);
    }

    /**
     * 获取微信用户的个人信息
     */
    public WechatUserInfoEntity getWechatUserProfile(String accessToke, String openId) {
        Call<WechatUserInfoEntity> call;
        try {
            // accessToke and openId are both Strings, so passing them in the wrong order still
            // compiles.
            call = getApi().getWechatUserProfile(accessToke, openId);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return call(call);
    }

    /**
     * 方法返回异常不抛出异常
     */
    public WechatUserInfoEntity getWechatUserProfileToNull(String accessToke, String openId) {
        try {
            // A Throwable from any step is swallowed here, so a null profile gives no sign of
            // which step failed.
            return callToNull(getApi().getWechatUserProfile(accessToke, openId));
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    /**
     * Build a batch.
     * 获取微信用户的个人信息
     */
    @Deprecated
    public RepositoryBatch.Cell getWechatUserProfileBatch(String accessToke, String openId) {
        Call<WechatUserInfoEntity> call;
        try {
            call = getApi().getWechatUserProfile(accessToke, openId);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return buildBatch(call);
    }

    /**
     * 返回Cell类.
     * 获取微信用户的个人信息
     */
    public Cell<WechatUserInfoEntity> getWechatUserProfileAsCell(String accessToke, String openId) {
        Call<WechatUserInfoEntity> call;
        try {
            call = getApi().getWechatUserProfile(accessToke, openId);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // The Cell is typed directly by WechatUserInfoEntity, the body type of the Call.
        return new Cell<>(call);
    }

}
