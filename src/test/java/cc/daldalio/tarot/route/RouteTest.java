package cc.daldalio.tarot.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    @ClassRule
    public static Backend backend = new Backend();

    @Test
    public void aRouteOpensTheTabItNamesAndAnUnknownOneTheFortuneTab() {
        Backend.signInAsGuest();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TarotRoute route = PresentationContext.getInstance().getTarotRoute();
        Object[][] routes = {
                {(Consumer<MainActivity>) route::routerWish, WishPoolFragment.class},
                {(Consumer<MainActivity>) route::routerPercent, PercentFragment.class},
                {(Consumer<MainActivity>) route::routerFortune, FortuneFragment.class},
                {(Consumer<MainActivity>) route::routerDivine, HomeDivineFragment.class},
                {(Consumer<MainActivity>) route::routerTarotCircum, TarotCircumFragment.class}};
        for (Object[] each : routes) {
            ((Consumer<MainActivity>) each[0]).accept(main);
            controller.newIntent(shadowOf(main).getNextStartedActivity());
            assertEquals(each[1], main.getSupportFragmentManager().findFragmentById(R.id.contentPortal).getClass());
        }
        assertFalse(main.isFinishing());

        Intent unknown = new Intent(main, MainActivity.class).putExtra(RouteManager.EXTRA_ROUTE_URI,
                new RouteUri.Builder().addPath(RouteManager.HOME_PATH).addPath("nowhere").build());
        controller.newIntent(unknown);
        assertEquals(FortuneFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.contentPortal).getClass());

        route.recreateApp(main);
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertNull(home.getParcelableExtra(RouteManager.EXTRA_ROUTE_URI));
    }

    @Test
    public void theLenderRouterOpensAnInAppUri() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RocketRouter.getInstance().openUri(from, "tarot://user/backpack/");
        assertEquals(BackpackHomeActivity.class.getName(),
                shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // an unknown page and a uri without host open nothing
        RocketRouter.getInstance().openUri(from, "tarot://user/nowhere");
        RocketRouter.getInstance().openUri(from, "backpack");
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
