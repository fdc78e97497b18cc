/*
 * Checks the reading-record lists: own and public readings, ten to a page, with refresh and
 * load-more driven by synthetic drags, and a row that reopens its reading. Readings are made
 * directly through the divine repository, and records opens the list screen from a plain activity.
 * await runs the paused main looper forward each time Backend.waitFor checks its condition. The
 * second test parses list, single-card and detail JSON whose ids or indexes are empty or out of
 * range, and checks that these read as 0.
 */
package cc.daldalio.tarot.divine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.divine.SingleCardEntity;
import cc.daldalio.tarot.data.divine.TarotBrand;
import cc.daldalio.tarot.data.divine.TarotDetailEntity;
import cc.daldalio.tarot.data.divine.TarotListEntity;
import cc.daldalio.tarot.divine.record.DivineRecordActivity;
import cc.daldalio.tarot.divine.result.DivineResultActivity;
import cc.daldalio.tarot.model.DivineRecord;
import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.lender.util.Jsons;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DivineRecordTest {
    @ClassRule
    public static Backend backend = new Backend();

    @Test
    public void ownAndPublicReadingsComeInPagesAndOneOpensAgain() {
        // The load-more footer's progress ring turns forever: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // The first guest makes one shared and one kept reading, and the second guest then starts
        // with none of its own.
        Backend.signInAsGuest();
        divine("Shared by someone", "no");
        divine("Kept by someone", "yes");
        Backend.signInAsGuest();
        // A new user has no readings yet: the empty hint shows.
        View hint = records(true).findViewById(R.id.tvEmpty);
        await(() -> hint.getVisibility() == View.VISIBLE);
        // Eleven readings make one full page of ten, plus one for the second page.
        for (int i = 0; i < 11; i++) {
            divine("Question " + i, "no");
        }

        // Own readings, newest first, ten a page: pushing past the end loads the eleventh, then no more.
        DivineRecordActivity own = records(true);
        RecyclerView list = own.findViewById(R.id.recyclerView);
        await(() -> questions(list).size() == 10);
        // Newest first, so Question 10, the last made, heads the list.
        assertEquals("Question 10", questions(list).get(0));
        // Each request shows the loading dialog: at the end, the footer only indicates and asks for nothing.
        int requests = ShadowDialog.getShownDialogs().size();
        drag(list, false);
        await(() -> questions(list).size() == 11);
        // Exactly one more request, the load-more for the second page.
        assertEquals(requests + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("Question 0", questions(list).get(10));
        assertEquals("爱情 · 3 cards", DivineTest.text(own, R.id.txt_type));
        drag(list, false);
        DivineTest.idle(Duration.ofSeconds(2));
        // Still only one more than at the start, so the drag at the end of the list asked for
        // nothing.
        assertEquals(requests + 1, ShadowDialog.getShownDialogs().size());
        drag(list, true); // pulling down at the top reloads the first page
        await(() -> questions(list).size() == 10);

        // The public list holds the other user's shared reading on its second page, not the kept one.
        RecyclerView publicList = records(false).findViewById(R.id.recyclerView);
        await(() -> questions(publicList).size() == 10);
        drag(publicList, false);
        // Twelve in all: the second guest's eleven readings made with "no" and the first guest's
        // shared one, while the kept one stays out.
        await(() -> questions(publicList).size() == 12);
        assertTrue(questions(publicList).contains("Shared by someone"));
        assertFalse(questions(publicList).contains("Kept by someone"));

        // A row opens its reading again.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts the result screen from the own-list screen, and next builds it.
        DivineResultActivity result = DivineTest.next(own, DivineResultActivity.class);
        Gallery cards = result.findViewById(R.id.gallery);
        await(() -> cards.getAdapter() != null);
        // These readings were made with cards 1,2,3, so the gallery holds three.
        assertEquals(3, cards.getAdapter().getCount());
        assertEquals("Question 10", DivineTest.text(result, R.id.txt_question));
    }

    @Test
    public void aReadingWhoseIdIsEmptyOrTooLargeIsListedWithoutIt() {
        // The first field of each entry is the id: an empty one and one beyond the long range both
        // read as 0, while 7 is kept.
        List<DivineRecord> records = Jsons.fromJsonWithException("{\"question_list\": [\"#Ann#Love?\","
                + " \"99999999999999999999#Bob#Work?\", \"7#Cy#Money?\"]}", TarotListEntity.class).getRecordList();
        assertEquals(List.of("Love?", "Work?", "Money?"),
                records.stream().map(DivineRecord::getQuestion).collect(Collectors.toList()));
        assertEquals(List.of(0L, 0L, 7L), records.stream().map(DivineRecord::getId).collect(Collectors.toList()));
        // The same empty index in a single card and in a reading's cards.
        assertEquals("The Fool", Jsons.fromJsonWithException("{\"card_infos\": \"#The Fool#up\"}",
                SingleCardEntity.class).getTarotBrand().getName());
        TarotBrand card = Jsons.fromJsonWithException("{\"cards_infos_array\": [\"#Past##The Fool\"]}",
                TarotDetailEntity.class).getBrandList().get(0);
        // The empty index before the first separator gives card index 0, and the prompt and name
        // are still read.
        assertEquals("Past The Fool 0", card.getPrompt() + " " + card.getName() + " " + card.getCardIndex());
    }

    private static DivineRecordActivity records(boolean self) {
        // A bare set-up activity acts as the caller, so the intent that showDivineRecord starts is
        // recorded on its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DivineRecordActivity.showDivineRecord(from, self);
        return DivineTest.next(from, DivineRecordActivity.class);
    }

    /** Drags the list's refresh layout: down at the top (refresh) or up at the bottom (load more). */
    private static void drag(RecyclerView list, boolean down) {
        // Scrolls to the edge first, the top for refresh or the last item for load-more, and a
        // second of idle lets the scroll and layout settle.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        DivineTest.idle(Duration.ofSeconds(1));
        // For down, y goes from 10 to 250, 240 px down; for up, from 400 to 50, 350 px up. The
        // last value repeats because the finger lifts where it stopped.
        float[] ys = down ? new float[]{10, 30, 250, 250} : new float[]{400, 380, 50, 50};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The events go to the list's parent, with x fixed at 100 and a down time of 0.
        for (int i = 0; i < 4; i++) {
            ((View) list.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), actions[i], 100, ys[i], 0));
        }
    }

    private static void await(BooleanSupplier condition) {
        Backend.waitFor(() -> {
            // The looper is paused, so each check first runs 50 ms of main-looper time to deliver
            // posted work and results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    @SuppressWarnings("unchecked")
    private static List<String> questions(RecyclerView list) {
        // Before the adapter is set the list reads as empty, so await can poll a screen that is
        // still loading.
        return list.getAdapter() == null ? List.of() : ((BaseAdapter<DivineRecord>) list.getAdapter())
                .getDataList().stream().map(DivineRecord::getQuestion).collect(Collectors.toList());
    }

    private static void divine(String question, String isPrivate) {
        // Makes a Holy Triangle reading of type 爱情 with cards 1,2,3 directly through the
        // repository for the signed-in user, without opening a screen.
        PresentationContext.getInstance().getRepositoryManager().getDivineRepository()
                .checkDivineResult(question, "Holy Triangle", "爱情", isPrivate, "1,2,3");
    }
}
