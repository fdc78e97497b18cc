/*
 * Drives a real MVPActivity subclass through the UiBinder of its single Probe presenter, which
 * findPresenter fetches. workInBackground gives the work; holdDataInUi, catchErrorInUi and
 * completeInUi add handlers; apply or applySilence starts the chain. The tests cover the hand-off
 * to the main thread and the loading dialog, when an error becomes a toast, that observers made by
 * lifecycle hooks see each event once, and that nothing is delivered after the screen is
 * destroyed. Each test gives Backend.waitFor the condition it needs before it asserts.
 */
package com.solmero.presentation.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.os.Looper;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.http.ApiTarotException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The background-work rules that every screen's presenter rests on, through a real MVPActivity
 * with the app's TarotViewObserver (loading dialog, error toast).
 */
@RunWith(RobolectricTestRunner.class)
public class UiBinderTest {
    /**
     * An empty presenter type, so findPresenter can pick the screen's presenter out by its class.
     */
    public static class Probe extends AppPresenter {
    }

    public static class Screen extends MVPActivity {
        @Override
        protected AppPresenter[] onCreatePresenter() {
            return new AppPresenter[]{new Probe()};
        }
    }

    /** A screen and a tab whose hooks give new observers on each call. */
    public static class Host extends Screen {
        /**
         * Every event the added observer receives, kept so a test can count repeats.
         */
        final List<Lifecycle.Event> events = new ArrayList<>();

        @Override
        protected ArrayList<LifecycleObserver> onCreateLifecycleObservers() {
            // Starts from the superclass list so the screen's own observers stay registered and
            // only the recorder is added.
            ArrayList<LifecycleObserver> observers = super.onCreateLifecycleObservers();
            // Each call to this hook builds a new lambda, so an extra call that got registered
            // would record every event twice.
            observers.add((GenericLifecycleObserver) (owner, event) -> events.add(event));
            return observers;
        }
    }

    /**
     * The fragment counterpart of Host, with its own Probe; unlike Host it returns only the
     * recorder.
     */
    public static class Tab extends MVPFragment {
        final List<Lifecycle.Event> events = new ArrayList<>();

        @Override
        protected AppPresenter[] onCreatePresenter() {
            return new AppPresenter[]{new Probe()};
        }

        @Override
        protected ArrayList<LifecycleObserver> onCreateLifecycleObservers() {
            ArrayList<LifecycleObserver> observers = new ArrayList<>();
            observers.add((GenericLifecycleObserver) (owner, event) -> events.add(event));
            return observers;
        }
    }

    /**
     * Written by the callbacks and read by the assertions; JUnit makes a new test instance per
     * method, so each test starts with it empty.
     */
    private final List<Object> seen = new ArrayList<>();

    private Probe probe(Screen screen) {
        return screen.findPresenter(Probe.class);
    }

    @Test
    public void theResultReachesTheScreenOnTheMainThreadWhileTheLoadingDialogShows() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The work reports whether it ran on the main looper; the holder stores true only if the
        // work ran off it and the holder itself ran on it.
        probe(screen).<Boolean>getUiBinder()
                .workInBackground(() -> Looper.myLooper() == Looper.getMainLooper())
                .holdDataInUi(onMain -> seen.add(!onMain && Looper.myLooper() == Looper.getMainLooper()))
                .apply();
        // Checked right after apply, before any waiting, so the dialog must already show while the
        // work is pending.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Backend.waitFor(() -> seen.size() == 1);
        assertEquals(true, seen.get(0));
        // Once the result has been delivered, the dialog must be gone.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anErrorReachesTheUserUnlessCaughtOrSilent() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // This error goes to catchErrorInUi, so no toast may appear.
        probe(screen).getUiBinder().workInBackground(() -> {
            throw new ApiTarotException("1006", "Caught", null, null);
        }).catchErrorInUi(error -> seen.add(error.getMessage())).apply();
        Backend.waitFor(() -> seen.size() == 1);
        assertNull(ShadowToast.getLatestToast());

        // applySilence keeps the toast away even with no catch handler, yet completeInUi still
        // runs after the failure, and that is what brings seen to two.
        probe(screen).getUiBinder().workInBackground(() -> {
            throw new ApiTarotException("1006", "Silent", null, null);
        }).completeInUi(() -> seen.add("done")).applySilence();
        Backend.waitFor(() -> seen.size() == 2);
        assertNull(ShadowToast.getLatestToast());

        // With no catch handler and plain apply, the exception's message is shown as the toast
        // text.
        probe(screen).getUiBinder().workInBackground(() -> {
            throw new ApiTarotException("1006", "Too few coins", null, null);
        }).apply();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Too few coins", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleObserversOfAScreenAndATabSeeEachEventOnce() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Tab tab = new Tab();
        controller.get().getSupportFragmentManager().beginTransaction().add(tab, "tab").commitNow();
        // getLifecycle is called several times on the tab and the screen; if each call registered
        // fresh observers from the hooks, ON_PAUSE would be counted more than once.
        tab.getLifecycle();
        tab.getLifecycle();
        controller.get().getLifecycle();
        controller.pause();
        assertEquals(1, Collections.frequency(tab.events, Lifecycle.Event.ON_PAUSE));
        assertEquals(1, Collections.frequency(controller.get().events, Lifecycle.Event.ON_PAUSE));
        controller.stop().destroy();
    }

    @Test
    public void nothingIsDeliveredOnceTheScreenIsDestroyed() throws Exception {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        // started ensures the work is running before destroy; release lets it finish only
        // afterwards.
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        probe(controller.get()).<String>getUiBinder().workInBackground(() -> {
            started.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return "late";
        }).holdDataInUi(seen::add).completeInUi(() -> seen.add("done")).applySilence();
        // Blocks until the background work has begun, so the destroy below lands mid-work.
        started.await();

        controller.pause().stop().destroy();
        release.countDown();
        // The sleep gives the released work time to return "late"; seen must then hold neither
        // that value nor "done".
        Thread.sleep(200);
        Backend.waitFor(() -> true);
        assertTrue(seen.isEmpty());
    }
}
