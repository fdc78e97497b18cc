/*
 * Draws one bar split into colored segments, each taking a share of the length equal to its weight
 * over the total weight, stacked top to bottom or laid left to right by orientation. Segments are
 * painted into an offscreen bitmap the size of the view, which onSizeChanged creates and wraps in
 * a shader. onDraw then fills a rounded rectangle inside the padding with that shader, so the
 * corner radius clips the whole bar. Each spec carries a color resource through a skin helper, and
 * applySkin passes a skin change on to every spec.
 */
package com.solmero.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.solmero.skin.LenderColorSkinHelper;
import com.solmero.skin.LenderColorSupportable;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatView;

public class LenderBarView extends SkinCompatView implements SkinCompatSupportable {
    public static final int ORIENTATION_VERTICAL = 1, ORIENTATION_HORIZONTAL = 0;
    private static final int SUGGEST_MIN_SIZE_PER_SPEC_IN_DIP = 10;
    private List<Spec> mSpecs = new ArrayList<>();
    private int mOrientation;
    private float mRadius;

    private RectF mRectF = new RectF();
    private Bitmap mShaderBitmap;
    private Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Canvas mCanvas;

    public LenderBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LenderBarView, defStyleAttr, 0);
        mOrientation = a.getInt(R.styleable.LenderBarView_android_orientation, ORIENTATION_VERTICAL);
        mRadius = a.getDimension(R.styleable.LenderBarView_android_radius, 0f);
        a.recycle();
    }

    public LenderBarView(Context context) {
        this(context, null);
    }

    public LenderBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.lenderBarViewStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each spec asks for 10dp along the bar, and the cross side asks for 10dp. With three
        // specs at a density of 2, a vertical bar asks for 20 by 60 pixels before padding, and
        // resolveSize then fits this to the parent's limits.
        int suggestSpecSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SUGGEST_MIN_SIZE_PER_SPEC_IN_DIP, getContext().getResources().getDisplayMetrics());

        int suggestWidth = 0, suggestHeight = 0;
        for (Spec spec : mSpecs) {
            suggestWidth += suggestSpecSize;
            suggestHeight += suggestSpecSize;
        }
        if (mOrientation != ORIENTATION_HORIZONTAL)
            suggestWidth = suggestSpecSize;
        else
            suggestHeight = suggestSpecSize;

        suggestWidth += getPaddingLeft() + getPaddingRight();
        suggestHeight += getPaddingTop() + getPaddingBottom();

        suggestWidth = resolveSize(suggestWidth, widthMeasureSpec);
        suggestHeight = resolveSize(suggestHeight, heightMeasureSpec);

        setMeasuredDimension(suggestWidth, suggestHeight);
    }

    /**
     * Add a spec to bar.
     *
     * @param spec spec to added
     */
    public void addSpec(Spec spec) {
        mSpecs.add(spec);
        requestLayout();
        invalidate();
    }

    /**
     * Set bar corner radius.
     *
     * @param radius new radius in pixel
     */
    public void setRadius(float radius) {
        this.mRadius = radius;
        invalidate();
    }

    /**
     * Set orientation.
     *
     * @param orientation new orientation
     */
    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a bitmap, as before the first size change or at a zero size, nothing is drawn.
        if (mShaderBitmap == null) return;
        // Bars of an earlier draw would otherwise show where the bars of this one do not reach.
        mShaderBitmap.eraseColor(Color.TRANSPARENT);

        int width = getWidth(), height = getHeight(),
                paddingLeft = getPaddingLeft(), paddingRight = getPaddingRight(),
                paddingTop = getPaddingTop(), paddingBottom = getPaddingBottom();
        float left, top, right, bottom;

        // totalWeight sums every spec, including those skipped below for a weight of zero or less.
        int rectOffset = 0, totalWeight = 0;
        for (Spec spec : mSpecs)
            totalWeight += spec.weight;

        for (int i = 0, s = mSpecs.size(); i < s; i++) {
            Spec spec = mSpecs.get(i);
            if (spec.weight <= 0)
                continue;
            if (mOrientation != ORIENTATION_HORIZONTAL) {
                // With a height of 300 inside the padding and weights 1 and 2, the bars are 100 and
                // 200 tall, placed one after another from the top padding.
                float bHeight = (height - paddingTop - paddingBottom) * (spec.weight * 1f / totalWeight);
                left = paddingLeft;
                right = width - paddingRight;
                top = rectOffset + paddingTop;
                bottom = top + bHeight;
                rectOffset += bHeight;
            } else {
                // The horizontal case splits the width the same way, placing segments from the
                // left padding and spanning the full padded height.
                float bWidth = (width - paddingLeft - paddingRight) * (spec.weight * 1f / totalWeight);
                left = rectOffset + paddingLeft;
                right = left + bWidth;
                top = paddingTop;
                bottom = height - paddingBottom;
                rectOffset += bWidth;
            }
            mRectPaint.setColor(spec.color);
            // Segments go into the offscreen canvas, not the view's canvas, and reach the screen
            // only through the shader below.
            mCanvas.drawRect(left, top, right, bottom, mRectPaint);
        }

        mRectF.set(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
        // The shader maps the bitmap at view coordinates, so the rounded rectangle shows exactly
        // the segments under it and clips them at its corners.
        canvas.drawRoundRect(mRectF, mRadius, mRadius, mBitmapPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old bitmap is recycled on every size change, since the new size needs a new bitmap.
        if (mShaderBitmap != null)
            mShaderBitmap.recycle();
        // No bitmap can have a zero side, so an empty view keeps none and draws nothing.
        if (w <= 0 || h <= 0) {
            mShaderBitmap = null;
            return;
        }
        // ARGB_8888 keeps an alpha channel, so the transparent erase in onDraw leaves uncovered
        // parts clear.
        mShaderBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mShaderBitmap);
        mBitmapPaint.setShader(new BitmapShader(mShaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    /**
     * Clear all spec.
     */
    public void clearSpecs() {
        // Removing all specs also shrinks the measured size, so a layout is requested as well as a
        // redraw.
        mSpecs.clear();
        requestLayout();
        invalidate();
    }

    /**
     * @param weight  how much of this color will be, base on the total weight of all spec.
     * @param colorId color of this spec.
     * @return new LenderBarView#Spec
     */
    public Spec newSpec(int weight, @ColorRes int colorId) {
        return new Spec(weight, colorId);
    }

    /**
     * Color spec of bar.
     */
    protected class Spec implements SkinCompatSupportable, LenderColorSupportable {
        /**
         * Weights are relative: only a weight's ratio to the sum of all weights sets a segment's
         * share.
         */
        int weight = 1;
        @ColorInt
        int color;
        private LenderColorSkinHelper mLenderColorSkinHelper;

        {
            // Instance initializers run before the constructor body, so the helper exists when the
            // constructor hands it the color resource.
            mLenderColorSkinHelper = new LenderColorSkinHelper(this);
        }

        /**
         * The color resource goes to the skin helper; the color field itself changes only through
         * setColor.
         */
        public Spec(int weight, @ColorRes int colorId) {
            mLenderColorSkinHelper.onSetColorResource(colorId);
            this.weight = weight;
        }

        @Override
        public void setColor(@ColorInt int color) {
            // A new color redraws the owning bar view right away.
            this.color = color;
            invalidate();
        }

        @Override
        public boolean isSkinEnable() {
            return LenderBarView.this.isSkinEnable();
        }

        @Override
        public Context getContext() {
            return LenderBarView.this.getContext();
        }

        @Override
        public void applySkin() {
            if (mLenderColorSkinHelper != null)
                mLenderColorSkinHelper.applySkin();
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Specs are not views, so the skin change is passed to each one by hand after the view's
        // own.
        for (Spec spec : mSpecs) spec.applySkin();
    }
}
