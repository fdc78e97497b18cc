/*
 * Response payload for the trade list call, holding its rows under the key tradelist.
 */
package cc.daldalio.tarot.percent.data.entity;

import cc.daldalio.tarot.http.TarotInfoEntity;

import java.util.ArrayList;

public class TradeListEntity extends TarotInfoEntity {

    /**
     * serialVersionUID long
     */
    private static final long serialVersionUID = 628387521098912759L;

    /**
     * Can be null; PercentServiceImpl reads it only from a non-null list entity and sizes it with
     * Collections.size.
     */
    private ArrayList<TradeEntity> tradelist;

    /**
     * Description: 获取tradelist
     * @return tradelist
     */
    public ArrayList<TradeEntity> getTradelist() {
        return tradelist;
    }

}
