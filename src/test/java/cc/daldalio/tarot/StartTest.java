package cc.daldalio.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.daldalio.tarot.divine.HomeDivineFragment;
import cc.daldalio.tarot.fortune.ui.presention.FortuneFragment;
import cc.daldalio.tarot.percent.presentation.home.PercentFragment;
import cc.daldalio.tarot.tarotcircum.TarotCircumFragment;
import cc.daldalio.tarot.widget.CustomTabView;
import cc.daldalio.tarot.wishpool.WishPoolFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A signed-in user: the launcher leads to MainActivity, whose five tabs switch. New users: StartScreen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @ClassRule
    public static Backend backend = new Backend();

    @Test
    public void aSignedInUserIsLedToMainWhereTheFiveTabsSwitch() {
        Backend.signInAsGuest();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(FortuneFragment.class, shownTab(main));
        // The update check: this server offers no new version, so no dialog comes. (Waited for
        // before the tabs: the wish pool's first-run guide turns forever, the looper never idles.)
        long end = System.currentTimeMillis() + 2000;
        Backend.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ViewGroup tabs = main.findViewById(R.id.tabView);
        assertEquals(5, tabs.getChildCount());
        Class<?>[] contents = {FortuneFragment.class, WishPoolFragment.class, HomeDivineFragment.class,
                TarotCircumFragment.class, PercentFragment.class};
        String[] names = {"Fortune", "Wish", "Divine", "Shop", "Me"};
        // the divine tab twice: a second tap on the open tab keeps it
        for (int i : new int[]{2, 2, 4, 1, 3, 0}) {
            tabs.getChildAt(i).performClick();
            assertEquals(names[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.custom_tab_text)).getText());
            assertEquals(contents[i], shownTab(main));
            assertTrue(tabs.getChildAt(i).isSelected());
            assertFalse(tabs.getChildAt((i + 1) % 5).isSelected());
        }

        // The tab bar taken out and put back (as in a transition) still selects and switches.
        ViewGroup root = (ViewGroup) tabs.getParent();
        root.removeView(tabs);
        root.addView(tabs);
        ((CustomTabView) tabs).setCurrentItem(3);
        assertEquals(TarotCircumFragment.class, shownTab(main));
        tabs.getChildAt(4).performClick();
        assertTrue(tabs.getChildAt(4).isSelected());
        assertFalse(tabs.getChildAt(3).isSelected());

        // A tab given an opaque colour shows its text in it.
        CustomTabView bar = new CustomTabView(main);
        bar.addTab(CustomTabView.createTab().setText("Moon").setColor(0xFF336699));
        assertEquals(0xFF336699, ((TextView) bar.findViewById(R.id.custom_tab_text)).getCurrentTextColor());
    }

    static Class<?> shownTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.contentPortal).getClass();
    }
}
