/*
 * Bridges the app's login state and the Android AccountManager, keeping the active account and its
 * parsed UserAccountInfo in a static cache the rest of the package reads. ensureSessionAccount
 * fills the cache from stored user data, createOrUpdateAccount writes it on login, and
 * removeAccount clears it before deleting stored accounts. The ensure checks test the cache or
 * stored accounts and, unless told to skip, start AccountManager's add-account flow, which runs
 * asynchronously, so their return value describes the state before that flow.
 */
package cc.daldalio.tarot.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cc.daldalio.tarot.R;

class AccountUtils {
    /**
     * Account type given to accounts created here; getAccounts searches by the package name
     * instead.
     */
    private final static String ACCOUNT_TYPE = "cc.daldalio.tarot";
    /**
     * Process-wide cache of the active account; null until loaded or created, and reset by
     * removeSessionAccount.
     */
    private static AccountWrapper sessionAccount;

    public static AccountWrapper ensureSessionAccount(Activity activity) {
        if (sessionAccount != null) {
            return sessionAccount;
        }
        // The cache is null at this point, so this is the first stored account of the package
        // type, or null.
        Account account = getAccount(activity);
        if (account == null)
            return null;
        AccountManager am = AccountManager.get(activity);
        String session = am.getUserData(account, UserAccountInfo.EXTRA_SESSION);
        int role;
        try {
            // A missing role reads as null, which parseInt also rejects with
            // NumberFormatException, so both missing and malformed roles end in
            // IllegalStateException.
            role = Integer.parseInt(am.getUserData(account, UserAccountInfo.EXTRA_ROLE));
        } catch (NumberFormatException e) {
            throw new IllegalStateException(e);
        }
        // the flag is stored as "1" / "0"
        boolean isNewPlayer = "1".equals(am.getUserData(account, UserAccountInfo.EXTRA_IS_NEW_PLAYER));
        UserAccountInfo info = new UserAccountInfo(session, role, isNewPlayer);
        return sessionAccount = new AccountWrapper(account, info);
    }

    public static AccountWrapper getSessionAccount() {
        return sessionAccount;
    }

    public static Account getAccount(Context context) {
        if (sessionAccount != null) {
            return sessionAccount.getAccount();
        }
        if (hasAccount(context)) {
            Account[] accounts = getAccounts(context);
            return accounts.length > 0 ? accounts[0] : null;
        }
        return null;
    }

    private static Account[] getAccounts(Context context) {
        AccountManager am = AccountManager.get(context);
        return am.getAccountsByType(context.getPackageName());
    }

    public static boolean hasAccount(Context context) {
        return sessionAccount != null || getAccounts(context).length != 0;
    }

    public static boolean ensureOfficialIdentity(Activity activity, Intent intent, boolean silence, boolean forceQuit) {
        AccountWrapper wrapper = ensureSessionAccount(activity);
        // Fails for a guest as well as for no account.
        boolean ret = wrapper != null && wrapper.getInfo().getRole() == UserAccountInfo.ROLE_OFFICIAL;
        if (!ret && !forceQuit) {
            if (silence) {
                addAccount(activity, null, null);
            } else {
                addAccount(activity, new AuthenticateCallback(activity, intent), null);
            }
        }
        // Reflects the state before addAccount; the flow finishes later and is reported only
        // through the callback.
        return wrapper != null && wrapper.getInfo().getRole() == UserAccountInfo.ROLE_OFFICIAL;
    }

    public static boolean ensureAccountUsability(Activity activity, Intent intent,
                                                 boolean silence, boolean forceQuit, Bundle args) {
        // Any stored account counts, guest or official.
        boolean ret = hasAccount(activity);
        if (!ret) {
            if (!forceQuit) {
                if (silence) {
                    addAccount(activity, null, args);
                } else {
                    addAccount(activity, new AuthenticateCallback(activity, intent), args);
                }
            }
        }
        return ret;
    }

    public static boolean ensureAccountUsability(Activity activity, @Nullable OnLoginResultListener listener) {
        Context context = activity.getApplicationContext();
        if (hasAccount(context))
            return true;
        // The callback rechecks hasAccount when the flow ends, so the listener gets true only if
        // an account now exists, whether the user finished or cancelled.
        addAccount(activity, future -> {
            if (null != listener) {
                listener.onLoginResult(hasAccount(context));
            }
        }, null);
        return false;
    }

    public static AccountManagerFuture<Bundle> addAccount(Activity activity,
                                                          AccountManagerCallback<Bundle> callback,
                                                          Bundle args) {
        AccountManager am = AccountManager.get(activity);
        // The package name serves as both account type and auth token type; passing the activity
        // lets AccountManager start the login screen itself, and the null handler delivers the
        // callback on the main thread.
        return am.addAccount(activity.getPackageName(), activity.getPackageName(),
                null, args, activity, callback, null);
    }

    static void createOrUpdateAccount(Context context, UserAccountInfo userAccountInfo) {
        AccountManager accountManager = AccountManager.get(context);
        Account account = AccountUtils.getAccount(context);
        // Name comes from the login_account_name string resource and type is ACCOUNT_TYPE;
        // Account.equals compares the stored account by name and type.
        Account expAccount = new Account(context.getString(R.string.login_account_name), ACCOUNT_TYPE);
        AccountWrapper wrapper;
        if (account == null) {
            wrapper = createAccount(accountManager, expAccount, userAccountInfo);
        } else if (account.equals(expAccount)) {
            wrapper = updateAccount(accountManager, expAccount, userAccountInfo);
        } else {
            AccountUtils.removeAccount(context);
            wrapper = createAccount(accountManager, expAccount, userAccountInfo);
        }
        sessionAccount = wrapper;
    }

    private static AccountWrapper createAccount(AccountManager accountManager, Account account, UserAccountInfo userAccountInfo) {
        AccountWrapper wrapper = new AccountWrapper(account, userAccountInfo);
        Bundle args = new Bundle();
        args.putString(UserAccountInfo.EXTRA_SESSION, userAccountInfo.getSession());
        // Values are stored as strings: role 0x1002 becomes "4098" and the new-player flag "1" or
        // "0", matching what ensureSessionAccount parses back.
        args.putString(UserAccountInfo.EXTRA_ROLE, Integer.toString(userAccountInfo.getRole()));
        args.putString(UserAccountInfo.EXTRA_IS_NEW_PLAYER, Integer.toString(userAccountInfo.isNewPlayer() ? 1 : 0));
        // The password is left empty; only the user data bundle carries login state.
        accountManager.addAccountExplicitly(account, "", args);
        return wrapper;
    }

    private static AccountWrapper updateAccount(AccountManager accountManager, Account account, UserAccountInfo userAccountInfo) {
        AccountWrapper wrapper = new AccountWrapper(account, userAccountInfo);
        accountManager.setUserData(account, UserAccountInfo.EXTRA_SESSION, userAccountInfo.getSession());
        accountManager.setUserData(account, UserAccountInfo.EXTRA_ROLE, Integer.toString(userAccountInfo.getRole()));
        accountManager.setUserData(account, UserAccountInfo.EXTRA_IS_NEW_PLAYER, Integer.toString(userAccountInfo.isNewPlayer() ? 1 : 0));
        return wrapper;
    }

    public static boolean removeAccount(Context context) {
        // Cleared first so later reads see no session even when no stored account exists.
        removeSessionAccount();
        Account[] accounts = getAccounts(context);
        if (accounts.length > 0) {
            for (Account account : accounts) {
                // API 22 and later use the overload taking an activity, older versions the
                // deprecated one; both are asynchronous and their futures are not awaited.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    AccountManager.get(context).removeAccount(account, null, null, null);
                } else {
                    AccountManager.get(context).removeAccount(account, null, null);
                }
            }
            // True means removal was requested for at least one account, not that it finished.
            return true;
        }
        return false;
    }

    public static void removeSessionAccount() {
        sessionAccount = null;
    }

    public static String getUserData(Context context, Account account, String key) {
        if (account == null) {
            return null;
        }
        AccountManager am = AccountManager.get(context);
        return am.getUserData(account, key);
    }

    public static void setUserData(Context context, Account account, String key, String value) {
        // A null account makes this a no-op.
        if (account == null) {
            return;
        }
        AccountManager am = AccountManager.get(context);
        am.setUserData(account, key, value);
    }
}
