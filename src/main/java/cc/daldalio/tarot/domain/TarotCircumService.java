package cc.daldalio.tarot.domain;

import cc.daldalio.tarot.data.tarotcircum.GoodEntity;

import java.util.ArrayList;

public abstract interface TarotCircumService {

	/**
	 * Returns one page of pagecount shop goods, with the ones the user already owns flagged.
	 */
	public abstract ArrayList<GoodEntity> getTarotCircumInfo(int page, int pagecount);

}
