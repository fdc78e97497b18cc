/*
 * Pairs an AccountManager Account with its parsed UserAccountInfo for the AccountUtils cache; the
 * account is fixed, and info is volatile so setInfo is seen across threads.
 */
package cc.daldalio.tarot.account;

import android.accounts.Account;

final class AccountWrapper {
    private final Account account;
    private volatile UserAccountInfo info;

    public AccountWrapper(Account account, UserAccountInfo info) {
        this.account = account;
        this.info = info;
    }

    public void setInfo(UserAccountInfo info) {
        this.info = info;
    }

    public Account getAccount() {
        return account;
    }

    public UserAccountInfo getInfo() {
        return info;
    }
}
