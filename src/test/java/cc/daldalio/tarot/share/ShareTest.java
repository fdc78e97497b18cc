/*
 * Checks that sharing from the share sheet (SettingShareActivity, opened by MainActivity's share
 * button) earns coins and opens GetCoinActivity, and that a cancelled WeChat reply earns nothing.
 * WeChatClient.answer delivers a reply as if WeChat had sent it, so the WeChat path is tested
 * without the app installed. Coin counts come from the profile held by PercentService; a guest
 * starts at 50 here. drainStarted empties the started-activity queue, so each check sees only what
 * a single step started.
 */
package cc.daldalio.tarot.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.MainActivity;
import cc.daldalio.tarot.R;
import cc.daldalio.tarot.presentation.context.PresentationContext;
import cc.daldalio.tarot.wxapi.WeChatClient;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @ClassRule
    public static Backend backend = new Backend();

    @Test
    public void sharingToQQWeiboAndWeChatEarnsTheRewardEachTime() {
        Backend.signInAsGuest();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Removes whatever MainActivity started while being set up, so the next started intent is
        // the share sheet.
        drainStarted();
        main.findViewById(R.id.imgShare).performClick();
        // The same sheet intent opens a fresh SettingShareActivity for each platform.
        Intent sheet = shadowOf(main).getNextStartedActivity();

        share(sheet, R.id.share_qq);
        assertEquals("Shared to QQ", ShadowToast.getTextOfLatestToast());
        // drainStarted returns the last intent started, the reward screen, which is built to read
        // its texts.
        GetCoinActivity coin = Robolectric.buildActivity(GetCoinActivity.class, drainStarted()).setup().get();
        assertEquals("Shared", text(coin, R.id.txt0));
        assertEquals("You got 10 coins", text(coin, R.id.txt1));
        assertEquals("+10", text(coin, R.id.txt_coin));
        // 50 starting coins plus 10 gives 60.
        assertEquals(60, coins());

        // A second share the same day pays the 10 coins that the app shows again.
        share(sheet, R.id.share_weibo);
        assertEquals("Shared to Weibo", ShadowToast.getTextOfLatestToast());
        assertEquals(GetCoinActivity.class.getName(), drainStarted().getComponent().getClassName());
        // 60 plus 10 gives 70.
        assertEquals(70, coins());

        // WeChat is not installed here: the user is told and the sheet stays; then WeChat answers.
        SettingShareActivity wechat = Robolectric.buildActivity(SettingShareActivity.class, sheet).setup().get();
        wechat.findViewById(R.id.share_wechat).performClick();
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
        assertFalse(wechat.isFinishing());
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // ERR_OK is taken as a finished share: the sheet closes and the reward screen starts.
        WeChatClient.answer(resp);
        Backend.waitFor(wechat::isFinishing);
        // peek leaves the intent in the queue; the check only needs to know the reward screen was
        // started.
        Backend.waitFor(() -> shadowOf(wechat).peekNextStartedActivity() != null);
        // 70 plus 10 gives 80.
        assertEquals(80, coins());
    }

    @Test
    public void aCancelledWeChatShareEarnsNothing() {
        Backend.signInAsGuest();
        // Opened with no intent; only its response to the WeChat reply matters.
        ActivityController<SettingShareActivity> controller = Robolectric.buildActivity(SettingShareActivity.class).setup();
        SettingShareActivity sheet = controller.get();
        drainStarted();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WeChatClient.answer(resp);
        // The condition is true at its first check; the assertions below run after that single
        // pass.
        Backend.waitFor(() -> true);
        assertFalse(sheet.isFinishing());
        // Null means nothing was started after the drain above.
        assertNull(drainStarted());
        // Still the starting 50 coins.
        assertEquals(50, coins());
        // The bus outlives the test: a sheet left open would answer the next test's WeChat too.
        controller.destroy();
    }

    /** Opens the share sheet, picks a platform and waits for the reported share to close it. */
    private static void share(Intent intent, int platform) {
        ActivityController<SettingShareActivity> sheet = Robolectric.buildActivity(SettingShareActivity.class, intent).setup();
        sheet.get().findViewById(platform).performClick();
        // The sheet finishes once the share is reported; waiting on it makes the next toast and
        // reward checks see its result.
        Backend.waitFor(sheet.get()::isFinishing);
        // Destroyed so it no longer answers later WeChat replies.
        sheet.destroy();
    }

    /** Empties the started-activity queue and returns the last one started. */
    private static Intent drainStarted() {
        Intent last = null;
        // Pulls until the queue is empty; returns null when nothing was started.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    private static String text(GetCoinActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int coins() {
        // Read fresh each call, so it shows the count after the latest reward.
        return PresentationContext.getInstance().getServiceManager().getPercentService().getUserProfile().getCoin();
    }
}
