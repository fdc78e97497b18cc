/*
 * Jackson maps the shop_list array of the reply into GoodEntity items. getShopList returns that
 * list itself rather than a copy, so changes made by callers change this entity.
 */
package cc.daldalio.tarot.data.tarotcircum;

import cc.daldalio.tarot.http.TarotInfoEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * 商品列表实体
 *
 */

public class GoodListEntity extends TarotInfoEntity {
    private static final long serialVersionUID = 1;
    @JsonProperty("shop_list")
    private ArrayList<GoodEntity> shopList;

    public ArrayList<GoodEntity> getShopList() {
        return shopList;
    }
}
