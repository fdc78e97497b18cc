package cc.daldalio.tarot.data.wishpool;

import cc.daldalio.tarot.http.TarotInfoEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 许愿返回的结果
 *
 */

public class WishResultEntity extends TarotInfoEntity {
    private static final long serialVersionUID = 1;
    @JsonProperty("wish_infos")
    private String wishInfos;
    @JsonProperty("wish_state")
    private String wishState;

    public String getWishInfos() {
        return wishInfos;
    }

    /**
     * Only "yes" means success. Unlike the shop entities, this calls equals on wishState itself,
     * so a null state throws NullPointerException.
     */
    public boolean isWishSuccessed() {
        return wishState.equals("yes");
    }
}
