/*
 * Reply entity that adds no fields beyond those of TarotInfoEntity.
 */
package cc.daldalio.tarot.data.tarotcircum;

import cc.daldalio.tarot.http.TarotInfoEntity;

/**
 * 空实体实现
 *
 */

public class EmptyEntity extends TarotInfoEntity {
    private static final long serialVersionUID = 1;
}
