/*
 * Custom View that draws a single character with one Paint. setNumber shows a character at once.
 * setTargetNumber works out an upward step count and, on the next frame, animates mScrolled from 0
 * to that count; at the end it commits the target through setNumber and tells the listener. While
 * the animation runs, onDraw uses mScrolled to slide the current digit up and bring the following
 * digit in from below, clipped to the view.
 */
package com.solmero.android.uikit.animationviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * One character of NumberScrollTextView. A digit scrolls upward through the digits in between to
 * its target; any other character is swapped at once.
 */
public class AutoScrollTextView extends View {
    /**
     * Duration grows with distance, so 3 steps take 300 ms.
     */
    private static final int DURATION_PER_DIGIT = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The character shown while no animation runs.
     */
    private char mNumber = '0';
    /**
     * The character being scrolled to. It equals mNumber once the view has settled.
     */
    private char mTargetNumber = '0';
    /**
     * How far the scroll has gone, in digits.
     */
    private float mScrolled;
    /**
     * False from setTargetNumber until the animator ends. While it is true, onDraw draws the plain
     * character.
     */
    private boolean mAnimationEnd = true;
    private AnimationListenner mAnimationListenner;

    public AutoScrollTextView(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows the character right away, without animation.
     */
    public void setNumber(char number) {
        mNumber = number;
        mTargetNumber = number;
        mScrolled = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Scrolls to the character. The animation starts on the next frame, so a listener set right
     * after this call still hears its end.
     */
    public void setTargetNumber(char targetNumber) {
        mTargetNumber = targetNumber;
        mAnimationEnd = false;
        // Steps always move upward and wrap past 9. From '7' to '2' gives (2-7+10)%10 = 5, passing
        // 8, 9, 0 and 1. The same digit gives 0, and a non-digit on either side also gives 0.
        final int steps = isDigit(mNumber) && isDigit(targetNumber)
                ? (targetNumber - mNumber + 10) % 10 : 0;
        post(new Runnable() {
            @Override
            public void run() {
                ValueAnimator animator = ValueAnimator.ofFloat(0, steps);
                // With 0 steps the animator has zero duration and ends straight away, committing
                // the target with no scroll.
                animator.setDuration(DURATION_PER_DIGIT * steps);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Runs on each animation frame. onDraw turns this value into text
                        // positions.
                        mScrolled = (Float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // setNumber makes the target the resting character and resets mScrolled to
                        // 0.
                        setNumber(mTargetNumber);
                        mAnimationEnd = true;
                        if (mAnimationListenner != null) {
                            mAnimationListenner.onAnimationEnd();
                        }
                    }
                });
                animator.start();
            }
        });
    }

    public boolean isAnimationEnd() {
        return mAnimationEnd;
    }

    public void setAnimationListenner(AnimationListenner animationListenner) {
        mAnimationListenner = animationListenner;
    }

    /**
     * @param textSize size in pixels
     */
    public void setTextSize(int textSize) {
        mPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextColor(@ColorInt int textColor) {
        mPaint.setColor(textColor);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        mPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    /**
     * Sizes the view to one character plus padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Digits share the width of the widest digit, so the row does not jitter while scrolling.
        float width = isDigit(mNumber) || isDigit(mTargetNumber)
                ? mPaint.measureText("0") : mPaint.measureText(String.valueOf(mTargetNumber));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int w = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
        // Height is the full ascent-to-descent line, the same lineHeight that onDraw scrolls by.
        int h = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact spec from the parent, or an at-most spec smaller than wanted,
        // override the wanted size.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float x = getWidth() / 2f;
        // ascent is negative, so subtracting it puts the baseline one ascent below the top
        // padding.
        float baseline = getPaddingTop() - fm.ascent;
        // When a change involves a non-digit, the target is drawn at once. After the end, mNumber
        // already equals the target.
        if (mAnimationEnd || !isDigit(mNumber) || !isDigit(mTargetNumber)) {
            char shown = mAnimationEnd ? mNumber : mTargetNumber;
            canvas.drawText(String.valueOf(shown), x, baseline, mPaint);
            return;
        }
        // Example: with mScrolled at 2.25 starting from '7', passed is 2 and fraction is 0.25, so
        // current is '9' and next is '0'.
        int passed = (int) mScrolled;
        float fraction = mScrolled - passed;
        char current = (char) ('0' + (mNumber - '0' + passed) % 10);
        char next = (char) ('0' + (current - '0' + 1) % 10);
        canvas.save();
        // The clip stops the digit leaving above and the digit entering below from drawing outside
        // the view.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // The current digit moves up by a fraction of a line while the next one rises from one
        // line below. At fraction 0, the next digit sits just below the view.
        canvas.drawText(String.valueOf(current), x, baseline - fraction * lineHeight, mPaint);
        canvas.drawText(String.valueOf(next), x, baseline + (1 - fraction) * lineHeight, mPaint);
        canvas.restore();
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public interface AnimationListenner {
        void onAnimationEnd();
    }
}
