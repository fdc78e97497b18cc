package cc.daldalio.tarot.domain;

import cc.daldalio.tarot.data.tarotcircum.GoodEntity;

import java.util.ArrayList;

public abstract interface TarotCircumService {

	/**
	 * Returns the shop goods, with the ones the user already owns flagged.
	 */
	public abstract ArrayList<GoodEntity> getTarotCircumInfo();

}
