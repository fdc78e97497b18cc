/*
 * Walks the divination screens. A junior reading goes from the main screen's third tab through
 * spread, type, question, dealing and picking cards, the shine screen and the result. An advanced
 * Celtic Cross spread deals and takes ten cards. Result screens are checked for single, three-card
 * and daily readings, and a closed question screen must stop its barrage. The static helpers are
 * shared with DivineRecordTest: next takes the screen an activity started, skipping guide screens,
 * and builds it. idle advances the main looper, text reads a TextView, and deal runs the dealing
 * until the card grid shows.
 */
package cc.daldalio.tarot.divine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.MainActivity;
import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.repository.DivineRepository;
import cc.daldalio.tarot.divine.advance.ChooseFormationActivity;
import cc.daldalio.tarot.divine.junior.ChooseSheetActivity;
import cc.daldalio.tarot.divine.result.DivineResultActivity;
import cc.daldalio.tarot.divine.result.ShineActivity;
import cc.daldalio.tarot.presentation.context.PresentationContext;
import cc.daldalio.tarot.widget.CustomTabView;

import java.time.Duration;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DivineTest {
    @ClassRule
    public static Backend backend = new Backend();

    @Test
    public void aJuniorReadingGoesFromTheTabThroughTheDealtCardsToTheirMeanings() {
        Backend.signInAsGuest();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CustomTabView) main.findViewById(R.id.tabView)).setCurrentItem(2);
        // Duration.ZERO runs only the tasks due now, which lets the tab switch finish before its
        // views are looked up.
        idle(Duration.ZERO);
        main.findViewById(R.id.layout_divine_junior).performClick();
        ChooseSheetActivity sheet = next(main, ChooseSheetActivity.class);
        ((Gallery) sheet.findViewById(R.id.gallery)).setSelection(1);
        // Index 1 of the gallery is what shows Holy Triangle once the selection is delivered.
        idle(Duration.ZERO);
        assertEquals("Spread: Holy Triangle", text(sheet, R.id.txt_formation));
        sheet.findViewById(R.id.btn_next).performClick();
        ChooseTypeActivity type = next(sheet, ChooseTypeActivity.class);
        type.findViewById(R.id.txt_love).performClick();
        DivineQuestionActivity question = next(type, DivineQuestionActivity.class);

        // An empty question goes nowhere; a suggestion from the barrage fills the field.
        question.findViewById(R.id.btn_next).performClick();
        // An empty question starts nothing and shows the hint as a toast.
        assertNull(started(question));
        assertEquals(question.getString(R.string.input_question_hint), ShadowToast.getTextOfLatestToast());
        // Six seconds of looper time let the barrage load and show suggestions before one is
        // tapped.
        idle(Duration.ofSeconds(6));
        question.findViewById(R.id.faq).performClick();
        String asked = text(question, R.id.edit);
        // The field holds whichever suggestion was tapped, so only words from the love suggestions
        // are checked, and a failure shows the actual text.
        assertTrue(asked, asked.contains("TA") || asked.contains("对的人") || asked.contains("关系"));
        question.findViewById(R.id.btn_next).performClick();
        LicensingActivity license = next(question, LicensingActivity.class);

        // The cards are dealt, then exactly three can be picked.
        RecyclerView grid = license.findViewById(R.id.recyclerView);
        // The grid stays invisible until dealing ends, and deal waits for it to turn visible.
        assertEquals(View.INVISIBLE, grid.getVisibility());
        deal(license);
        assertEquals(View.VISIBLE, grid.getVisibility());
        license.findViewById(R.id.btn_begin).performClick();
        // Begin with no cards picked starts nothing.
        assertNull(started(license));
        for (int i = 0; i < 4; i++) {
            // Children 0, 2, 4 and 6 are tapped, four where the limit is three, so the fourth tap
            // is refused with the toast.
            grid.getChildAt(i * 2).performClick();
        }
        assertEquals(license.getString(R.string.divine_max_select_brands, 3), ShadowToast.getTextOfLatestToast());
        assertEquals("Picked 3 of 3", text(license, R.id.txt_select_count));
        license.findViewById(R.id.btn_begin).performClick();
        ShineActivity shine = next(license, ShineActivity.class);

        // A view has a handler only once attached, so the clock moves only after the shine view is
        // in its window.
        Backend.waitFor(() -> shine.findViewById(R.id.shine).getHandler() != null);
        Intent shown = null;
        // Up to 100 steps of 200 ms, 20 seconds of looper time, for the shine screen to start the
        // result.
        for (int i = 0; i < 100 && shown == null; i++) {
            idle(Duration.ofMillis(200));
            shown = started(shine);
        }
        // started only reads the intent, so the result screen is built from it here.
        DivineResultActivity result = Robolectric.buildActivity(DivineResultActivity.class, shown).setup().get();
        Gallery cards = result.findViewById(R.id.gallery);
        Backend.waitFor(() -> cards.getAdapter() != null);
        assertEquals(3, cards.getAdapter().getCount());
        assertEquals(asked, text(result, R.id.txt_question));
        assertEquals("Holy Triangle", text(result, R.id.txt_formation));
        // The gallery opens on the present card, and selecting index 1 moves the meaning to the
        // past.
        assertTrue(text(result, R.id.txt_mean).startsWith("Meaning: The present"));
        cards.setSelection(1);
        idle(Duration.ZERO);
        assertTrue(text(result, R.id.txt_mean).startsWith("Meaning: The past"));
        assertTrue(text(result, R.id.txt_brand_name).length() > 0);
    }

    @Test
    public void anAdvanceFormationDealsExactlyItsCardCount() {
        ChooseFormationActivity formations = Robolectric.buildActivity(ChooseFormationActivity.class).setup().get();
        // Next with no spread chosen starts nothing.
        formations.findViewById(R.id.btn_next).performClick();
        assertNull(started(formations));
        formations.findViewById(R.id.layout_formation_big_cross).performClick();
        assertEquals("Celtic Cross", text(formations, R.id.txt_formation_alias));
        formations.findViewById(R.id.btn_next).performClick();
        Intent chosen = started(formations);
        // Celtic Cross asks for ten cards, and the count extra carries that into the dealing
        // screen.
        assertEquals(10, chosen.getIntExtra(TarotExtra.EXTRA_COUNT, 0));

        // A new intent carrying the chosen extras drives the dealing screen directly.
        LicensingActivity license = Robolectric.buildActivity(LicensingActivity.class, new Intent()
                .putExtras(chosen)).setup().get();
        deal(license);
        RecyclerView grid = license.findViewById(R.id.recyclerView);
        grid.getChildAt(0).performClick();
        // A second tap on a picked card is refused, since picks cannot be taken back.
        grid.getChildAt(0).performClick();
        assertEquals(license.getString(R.string.divine_not_cancel), ShadowToast.getTextOfLatestToast());
        // With card 0 picked, taps on 1 to 10 would make eleven, so the last meets the limit.
        // Scrolling one ahead each time makes the next holder exist.
        for (int i = 1; i < 11; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            grid.getLayoutManager().scrollToPosition(i + 1);
            idle(Duration.ZERO);
        }
        assertEquals("Picked 10 of 10", text(license, R.id.txt_select_count));
        license.findViewById(R.id.btn_begin).performClick();
        // With ten picked, Begin starts the shine screen with the spread and the picked cards as a
        // comma-separated extra.
        Intent shine = started(license);
        assertEquals(ShineActivity.class.getName(), shine.getComponent().getClassName());
        assertEquals("Celtic Cross", shine.getStringExtra(TarotExtra.EXTRA_FORMATION));
        assertEquals(10, shine.getStringExtra(TarotExtra.EXTRA_SELECT_CARD).split(",").length);
    }

    @Test
    public void theSingleCardAnswersYesOrNoAndTheDailyCardStandsAlone() {
        Backend.signInAsGuest();
        DivineRepository divine = PresentationContext.getInstance().getRepositoryManager().getDivineRepository();
        // Readings are made through the repository, and the value getQuestion returns is what the
        // result screen takes as its id.
        long single = divine.checkDivineResult("Will it rain?", "Single Card", "运势", "yes", "4").getQuestion();
        long triangle = divine.checkDivineResult("Where am I going?", "Holy Triangle", "运势", "yes", "1,2,3").getQuestion();
        DivineResultActivity yesNo = result(new Intent().putExtra(DivineResultActivity.EXTRA_ID, single));
        Backend.waitFor(() -> text(yesNo, R.id.txt_brand_name).length() > 0);
        // The single-card spread shows the single image, and the three-card one hides it.
        assertEquals(View.VISIBLE, yesNo.findViewById(R.id.singleImage).getVisibility());
        DivineResultActivity three = result(new Intent().putExtra(DivineResultActivity.EXTRA_ID, triangle));
        Backend.waitFor(() -> text(three, R.id.txt_brand_name).length() > 0);
        assertEquals(View.GONE, three.findViewById(R.id.singleImage).getVisibility());

        // A card extra instead of an id opens a daily card: there is no gallery, the single layout
        // shows, and the question field holds the day-fortune title.
        DivineResultActivity daily = result(new Intent().putExtra(DivineResultActivity.EXTRA_CARD, "25"));
        Backend.waitFor(() -> text(daily, R.id.txt_brand_name).length() > 0);
        assertEquals("皇后", text(daily, R.id.txt_brand_name));
        assertEquals("Position: 逆位", text(daily, R.id.txt_direction));
        assertEquals(daily.getString(R.string.divine_day_fortune), text(daily, R.id.txt_question));
        assertEquals(View.GONE, daily.findViewById(R.id.gallery).getVisibility());
        assertEquals(View.VISIBLE, daily.findViewById(R.id.layout_single).getVisibility());
    }

    @Test
    public void aClosedQuestionScreenStopsItsBarrageAndItsReloads() {
        Backend.signInAsGuest();
        ActivityController<DivineQuestionActivity> controller = Robolectric.buildActivity(DivineQuestionActivity.class,
                new Intent().putExtra(TarotExtra.EXTRA_FORMATION, "Holy Triangle").putExtra(TarotExtra.EXTRA_TYPE, "运势")).setup();
        DanmakuView faq = controller.get().findViewById(R.id.faq);
        // The first suggestions have come, and the next load waits.
        Backend.waitFor(() -> !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
        // The screen is closed in the order the system uses: pause, stop, destroy.
        controller.pause().stop().destroy();
        // Closed, its barrage stands still and no reload of it is left waiting.
        long time = faq.getCurrentTime();
        idle(Duration.ofSeconds(1));
        assertEquals(time, faq.getCurrentTime());
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
    }

    static DivineResultActivity result(Intent intent) {
        return Robolectric.buildActivity(DivineResultActivity.class, intent).setup().get();
    }

    /** Runs the dealing animators; their hand-offs happen in the frames that the view draws. */
    static void deal(LicensingActivity license) {
        // Up to 200 steps of 50 ms, 10 seconds of looper time. Each step draws the dealer onto a
        // 480 by 800 bitmap so its next stage can begin.
        View dealer = license.findViewById(R.id.dispatchView);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200 && license.findViewById(R.id.recyclerView).getVisibility() != View.VISIBLE; i++) {
            idle(Duration.ofMillis(50));
            dealer.draw(canvas);
        }
        // One more second lets the grid finish appearing before any clicks.
        idle(Duration.ofSeconds(1));
    }

    static void idle(Duration duration) {
        // Runs the tasks due within the duration; Duration.ZERO runs only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next screen started, passing over the guide that the fortune tab offers meanwhile. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Guide screens started by the fortune tab are skipped. The result is null when nothing
        // else was started, and several callers assert exactly that.
        while (intent != null && intent.getComponent().getClassName().endsWith("GuideActivity")) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        // The test fails on a null intent if no screen started, or on the assertion if a different
        // screen did.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The recorded intent builds and sets up the started screen, as the system would after the
        // start.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
