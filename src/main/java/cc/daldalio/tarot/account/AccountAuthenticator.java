/*
 * Answers the platform account manager's calls for this app's account type. Only addAccount does
 * real work: it returns an Intent for LoginActivity that carries the response object, so the login
 * screen can report back to whoever asked. Feature checks always answer false. Token, credential
 * and property requests either throw or return null.
 */
package cc.daldalio.tarot.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.daldalio.tarot.account.presentation.LoginActivity;

/**
 * Authenticator behind AccountService. Adding an account opens the login screen, which stores the
 * account through AccountHelper.login; the account carries no password and no auth token.
 */
class AccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Kept only for building the LoginActivity intent in addAccount.
     */
    private final Context context;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                             String authTokenType, String[] requiredFeatures, Bundle options) {
        // The account manager launches whatever Intent is returned under KEY_INTENT, so the
        // authenticator itself shows nothing.
        Intent intent = new Intent(context, LoginActivity.class);
        // Passes the response on so LoginActivity can hand the outcome back to the account manager
        // caller.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        // Caller options are copied into the intent extras as they are. A null options bundle adds
        // nothing.
        if (options != null) {
            intent.putExtras(options);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
                               String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                    String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    /**
     * No feature is supported, so any features array gets false, whatever it holds.
     */
    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return bundle;
    }
}
