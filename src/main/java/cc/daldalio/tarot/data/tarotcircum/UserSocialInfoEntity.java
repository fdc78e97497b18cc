package cc.daldalio.tarot.data.tarotcircum;

import cc.daldalio.tarot.http.TarotInfoEntity;

/**
 * Response of get_user_shopinfos: the receiver's name, address and mobile kept for real goods,
 * as set by update_user_shopinfos.
 */
public class UserSocialInfoEntity extends TarotInfoEntity {
    private static final long serialVersionUID = 1;
    private String name;
    private String address;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }
}
