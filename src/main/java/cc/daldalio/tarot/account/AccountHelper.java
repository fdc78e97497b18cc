/*
 * Single entry point for login state: one lazily created instance serves as both LoginManager and
 * Authenticator. Every check delegates to AccountUtils with two flags: silence drops the follow-up
 * intent, and forceQuit skips the add-account flow entirely. Login validates the model, tags
 * analytics with the session and role, persists the account and posts an intent on OttoBus, while
 * logout removes accounts and posts the logout action. Session reads go through the AccountUtils
 * cache, so they see an account only after ensureSessionAccount or login has filled it.
 */
package cc.daldalio.tarot.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.daldalio.tarot.account.domain.model.UserLoginModel;
import cc.daldalio.tarot.otto.OttoBus;
import cc.daldalio.tarot.uitls.Strings;

import com.growingio.android.sdk.collection.GrowingIO;

/**
 * 该帮助类可以理解为LoginManager*和*Authenticator的门面类,防止调用Activity需要大量的接口(类)
 */
public class AccountHelper implements LoginManager, Authenticator {
    private AccountHelper() {
    }

    /**
     * Holder idiom: the instance is built the first time either getter touches this class, and
     * class initialization makes that happen once.
     */
    private static class Singleton {
        final static AccountHelper helper = new AccountHelper();
    }

    public static LoginManager getLoginManager() {
        return Singleton.helper;
    }

    public static Authenticator getAuthenticator() {
        return Singleton.helper;
    }

    @Override
    public boolean ensureOfficialIdentity(Activity activity) {
        return ensureOfficialIdentity(activity, activity.getIntent());
    }

    @Override
    public boolean ensureOfficialIdentity(Activity activity, Intent intent) {
        return AccountUtils.ensureOfficialIdentity(activity, intent, false, false);
    }

    /**
     * Passes the activity's own intent, so after a successful login AuthenticateCallback starts
     * the same screen again.
     */
    @Override
    public boolean ensureAccountUsability(Activity activity) {
        return AccountUtils.ensureAccountUsability(activity, activity.getIntent(), false, false, null);
    }

    @Override
    public boolean ensureAccountUsability(Activity activity, Intent intent) {
        return AccountUtils.ensureAccountUsability(activity, intent, false, false, null);
    }

    @Override
    public boolean ensureAccountUsability(Activity activity, OnLoginResultListener listener) {
        return AccountUtils.ensureAccountUsability(activity, listener);
    }

    @Override
    public boolean ensureAccountUsability(Activity activity, Intent intent, Bundle args) {
        return AccountUtils.ensureAccountUsability(activity, intent, false, false, args);
    }

    @Override
    public UserAccountInfo ensureSessionAccount(Activity activity) {
        AccountWrapper accountWrapper = AccountUtils.ensureSessionAccount(activity);
        if (accountWrapper == null)
            return null;
        return accountWrapper.getInfo();
    }

    @Override
    public boolean ensureOfficialIdentitySilence(Activity activity) {
        // silence=true starts the login flow with no callback, so nothing is relaunched
        // afterwards.
        return AccountUtils.ensureOfficialIdentity(activity, null, true, false);
    }

    @Override
    public boolean verifyOfficialIdentity(Activity activity) {
        // forceQuit=true never starts the login flow; the call only reports whether the current
        // account is official.
        return AccountUtils.ensureOfficialIdentity(activity, null, true, true);
    }

    @Override
    public boolean ensureAccountUsabilitySilence(Activity activity) {
        return AccountUtils.ensureAccountUsability(activity, null, true, false, null);
    }

    @Override
    public boolean verifyAccountUsability(Activity activity) {
        return AccountUtils.ensureAccountUsability(activity, null, true, true, null);
    }

    @Override
    public void logout(Context context) {
        AccountUtils.removeAccount(context);
        // Posted after the cache is cleared, so subscribers calling getSession get the empty
        // default.
        OttoBus.post(LoginManager.ACTION_LOGOUT);
    }

    @Override
    public UserAccountInfo login(Context context, UserLoginModel model, int role) {
        // Validation runs first and throws before analytics or account state is touched.
        UserAccountInfo info = verifyLoginParameter(model, role);
        GrowingIO growingIO = GrowingIO.getInstance();
        growingIO.setUserId(model.getSession());
        growingIO.setPeopleVariable("role", Integer.valueOf(role));
        // The account is stored and the cache replaced before the login intent goes out, so
        // subscribers already see the new info.
        AccountUtils.createOrUpdateAccount(context, info);
        Intent intent = new Intent(LoginManager.ACTION_LOGIN);
        intent.putExtra(LoginManager.EXTRA_ACCOUNT_INFO, info);
        OttoBus.post(intent);
        return info;
    }

    @Override
    public String getSession() {
        AccountWrapper wrapper = AccountUtils.getSessionAccount();
        // Returns an empty string when nothing is cached.
        return wrapper != null ? wrapper.getInfo().getSession() : "";
    }

    @Override
    public UserAccountInfo getAccountInfo() {
        AccountWrapper wrapper = AccountUtils.getSessionAccount();
        // With no cached account this is a fresh placeholder: empty session, ROLE_GUEST, new
        // player.
        return wrapper != null ? wrapper.getInfo() : new UserAccountInfo();
    }

    private UserAccountInfo verifyLoginParameter(UserLoginModel model, int role) {
        if (model == null)
            throw new IllegalStateException("UserLoginEntity == null");
        String session = model.getSession();
        if (Strings.isEmpty(session))
            throw new IllegalStateException(String.format("The session[%s] is empty", session));
        // Only the two role constants pass; 0x1003 or 0, for example, throws.
        if (role != UserAccountInfo.ROLE_GUEST && role != UserAccountInfo.ROLE_OFFICIAL)
            throw new IllegalStateException(String.format("The role[%s] is just are ROLE_OFFICIAL[%s] and ROLE_GUEST[%s]", role, UserAccountInfo.ROLE_OFFICIAL, UserAccountInfo.ROLE_GUEST));
        return new UserAccountInfo(session, role, model.isNewPlayer());
    }
}
