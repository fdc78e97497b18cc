/*
 * Callbacks a login screen implements: render a prepared profile, then render the login result
 * with its type.
 */
package cc.daldalio.tarot.account.presentation;

import cc.daldalio.tarot.account.domain.model.UserLoginModel;
import cc.daldalio.tarot.percent.domain.model.UserProfileModel;

public interface LoginView {

    void renderLoginPrepared(UserProfileModel userProfileModel);

    void renderLoginSuccess(UserLoginModel userLoginModel, int loginType);
}
