/*
 * Checks that a LenderRefreshHeaderView in the refreshing status keeps one animation running while
 * attached, stops it when removed from its parent and restarts it on re-adding.
 */
package com.solmero.widget.refresh;

import static org.junit.Assert.assertEquals;

import android.animation.AnimationHandler;
import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's lists use another header, so this one is shown in a bare activity. */
@RunWith(RobolectricTestRunner.class)
public class LenderRefreshHeaderViewTest {

    @Test
    public void theRefreshLoopStopsWhileTheHeaderIsDetached() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout root = new FrameLayout(screen.get());
        screen.get().setContentView(root);
        LenderRefreshHeaderView header = new LenderRefreshHeaderView(screen.get());
        root.addView(header);
        header.setStatus(LenderRefreshHeaderView.STATUS_REFRESHING);
        // The test starts no other animator, so a count of one is the header's loop alone.
        assertEquals(1, AnimationHandler.getAnimationCount());

        // Removing and re-adding toggle the loop with no further setStatus call.
        root.removeView(header);
        assertEquals(0, AnimationHandler.getAnimationCount());
        root.addView(header);
        assertEquals(1, AnimationHandler.getAnimationCount());
        screen.pause().stop().destroy();
    }
}
