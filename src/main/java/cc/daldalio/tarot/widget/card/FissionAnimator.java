/*
 * Animates one card splitting into two copies that slide apart sideways while fading in, then
 * draws the full spread of cards and hands control back to the DispatchManager. Construction
 * queues it. start runs a 1.5-second set that plays a distance animator and an alpha animator
 * together, and their frames invalidate the host view so that its draw pass reaches onDraw. The
 * status field chooses between drawing the split and drawing the spread.
 */
package cc.daldalio.tarot.widget.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

/**
 * <p>
 * 裂变动画
 */
public class FissionAnimator implements CardAnimator {

    private Drawable drawable;
    private int margin;
    private Point point;
    private View target;
    private int moveDistance;
    private int currentDistance;
    private int alpha;
    private DispatchManager manager;
    private Status status;
    private int drawableWidth;

    private static final int ALPHA = 255;

    public FissionAnimator(View target, DispatchManager manager, Drawable brandDrawable, Point central, int brandMargin) {
        this.target = target;
        this.drawable = brandDrawable;
        this.margin = brandMargin;
        this.point = central;
        this.manager = manager;
        manager.putCache(this);
        drawableWidth = brandDrawable.getIntrinsicWidth();
        // Each copy ends one card width plus one gap from the centre; a width of 200 and a gap of
        // 340 give 540.
        moveDistance = drawableWidth + brandMargin;
    }

    @Override
    public void start() {
        Animator animator = createAnimator();
        animator.start();
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (status == Status.FISSION) {
            int left = point.x - drawableWidth / 2;
            // The drawable is shared, so the copies' alpha is set before they are drawn and then
            // reset to opaque for the centre card, which is drawn last so that it sits on top.
            drawable.setAlpha(alpha);
            DispatchUtil.draw(canvas, drawable, left - currentDistance, point.y);
            DispatchUtil.draw(canvas, drawable, left + currentDistance, point.y);
            drawable.setAlpha(ALPHA);
            DispatchUtil.draw(canvas, drawable, left, point.y);
        } else {
            for (Point p : DispatchUtil.getAllBrandPoint(point.x, point.y, drawableWidth, margin, DispatchBrandView.BRAND_COUNT)) {
                Log.i("TEST", "fission : x---> " + (p.x - drawableWidth / 2));
                DispatchUtil.draw(canvas, drawable, p.x - drawableWidth / 2, p.y);
            }
            // After the set ends, the draw that shows the spread is also where the manager moves
            // on to the next animator, rather than the animator listener.
            manager.next();
        }
    }

    private Animator createAnimator() {
        ValueAnimator move = ValueAnimator.ofInt(0, moveDistance);
        move.addUpdateListener(animation -> {
            currentDistance = (int) animation.getAnimatedValue();
            target.invalidate();
        });
        ValueAnimator alphaA = ValueAnimator.ofInt(0, ALPHA);
        alphaA.addUpdateListener(animation -> alpha = (int) animation.getAnimatedValue());
        AnimatorSet set = new AnimatorSet();
        // The duration set on the group applies to both child animators, so distance and alpha
        // finish together.
        set.setDuration(1500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Switching the status and invalidating makes the next draw take the spread
                // branch.
                status = Status.DISPATCH;
                target.invalidate();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                status = Status.FISSION;
            }
        });
        set.playTogether(move, alphaA);
        return set;
    }

    enum Status {
        /**
         * 裂变状态
         */
        FISSION,
        /**
         * 多张动画状态
         */
        DISPATCH
    }
}
