/*
 * Retrofit calls for the wish pool: a paged wish list and submitting one wish, both form-encoded
 * POSTs with the session header.
 */
package cc.daldalio.tarot.api;

import cc.daldalio.tarot.data.wishpool.WishResultEntity;
import cc.daldalio.tarot.data.wishpool.WishesEntity;
import cc.daldalio.tarot.http.TarotEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface WishPoolApi {

    /**
     * page and pagecount page the list as in getTarotList; self is sent as text.
     */
    @Headers("XT-HAS-SESSION: true")
    @POST("get_wish_infos")
    @FormUrlEncoded
    Call<TarotEntity<WishesEntity>> getWishes(@Field("page") int page,
                                              @Field("pagecount") int pagecount,
                                              @Field("self") String self);

    /**
     * The wish text is the single form field; the reply is WishResultEntity.
     */
    @Headers("XT-HAS-SESSION: true")
    @POST("user_wish")
    @FormUrlEncoded
    Call<TarotEntity<WishResultEntity>> doWish(@Field("wish") String wish);

}
