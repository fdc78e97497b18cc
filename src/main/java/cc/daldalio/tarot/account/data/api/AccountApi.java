/*
 * Retrofit declarations for the app's own login endpoints: a form-encoded POST for third-party
 * platform logins carrying the platform's user id and profile, and one for guest logins carrying
 * only the source type.
 */
package cc.daldalio.tarot.account.data.api;

import cc.daldalio.tarot.account.data.entity.UserLoginEntity;
import cc.daldalio.tarot.http.TarotEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AccountApi
{
    /**
     * Field names are the server's form keys; LoginServiceImpl passes fromType as "wechat" or
     * "weibo", and QQ logins pass LoginInfo's value.
     */
    @FormUrlEncoded
    @POST("login_thirdplatform")
    Call<TarotEntity<UserLoginEntity>> loginAsUser(
                @Field("from_type") String fromType
                , @Field("openid") String openId
                , @Field("nickname") String nickname
                , @Field("face_url") String faceUrl
                , @Field("sex") String sex);

    /**
     * LoginServiceImpl always sends "guest" as fromType here.
     */
    @FormUrlEncoded
    @POST("login_guest")
    Call<TarotEntity<UserLoginEntity>> loginAsGuest(@Field("from_type") String fromType);
}
