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
     * Only "yes" means success; a reply without wish_state is a failure, as in the shop entities.
     */
    public boolean isWishSuccessed() {
        return "yes".equals(wishState);
    }
}
