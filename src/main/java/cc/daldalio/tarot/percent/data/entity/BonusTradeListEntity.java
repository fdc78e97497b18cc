/*
 * Response payload for the bonus trade list call, holding its rows under the key tradelist.
 */
package cc.daldalio.tarot.percent.data.entity;

import cc.daldalio.tarot.http.TarotInfoEntity;

import java.util.ArrayList;

/**
 * Description: 积分交易列表
 */
public class BonusTradeListEntity extends TarotInfoEntity {

    /**
     * serialVersionUID long
     */
    private static final long serialVersionUID = -3228561949966226738L;

    /**
     * Can be null; PercentServiceImpl only touches it when the enclosing entity is non-null and
     * takes its size through Collections.size.
     */
    private ArrayList<BonusTradeEntity> tradelist;

    /**
     * Description: 获取tradelist
     * @return tradelist
     */
    public ArrayList<BonusTradeEntity> getTradelist() {
        return tradelist;
    }

}
