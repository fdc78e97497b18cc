/*
 * Retrofit declaration of the version check: a bodiless POST to check_version, answered as
 * TarotEntity<CheckVersionEntity>, and the only call here without the XT-HAS-SESSION header.
 */
package cc.daldalio.tarot.api;

import cc.daldalio.tarot.data.CheckVersionEntity;
import cc.daldalio.tarot.http.TarotEntity;

import retrofit2.Call;
import retrofit2.http.POST;

public interface CommonApi {

    @POST("check_version")
    Call<TarotEntity<CheckVersionEntity>> checkVersion();
}
