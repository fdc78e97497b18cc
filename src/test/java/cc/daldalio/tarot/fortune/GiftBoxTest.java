/*
 * Checks the seventh-day gift box end to end. The Backend rule starts the guest at six signed
 * days, and one tap on the tab's card makes seven, which shows the gift view. A tap on that view
 * opens GiftBoxActivity. Its spin is run by idling the main looper, and the slot left selected is
 * matched against the prize that GiftBoxResultActivity names. The tab's count then falls back to
 * zero.
 */
package cc.daldalio.tarot.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.MainActivity;
import cc.daldalio.tarot.R;
import cc.daldalio.tarot.fortune.ui.presention.FortuneFragment;
import cc.daldalio.tarot.fortune.ui.presention.GiftBoxActivity;
import cc.daldalio.tarot.fortune.ui.presention.GiftBoxResultActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftBoxTest {
    @ClassRule
    public static Backend backend = new Backend("--signed-days", "6");

    /**
     * GIFTS and SLOTS are parallel arrays: SLOTS[i] holds the label GIFTS[i], and the loop that
     * finds the won prize depends on that shared order.
     */
    private static final int[] GIFTS = {R.id.gift1, R.id.gift2, R.id.gift3, R.id.gift4, R.id.gift5, R.id.gift6,
            R.id.gift7, R.id.gift8};
    private static final int[] SLOTS = {R.id.llGift1, R.id.llGift2, R.id.llGift3, R.id.llGift4, R.id.llGift5,
            R.id.llGift6, R.id.llGift7, R.id.llGift8};

    @Test
    public void theSeventhSignBringsTheGiftBoxAndItsPrize() {
        Backend.signInAsGuest();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = fortuneTab(main);
        TextView signIn = tab.findViewById(R.id.signIn);
        Backend.waitFor(() -> signIn.getText().toString().contains(" 6 "));
        // Six days give no box yet; the seventh sign brings it.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.gift).getVisibility());
        tab.findViewById(R.id.card).performClick();
        Backend.waitFor(() -> signIn.getText().toString().contains(" 7 "));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.gift).getVisibility());
        // Consumes the guide's intent, so that the next started activity is the one the gift tap
        // opens.
        shadowOf(main).getNextStartedActivity(); // the first-run guide
        tab.findViewById(R.id.gift).performClick();
        Intent boxIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(GiftBoxActivity.class.getName(), boxIntent.getComponent().getClassName());

        GiftBoxActivity box = Robolectric.buildActivity(GiftBoxActivity.class, boxIntent).setup().get();
        // Text in the last label is taken as the sign that all eight gifts have loaded.
        Backend.waitFor(() -> ((TextView) box.findViewById(R.id.gift8)).getText().length() > 0);
        Set<String> names = new HashSet<>();
        for (int id : GIFTS) {
            names.add(((TextView) box.findViewById(id)).getText().toString());
        }
        // The set drops duplicates, so a size of 8 means all eight labels differ.
        assertEquals(8, names.size());
        box.findViewById(R.id.giftBox).performClick();
        // A second tap during the spin (past the click debounce) starts it again: nothing opens yet.
        box.onViewClicked(box.findViewById(R.id.giftBox));
        assertNull(shadowOf(box).getNextStartedActivity());
        assertFalse(box.isFinishing());
        // Four seconds of idling run the spin to its end, which starts the result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent resultIntent = shadowOf(box).getNextStartedActivity();
        assertEquals(GiftBoxResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        String won = null;
        // The slot left selected is the one the wheel stopped on. If none is selected, won stays
        // null.
        for (int i = 0; i < SLOTS.length; i++) {
            if (box.findViewById(SLOTS[i]).isSelected()) {
                won = ((TextView) box.findViewById(GIFTS[i])).getText().toString();
            }
        }

        GiftBoxResultActivity result = Robolectric.buildActivity(GiftBoxResultActivity.class, resultIntent).setup()
                .get();
        // Tapping the result's box reveals the done view and the prize text.
        result.findViewById(R.id.giftBox).performClick();
        assertEquals(View.VISIBLE, result.findViewById(R.id.done).getVisibility());
        // The wheel stops on the prize the result screen names.
        assertEquals(result.getString(R.string.gift_box_result_get, won),
                ((TextView) result.findViewById(R.id.result)).getText().toString());

        // The bonus ends the streak: the tab, told of the win, counts again from zero.
        Backend.waitFor(() -> signIn.getText().toString().contains(" 0 "));
    }

    /**
     * Returns the view of the first FortuneFragment, and fails the test if there is none.
     */
    private static View fortuneTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FortuneFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no fortune tab");
    }
}
