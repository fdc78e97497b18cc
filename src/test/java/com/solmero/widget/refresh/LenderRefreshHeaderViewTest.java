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

/** The jobs' lists use another header; this one has no screen of a job yet. */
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
        assertEquals(1, AnimationHandler.getAnimationCount());

        root.removeView(header);
        assertEquals(0, AnimationHandler.getAnimationCount());
        root.addView(header);
        assertEquals(1, AnimationHandler.getAnimationCount());
        screen.pause().stop().destroy();
    }
}
