/*
 * Retrofit endpoints for divination: formation questions, tarot results looked up by ID, by single
 * card or by question and cards, and a paged tarot list. Each call is a POST carrying the
 * XT-HAS-SESSION: true header, and each reply is wrapped in TarotEntity. All but getTarotInfo send
 * form-encoded fields.
 */
package cc.daldalio.tarot.api;

import cc.daldalio.tarot.data.divine.DivineResultEntity;
import cc.daldalio.tarot.data.divine.QuestionEntity;
import cc.daldalio.tarot.data.divine.SingleCardEntity;
import cc.daldalio.tarot.data.divine.TarotListEntity;
import cc.daldalio.tarot.data.divine.TarotResultEntity;
import cc.daldalio.tarot.http.TarotEntity;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DivineApi {

    @Headers("XT-HAS-SESSION: true")
    @FormUrlEncoded
    @POST("get_divine_formation_questions")
    Call<TarotEntity<QuestionEntity>> getFormationQuestion(@Field
                                                                   ("formation")
                                                                   String formation,
                                                           @Field
                                                                   ("divine_type")
                                                                   String divineType);

    @Headers("XT-HAS-SESSION: true")
    @POST("get_tarot_infos_by_id")
    Call<TarotEntity<TarotResultEntity>> getTarotInfo(@Body RequestBody param);


    /**
     * page and pagecount are sent as integers written as text; self is a plain string field.
     */
    @Headers("XT-HAS-SESSION: true")
    @FormUrlEncoded
    @POST("get_tarot_list")
    Call<TarotEntity<TarotListEntity>> getTarotList(@Field("page") int page,
                                                    @Field("pagecount") int pagecount, @Field("self") String self);

    /**
     * The chosen cards travel as the single string field cards_array, so the caller serializes
     * them; isPrivate is likewise sent as text in field private.
     */
    @Headers("XT-HAS-SESSION: true")
    @FormUrlEncoded
    @POST("get_tarot_infos")
    Call<TarotEntity<DivineResultEntity>> checkDivineResult(@Field("question") String question, @Field("formation")
            String formation, @Field("divine_type") String type,
                                                            @Field("private") String isPrivate, @Field
                                                                    ("cards_array") String cards_array);

    @FormUrlEncoded
    @Headers("XT-HAS-SESSION: true")
    @POST("get_tarot_infos_by_single_card")
    Call<TarotEntity<SingleCardEntity>> getSingleInfo(@Field("card") String card);

}
