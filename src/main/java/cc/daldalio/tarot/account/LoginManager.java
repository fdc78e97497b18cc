/*
 * Login and logout operations plus the event names posted on OttoBus; each action is the
 * application ID followed by ".action.LOGIN" or ".action.LOGOUT", and the login intent carries the
 * UserAccountInfo under EXTRA_ACCOUNT_INFO.
 */
package cc.daldalio.tarot.account;

import android.content.Context;

import cc.daldalio.tarot.BuildConfig;
import cc.daldalio.tarot.account.domain.model.UserLoginModel;

public interface LoginManager {
    String ACTION_LOGIN = String.format("%s.action.LOGIN", BuildConfig.APPLICATION_ID);
    String ACTION_LOGOUT = String.format("%s.action.LOGOUT", BuildConfig.APPLICATION_ID);
    String EXTRA_ACCOUNT_INFO = "accountInfo";

    void logout(Context context);

    UserAccountInfo login(Context context, UserLoginModel userLoginModel, int role);

    String getSession();

    UserAccountInfo getAccountInfo();
}
