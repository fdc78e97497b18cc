package cc.daldalio.tarot.percent.data.entity;

import cc.daldalio.tarot.http.TarotInfoEntity;

/**
 * 更新个人信息
 */
public class UserSetNickNameEntity extends TarotInfoEntity {

    /**
     * serialVersionUID long
     */
    private static final long serialVersionUID = -1912088752668783397L;

}
