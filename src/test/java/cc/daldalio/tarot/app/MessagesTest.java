package cc.daldalio.tarot.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.os.IBinder;
import android.view.ViewGroup;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.MainActivity;
import cc.daldalio.tarot.account.AccountHelper;
import cc.daldalio.tarot.account.UserAccountInfo;
import cc.daldalio.tarot.account.domain.model.UserLoginModel;
import cc.daldalio.tarot.fortune.ui.presention.GiftBoxActivity;

import com.solmero.android.uikit.notifymessage.IActivityObserver;
import com.solmero.android.uikit.notifymessage.NotifyMessageBus;
import com.solmero.android.uikit.notifymessage.model.ErrorMessageInfo;
import com.solmero.android.uikit.notifymessage.view.ErrorMessageView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.PriorityBlockingQueue;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        Robolectric.buildActivity(GiftBoxActivity.class).setup();
        Backend.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("连续签到7天才能打开礼盒", ShadowToast.getTextOfLatestToast());
        // The loading dialog shown for the request is gone.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsIsToldToTheUser() {
        AccountHelper.getLoginManager().login(RuntimeEnvironment.getApplication(),
                new UserLoginModel("0123456789abcdef0123456789abcdef", false), UserAccountInfo.ROLE_GUEST);
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTopMessageShowsOnTheNewestScreenAfterAnOlderOneLeaves() {
        ActivityController<MessageScreen> older = Robolectric.buildActivity(MessageScreen.class).setup();
        ActivityController<MessageScreen> newer = Robolectric.buildActivity(MessageScreen.class).setup();
        NotifyMessageBus.register(older.get());
        NotifyMessageBus.register(newer.get());
        NotifyMessageBus.unregister(older.get());
        NotifyMessageBus.postMessage(new ErrorMessageInfo(ErrorMessageInfo.ErrorType.NETERROR, "网络不可用"));
        ViewGroup window = (ViewGroup) newer.get().getWindow().getDecorView();
        Backend.waitFor(() -> window.getChildAt(window.getChildCount() - 1) instanceof ErrorMessageView);
        NotifyMessageBus.unregister(newer.get());
        older.destroy();
        newer.destroy();
    }

    @Test
    public void theMessageDispatcherWaitingForAMessageEndsWhenQuit() throws Exception {
        Class<?> type = Class.forName("com.solmero.android.uikit.notifymessage.NotifyMessageDispatcher");
        Constructor<?> create = type.getDeclaredConstructor(PriorityBlockingQueue.class);
        create.setAccessible(true);
        Thread dispatcher = (Thread) create.newInstance(new PriorityBlockingQueue<>());
        dispatcher.start();
        while (dispatcher.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        Method quit = type.getMethod("quit");
        quit.setAccessible(true);
        quit.invoke(dispatcher);
        dispatcher.join(5000);
        assertFalse(dispatcher.isAlive());
    }

    /** A screen that takes the top messages, as IActivityObserver asks. */
    public static class MessageScreen extends Activity implements IActivityObserver {
        @Override
        public IBinder getCurrentWindowToken() {
            return getWindow().getDecorView().getWindowToken();
        }
    }
}
