/*
 * Response payload for the item-info call: a list of GoodsEntity read from the key iteminfoslist
 * and exposed through a getter only.
 */
package cc.daldalio.tarot.percent.data.entity;

import cc.daldalio.tarot.http.TarotInfoEntity;

import java.util.ArrayList;

public class BackpackEntity extends TarotInfoEntity {

    /**
     * serialVersionUID long
     */
    private static final long serialVersionUID = 4888410816670828865L;

    /**
     * Left null if the response lacks the key; PercentServiceImpl checks it with
     * Collections.isEmpty before iterating.
     */
    private ArrayList<GoodsEntity> iteminfoslist;

    /**
     * Description: 获取iteminfoslist
     * @return iteminfoslist
     */
    public ArrayList<GoodsEntity> getIteminfoslist() {
        return iteminfoslist;
    }
}
