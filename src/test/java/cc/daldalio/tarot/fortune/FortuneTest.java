/*
 * Drives the fortune tab of MainActivity under Robolectric against the server that the Backend
 * rule runs. Each test signs in as a guest, builds MainActivity, and polls the tab's sign-in text
 * for a day count. It then checks taps on the card, the barrage and the guide by which activity
 * they start and by the coins that the percent service reports. The helpers find the tab through
 * the fragment manager, post questions through the divine repository and read the coins from the
 * user profile. Started activities are taken in launch order, so the guide's intent is always
 * consumed before any later one.
 */
package cc.daldalio.tarot.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.MainActivity;
import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.divine.DivineResultEntity;
import cc.daldalio.tarot.divine.result.DivineResultActivity;
import cc.daldalio.tarot.fortune.ui.presention.FortuneFragment;
import cc.daldalio.tarot.fortune.ui.presention.GuideActivity;
import cc.daldalio.tarot.presentation.context.PresentationContext;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FortuneTest {
    /**
     * A static class rule, so one Backend is started for the whole class and both tests share it;
     * each test still signs in a fresh guest.
     */
    @ClassRule
    public static Backend backend = new Backend();

    @Test
    public void theTabShowsUserHistoryAndBarrageAndSignsInOnce() {
        Backend.signInAsGuest();
        // The returned value is kept as the lower bound for the record id that the barrage must
        // open; the second question gives the barrage more than one entry.
        long first = divine("Will I pass my exam?");
        divine("Does he love me?");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = fortuneTab(main);
        TextView signIn = tab.findViewById(R.id.signIn);
        // The spaces around the count keep a longer number from matching: " 10 " contains "0 " but
        // not " 0 ".
        Backend.waitFor(() -> signIn.getText().toString().contains(" 0 "));
        Backend.waitFor(() -> ((ImageView) tab.findViewById(R.id.avatar)).getDrawable() != null);
        // The first-run guide is offered to a user who has not signed in today.
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        // The barrage carries the public questions: a tap on the first shown opens its record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        tab.findViewById(R.id.faq).performClick();
        Intent record = shadowOf(main).getNextStartedActivity();
        assertEquals(DivineResultActivity.class.getName(), record.getComponent().getClassName());
        // getLongExtra falls back to 0 when extraId is missing, so the check fails whenever the id
        // is absent and first is above 0.
        assertTrue(record.getLongExtra("extraId", 0) >= first);

        // Read before the tap, so the difference after it is the sign-in reward of exactly 5
        // coins.
        int coins = coins();
        tab.findViewById(R.id.card).performClick();
        Backend.waitFor(() -> signIn.getText().toString().contains(" 1 "));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.cardBack).getVisibility());
        assertEquals(coins + 5, coins());
        // A second sign-in the same day is refused: no coins, the count stays.
        tab.findViewById(R.id.card).performClick();
        // The shine shows at once on the refused tap, and the wait then proves that it hides again
        // by itself.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.shine).getVisibility());
        Backend.waitFor(() -> tab.findViewById(R.id.shine).getVisibility() != View.VISIBLE);
        assertEquals(coins + 5, coins());
        assertTrue(signIn.getText().toString().contains(" 1 "));
    }

    @Test
    public void theGuideOpensOnlyOnTheFirstRunAndSignsIn() {
        Backend.signInAsGuest();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView signIn = fortuneTab(main).findViewById(R.id.signIn);
        Backend.waitFor(() -> signIn.getText().toString().contains(" 0 "));
        Intent guideIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView signInAgain = fortuneTab(again).findViewById(R.id.signIn);
        Backend.waitFor(() -> signInAgain.getText().toString().contains(" 0 "));
        // The second MainActivity starts nothing, because the guide has already been offered once.
        assertNull(shadowOf(again).getNextStartedActivity());

        // Tapping the guide's card signs in and hands the card and the day count back to the tab.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.cardBack).performClick();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.shine).getVisibility());
        Backend.waitFor(() -> guide.findViewById(R.id.card).getVisibility() == View.VISIBLE);
        // Two seconds of idling run the guide's delayed finish after the card is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        // The reentry is called by hand with the guide's result, so the tab updates its count
        // before the result is delivered.
        main.onActivityReenter(shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());
        assertTrue(signIn.getText().toString().contains(" 1 "));
        // The result, which comes after the reentering, still finds the tab that asked for it.
        shadowOf(main).receiveResult(guideIntent, shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());
        // If a result were routed to a fragment the manager no longer knows, the log would hold
        // "unknown Fragment", so an empty match shows that the result reached the tab.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("unknown Fragment")));
    }

    /**
     * Returns the view of the first FortuneFragment. An AssertionError makes a missing tab fail as
     * a test failure rather than as a null view later.
     */
    private static View fortuneTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FortuneFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no fortune tab");
    }

    /**
     * Posts a question through the divine repository with fixed arguments and returns the entity's
     * getQuestion value as a long.
     */
    private static long divine(String question) {
        DivineResultEntity entity = PresentationContext.getInstance().getRepositoryManager().getDivineRepository()
                .checkDivineResult(question, "single", "运势", "no", "1");
        return entity.getQuestion();
    }

    /**
     * The balance of the signed-in user, taken from the profile that the percent service holds.
     */
    private static int coins() {
        return PresentationContext.getInstance().getServiceManager().getPercentService().getUserProfile().getCoin();
    }
}
