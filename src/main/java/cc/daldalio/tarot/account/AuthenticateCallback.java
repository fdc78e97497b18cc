/*
 * Runs when an add-account flow ends and, if the result names an added account, starts the intent
 * that required login, resuming where the user left off.
 */
package cc.daldalio.tarot.account;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

final class AuthenticateCallback implements AccountManagerCallback<Bundle> {
    private Intent mCallIntent;
    private Context mContext;

    public AuthenticateCallback(Context context, Intent intent) {
        this.mCallIntent = intent;
        this.mContext = context;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        try {
            // The flow has completed when this runs, so it does not block; a cancelled or failed
            // flow throws and is only printed, with no navigation.
            Bundle result = future.getResult();
            if (result.containsKey(AccountManager.KEY_ACCOUNT_NAME) && result.containsKey(AccountManager.KEY_ACCOUNT_TYPE) && mCallIntent != null) {
                mContext.startActivity(mCallIntent);
            }
        } catch (AuthenticatorException | IOException | OperationCanceledException e) {
            e.printStackTrace();
        }
    }
}
