/*
 * Retrofit calls for the shop: paged goods, buying and using items, shop news, and reading or
 * updating the user's shop and social details. Every method sends the XT-HAS-SESSION: true header.
 * Those taking arguments are form-encoded, and both update calls reply with EmptyEntity.
 */
package cc.daldalio.tarot.api;

import cc.daldalio.tarot.data.tarotcircum.BuyGoodStatusEntity;
import cc.daldalio.tarot.data.tarotcircum.EmptyEntity;
import cc.daldalio.tarot.data.tarotcircum.GoodListEntity;
import cc.daldalio.tarot.data.tarotcircum.NewsEntity;
import cc.daldalio.tarot.data.tarotcircum.UseGoodStatusEntity;
import cc.daldalio.tarot.data.tarotcircum.UserSocialInfoEntity;
import cc.daldalio.tarot.http.TarotEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TarotCircumApi {


    /**
     * page and pagecount are sent as form fields, as for getTarotList.
     */
    @FormUrlEncoded
    @POST("get_shop_list")
    @Headers("XT-HAS-SESSION: true")
    Call<TarotEntity<GoodListEntity>> getGoodList(@Field("page") int page, @Field("pagecount") int pagecount);

    /**
     * Sends the item ID in field itemid, while useGood sends it in item_id; keep each name as
     * declared.
     */
    @FormUrlEncoded
    @POST("buy_item")
    @Headers("XT-HAS-SESSION: true")
    Call<TarotEntity<BuyGoodStatusEntity>> buyGood(@Field("itemid") String id);

    @POST("get_shop_news")
    @Headers("XT-HAS-SESSION: true")
    Call<TarotEntity<NewsEntity>> getNewsData();


    @POST("get_user_shopinfos")
    @Headers("XT-HAS-SESSION: true")
    Call<TarotEntity<UserSocialInfoEntity>> getUserSocialinfos();

    /**
     * Retrofit leaves out any field whose value is null, so a null email or socialId is simply not
     * sent.
     */
    @FormUrlEncoded
    @POST("update_user_socialinfos")
    @Headers("XT-HAS-SESSION: true")
    Call<TarotEntity<EmptyEntity>> updateUserSocialinfos(@Field("email") String email, @Field("social_id") String
            socialId);

    /**
     * Name, address and mobile go as three form fields in one request.
     */
    @FormUrlEncoded
    @POST("update_user_shopinfos")
    @Headers("XT-HAS-SESSION: true")
    Call<TarotEntity<EmptyEntity>> updateUserShopInfo(@Field("name") String name, @Field("address") String address,
                                                      @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("use_item")
    @Headers("XT-HAS-SESSION: true")
    Call<TarotEntity<UseGoodStatusEntity>> useGood(@Field("item_id") String item_id);

}
