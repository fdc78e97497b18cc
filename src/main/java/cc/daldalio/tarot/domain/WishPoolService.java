/*
 * Contract for fetching wish pool contents together with the user's info.
 */
package cc.daldalio.tarot.domain;

import cc.daldalio.tarot.data.wishpool.WishesModel;

public abstract interface WishPoolService {

	public abstract WishesModel getWishPoolInfo();

}
