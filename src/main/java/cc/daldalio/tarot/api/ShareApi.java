/*
 * Reports an app share with a bodiless POST carrying the session header; the reply holds
 * EmptyEntity.
 */
package cc.daldalio.tarot.api;

import cc.daldalio.tarot.data.tarotcircum.EmptyEntity;
import cc.daldalio.tarot.http.TarotEntity;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ShareApi {

    @POST("app_share")
    @Headers("XT-HAS-SESSION: true")
    Call<TarotEntity<EmptyEntity>> appShare();
}
