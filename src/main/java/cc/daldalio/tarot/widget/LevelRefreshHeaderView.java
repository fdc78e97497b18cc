/*
 * Refresh header image that shows progress through the level (0 to 10000) of its drawable. While
 * the user pulls, onOffset maps the pull to a level; when a refresh is released, an endless linear
 * animator takes over and cycles the level, and onOffset leaves the level alone while that
 * animator exists. onReset and detaching cancel and drop the animator. The cycle duration comes
 * from a styled attribute and defaults to 2000 ms.
 */
package cc.daldalio.tarot.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import cc.daldalio.tarot.R;

import com.solmero.widget.refresh.LenderRefreshLayout;

import skin.support.widget.SkinCompatImageView;

public class LevelRefreshHeaderView extends SkinCompatImageView implements LenderRefreshLayout.Refreshable {

    private long mDuration;

    private ValueAnimator mValueAnimator;
    /**
     * One full cycle of drawable levels; levels wrap by modulo at this value.
     */
    private static final int MAX_LEVEL = 10000;
    @IntRange(from = 0, to = MAX_LEVEL)
    private int mCurrentLevel;


    public LevelRefreshHeaderView(Context context) {
        this(context, null);
    }

    public LevelRefreshHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.levelRefreshHeaderViewStyle);
    }

    public LevelRefreshHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LevelRefreshHeaderView,
                defStyleAttr, R.style.Widget_Tarot_LevelRefreshHeaderView);
        // animation duration, the first attribute of the styleable
        mDuration = ta.getInt(R.styleable.LevelRefreshHeaderView_android_duration, 2000);
        ta.recycle();
    }


    @Override
    public boolean isIndicator() {
        return false;
    }

    @Override
    public int getContentSize() {
        // The refresh layout sizes the header from this view's current height.
        return getHeight();
    }

    @Override
    public void onOffset(float offsetPercent) {
        // The pull percentage is clamped to 0..2 and scaled by 5000: 0.6 gives level 3000, and 2
        // or more gives 10000, which setLevel wraps to 0.
        if (mValueAnimator == null)
            setLevel((int) (MAX_LEVEL / 2f * Math.max(0, Math.min(offsetPercent, 2f))));
    }

    /**
     * Cancels the animator and sets it to null, which hands level control back to onOffset.
     */
    private void resetAnimatorIfNeed() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }

    @Override
    public void onRelease(boolean isRefresh) {
        if (isRefresh) {
            resetAnimatorIfNeed();
            // Animates from the current level through one full cycle, so the spin continues from
            // where the pull left it: starting at 3000, values run to 13000 and setLevel wraps
            // them back to 0..9999.
            mValueAnimator = ValueAnimator.ofInt(mCurrentLevel, mCurrentLevel + MAX_LEVEL);
            mValueAnimator.setDuration(mDuration);
            mValueAnimator.setInterpolator(new LinearInterpolator());
            mValueAnimator.addUpdateListener(animation -> setLevel((Integer) animation.getAnimatedValue()));
            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mValueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetAnimatorIfNeed();
    }

    @Override
    public void onReset() {
        resetAnimatorIfNeed();
    }

    private void setLevel(int level) {
        // Modulo wraps values past a cycle; Java's % keeps the sign of a negative input, so max
        // pins negative results to 0.
        mCurrentLevel = Math.max(0, level % MAX_LEVEL);
        invalidateDrawable();
    }

    private void invalidateDrawable() {
        // Without a drawable, the level is only stored in mCurrentLevel.
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.setLevel(mCurrentLevel);
        }
    }
}
