/*
 * Immutable display row for one bonus trade: its name, amount, time in milliseconds and icon.
 */
package cc.daldalio.tarot.percent.domain.model;

public class BonusTradeModel {

    private String tradeName;

    private int amount;

    /**
     * Milliseconds since the epoch, parsed from the entity's date-time text; 0 when that text
     * could not be parsed.
     */
    private long tradeAt;

    private String icon;

    public BonusTradeModel(String tradeName, int amount, long tradeAt, String icon) {
        this.tradeName = tradeName;
        this.amount = amount;
        this.tradeAt = tradeAt;
        this.icon = icon;
    }

    public String getTradeName() {
        return tradeName;
    }

    public int getAmount() {
        return amount;
    }

    public long getTradeAt() {
        return tradeAt;
    }

    public String getIcon() {
        return icon;
    }
}
