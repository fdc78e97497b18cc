package cc.daldalio.tarot.wishpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.MainActivity;
import cc.daldalio.tarot.R;
import cc.daldalio.tarot.account.AccountHelper;
import cc.daldalio.tarot.account.UserAccountInfo;
import cc.daldalio.tarot.account.domain.service.LoginInfo;
import cc.daldalio.tarot.data.wishpool.WishResultEntity;
import cc.daldalio.tarot.presentation.context.PresentationContext;
import cc.daldalio.tarot.widget.LoadMoreFooterView;
import cc.daldalio.tarot.widget.RadarView;

import com.solmero.lender.util.Jsons;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WishPoolTest {
    @ClassRule
    public static Backend backend = new Backend();

    @Test
    public void wishesAreThrownShownAndListedForMe() {
        Backend.signInAsGuest();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        WishPoolFragment pool = wishTab(main);
        TextView tip = pool.getView().findViewById(R.id.textTip);
        Backend.waitFor(() -> tip.getText().toString().contains("you have 50"));
        // A guest has to sign in with an account before wishing: no coin guide for a guest.
        ((EditText) pool.getView().findViewById(R.id.edtInput)).setText("Find a new job");
        pool.getView().findViewById(R.id.textWish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pool.getChildFragmentManager().getFragments().isEmpty());

        signInWithQQ("wisher");
        Backend.waitFor(() -> tip.getText().length() > 0);
        wish(main, pool, "Find a new job");
        wish(main, pool, "Pass the exam");
        Backend.waitFor(() -> tip.getText().toString().contains("you have 40"));
        assertTrue(((TextView) pool.getView().findViewById(R.id.tvWishCount)).getText().toString().startsWith("2 "));

        // The wishes' radar turns while the tab shows, not while another tab does (even when fed
        // then), and again when the tab is back.
        RadarView radar = pool.getView().findViewById(R.id.radarView);
        assertTrue(turns(radar));
        ((ViewGroup) main.findViewById(R.id.tabView)).getChildAt(MainActivity.TAB_HOME_PERCENT).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(turns(radar));
        radar.setTextContent(Arrays.asList("Find a new job", "Pass the exam"));
        assertFalse(turns(radar));
        assertEquals(pool, wishTab(main));
        assertTrue(turns(radar));

        pool.getView().findViewById(R.id.imgHistory).performClick();
        ActivityController<WishForMeActivity> controller = Robolectric.buildActivity(WishForMeActivity.class,
                shadowOf(main).getNextStartedActivity()).create();
        // The load-more spinner (PureCircleDrawable) turns for ever from its creation on, and
        // Robolectric's looper idles through every frame: stopped, as nothing is loading.
        ((Animatable) ((ImageView) controller.get().findViewById(R.id.footer_view_loading)).getDrawable()).stop();
        WishForMeActivity forMe = controller.start().postCreate(null).resume().visible().get();
        RecyclerView list = forMe.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Both wishes fit on the first page: the footer offers no more.
        assertTrue(((LoadMoreFooterView) forMe.findViewById(R.id.footerView)).isIndicator());
        assertEquals("Pass the exam", ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
        // A later page that comes back empty leaves the wishes shown.
        forMe.onRefreshStart(false);
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, forMe.findViewById(R.id.tvEmpty).getVisibility());
        list.getChildAt(1).performClick();
        WishForMeDetailActivity detail = Robolectric.buildActivity(WishForMeDetailActivity.class,
                shadowOf(forMe).getNextStartedActivity()).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // Back to the first wish; one more step back stays there (taps apart, as ButterKnife
        // drops a second tap within the same frame).
        for (int i = 0; i < 2; i++) {
            detail.findViewById(R.id.imgLast).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, pager.getCurrentItem());
        // A swipe to the second wish, then "previous": it steps from the page shown.
        pager.setCurrentItem(1);
        detail.findViewById(R.id.imgLast).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        // Its tab leaves OttoBus, which the next test's tab shares.
        home.destroy();
    }

    @Test
    public void tooFewCoinsGiveTheServersRefusalOrTheSorryTip() {
        Backend.signInAsGuest();
        signInWithQQ("poor");
        for (int i = 0; i < 9; i++) {
            spendFiveCoins();
        }
        WishPoolFragment pool = wishTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        TextView tip = pool.getView().findViewById(R.id.textTip);
        Backend.waitFor(() -> tip.getText().toString().endsWith("you have 5"));
        // The last coins are spent elsewhere meanwhile: the backend refuses, its reason is shown.
        spendFiveCoins();
        throwCoin(pool, "A new bike");
        Backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("当前0枚"));

        pool = wishTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        TextView tipNow = pool.getView().findViewById(R.id.textTip);
        Backend.waitFor(() -> tipNow.getText().toString().contains("you have 0"));
        // No text: a hint, no dialog.
        pool.getView().findViewById(R.id.textWish).performClick();
        assertEquals(pool.getString(R.string.wishpool_please_input_wish), ShadowToast.getTextOfLatestToast());
        assertNull(pool.getChildFragmentManager().findFragmentByTag("WishSorryTipFragment"));
        // Too few coins: the sorry tip instead of the coin guide, closed by its button.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) pool.getView().findViewById(R.id.edtInput)).setText("A new bike");
        pool.getView().findViewById(R.id.textWish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sorry = (DialogFragment) pool.getChildFragmentManager().findFragmentByTag("WishSorryTipFragment");
        assertEquals("You have only 0 coins", ((TextView) sorry.getView().findViewById(R.id.textLess)).getText().toString());
        assertNull(pool.getChildFragmentManager().findFragmentByTag("WishThrowCoinGuideFragment"));
        sorry.getView().findViewById(R.id.textNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pool.getChildFragmentManager().findFragmentByTag("WishSorryTipFragment"));
    }

    @Test
    public void aWishReplyWithoutItsStateIsNoSuccess() {
        assertFalse(Jsons.fromJsonWithException("{\"infos\": \"busy\"}", WishResultEntity.class).isWishSuccessed());
    }

    @Test
    public void aCoinStillFallingWhenTheHomeClosesSendsItsWish() {
        Backend.signInAsGuest();
        signInWithQQ("leaver");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        WishPoolFragment pool = wishTab(home.get());
        TextView tip = pool.getView().findViewById(R.id.textTip);
        Backend.waitFor(() -> tip.getText().toString().contains("you have 50"));
        flingGuide(pool, "A quiet house");
        // The home closes as soon as the coin starts to fall.
        View coin = pool.getView().findViewById(R.id.imgCoin);
        for (int i = 0; i < 1000 && coin.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        home.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Backend.waitFor(() -> PresentationContext.getInstance().getRepositoryManager().getWishPoolRepository()
                .getWishes(0, 20, "yes").getWishList().stream().anyMatch(w -> "A quiet house".equals(w.getWish())));
    }

    /** Writes the wish, taps the button and flings the coin guide up; the coin falls. */
    private static void throwCoin(WishPoolFragment pool, String text) {
        flingGuide(pool, text);
        // The guide fades out, then the coin falls before the wish is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Writes the wish, taps the button and flings the coin guide up. */
    private static void flingGuide(WishPoolFragment pool, String text) {
        ((EditText) pool.getView().findViewById(R.id.edtInput)).setText(text);
        pool.getView().findViewById(R.id.textWish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment guide = (DialogFragment) pool.getChildFragmentManager().findFragmentByTag("WishThrowCoinGuideFragment");
        View fling = guide.getView().findViewById(R.id.layFlip);
        long t = SystemClock.uptimeMillis();
        fling.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        fling.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        fling.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** Throws a coin for the wish and opens the result. */
    private static void wish(MainActivity main, WishPoolFragment pool, String text) {
        throwCoin(pool, text);
        // The fortune tab may have opened its first-run guide before: skipped.
        Intent[] result = new Intent[1];
        Backend.waitFor(() -> (result[0] = shadowOf(main).getNextStartedActivity()) != null
                && result[0].getComponent().getClassName().equals(WishResultActivity.class.getName()));
        WishResultActivity shown = Robolectric.buildActivity(WishResultActivity.class, result[0]).setup().get();
        assertEquals(shown.getString(R.string.wishpool_result_tipsuccess_dec),
                ((TextView) shown.findViewById(R.id.textContent)).getText().toString());
        assertEquals("", ((EditText) pool.getView().findViewById(R.id.edtInput)).getText().toString());
    }

    /** The radar's self-posting step (its message 10000) is queued. */
    private static boolean turns(RadarView radar) {
        try {
            Field handler = RadarView.class.getDeclaredField("mHandler");
            handler.setAccessible(true);
            return ((Handler) handler.get(radar)).hasMessages(10000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static WishPoolFragment wishTab(MainActivity main) {
        ((android.view.ViewGroup) main.findViewById(R.id.tabView)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (WishPoolFragment) main.getSupportFragmentManager().findFragmentByTag(WishPoolFragment.class.getName());
    }

    private static void spendFiveCoins() {
        PresentationContext.getInstance().getRepositoryManager().getWishPoolRepository().doWish("elsewhere");
    }

    private static void signInWithQQ(String name) {
        LoginInfo info = new LoginInfo("qq");
        info.setOpenID(name + System.nanoTime());
        info.setNickName(name);
        AccountHelper.getLoginManager().login(RuntimeEnvironment.getApplication(),
                PresentationContext.getInstance().getServiceManager().getLoginService().loginWithInfo(info),
                UserAccountInfo.ROLE_OFFICIAL);
    }
}
