/*
 * Animates a row of cards sliding left and then shows three cards settled around the anchor. The
 * constructor gets every card position from DispatchUtil.getAllBrandPoint for
 * DispatchBrandView.BRAND_COUNT cards and registers the animator in the manager's cache. start
 * runs a decelerating 1.5 s animation that moves moveDistance from 0 to the gap between the second
 * point and the third-last point, invalidating the target each frame. onDraw shifts every point
 * left by moveDistance while the animator is in Scroll. After the animation ends, the Idle state
 * makes onDraw draw a card at the anchor with one card on each side, then call manager.next().
 */
package cc.daldalio.tarot.widget.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

public class ScrollAnimator implements CardAnimator {

    private Drawable drawable;
    /**
     * The current leftward shift, set by the animator and applied to every card while scrolling.
     */
    private int moveDistance;
    private int marginDistance;
    private Point anchorPoint;
    private View target;
    private int drawableWidth;
    private List<Point> dispatchPoint;
    /**
     * Chooses which picture onDraw paints. It is set to Idle only when the animation ends.
     */
    private Status status;
    private DispatchManager manager;

    public ScrollAnimator(View target, DispatchManager manager, Drawable drawable, Point anchorPoint, int margin) {
        this.target = target;
        this.manager = manager;
        this.drawable = drawable;
        this.anchorPoint = anchorPoint;
        this.drawableWidth = drawable.getIntrinsicWidth();
        this.dispatchPoint = DispatchUtil.getAllBrandPoint(anchorPoint.x, anchorPoint.y, drawableWidth, margin, DispatchBrandView.BRAND_COUNT);
        this.manager.putCache(this);
        this.status = Status.Scroll;
        // The distance between the centers of neighbouring cards in the settled three-card
        // picture.
        this.marginDistance = drawableWidth + margin;
    }

    @Override
    public void start() {
        Animator animator = scrollAnimator();
        animator.start();
        // Asks for a redraw at once, so the first frame is painted without waiting for the first
        // animator update.
        target.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (status == Status.Scroll) {
            for (Point point : dispatchPoint) {
                // Each point's x is a card center, so the card's left edge is half a width to the
                // left.
                int left = point.x - drawableWidth / 2;
                DispatchUtil.draw(canvas, drawable, left - moveDistance, point.y);
            }
        } else {

            int left = anchorPoint.x - drawableWidth / 2;
            DispatchUtil.draw(canvas, drawable, left, anchorPoint.y);
            DispatchUtil.draw(canvas, drawable, left - marginDistance, anchorPoint.y);
            DispatchUtil.draw(canvas, drawable, left + marginDistance, anchorPoint.y);
            // This runs on every draw while Idle, so each later redraw of the target calls next
            // again.
            manager.next();
        }
    }


    private Animator scrollAnimator() {
        // Needs at least three points. With 10 points, it scrolls from point 1's x to point 7's x,
        // so the card at point 7 ends up where point 1 was.
        int needDistance = dispatchPoint.get(dispatchPoint.size() - 3).x - dispatchPoint.get(1).x;
        Log.i("TEST", "scroll : distance---> " + needDistance);
        ValueAnimator animator = ValueAnimator.ofInt(
                0, needDistance
        );
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(
                animation -> {
                    moveDistance = (int) animation.getAnimatedValue();
                    target.invalidate();
                }
        );
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Resets to Scroll on start, so a restarted animation draws the moving row again.
                status = Status.Scroll;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Switches to Idle, then redraws so onDraw paints the settled cards and calls the
                // manager.
                status = Status.Idle;
                target.invalidate();
            }
        });
        return animator;
    }


    @Override
    public void cancel() {

    }

    enum Status {
        Scroll, Idle
    }
}
