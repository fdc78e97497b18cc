/*
 * Callbacks through which PercentPresenter pushes loaded profile data and the guest-login result
 * to its screen.
 */
package cc.daldalio.tarot.percent.presentation.home;

import cc.daldalio.tarot.account.domain.model.UserLoginModel;
import cc.daldalio.tarot.percent.domain.model.UserProfileModel;

public interface PercentView {
    void renderUserProfile(UserProfileModel profile);

    void renderUserItemList(UserProfileModel profile);

    void renderForLogout(UserLoginModel userLoginModel, int loginFrom);
}
