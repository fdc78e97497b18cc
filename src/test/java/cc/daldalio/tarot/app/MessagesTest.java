package cc.daldalio.tarot.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.MainActivity;
import cc.daldalio.tarot.account.AccountHelper;
import cc.daldalio.tarot.account.UserAccountInfo;
import cc.daldalio.tarot.account.domain.model.UserLoginModel;
import cc.daldalio.tarot.fortune.ui.presention.GiftBoxActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @ClassRule
    public static Backend backend = new Backend();

    @Test
    public void aRequestTheServerRefusesShowsItsMessageAndEndsTheLoading() {
        // The gift box opens only after seven days of signing in; a new user has none.
        Backend.signInAsGuest();
        Robolectric.buildActivity(GiftBoxActivity.class).setup();
        Backend.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("连续签到7天才能打开礼盒", ShadowToast.getTextOfLatestToast());
        // The loading dialog shown for the request is gone.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsIsToldToTheUser() {
        AccountHelper.getLoginManager().login(RuntimeEnvironment.getApplication(),
                new UserLoginModel("0123456789abcdef0123456789abcdef", false), UserAccountInfo.ROLE_GUEST);
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
