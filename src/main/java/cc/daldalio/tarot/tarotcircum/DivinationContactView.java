package cc.daldalio.tarot.tarotcircum;

import cc.daldalio.tarot.data.tarotcircum.UserSocialInfoEntity;

/**
 * 占卜兑换后联系人页面View.
 *
 */

public interface DivinationContactView {

    /**
     * 用户信息回显.
     *
     * @param entity the entity
     */
    void bindUserInfoViewData(UserSocialInfoEntity entity);

    /**
     * 用户信息更新成功.
     */
    void updateUserSocialinfosSuccess();
}
