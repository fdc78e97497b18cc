/*
 * Holds the server reply to a buy request, with Jackson filling buyInfos and buyState from the
 * buy_infos and buy_state keys.
 */
package cc.daldalio.tarot.data.tarotcircum;

import cc.daldalio.tarot.http.TarotInfoEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BuyGoodStatusEntity extends TarotInfoEntity {
    private static final long serialVersionUID = 1;
    @JsonProperty("buy_infos")
    private String buyInfos;
    @JsonProperty("buy_state")
    private String buyState;

    public String getBuyInfos() {
        return buyInfos;
    }


    public String getBuyState() {
        return buyState;
    }

    /**
     * Only the exact string "yes" counts, so a null or missing state, or "YES", reads as failure.
     */
    public boolean isSuccess() {
        return "yes".equals(buyState);
    }
}
