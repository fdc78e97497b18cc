/*
 * Holds the reply to using an item, with useInfos and useState filled from the use_infos and
 * use_state keys.
 */
package cc.daldalio.tarot.data.tarotcircum;

import cc.daldalio.tarot.http.TarotInfoEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 使用 商品的结果
 *
 */

public class UseGoodStatusEntity extends TarotInfoEntity {
    private static final long serialVersionUID = 1;
    @JsonProperty("use_infos")
    private String useInfos;
    @JsonProperty("use_state")
    private String useState;

    public String getUseInfos() {
        return useInfos;
    }


    public String getUseState() {
        return useState;
    }

    /**
     * Only the exact string "yes" succeeds. A null state, any other value or a different case such
     * as "YES" all return false.
     */
    public boolean isSuccess() {
        return "yes".equals(useState);
    }
}
