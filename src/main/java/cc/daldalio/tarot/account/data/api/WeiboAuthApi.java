/*
 * Retrofit declaration that fetches a Weibo user's profile by access token and user id.
 */
package cc.daldalio.tarot.account.data.api;

import cc.daldalio.tarot.account.data.entity.WeiboUserEntity;

import com.solmero.android.datasource.http.Server;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

@Server("api.weibo.com")
public interface WeiboAuthApi {

    /**
     * LoginServiceImpl reads the gender, name and large avatar from the result.
     */
    @GET("2/users/show.json")
    Call<WeiboUserEntity> getUserInfo(@Query("access_token") String accessToken
            , @Query("uid") String uid);
}
