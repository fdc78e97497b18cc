/*
 * Plain bean for one drawn card's result. Every field starts at its default, 0 or null, and is set
 * through setters by whatever parses the entry; the values are then read back through the getters.
 * It is Serializable through Entity.
 */
package cc.daldalio.tarot.data.divine;

import com.solmero.android.datasource.http.Entity;

/**
 * 一张牌的占卜结果, 由 card_infos / cards_infos_array 中以 # 分隔的一项解析而来.
 */
public class TarotBrand implements Entity {

    /**
     * Fixed, so serialized copies stay readable as long as the field layout is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 占卜序数, 从 1 开始
     */
    private int index;
    /**
     * 问题提示
     */
    private String prompt;
    /**
     * 卡牌序数
     */
    private int cardIndex;
    /**
     * The card name as given in the entry.
     */
    private String name;
    /**
     * 正逆位
     */
    private String direction;
    /**
     * 含义
     */
    private String explain;
    /**
     * 是否(是/否), 仅是否类占卜
     */
    private String whether;
    /**
     * Stays null unless setFortune is called.
     */
    private String fortune;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public int getCardIndex() {
        return cardIndex;
    }

    public void setCardIndex(int cardIndex) {
        this.cardIndex = cardIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getWhether() {
        return whether;
    }

    public void setWhether(String whether) {
        this.whether = whether;
    }

    public String getFortune() {
        return fortune;
    }

    public void setFortune(String fortune) {
        this.fortune = fortune;
    }
}
