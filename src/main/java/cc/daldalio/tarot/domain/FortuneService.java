/*
 * Contract for fetching the gift box data as one combined model.
 */
package cc.daldalio.tarot.domain;

import cc.daldalio.tarot.data.fortune.GiftBoxModel;

public interface FortuneService {

	public abstract GiftBoxModel getGiftBoxInfo();

}
