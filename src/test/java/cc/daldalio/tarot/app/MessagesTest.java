/*
 * Checks how the user is told of server refusals, unknown sessions and network errors, and tests
 * two UI kit parts: the message dispatcher thread and the scrolling number view. Server messages
 * are checked as toasts after Backend.waitFor. Top messages go through NotifyMessageBus to the
 * newest registered screen, whose decor view then gains an ErrorMessageView. The dispatcher is
 * built and quit by reflection with access forced. The number view runs with paused frames and the
 * idle helper, so its animation moves in 10 ms steps.
 */
package cc.daldalio.tarot.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.IBinder;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.MainActivity;
import cc.daldalio.tarot.account.AccountHelper;
import cc.daldalio.tarot.account.UserAccountInfo;
import cc.daldalio.tarot.account.domain.model.UserLoginModel;
import cc.daldalio.tarot.fortune.ui.presention.GiftBoxActivity;

import com.solmero.android.uikit.R;
import com.solmero.android.uikit.animationviews.AutoScrollTextView;
import com.solmero.android.uikit.animationviews.NumberScrollTextView;
import com.solmero.android.uikit.notifymessage.IActivityObserver;
import com.solmero.android.uikit.notifymessage.NotifyMessageBus;
import com.solmero.android.uikit.notifymessage.model.ErrorMessageInfo;
import com.solmero.android.uikit.notifymessage.view.ErrorMessageView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.PriorityBlockingQueue;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @ClassRule
    public static Backend backend = new Backend();

    @Test
    public void aRequestTheServerRefusesShowsItsMessageAndEndsTheLoading() {
        // The gift box opens only after seven days of signing in; a new user has none.
        Backend.signInAsGuest();
        // Opening the gift box makes the request, and the server refuses it for a guest.
        Robolectric.buildActivity(GiftBoxActivity.class).setup();
        // The refusal arrives asynchronously, so the test waits for a toast before reading its
        // text.
        Backend.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("连续签到7天才能打开礼盒", ShadowToast.getTextOfLatestToast());
        // The loading dialog shown for the request is gone.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsIsToldToTheUser() {
        // Stores a guest session the Backend never issued, so the main screen's requests are
        // refused as from an unknown session.
        AccountHelper.getLoginManager().login(RuntimeEnvironment.getApplication(),
                new UserLoginModel("0123456789abcdef0123456789abcdef", false), UserAccountInfo.ROLE_GUEST);
        // The main screen built here is what sends those requests.
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTopMessageShowsOnTheNewestScreenAfterAnOlderOneLeaves() {
        ActivityController<MessageScreen> older = Robolectric.buildActivity(MessageScreen.class).setup();
        ActivityController<MessageScreen> newer = Robolectric.buildActivity(MessageScreen.class).setup();
        // Both screens register and the older one leaves, so only the newer one is registered when
        // the message is posted.
        NotifyMessageBus.register(older.get());
        NotifyMessageBus.register(newer.get());
        NotifyMessageBus.unregister(older.get());
        NotifyMessageBus.postMessage(new ErrorMessageInfo(ErrorMessageInfo.ErrorType.NETERROR, "网络不可用"));
        ViewGroup window = (ViewGroup) newer.get().getWindow().getDecorView();
        // The wait holds until the message view is the last child of the newer screen's decor
        // view.
        Backend.waitFor(() -> window.getChildAt(window.getChildCount() - 1) instanceof ErrorMessageView);
        NotifyMessageBus.unregister(newer.get());
        // Both screens are unregistered before being destroyed, so the bus, which outlives the
        // test, keeps no dead screen.
        older.destroy();
        newer.destroy();
    }

    @Test
    public void theMessageDispatcherWaitingForAMessageEndsWhenQuit() throws Exception {
        Class<?> type = Class.forName("com.solmero.android.uikit.notifymessage.NotifyMessageDispatcher");
        Constructor<?> create = type.getDeclaredConstructor(PriorityBlockingQueue.class);
        create.setAccessible(true);
        // The queue is empty, so once started the thread has nothing to take.
        Thread dispatcher = (Thread) create.newInstance(new PriorityBlockingQueue<>());
        dispatcher.start();
        // Polls until the thread is in WAITING, so quit is called on a dispatcher already blocked,
        // not on one still starting.
        while (dispatcher.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        Method quit = type.getMethod("quit");
        quit.setAccessible(true);
        quit.invoke(dispatcher);
        // The join is bounded at five seconds; a dispatcher that stayed blocked after quit would
        // still be alive and fail the assertion.
        dispatcher.join(5000);
        assertFalse(dispatcher.isAlive());
    }

    @Test
    public void aNumberSetWhileTheLastOneStillMovesKeepsItsUnitAndAllItsDigits() {
        // Animation frames come only as the clock moves on, so a digit's steps can be seen.
        ShadowChoreographer.setPaused(true);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        NumberScrollTextView number = new NumberScrollTextView(screen.get());
        screen.get().setContentView(number);
        TextView unit = number.findViewById(R.id.tvUnit);
        ViewGroup digits = number.findViewById(R.id.llNumberContainer);
        // The first number starts scrolling, and 100 ms later its animation is still running when
        // the next two values are set back to back.
        number.setText("34", "金币");
        idle(Duration.ofMillis(100));
        number.setText("5", "金币");
        number.setText("67", "金币");
        // Values set while one still moves must leave the unit text in place.
        assertEquals("金币", unit.getText().toString());

        // "67" to "8": the leading digit scrolls to 0, then fades out; a new number comes meanwhile.
        idle(Duration.ofMillis(100));
        // Going from two digits to one makes the leading digit scroll away. The loop below waits
        // at most 200 steps of 10 ms for every digit to end its scroll, and then 12 is set during
        // the fade.
        number.setText("8", "金币");
        for (int i = 0; i < 200 && !scrolled(digits); i++) {
            idle(Duration.ofMillis(10));
        }
        number.setText("12", "金币");
        idle(Duration.ofSeconds(2));
        // Two children for the two digits of 12; a digit left over from 67, or one dropped, would
        // change the count.
        assertEquals(2, digits.getChildCount());
        screen.destroy();
    }

    private static boolean scrolled(ViewGroup digits) {
        for (int i = 0; i < digits.getChildCount(); i++) {
            // A single digit still animating counts the whole row as unfinished.
            if (!((AutoScrollTextView) digits.getChildAt(i)).isAnimationEnd()) {
                return false;
            }
        }
        return true;
    }

    /** Runs the main looper for the time given, a frame each 10 ms. */
    private static void idle(Duration duration) {
        // The 10 ms steps let each frame callback run in turn. A duration that is not a multiple
        // of 10 rounds up: for 15 ms the loop runs at 0 and 10 and stops at 20, so 20 ms pass.
        for (long ms = 0; ms < duration.toMillis(); ms += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** A screen that takes the top messages, as IActivityObserver asks. */
    public static class MessageScreen extends Activity implements IActivityObserver {
        @Override
        public IBinder getCurrentWindowToken() {
            // getWindowToken is null until the decor view is attached to a window.
            return getWindow().getDecorView().getWindowToken();
        }
    }
}
