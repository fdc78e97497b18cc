/*
 * Plays a three-stage wish animation and returns the running set so the caller can hold or cancel
 * it. The coin drops to the center view's height while shrinking away (1400 ms), then the center
 * light pulses in scale and alpha (800 ms), then the burst light flickers in scale while fading in
 * and out (1200 ms), about 3400 ms in all. At the end the coin is hidden and reset, and the
 * caller's listener, if any, gets the end event.
 */
package cc.daldalio.tarot.wishpool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class WishAnimationHelper {

    /**
     * Coin-to-center vertical offset, shared by every call and measured only while it is 0, so
     * later layout changes that move either view are not picked up.
     */
    private static int sDistance = 0;
    public static AnimatorSet doThrowCoinAnimation(final View coin, View centerView, View burstView, final AnimatorListenerAdapter animatorListenerAdapter) {
        // init throw coin animation
        coin.setVisibility(View.VISIBLE);
        if (sDistance == 0) {
            Rect dRect = new Rect();
            Rect tRect = new Rect();
            centerView.getGlobalVisibleRect(dRect);
            coin.getGlobalVisibleRect(tRect);
            // Screen-space centers; e.g. a center view at y=900 and a coin at y=300 give 600, a
            // downward move.
            int dCenterY = dRect.centerY();
            int tCenterY = tRect.centerY();
            sDistance = dCenterY - tCenterY;
        }

        ObjectAnimator transA1 = ObjectAnimator.ofFloat(coin, View.TRANSLATION_Y, 0, sDistance);
        transA1.setInterpolator(new OvershootInterpolator());
        ObjectAnimator transA2 = ObjectAnimator.ofFloat(coin, View.TRANSLATION_X, 0, 0);
        transA2.setInterpolator(new OvershootInterpolator());
        ObjectAnimator scaleA1 = ObjectAnimator.ofFloat(coin, View.SCALE_X, 1.0f, 0.0f);
        ObjectAnimator scaleA2 = ObjectAnimator.ofFloat(coin, View.SCALE_Y, 1.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(transA2, transA1, scaleA1, scaleA2);
        animatorSet.setDuration(1400);

        // init center light
        centerView.setVisibility(View.VISIBLE);
        centerView.setAlpha(0f);
        ObjectAnimator scaleA3 = ObjectAnimator.ofFloat(centerView, View.SCALE_X, 0.0f, 1.2f, 0.0f);
        scaleA3.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleA4 = ObjectAnimator.ofFloat(centerView, View.SCALE_Y, 0.0f, 1.2f, 0.0f);
        scaleA4.setInterpolator(new LinearInterpolator());
        ObjectAnimator alphaA2 = ObjectAnimator.ofFloat(centerView, View.ALPHA, 0.0f, 1.0f, 0.0f);
        alphaA2.setInterpolator(new LinearInterpolator());
        AnimatorSet centerViewAnimatorSet = new AnimatorSet();
        centerViewAnimatorSet.playTogether(scaleA3, scaleA4);
        // Added with play() and no before or after link, so the fade starts together with the two
        // scales.
        centerViewAnimatorSet.play(alphaA2);
        centerViewAnimatorSet.setDuration(800);

        // init burst light
        burstView.setVisibility(View.VISIBLE);
        burstView.setAlpha(0f);
        // Five keyframes give four even steps of 300 ms within the 1200 ms: up to 0.7, down to
        // 0.4, up to 1.0, then down to 0.
        ObjectAnimator scaleA5 = ObjectAnimator.ofFloat(burstView, "scaleX", 0.0f, 0.7f, 0.4f, 1.0f, 0.0f);
        scaleA5.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleA6 = ObjectAnimator.ofFloat(burstView, "scaleY", 0.0f, 0.7f, 0.4f, 1.0f, 0.0f);
        scaleA6.setInterpolator(new LinearInterpolator());
        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(burstView, View.ALPHA, 0.0f, 1.0f, 0.0f);
        alpha3.setInterpolator(new LinearInterpolator());
        AnimatorSet burstViewAnimatorSet = new AnimatorSet();
        burstViewAnimatorSet.playTogether(scaleA5, scaleA6, alpha3);
        burstViewAnimatorSet.setDuration(1200);

        // packaging three animations in one set!!
        AnimatorSet allAnimatorSet = new AnimatorSet();
        // Strict order: the coin set, then the center light, then the burst.
        allAnimatorSet.play(centerViewAnimatorSet).after(animatorSet).before(burstViewAnimatorSet);
        allAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                coin.setVisibility(View.INVISIBLE);
                // While the coin is hidden, its translation and scale are run backwards to put it
                // back at its start for the next throw.
                transA1.reverse();
                scaleA1.reverse();
                scaleA2.reverse();
                if (animatorListenerAdapter != null)
                    animatorListenerAdapter.onAnimationEnd(animation);
            }

        });

        allAnimatorSet.start();
        return allAnimatorSet;
    }
}
