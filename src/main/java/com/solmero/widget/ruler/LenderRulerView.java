/*
 * Draws a horizontal ruler on the bottom padding edge: a base line across the full width, a tick
 * every 10 dp from the left edge with every tenth tick twice as long and labelled with its index,
 * and an optional indicator drawable centred horizontally on the base line. Paint colours, text
 * colour and indicator change only through the package-private setters, each of which invalidates.
 * The public resource setters and applySkin pass straight to the skin helper.
 */
package com.solmero.widget.ruler;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import skin.support.helper.SkinCompatBackgroundSupportable;
import skin.support.utils.Skinable;
import skin.support.widget.SkinCompatSupportable;

/**
 * Horizontal ruler: a base line, a scale every SCALE_GAP_DIP with a longer, numbered one every
 * tenth, and the indicator drawn in the middle. Colours and indicator follow the skin.
 */
public class LenderRulerView extends View implements SkinCompatSupportable,
        SkinCompatBackgroundSupportable, LenderRulerViewSkinSupportable {
    /**
     * Converted to pixels on each draw; at density 3 the gap is 30 px.
     */
    private static final int SCALE_GAP_DIP = 10;
    /**
     * Converted from sp, so labels follow the user's font scale.
     */
    private static final int TEXT_SIZE_SP = 12;

    private final Paint mRulerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Black until a colour is set; resolved against the drawable state on each draw.
     */
    private ColorStateList mTextColor = ColorStateList.valueOf(Color.BLACK);
    private Drawable mIndicator;
    private final Skinable mSkinable;
    private final LenderRulerViewSkinHelper mSkinHelper;

    public LenderRulerView(Context context) {
        this(context, null);
    }

    public LenderRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LenderRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Lines are one dp wide.
        mRulerPaint.setStrokeWidth(density);
        mScalePaint.setStrokeWidth(density);
        // Labels are centred on their tick's x.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
        mSkinable = new Skinable(context, attrs);
        mSkinHelper = new LenderRulerViewSkinHelper(this);
        mSkinHelper.loadFromAttributes(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // The base line sits on the bottom padding edge; top padding only shortens ticks.
        int bottom = getHeight() - getPaddingBottom();
        float gap = SCALE_GAP_DIP * getResources().getDisplayMetrics().density;
        // A quarter of the inner height: with 80 px inside, short ticks are 20 px and major ones
        // 40 px.
        float shortScale = (bottom - getPaddingTop()) / 4f;
        mTextPaint.setColor(mTextColor.getColorForState(getDrawableState(), mTextColor.getDefaultColor()));
        canvas.drawLine(0, bottom, width, bottom, mRulerPaint);
        // Counts from the view's left edge, not its padding, and includes a tick at the full width
        // when it falls exactly on a gap.
        for (int i = 0; i * gap <= width; i++) {
            float x = i * gap;
            boolean major = i % 10 == 0;
            canvas.drawLine(x, bottom, x, bottom - (major ? shortScale * 2 : shortScale), mScalePaint);
            if (major) {
                // Labels read 0, 10, 20 and so on; the baseline is raised by the descent so glyphs
                // clear the major tick's top.
                canvas.drawText(String.valueOf(i), x, bottom - shortScale * 2 - mTextPaint.descent(), mTextPaint);
            }
        }
        if (mIndicator != null) {
            int w = mIndicator.getIntrinsicWidth();
            int h = mIndicator.getIntrinsicHeight();
            // Intrinsic size, centred horizontally, bottom resting on the base line.
            int left = (width - w) / 2;
            mIndicator.setBounds(left, bottom - h, left + w, bottom);
            mIndicator.draw(canvas);
        }
    }

    void setRulerColorInternal(@ColorInt int color) {
        mRulerPaint.setColor(color);
        invalidate();
    }

    void setScaleColorInternal(@ColorInt int color) {
        mScalePaint.setColor(color);
        invalidate();
    }

    void setTextColorInternal(ColorStateList color) {
        // Null is ignored and the previous colour kept.
        if (color != null) {
            mTextColor = color;
            invalidate();
        }
    }

    void setIndicatorInternal(Drawable indicator) {
        mIndicator = indicator;
        invalidate();
    }

    @Override
    public void setRulerColorResource(@ColorRes int resId) {
        mSkinHelper.setRulerColorResource(resId);
    }

    @Override
    public void setScaleColorResource(@ColorRes int resId) {
        mSkinHelper.setScaleColorResource(resId);
    }

    @Override
    public void setIndicator(@DrawableRes int resId) {
        mSkinHelper.setIndicator(resId);
    }

    @Override
    public void setTextColorResource(@ColorRes int resId) {
        mSkinHelper.setTextColorResource(resId);
    }

    @Override
    public void skinSupportSetBackgroundColor(@ColorInt int color) {
        setBackgroundColor(color);
    }

    @Override
    public void skinSupportSetBackground(Drawable drawable) {
        setBackground(drawable);
    }

    @Override
    public void applySkin() {
        mSkinHelper.applySkin();
    }

    @Override
    public boolean isSkinEnable() {
        return mSkinable.isSkinEnable();
    }
}
