/*
 * Retrofit declarations for the two-step WeChat OAuth exchange. The authorization code is first
 * traded for an access token and openid. Both values are then sent to fetch the user's profile, in
 * that order, as LoginServiceImpl does.
 */
package cc.daldalio.tarot.account.data.api;

import cc.daldalio.tarot.account.data.entity.WechatTokenEntity;
import cc.daldalio.tarot.account.data.entity.WechatUserInfoEntity;

import com.solmero.android.datasource.http.Server;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

@Server("weixin.api")
public interface WechatAuthApi
{
    /**
     * LoginServiceImpl always passes grant_type as "authorization_code".
     */
    @GET("sns/oauth2/access_token")
    Call<WechatTokenEntity> getWechatToken(@Query("appid") String id
            , @Query("secret") String secret
            , @Query("code") String code
            , @Query("grant_type") String grantType);

    @GET("sns/userinfo")
    Call<WechatUserInfoEntity> getWechatUserProfile(@Query("access_token") String accessToken
            , @Query("openid") String openId);
}
