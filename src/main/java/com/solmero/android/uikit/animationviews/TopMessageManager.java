/*
 * Holds at most one view at a time, in mShowView. show adds the view to the decor view of the
 * activity found from its context, slides it in once it is laid out and schedules hide after
 * SHOW_DURATION. hide animates the view up and then calls dismiss, which clears the state, removes
 * the view and notifies the listener. dismiss can also be called directly. A show call while a
 * view is up is ignored, not queued.
 */
package com.solmero.android.uikit.animationviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows one view at a time over the top of its activity. The view slides down, stays for
 * SHOW_DURATION and slides back up; the dismiss listener runs once it is gone.
 */
public class TopMessageManager {
    /**
     * Milliseconds from show to the automatic hide. The count starts at show, so it includes the
     * 300 ms slide-in.
     */
    private static final long SHOW_DURATION = 3000;
    private static final long ANIMATION_DURATION = 300;

    private View mShowView;
    private ViewDismissListenner mViewDismissListenner;
    /**
     * One shared Runnable, so removeCallbacks in hide and dismiss cancels exactly the pending
     * automatic hide.
     */
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public void setViewDismissListenner(ViewDismissListenner viewDismissListenner) {
        mViewDismissListenner = viewDismissListenner;
    }

    public boolean isShow() {
        return mShowView != null;
    }

    /**
     * A null view, or a view not made with an activity context, is not shown.
     */
    public void show(final View view) {
        // A second show while a view is up is dropped.
        if (view == null || isShow()) {
            return;
        }
        Activity activity = findActivity(view.getContext());
        if (activity == null) {
            return;
        }
        // Adding the view to the decor view places it over the activity's whole window content.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mShowView = view;
        // The height is 0 until the view has been laid out, so the starting offset is set in a
        // posted Runnable.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setTranslationY(-view.getHeight());
                // setListener(null) drops any listener that an earlier hide left on this view's
                // animator.
                view.animate().translationY(0).setDuration(ANIMATION_DURATION).setListener(null).start();
            }
        });
        view.postDelayed(mHideRunnable, SHOW_DURATION);
    }

    /**
     * Slides the shown view up and removes it.
     */
    public void hide() {
        final View view = mShowView;
        if (view == null) {
            return;
        }
        // Stops the pending automatic hide, so a manual hide does not run twice.
        view.removeCallbacks(mHideRunnable);
        view.animate().translationY(-view.getHeight()).setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Skips dismiss if this view was already dismissed, or replaced by
                        // another, while it was sliding up.
                        if (mShowView == view) {
                            dismiss();
                        }
                    }
                }).start();
    }

    /**
     * Removes the shown view at once, without animation.
     */
    public void dismiss() {
        View view = mShowView;
        if (view == null) {
            return;
        }
        // Cleared first, so isShow turns false and the hide listener's check fails for this view.
        mShowView = null;
        view.removeCallbacks(mHideRunnable);
        // Clearing the listener before cancel keeps the hide listener from running for the
        // canceled animation.
        view.animate().setListener(null).cancel();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (mViewDismissListenner != null) {
            mViewDismissListenner.onViewDismiss();
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a theme wrapper around the activity, until an
        // Activity turns up. A chain that ends without one, as with the application context,
        // returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface ViewDismissListenner {
        void onViewDismiss();
    }
}
