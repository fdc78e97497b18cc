/*
 * Holds the bonus_list JSON array as BonusItemEntity items. getBonusList returns the stored list
 * itself, so changes a caller makes show here.
 */
package cc.daldalio.tarot.data.fortune;

import cc.daldalio.tarot.http.TarotInfoEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class BingoBonusListEntity extends TarotInfoEntity {


    @JsonProperty("bonus_list")
    private ArrayList<BonusItemEntity> bonusList;

    private static final long serialVersionUID = 1L;

    public ArrayList<BonusItemEntity> getBonusList() {
        return bonusList;
    }


}
