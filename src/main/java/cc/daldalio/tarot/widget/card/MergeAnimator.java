/*
 * Draws a merge of three cards onto a host view. The center copy stays at full opacity, and two
 * side copies start one card width plus margin away and slide inward while fading out. start runs
 * both value animations together for 1.5 s, and their update listeners write alpha and distance.
 * Only the distance listener invalidates the target, so the host must call onDraw from its own
 * drawing to show each frame. The constructor registers the animator in the manager's cache, and
 * manager.next() runs when the set ends.
 */
package cc.daldalio.tarot.widget.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

public class MergeAnimator implements CardAnimator {

    private Drawable drawable;
    /**
     * Written by the animators and read by onDraw. Both start at 0, so before start the side
     * copies are drawn at full offset with alpha 0.
     */
    private int alpha, distance;
    private static final int ALPHA = 255;
    private View target;
    private Point anchorPoint;
    private int margin;
    private int drawableWidth;
    private DispatchManager manager;

    public MergeAnimator(View target, DispatchManager manager, Drawable drawable, Point anchorPoint, int margin) {
        this.target = target;
        this.anchorPoint = anchorPoint;
        this.drawable = drawable;
        this.margin = margin;
        this.drawableWidth = drawable.getIntrinsicWidth();
        this.manager = manager;
        this.manager.putCache(this);
    }

    @Override
    public void start() {
        AnimatorSet animatorSet = createAnimator();
        animatorSet.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawable.setAlpha(alpha);
        int initX = anchorPoint.x - drawableWidth / 2;
        // With width 100, margin 20 and distance 0, the left copy sits 120 px left of the center
        // copy. At distance 120 it covers the center.
        int leftX = initX - (drawableWidth + margin - distance);


        DispatchUtil.draw(canvas, drawable, leftX, anchorPoint.y);

        int rightX = initX + (drawableWidth + margin - distance);
        DispatchUtil.draw(canvas, drawable, rightX, anchorPoint.y);

        // The center copy is drawn last, at full opacity, so it lies over the fading side copies.
        drawable.setAlpha(ALPHA);
        DispatchUtil.draw(canvas, drawable, initX, anchorPoint.y);
    }

    private AnimatorSet createAnimator() {
        AnimatorSet set = new AnimatorSet();

        ValueAnimator alphaAnimator = ValueAnimator.ofInt(ALPHA, 0);
        alphaAnimator.addUpdateListener(animation -> alpha = (int) animation.getAnimatedValue());

        ValueAnimator translateAnimator = ValueAnimator.ofInt(0, drawableWidth + margin);
        // Both animators share one duration, so invalidating from this listener alone redraws the
        // target for the alpha changes as well.
        translateAnimator.addUpdateListener(animation -> {
            this.distance = (int) animation.getAnimatedValue();
            target.invalidate();
        });

        set.setDuration(1500);
        set.playTogether(alphaAnimator, translateAnimator);
        // Once the merge finishes, control goes back to the manager.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                manager.next();
            }
        });

        return set;
    }

    @Override
    public void cancel() {

    }

}
