/*
 * Login checks an activity can run: ensure variants start the login flow on failure and relaunch
 * the given intent afterwards, Silence variants start it with nothing to relaunch, and verify
 * variants only report the current state.
 */
package cc.daldalio.tarot.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface Authenticator {
    boolean ensureOfficialIdentity(Activity activity);

    boolean ensureOfficialIdentity(Activity activity, Intent intent);

    boolean ensureAccountUsability(Activity activity);

    boolean ensureAccountUsability(Activity activity, Intent intent);

    boolean ensureAccountUsability(Activity activity, OnLoginResultListener listener);

    boolean ensureAccountUsability(Activity activity, Intent intent, Bundle args);

    UserAccountInfo ensureSessionAccount(Activity activity);

    boolean ensureOfficialIdentitySilence(Activity activity);

    boolean verifyOfficialIdentity(Activity activity);

    boolean ensureAccountUsabilitySilence(Activity activity);

    boolean verifyAccountUsability(Activity activity);
}
