/*
 * Wish pool reply. cost and wish_count are ints that stay 0 when the reply omits them. wish_list
 * is mapped into WishListBean items and handed out without copying.
 */
package cc.daldalio.tarot.data.wishpool;

import cc.daldalio.tarot.http.TarotInfoEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class WishesEntity extends TarotInfoEntity {
    private static final long serialVersionUID = 1;
    private int cost;
    @JsonProperty("wish_count")
    private int wishCount;

    @JsonProperty("wish_list")
    private ArrayList<WishListBean> wishList;

    public int getCost() {
        return cost;
    }

    public int getWishCount() {
        return wishCount;
    }

    public ArrayList<WishListBean> getWishList() {
        return wishList;
    }
}
