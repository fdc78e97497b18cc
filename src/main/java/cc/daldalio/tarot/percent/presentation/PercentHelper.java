/*
 * Defines the intent action, prefixed with the application id, posted when profile data changes.
 */
package cc.daldalio.tarot.percent.presentation;

import cc.daldalio.tarot.BuildConfig;

public class PercentHelper {

    //更新头像与用户名
    public static final String ACTION_UPDATE_PROFILE = String.format("%s.action.updateProfile", BuildConfig.APPLICATION_ID);

}
