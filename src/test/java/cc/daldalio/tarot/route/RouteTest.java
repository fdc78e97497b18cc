/*
 * Checks that each TarotRoute method makes MainActivity show the named fragment and select its
 * tab. It also checks that a route carried in the creating intent is honoured, and that an unknown
 * home path falls back to FortuneFragment. recreateApp must restart MainActivity with no route,
 * and RocketRouter must open an in-app URI but ignore unknown or hostless ones. The route methods
 * start an activity instead of switching tabs, so the first test feeds each started intent back
 * with newIntent. selectedTab reads the selected tab from the tab bar's children.
 */
package cc.daldalio.tarot.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.MainActivity;
import cc.daldalio.tarot.R;
import cc.daldalio.tarot.divine.HomeDivineFragment;
import cc.daldalio.tarot.fortune.ui.presention.FortuneFragment;
import cc.daldalio.tarot.percent.presentation.backpack.BackpackHomeActivity;
import cc.daldalio.tarot.percent.presentation.home.PercentFragment;
import cc.daldalio.tarot.presentation.context.PresentationContext;
import cc.daldalio.tarot.tarotcircum.TarotCircumFragment;
import cc.daldalio.tarot.wishpool.WishPoolFragment;

import com.solmero.lender.router.RocketRouter;

import java.util.function.Consumer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    /**
     * Created once for the whole class and shared by its tests; the first two tests sign in a
     * guest themselves before opening MainActivity.
     */
    @ClassRule
    public static Backend backend = new Backend();

    @Test
    public void aRouteOpensTheTabItNamesAndAnUnknownOneTheFortuneTab() {
        Backend.signInAsGuest();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The route comes from the shared presentation context, so it is the same object the app
        // itself routes with.
        TarotRoute route = PresentationContext.getInstance().getTarotRoute();
        // Each row holds the route method, the fragment expected in contentPortal and the index of
        // the selected tab; for example routerWish gives WishPoolFragment with tab 1.
        Object[][] routes = {
                {(Consumer<MainActivity>) route::routerWish, WishPoolFragment.class, 1},
                {(Consumer<MainActivity>) route::routerPercent, PercentFragment.class, 4},
                {(Consumer<MainActivity>) route::routerFortune, FortuneFragment.class, 0},
                {(Consumer<MainActivity>) route::routerDivine, HomeDivineFragment.class, 2},
                {(Consumer<MainActivity>) route::routerTarotCircum, TarotCircumFragment.class, 3}};
        for (Object[] each : routes) {
            ((Consumer<MainActivity>) each[0]).accept(main);
            // getNextStartedActivity takes the intent out of the queue, so each row sees only its
            // own route. Delivering it through newIntent keeps the same MainActivity, whose
            // fragment manager the next lines read.
            controller.newIntent(shadowOf(main).getNextStartedActivity());
            assertEquals(each[1], main.getSupportFragmentManager().findFragmentById(R.id.contentPortal).getClass());
            assertEquals(each[2], selectedTab(main));
        }
        // Routing into the activity that is already showing must switch its content without
        // finishing it.
        assertFalse(main.isFinishing());

        // A valid home path followed by a segment no tab answers to.
        Intent unknown = new Intent(main, MainActivity.class).putExtra(RouteManager.EXTRA_ROUTE_URI,
                new RouteUri.Builder().addPath(RouteManager.HOME_PATH).addPath("nowhere").build());
        controller.newIntent(unknown);
        assertEquals(FortuneFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.contentPortal).getClass());

        // The next started activity is expected to be a plain MainActivity with no route URI, so
        // it opens on its default tab.
        route.recreateApp(main);
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertNull(home.getParcelableExtra(RouteManager.EXTRA_ROUTE_URI));
        // Its tabs leave OttoBus, which the next test's tabs share.
        controller.destroy();
    }

    @Test
    public void aRouteInTheCreatingIntentIsTheTabThatShows() {
        Backend.signInAsGuest();
        Intent wish = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(
                RouteManager.EXTRA_ROUTE_URI, new RouteUri.Builder().addPath(RouteManager.HOME_PATH)
                        .addPath(RouteManager.HOME_WISH).build());
        // setup runs the whole creation with this intent, so the route is read at creation and not
        // through newIntent as in the test above.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, wish).setup();
        MainActivity main = controller.get();
        assertEquals(WishPoolFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.contentPortal).getClass());
        // Index 1 is the same tab that the routerWish row expects.
        assertEquals(1, selectedTab(main));
        controller.destroy();
    }

    @Test
    public void theLenderRouterOpensAnInAppUri() {
        // A bare Activity is enough here: the router only needs a context to start from, and no
        // sign-in is made.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Scheme tarot, host user and path backpack are expected to resolve to
        // BackpackHomeActivity.
        RocketRouter.getInstance().openUri(from, "tarot://user/backpack/");
        assertEquals(BackpackHomeActivity.class.getName(),
                shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // an unknown page and a uri without host open nothing
        RocketRouter.getInstance().openUri(from, "tarot://user/nowhere");
        RocketRouter.getInstance().openUri(from, "backpack");
        // The backpack intent was already taken out of the queue above, so a non-null value here
        // could only come from one of the two calls just made.
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    /** The position of the tab that the tab bar shows as selected. */
    private static int selectedTab(MainActivity main) {
        ViewGroup tabs = main.findViewById(R.id.tabView);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The first selected child wins; -1 when none is selected, which never equals an
            // expected index, so the assertion fails.
            if (tabs.getChildAt(i).isSelected()) return i;
        }
        return -1;
    }
}
