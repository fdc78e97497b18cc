/*
 * Draws an endless spinning arc driven by three value animators that start when the drawable is
 * built. One rotates a base angle through a full circle at constant speed. The other two
 * alternate: the first grows the arc from nothing to 270 degrees while its start moves 90 degrees
 * ahead, and the second shrinks it back to nothing by moving its start up to its end. Each of
 * these two stages starts the other from its end listener while the running flag is set, and only
 * they request redraws, taking in the base angle as they go.
 */
package cc.daldalio.tarot.widget;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.LinearInterpolator;

public final class PureCircleDrawable extends Drawable implements Animatable {

    private static final String TAG = "PureCircleDrawable";

    /**
     * 整环动画的默认时长 单位毫秒
     */
    private static final int DURATION_MAJOR_DEFAULT = 3000;

    /**
     * 补环动画第一阶段的默认时长
     */
    private static final int DURATION_MINOR_FIRST_STAGE_DEFAULT = 1000;
    /**
     * 补环动画第二阶段的默认时长
     */
    private static final int DURATION_MINOR_SECOND_STAGE_DEFAULT = 500;
    /**
     * 环线的宽度默认值
     */
    private static final int STROKE_SIZE_DEFAULT = 2;
    /**
     * 环线的颜色默认值
     */
    private static final int STROKE_COLOR_DEFAULT = Color.WHITE;

    /**
     * 整环动画执行结束的角度
     */
    private float majorEndAngle;

    /**
     * 环线的起始角度
     */
    private float strokeStartAngle;

    /**
     * 环线的开始角度到结束角度的偏移量
     */
    private float strokeSweepAngle;

    /**
     * 用于渲染的画笔
     */
    private Paint renderPaint;

    /**
     * 渲染边界
     */
    private final RectF strokeBound = new RectF();

    /**
     * 动画是否在运行
     */
    private volatile boolean isRunning;
    /**
     * 整环动画效果
     */

    private ValueAnimator majorAnimator;
    /**
     * 补环第一阶段动画效果
     */
    private ValueAnimator minorFirstStageAnimator;
    /**
     * 补环第二阶段动画效果
     */
    private ValueAnimator minorSecondStageAnimator;


    /**
     * 构造
     *
     * @param majorDuration            整环动画时长
     * @param minorFirstStageDuration  补环动画第一阶段的动画时长
     * @param minorSecondStageDuration 补环动画第二阶段的动画时间
     */
    public PureCircleDrawable(int majorDuration, int minorFirstStageDuration, int minorSecondStageDuration) {
        setupRenderPaint();
        setupRenderAnimator(majorDuration, minorFirstStageDuration, minorSecondStageDuration);
        // Animation begins at construction, so the drawable spins before any outside start call;
        // ValueAnimator.start needs a thread with a Looper, so construction needs one too.
        start();
    }

    /**
     * 构造
     */
    public PureCircleDrawable() {
        this(DURATION_MAJOR_DEFAULT, DURATION_MINOR_FIRST_STAGE_DEFAULT, DURATION_MINOR_SECOND_STAGE_DEFAULT);
    }


    private void setupRenderPaint() {
        renderPaint = new Paint();
        renderPaint.setAntiAlias(true);
        renderPaint.setColor(STROKE_COLOR_DEFAULT);
        renderPaint.setStyle(Paint.Style.STROKE);
        renderPaint.setStrokeWidth(STROKE_SIZE_DEFAULT);
    }


    /**
     * 设定渲染动画, 一共三阶段
     * 整环: 0 - 360度
     * 补环第一阶段 0 - 90度
     * 补环第二阶段 90 - 360度
     */
    private void setupRenderAnimator(int majorDuration, int minorFirstStageDuration, int minorSecondStageDuration) {

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        majorAnimator = ValueAnimator.ofFloat(0f, 360f);
        majorAnimator.setDuration(majorDuration);
        majorAnimator.setRepeatMode(ValueAnimator.RESTART);
        majorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        majorAnimator.setInterpolator(linearInterpolator);
        // The base angle is stored without a redraw and appears on the next frame requested by a
        // minor stage, one of which is running whenever the drawable is.
        majorAnimator.addUpdateListener(animation -> majorEndAngle = (Float) animation.getAnimatedValue());

        FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();

        minorFirstStageAnimator = ValueAnimator.ofFloat(0f, 1f);
        minorFirstStageAnimator.setInterpolator(fastOutSlowInInterpolator);
        minorFirstStageAnimator.setDuration(minorFirstStageDuration);
        minorFirstStageAnimator.addUpdateListener(animation -> {
            float f = (Float) animation.getAnimatedValue();
            // Start offset 90f and end offset 360f give a sweep of 270f. At f = 0.5 the arc starts
            // 45 degrees past the base and sweeps 135; at f = 1 it starts 90 past and sweeps 270,
            // exactly where the second stage begins.
            evaluateStrokeBorder(90 * f, 360 * f);
            invalidateSelf();
        });
        minorFirstStageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This flag check is what breaks the chain once stop has cleared it.
                if (isRunning) {
                    minorSecondStageAnimator.start();
                }
            }
        });

        minorSecondStageAnimator = ValueAnimator.ofFloat(90, 360);
        minorSecondStageAnimator.setInterpolator(fastOutSlowInInterpolator);
        minorSecondStageAnimator.setDuration(minorSecondStageDuration);
        minorSecondStageAnimator.addUpdateListener(animation -> {
            // The end offset stays at 360, so the sweep is 360 minus the value: at 180 the arc
            // starts 180 past the base and sweeps 180, and at 360 it has shrunk to nothing,
            // matching the first stage's frame at f = 0.
            evaluateStrokeBorder((Float) animation.getAnimatedValue(), 360);
            invalidateSelf();
        });
        minorSecondStageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isRunning) {
                    minorFirstStageAnimator.start();
                }
            }
        });

    }

    /**
     * Each of these setters replaces the curve of one animator only and leaves the durations set
     * at construction.
     */
    public void setMajorInterpolator(TimeInterpolator interpolator) {
        majorAnimator.setInterpolator(interpolator);
    }

    public void setMinorFirstStageInterpolator(TimeInterpolator interpolator) {
        minorFirstStageAnimator.setInterpolator(interpolator);
    }

    public void setMinorSecondStageInterpolator(TimeInterpolator interpolator) {
        minorSecondStageAnimator.setInterpolator(interpolator);
    }


    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // drawArc needs a RectF, so both setBounds overloads keep this float copy in step with the
        // bounds.
        strokeBound.set(left, top, right, bottom);
    }

    @Override
    public void setBounds(Rect bounds) {
        super.setBounds(bounds);
        strokeBound.set(bounds);
    }

    /**
     * 根据偏移角度算出环线的起止角度
     *
     * @param start 起始偏移角度
     * @param end   结束偏移角度
     */
    private void evaluateStrokeBorder(float start, float end) {
        // Offsets are added to the base angle, so with the base at 100 and offsets 45 and 180 the
        // arc starts at 145 and sweeps 135.
        strokeStartAngle = majorEndAngle + start;
        strokeSweepAngle = end - start;
    }

    @Override
    public void draw(Canvas canvas) {
        // Angles run clockwise from the 3 o'clock position, and false keeps the arc from joining
        // the center, so only the stroke appears.
        canvas.drawArc(strokeBound, strokeStartAngle, strokeSweepAngle, false, renderPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        renderPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        renderPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * 设定环线大小
     *
     * @param borderWidth 环线宽度
     */
    public void setStrokeSize(float borderWidth) {
        // No redraw is requested here or in setStrokeColor; while the drawable is running, the
        // next stage frame shows the change.
        renderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * 设定环线颜色
     *
     * @param color 颜色
     */
    public void setStrokeColor(int color) {
        renderPaint.setColor(color);
    }

    // Animatable start
    @Override
    public void start() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        // The rotation and the first stage start together; the second stage is only ever started
        // by the first one's end listener.
        majorAnimator.start();
        minorFirstStageAnimator.start();
    }

    @Override
    public void stop() {
        if (!isRunning) {
            return;
        }
        // The flag is cleared before the animators are ended because ending them runs their end
        // listeners, which would otherwise start the next stage again.
        isRunning = false;
        majorAnimator.end();
        minorFirstStageAnimator.end();
        minorSecondStageAnimator.end();
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }
    // Animatable end


    /**
     * AnimatorListener 空实现 简化代码
     */
    private static class AnimatorListenerAdapter implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }


}
