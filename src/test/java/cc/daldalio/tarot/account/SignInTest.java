/*
 * Drives sign-in screens through their buttons and checks the shared LoginManager after each step.
 * The steps are a guest from the launcher, platform sign-ins that each bring a new session, a
 * WeChat reply fed in through WeChatClient, a restart that reads the stored account back, and
 * signing out. The second test covers the one-time welcome gift and WeChat replies that cancel or
 * fail. signIn waits for the login screen to finish and destroys it before reading the session.
 * giftShown drains the application's record of started activities, so each call sees only the
 * starts since the previous call.
 */
package cc.daldalio.tarot.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.MainActivity;
import cc.daldalio.tarot.R;
import cc.daldalio.tarot.WelcomeActivity;
import cc.daldalio.tarot.account.presentation.LoginActivity;
import cc.daldalio.tarot.share.GetCoinActivity;
import cc.daldalio.tarot.wxapi.WeChatClient;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @ClassRule
    public static Backend backend = new Backend();

    /**
     * The tests compare this manager's session and account info before and after each step.
     */
    private final LoginManager accounts = AccountHelper.getLoginManager();

    @Before
    public void newProcess() {
        // Robolectric keeps static fields from test to test; a device starts each process without.
        AccountUtils.removeSessionAccount();
    }

    @Test
    public void signInAsGuestQQWeiboAndWeChatKeepTheAccountAcrossARestartAndSignOut() {
        // A new user skips sign-in from the launcher: a guest, then the main screen.
        ActivityController<LoginActivity> guest = openLogin(true);
        // Skipping on a screen opened with the launcher extra makes a guest; the wait below holds
        // until the screen is finishing.
        guest.get().findViewById(R.id.textSkip).performClick();
        Backend.waitFor(guest.get()::isFinishing);
        guest.destroy();
        assertTrue(accounts.getAccountInfo().isGuest());
        // The guest screen's shadow records the main screen it started.
        assertEquals(MainActivity.class.getName(), shadowOf(guest.get()).getNextStartedActivity().getComponent().getClassName());

        String qq = signIn(R.id.layQQ);
        String weibo = signIn(R.id.layWeibo);
        // signIn already checks that each session differs from the one before, and this check
        // shows the two platforms differ from each other too.
        assertNotEquals(qq, weibo);

        // WeChat is not installed on this device: the user is told so; then WeChat's app answers.
        ActivityController<LoginActivity> wechat = openLogin(false);
        wechat.get().findViewById(R.id.layWechat).performClick();
        // The tap only shows this toast; the reply fed in below is what completes the sign-in on
        // the still-open screen.
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-from-wechat";
        // With ERR_OK and a code, the open screen completes sign-in and finishes, which the next
        // line waits for.
        WeChatClient.answer(resp);
        Backend.waitFor(wechat.get()::isFinishing);
        // The screen is destroyed once finished, so it cannot answer a later reply on the bus.
        wechat.destroy();
        String session = accounts.getSession();
        assertNotEquals(weibo, session);
        assertFalse(accounts.getAccountInfo().isGuest());
        // A first WeChat sign-in also starts the gift screen.
        assertTrue(giftShown());

        // Restart: the in-memory account is gone, the one kept on the device is read again.
        AccountUtils.removeSessionAccount();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(session, accounts.getSession());

        // Sign out from the profile tab: a new guest takes the place of the account.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.tabView)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.setExit).performClick();
        // The wait needs both a guest and a non-empty session before the session can be compared
        // with the old one.
        Backend.waitFor(() -> accounts.getAccountInfo().isGuest() && !accounts.getSession().isEmpty());
        assertNotEquals(session, accounts.getSession());
        controller.destroy();
    }

    @Test
    public void theWelcomeGiftComesOnceAndACancelledOrFailedWeChatSignInIsShown() {
        signIn(R.id.layQQ);
        assertTrue(giftShown());
        // The same QQ user again: no second gift.
        signIn(R.id.layQQ);
        assertFalse(giftShown());
        // The session is kept to show that the cancelled and failed replies below leave it
        // unchanged.
        String session = accounts.getSession();

        // The bus outlives the test: a screen left open would answer the next test's WeChat too.
        ActivityController<LoginActivity> controller = openLogin(false);
        LoginActivity login = controller.get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WeChatClient.answer(resp);
        assertEquals("WeChat sign-in cancelled", ShadowToast.getTextOfLatestToast());
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        WeChatClient.answer(resp);
        assertEquals("WeChat sign-in failed", ShadowToast.getTextOfLatestToast());
        // Neither failure closes the screen, so it is destroyed explicitly below.
        assertFalse(login.isFinishing());
        assertEquals(session, accounts.getSession());
        controller.destroy();
    }

    private static boolean giftShown() {
        boolean shown = false;
        // The loop drains every started activity recorded on the application, so a later call does
        // not count a gift seen here again.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // The or-assign goes on looping after a match, so nothing stays queued for the next
            // check.
            shown |= GetCoinActivity.class.getName().equals(i.getComponent().getClassName());
        }
        return shown;
    }

    private static ActivityController<LoginActivity> openLogin(boolean fromLauncher) {
        Intent intent = new Intent();
        // Only the launcher path carries the entering-from extra, and the first test's skip is
        // done on such a screen.
        if (fromLauncher) {
            intent.putExtra(LoginActivity.EXTRA_ENTER_FROM, WelcomeActivity.class.getName());
        }
        return Robolectric.buildActivity(LoginActivity.class, intent).setup();
    }

    /** Signs in with the platform button given and returns the new session. */
    private String signIn(int button) {
        // The old session is kept to prove that the sign-in replaced it.
        String before = accounts.getSession();
        ActivityController<LoginActivity> login = openLogin(false);
        login.get().findViewById(button).performClick();
        // The session is read only after the screen is finishing and destroyed.
        Backend.waitFor(login.get()::isFinishing);
        login.destroy();
        assertFalse(accounts.getAccountInfo().isGuest());
        assertNotEquals(before, accounts.getSession());
        return accounts.getSession();
    }
}
