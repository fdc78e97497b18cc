/*
 * Response wrapper whose tarot_infos object is bound into a nested TarotDetailEntity, read through
 * getDetailEntity or the public field.
 */
package cc.daldalio.tarot.data.divine;

import cc.daldalio.tarot.http.TarotInfoEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TarotResultEntity extends TarotInfoEntity {
    private static final long serialVersionUID = 1L;

    @JsonProperty("tarot_infos")
    public TarotDetailEntity detailEntity;

    public TarotDetailEntity getDetailEntity() {
        return detailEntity;
    }
}
