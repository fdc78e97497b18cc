/*
 * Immutable display row for one trade: its name, amount and time in milliseconds, all set through
 * the constructor.
 */
package cc.daldalio.tarot.percent.domain.model;

public class TradeModel {

    private String tradeName;

    private int amount;

    /**
     * Milliseconds since the epoch, or 0 when the source text failed to parse.
     */
    private long tradeAt;

    public TradeModel(String tradeName, int amount, long tradeAt) {
        this.tradeName = tradeName;
        this.amount = amount;
        this.tradeAt = tradeAt;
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
}
