/*
 * Result of a bingo draw: a bonusinfos text and the won item, bound from the bonus_item object
 * into a BonusItemEntity.
 */
package cc.daldalio.tarot.data.fortune;

import cc.daldalio.tarot.http.TarotInfoEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BingoBonusEntity extends TarotInfoEntity {
    private static final long serialVersionUID = 1L;


    private String bonusinfos;
    @JsonProperty("bonus_item")
    private BonusItemEntity bonusItem;


    public String getBonusinfos() {
        return bonusinfos;
    }

    public BonusItemEntity getBonusItem() {
        return bonusItem;
    }
}
