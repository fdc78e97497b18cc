package cc.daldalio.tarot.percent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.MainActivity;
import cc.daldalio.tarot.R;
import cc.daldalio.tarot.account.AccountHelper;
import cc.daldalio.tarot.account.UserAccountInfo;
import cc.daldalio.tarot.percent.domain.model.GoodsModel;
import cc.daldalio.tarot.percent.presentation.backpack.BackpackHomeActivity;
import cc.daldalio.tarot.presentation.context.PresentationContext;
import cc.daldalio.tarot.widget.ProgressDrawable;

import java.util.ArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import skin.support.content.res.SkinCompatResources;

/** Job 11: a theme from the backpack is downloaded and loaded, and the app's colours follow it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    // New users own both themes: 1 (starry sky) and 2 (dawn), whose skins the stand-in serves.
    @ClassRule
    public static Backend backend = new Backend("--bag", "1#2");

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void usingAThemeDownloadsItsSkinAndChangesTheColours() {
        Backend.signInAsGuest();
        int ownColour = ContextCompat.getColor(app, R.color.c1);
        RecyclerView themes = useTheme(0);
        assertEquals(Color.parseColor("#FF9DB4FF"), SkinCompatResources.getColor(app, R.color.c1));
        assertEquals(Color.parseColor("#80233C8C"), SkinCompatResources.getColor(app, R.color.divine_wish_bg));
        // the profile now names the theme: the wish pool still reads it
        assertNotNull(PresentationContext.getInstance().getServiceManager().getWishPoolService().getWishPoolInfo());

        themes.getChildAt(1).performClick();
        // The other tick goes when the backpack list comes back, which may be after the use is recorded.
        Backend.waitFor(() -> inUse(themes, 1)
                && themes.getChildAt(0).findViewById(R.id.icSelect).getVisibility() == View.GONE);
        assertEquals(View.GONE, themes.getChildAt(0).findViewById(R.id.icSelect).getVisibility());
        assertEquals(Color.parseColor("#FFFFB07A"), SkinCompatResources.getColor(app, R.color.c1));
        assertEquals(ownColour, ContextCompat.getColor(app, R.color.c1));

        // On a dense screen the icon shown while a skin downloads keeps the size it was decoded to.
        Configuration dense = new Configuration(app.getResources().getConfiguration());
        dense.densityDpi = 320;
        Resources res = app.createConfigurationContext(dense).getResources();
        Bitmap icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        icon.setDensity(320);
        assertEquals(96, new ProgressDrawable(icon, res).getIntrinsicWidth());
    }

    @Test
    public void signingOutFromTheProfileTabRestoresTheDefaultTheme() {
        AccountHelper.getLoginManager().login(app, PresentationContext.getInstance().getServiceManager()
                .getLoginService().loginWithWeibo("weibo-token", "5001"), UserAccountInfo.ROLE_OFFICIAL);
        useTheme(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabView)).getChildAt(MainActivity.TAB_HOME_PERCENT).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.setExit).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.setExit).performClick();
        assertEquals(ContextCompat.getColor(app, R.color.c1), SkinCompatResources.getColor(app, R.color.c1));
        assertEquals(ContextCompat.getColor(app, R.color.faq_text), SkinCompatResources.getColor(app, R.color.faq_text));
        Backend.waitFor(() -> AccountHelper.getLoginManager().getAccountInfo().isGuest());
    }

    @Test
    public void aThemeWhoseIconFailsToLoadLeavesTheOtherThemeUsable() {
        Backend.signInAsGuest();
        ActivityController<BackpackHomeActivity> controller = Robolectric.buildActivity(BackpackHomeActivity.class)
                .setup();
        RecyclerView themes = controller.get().findViewById(R.id.listTheme);
        Backend.waitFor(() -> themes.getChildCount() == 2);
        ArrayList<GoodsModel> models = ReflectionHelpers.getField(themes.getAdapter(), "datas");
        models.get(0).setIcon(System.getProperty("tarot.server") + "/missing.png"); // the server has no such icon
        themes.getChildAt(0).performClick();
        // That theme is not applied; a later tap on the other one is taken and applies it.
        Backend.waitFor(() -> {
            themes.getChildAt(1).performClick();
            return inUse(themes, 1);
        });
        assertEquals(View.GONE, themes.getChildAt(0).findViewById(R.id.icSelect).getVisibility());
        controller.destroy();
    }

    /** Opens the backpack, uses the theme at index and waits until it is in use. */
    private static RecyclerView useTheme(int index) {
        BackpackHomeActivity backpack = Robolectric.buildActivity(BackpackHomeActivity.class).setup().get();
        RecyclerView themes = backpack.findViewById(R.id.listTheme);
        Backend.waitFor(() -> themes.getChildCount() == 2);
        themes.getChildAt(index).performClick();
        Backend.waitFor(() -> inUse(themes, index));
        return themes;
    }

    /** The theme at index (id index + 1) is ticked and the backend has recorded its use. */
    private static boolean inUse(RecyclerView themes, int index) {
        return themes.getChildAt(index).findViewById(R.id.icSelect).getVisibility() == View.VISIBLE
                && String.valueOf(index + 1).equals(PresentationContext.getInstance().getServiceManager()
                .getPercentService().getUserProfile().getThemeselect());
    }
}
