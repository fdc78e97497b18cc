package cc.daldalio.tarot.api;

import cc.daldalio.tarot.data.SignEntity;
import cc.daldalio.tarot.data.fortune.BingoBonusEntity;
import cc.daldalio.tarot.data.fortune.BingoBonusListEntity;
import cc.daldalio.tarot.http.TarotEntity;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit calls for daily sign-in, sign-in history, bingo bonus data and the bingo list. All four
 * are bodiless POSTs with the XT-HAS-SESSION: true header; sign and checkHistory share the
 * SignEntity reply type.
 */
public interface FortuneApi {
    @POST("check_today")
    @Headers("XT-HAS-SESSION: true")
    Call<TarotEntity<SignEntity>> sign();


    @POST("check_history")
    @Headers("XT-HAS-SESSION: true")
    Call<TarotEntity<SignEntity>> checkHistory();


    @POST("get_bingo_bonus")
    @Headers("XT-HAS-SESSION: true")
    Call<TarotEntity<BingoBonusEntity>> getBingoBonus();

    @POST("get_bingo_list")
    @Headers("XT-HAS-SESSION: true")
    Call<TarotEntity<BingoBonusListEntity>> getBingoList();

}
