/*
 * Fetches user info with a bodiless POST to get_userinfos that carries the session header.
 */
package cc.daldalio.tarot.api;

import cc.daldalio.tarot.data.UserInfoEntity;
import cc.daldalio.tarot.http.TarotEntity;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserApi {
    @POST("get_userinfos")
    @Headers("XT-HAS-SESSION: true")
    Call<TarotEntity<UserInfoEntity>> getUserInfo();
}
