/*
 * Draws one card moving vertically between two points while fading in (enter) or fading out
 * (exit), driven by a value animator that runs from 0 to 1000. Constructing it queues it in the
 * DispatchManager. When the manager starts it, each frame updates the position and alpha and
 * invalidates the host view, whose draw pass calls onDraw. When the animation ends, the manager is
 * told to run the next queued animator.
 */
package cc.daldalio.tarot.widget.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * <p>
 * 表明显示隐藏卡片的移动动画
 */
public class AppearAnimator implements CardAnimator {

    private View target;
    private Drawable drawable;
    private int abscissa;
    private int ordinate;
    private DispatchManager manager;
    private Point startPoint;
    private Point endPoint;
    private boolean enter;
    private int halfWidth;
    private static final int BASE = 1000;
    private int alpha;

    public AppearAnimator(View target, DispatchManager manager, Drawable brandDrawable, Point start, Point end, boolean isEnter) {
        this.target = target;
        this.drawable = brandDrawable;
        this.startPoint = start;
        this.endPoint = end;
        this.manager = manager;
        halfWidth = brandDrawable.getIntrinsicWidth() / 2;
        this.enter = isEnter;
        manager.putCache(this);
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
        canvas.save();
        // The card is centred horizontally on abscissa, with ordinate as its top edge.
        canvas.translate(abscissa - halfWidth, ordinate);
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
        canvas.restore();
    }

    private Animator createAnimator() {
        ValueAnimator animator = ValueAnimator.ofInt(0, BASE);
        animator.setDuration(1500);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // Entering moves from start to end and exiting reverses the vertical path, while x
            // always goes from startPoint to endPoint.
            int start = enter ? startPoint.y : endPoint.y;
            int end = enter ? endPoint.y : startPoint.y;
            ordinate = point(start, end, value);
            abscissa = point(startPoint.x, endPoint.x, value);
            alpha = getAlpha(value);
            target.invalidate();
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                manager.next();
            }
        });
        return animator;
    }

    private int point(int start, int end, int value) {
        // Linear interpolation from start at value 0 to end at value 1000; start 300, end 200 and
        // value 250 give 200 + 750 * 100 / 1000 = 275.
        return end + (BASE - value) * (start - end) / BASE;
    }

    /**
     * 根据动画进入移动到隐藏动画，相应的设置透明度的变化
     * 进入动画时，变得越来越不透明
     * 隐藏动画时，变得越来越透明
     *
     * @param value
     * @return
     */
    private int getAlpha(int value) {
        // At value 250, entering gives 255 * 250 / 1000 = 63 and exiting gives 255 * 750 / 1000 =
        // 191.
        return (255 * ((enter ? value : BASE - value)) / BASE);
    }
}
