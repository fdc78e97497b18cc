/*
 * Receives one page of wishes and the total wish count from the presenter.
 */
package cc.daldalio.tarot.wishpool;

import cc.daldalio.tarot.data.wishpool.WishListBean;

import java.util.ArrayList;

public interface WishForMeView {

    void bindViewData(ArrayList<WishListBean> wishList, int wishCount);
}
