/*
 * Declares five Retrofit POST endpoints, each sending the header XT-HAS-SESSION: true and each
 * wrapping its typed payload in TarotEntity. Two endpoints send form-encoded fields, two take a
 * RequestBody the caller has already built, and the profile call sends no body. Each method only
 * returns an unexecuted Call, so the caller decides whether and how it runs.
 */
package cc.daldalio.tarot.percent.data.api;

import cc.daldalio.tarot.http.TarotEntity;
import cc.daldalio.tarot.percent.data.entity.BackpackEntity;
import cc.daldalio.tarot.percent.data.entity.BonusTradeListEntity;
import cc.daldalio.tarot.percent.data.entity.TradeListEntity;
import cc.daldalio.tarot.percent.data.entity.UserProfileEntity;
import cc.daldalio.tarot.percent.data.entity.UserSetNickNameEntity;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PercentApi {

    @Headers("XT-HAS-SESSION: true")
    @POST("get_userinfos")
    Call<TarotEntity<UserProfileEntity>> getUserProfileInfo();

    /**
     * The items form field carries the id string exactly as passed in; no splitting or checking is
     * done at this level.
     */
    @Headers("XT-HAS-SESSION: true")
    @FormUrlEncoded
    @POST("get_item_infos")
    Call<TarotEntity<BackpackEntity>> getUserBackpackInfo(@Field("items") String itemIds);

    /**
     * The body is supplied whole by the caller, so the paging parameters are decided by whoever
     * builds it.
     */
    @Headers("XT-HAS-SESSION: true")
    @POST("get_trade_list")
    Call<TarotEntity<TradeListEntity>> getTradeList(@Body RequestBody body);

    @Headers("XT-HAS-SESSION: true")
    @POST("get_bonustrade_list")
    Call<TarotEntity<BonusTradeListEntity>> getBonusTradeList(@Body RequestBody body);

    /**
     * Only the nickname field is sent; the response type declares no fields of its own beyond
     * TarotInfoEntity.
     */
    @Headers("XT-HAS-SESSION: true")
    @FormUrlEncoded
    @POST("update_userinfos")
    Call<TarotEntity<UserSetNickNameEntity>> updateProfile(@Field("nickname") String nickName);

}
