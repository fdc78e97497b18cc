/*
 * Tests the profile tab of MainActivity. A @Before method signs in a guest and opens the tab, and
 * each test then taps rows on main and follows the activity that starts. The click and next
 * helpers build that activity through its full lifecycle, so its views can be used at once. The
 * Backend rule fixes the starting bag, the signed days and the coins that the assertions count on.
 * The skin test calls SkinUtils, FileDownloadUtils and DownloadProgressUtils directly, with a
 * recording callback.
 */
package cc.daldalio.tarot.percent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.MainActivity;
import cc.daldalio.tarot.R;
import cc.daldalio.tarot.percent.presentation.backpack.BackpackHomeActivity;
import cc.daldalio.tarot.percent.presentation.detail.AwardRecordActivity;
import cc.daldalio.tarot.percent.presentation.detail.TradeRecordActivity;
import cc.daldalio.tarot.percent.presentation.home.AboutUsActivity;
import cc.daldalio.tarot.percent.presentation.home.NickNameActivity;
import cc.daldalio.tarot.percent.presentation.using.UsingCoinSuccessActivity;
import cc.daldalio.tarot.presentation.context.PresentationContext;
import cc.daldalio.tarot.uitls.DownloadProgressUtils;
import cc.daldalio.tarot.uitls.FileDownloadUtils;
import cc.daldalio.tarot.uitls.SkinUtils;
import cc.daldalio.tarot.widget.SetItemView;
import cc.daldalio.tarot.widget.LoadMoreFooterView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 10: the profile tab, nickname, backpack (head frame, coins), records and about us. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    // New users own two head frames and two coin goods, and have signed for a week (a gift box).
    @ClassRule
    public static Backend backend = new Backend("--bag", "3#4#7#8", "--signed-days", "7", "--start-coins", "200");

    /**
     * Rebuilt before each test by openProfileTab.
     */
    private MainActivity main;

    /**
     * Taps the tab bar's child at TAB_HOME_PERCENT, then waits until the name shows the guest
     * prefix, meaning the profile has loaded.
     */
    @Before
    public void openProfileTab() {
        Backend.signInAsGuest();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabView)).getChildAt(MainActivity.TAB_HOME_PERCENT).performClick();
        Backend.waitFor(() -> text(main, R.id.textName).startsWith("游客"));
    }

    @Test
    public void aUserRenamesUsesGoodsAndReadsRecords() {
        // The balance equals the start-coins argument, since nothing has been spent yet.
        assertEquals("200", text(main, R.id.textCoin));

        // The name row taken out and put back (as in a transition) still shows the new name, and
        // can be taken out again.
        SetItemView row = main.findViewById(R.id.setName);
        // The row is removed and put back at the same index, so its position among its siblings is
        // unchanged.
        ViewGroup rows = (ViewGroup) row.getParent();
        int at = rows.indexOfChild(row);
        rows.removeView(row);
        rows.addView(row, at);
        NickNameActivity nick = click(R.id.setName, NickNameActivity.class);
        ((EditText) nick.findViewById(R.id.editName)).setText("Moon Walker");
        // Going back submits the name, and the waits then see it both on main and on the row.
        nick.onBackPressed();
        Backend.waitFor(() -> text(main, R.id.textName).equals("Moon Walker"));
        Backend.waitFor(() -> row.getDescription().toString().equals("Moon Walker"));
        rows.removeView(row);
        rows.addView(row, at);

        BackpackHomeActivity backpack = click(R.id.setGood, BackpackHomeActivity.class);
        RecyclerView frames = backpack.findViewById(R.id.listAvatar);
        RecyclerView others = backpack.findViewById(R.id.listOther);
        // Both lists are expected to hold two rows, which matches the bag set in the rule.
        Backend.waitFor(() -> frames.getChildCount() == 2 && others.getChildCount() == 2);
        // Selecting the second frame shows its mark, hides the first one's, and shows the frame on
        // main.
        frames.getChildAt(1).performClick();
        Backend.waitFor(() -> frames.getChildAt(1).findViewById(R.id.icSelect).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, frames.getChildAt(0).findViewById(R.id.icSelect).getVisibility());
        Backend.waitFor(() -> main.findViewById(R.id.imgFrame).getVisibility() == View.VISIBLE);

        // Using the second coin good removes it, leaving one row, and starts the success screen.
        others.getChildAt(1).findViewById(R.id.textChange).performClick();
        Backend.waitFor(() -> others.getChildCount() == 1);
        UsingCoinSuccessActivity success = next(UsingCoinSuccessActivity.class);
        assertEquals("You got 10 coins", text(success, R.id.tvContent));

        TradeRecordActivity trades = click(R.id.tvDetail, TradeRecordActivity.class);
        RecyclerView tradeRows = trades.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> tradeRows.getChildCount() == 1);
        // One trade record is expected, the 10 coins just added.
        assertEquals("+ 10 使用10金币", text(tradeRows.getChildAt(0), R.id.textContent));

        // The bonus is claimed directly through the repository, so the award list has one record.
        PresentationContext.getInstance().getRepositoryManager().getFortuneRepository().getBingoBonus();
        AwardRecordActivity awards = click(R.id.setAward, AwardRecordActivity.class);
        RecyclerView awardRows = awards.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> awardRows.getChildCount() == 1);

        assertNotNull(click(R.id.setAbout, AboutUsActivity.class));
    }

    @Test
    public void anEmptyNicknameIsNotSent() {
        String name = text(main, R.id.textName);
        NickNameActivity nick = click(R.id.setName, NickNameActivity.class);
        ((EditText) nick.findViewById(R.id.editName)).setText("");
        nick.onBackPressed();
        assertTrue(nick.isFinishing());
        assertEquals(name, PresentationContext.getInstance().getServiceManager().getPercentService()
                .getUserProfile().getNickName());
    }

    @Test
    public void recordsComeTwentyAPage() {
        // Each of the 21 wishes is expected to add one trade record, one more than a page of 20.
        for (int i = 0; i < 21; i++) {
            PresentationContext.getInstance().getRepositoryManager().getWishPoolRepository().doWish("wish " + i);
        }
        TradeRecordActivity trades = click(R.id.tvDetail, TradeRecordActivity.class);
        RecyclerView rows = trades.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 20);
        // With a full page of 20, the footer is not yet marked as the end.
        assertFalse(((LoadMoreFooterView) trades.findViewById(R.id.footerView)).isIndicator());
        // Loading more fetches the second page, which holds only 1 row, and the footer is then
        // marked as the end.
        trades.onRefreshStart(false);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 21);
        assertTrue(((LoadMoreFooterView) trades.findViewById(R.id.footerView)).isIndicator());
    }

    /**
     * The skin download of the themes. Not in ThemeTest: the skin-support stand-in loads
     * skins from the folder of the first test that runs there, which must be one that uses a theme.
     */
    @Test
    public void aSkinDownloadReportsWhatHappenedAndLeavesNoFileOpen() throws IOException, InterruptedException {
        // The server has no such file (404): an error, and nothing is kept as the skin.
        Events missing = new Events();
        // The path is one the server does not serve.
        SkinUtils.Skin nothing = skin("nothing", "/nothing.skin");
        SkinUtils.downloadSkin(main, nothing, null, missing);
        Backend.waitFor(() -> missing.seen.length() > 0);
        assertEquals("error", missing.seen.toString());
        assertFalse(SkinUtils.isSkinDownloaded(main, nothing));

        // A download that is done leaves no file open; its events, still queued, reach no callback
        // once it is let go.
        Events dropped = new Events();
        SkinUtils.Skin dawn = skin("2", "/files/theme_2.skin");
        Pair<String, FileDownloadUtils.FileDownloadTask> download = FileDownloadUtils.downloadFile(null,
                main.getCacheDir(), dawn.getArchiveUrl(), SkinUtils.getSkinFile(main, dawn), dropped);
        // Polls every 10 ms, for at most 15 seconds, until the task's identifier is gone, meaning
        // the download has ended.
        long end = System.currentTimeMillis() + 15000;
        while (FileDownloadUtils.queryDownloadTaskIdentifier(download.first) != null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Clearing the callback and then idling delivers the queued events to nothing, so dropped
        // must stay empty.
        download.second.setDownloadCallback(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", dropped.seen.toString());
        assertTrue(SkinUtils.isSkinDownloaded(main, dawn));
        String skinFile = SkinUtils.getSkinFile(main, dawn).getCanonicalPath();
        // /proc/self/fd lists this process's open descriptors; none may resolve to the skin file.
        for (File descriptor : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(skinFile, descriptor.getCanonicalPath());
        }

        // Without a content length (-1) there is no percentage.
        List<Integer> percents = new ArrayList<>();
        // Here the callback records only percentages; 512 of 2048 gives 25, and the call with -1
        // adds nothing.
        FileDownloadUtils.DownloadCallback progress = DownloadProgressUtils.showDownloadProgress(percents::add, null);
        progress.onProgress(512, -1);
        progress.onProgress(512, 2048);
        assertEquals(List.of(25), percents);
    }

    /** A theme's skin at path on the backend stand-in. */
    private static SkinUtils.Skin skin(String id, String path) {
        // A skin with a fixed id whose archive URL is the tarot.server system property followed by
        // path.
        return new SkinUtils.Skin() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getArchiveUrl() {
                return System.getProperty("tarot.server") + path;
            }
        };
    }

    /** Records what a download reports, in order. */
    private static class Events implements FileDownloadUtils.DownloadCallback {
        /**
         * Each event is appended in order; progress adds "progress," on every call, so "error"
         * alone means that no progress came first.
         */
        final StringBuilder seen = new StringBuilder();

        @Override
        public void onSuccess() {
            seen.append("success");
        }

        @Override
        public void onError(Exception exception) {
            seen.append("error");
        }

        @Override
        public void onProgress(long downloadedLength, long totalLength) {
            seen.append("progress,");
        }
    }

    /**
     * Taps the view on main and returns the activity that this starts.
     */
    private <T extends Activity> T click(int id, Class<T> screen) {
        main.findViewById(id).performClick();
        return next(screen);
    }

    /**
     * The intent is taken from the application, so a start from any activity is found, not only
     * one from main.
     */
    private static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
        // The records' load-more spinner (PureCircleDrawable) turns for ever from its creation on,
        // and Robolectric's looper idles through every frame: stopped here, as nothing is loading.
        ImageView spinner = controller.get().findViewById(R.id.footer_view_loading);
        if (spinner != null) {
            ((Animatable) spinner.getDrawable()).stop();
        }
        // The remaining lifecycle steps run only after the spinner has been stopped on the created
        // activity.
        return controller.start().postCreate(null).resume().visible().get();
    }

    /**
     * Searches the whole window's decor view, so ids from any part of the screen are found.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Casts the view to TextView, so an id of any other view type throws.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
