/*
 * Callbacks the fragment implements and the presenter calls with loaded goods and news text.
 */
package cc.daldalio.tarot.tarotcircum;

import cc.daldalio.tarot.data.tarotcircum.GoodEntity;

import java.util.ArrayList;

public interface TarotCircumView {

    void bindListViewData(ArrayList<GoodEntity> goodEntities);

    void bindNewsData(String news);
}
