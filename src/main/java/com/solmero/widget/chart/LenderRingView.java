/*
 * Draws a ring of colored arcs around the centre of the padded area, each arc sweeping a share of
 * the circle equal to its weight over the total weight. The arcs start at the top and run
 * clockwise. The ring's path radius and stroke thickness come from attributes or setters, and they
 * also fix the measured size. Each spec holds a color resource through a skin helper. A skin
 * change on the view is passed to every spec, which reapplies its color and redraws the view.
 */
package com.solmero.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.solmero.skin.LenderColorSkinHelper;
import com.solmero.skin.LenderColorSupportable;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatView;

public class LenderRingView extends SkinCompatView {
    private List<Spec> mSpecs = new ArrayList<>();
    private float mThickness, mRadius;
    private Path mRingPath = new Path();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mBounds = new RectF();

    public LenderRingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LenderRingView, defStyleAttr, 0);
        // Thickness defaults to 50dp and radius to 100dp. setThickness is called so the paint's
        // stroke width matches the attribute.
        mThickness = a.getDimension(R.styleable.LenderRingView_android_thickness, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, dm));
        setThickness(mThickness);
        mRadius = a.getDimension(R.styleable.LenderRingView_android_radius, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, dm));
        mPaint.setColor(a.getColor(R.styleable.LenderRingView_android_color, Color.BLACK));
        mPaint.setStyle(Paint.Style.STROKE);
        a.recycle();
    }

    public LenderRingView(Context context) {
        this(context, null);
    }

    public LenderRingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.lenderRingViewStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is the outer diameter, twice the radius plus one thickness: a radius of
        // 100 and a thickness of 50 give 250 pixels, plus padding, before resolveSize.
        int w = (int) mThickness, h = (int) mThickness;
        w += mRadius * 2;
        h += mRadius * 2;

        w += getPaddingLeft() + getPaddingRight();
        h += getPaddingTop() + getPaddingBottom();

        w = resolveSize(w, widthMeasureSpec);
        h = resolveSize(h, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The total counts every spec's weight, including those skipped below.
        int total = 0;
        for (Spec spec : mSpecs)
            total += spec.weight;

        int w = getWidth(),
                h = getHeight();
        float radius = mRadius,
                halfThickness = mThickness / 2;
        Path ring = mRingPath;
        ring.reset();

        RectF bound = mBounds;
        bound.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        // Arc angle zero points to the right, so rotating a quarter turn back about the centre
        // makes the first arc start at the top.
        canvas.rotate(-90f, bound.centerX(), bound.centerY());
        // The ring's outer edge lies the radius plus half the thickness from the centre. The stroke
        // is centred on the arc path, so insetting by half the thickness puts the path at the
        // radius.
        bound.set(bound.centerX() - radius - halfThickness, bound.centerY() - radius - halfThickness,
                bound.centerX() + radius + halfThickness, bound.centerY() + radius + halfThickness);
        bound.inset(halfThickness, halfThickness);
        float start = 0f;
        for (Spec spec : mSpecs) {
            if (spec.weight <= 0) continue;
            // Each sweep is rounded to whole degrees. Weights 1 and 2 give a total of 3 and sweeps
            // of 120 and 240, and each arc starts where the last one ended.
            float sweep = Math.round(360 * 1f * spec.weight / total);
            mPaint.setColor(spec.color);
            // useCenter is false and the paint is a stroke, so each arc is a band of the ring with
            // no wedge to the centre.
            canvas.drawArc(bound, start, sweep, false, mPaint);
            start += sweep;
        }
    }

    /**
     * Set ring thickness.
     *
     * @param thickness thickness.
     */
    public void setThickness(float thickness) {
        this.mThickness = thickness;
        // The stroke width is the thickness, so the band reaches half the thickness to either side
        // of the path radius.
        mPaint.setStrokeWidth(thickness);
        requestLayout();
        invalidate();
    }

    /**
     * Set ring radius.
     *
     * @param radius radius
     */
    public void setRadius(float radius) {
        this.mRadius = radius;
        requestLayout();
        invalidate();
    }

    /**
     * @param weight  weight
     * @param colorId colorId
     * @return new spec
     */
    public Spec newSpec(int weight, @ColorRes int colorId) {
        return new Spec(weight, colorId);
    }

    /**
     * Add a spec.
     *
     * @param spec spec
     */
    public void addSpec(Spec spec) {
        // Only a redraw is needed, as the measured size depends on thickness and radius, not on
        // the specs.
        this.mSpecs.add(spec);
        invalidate();
    }

    /**
     * Clear all spec.
     */
    public void clearSpec() {
        mSpecs.clear();
        invalidate();
    }

    protected class Spec implements SkinCompatSupportable, LenderColorSupportable {
        int weight = 1;
        @ColorInt
        int color;

        private LenderColorSkinHelper mLenderColorSkinHelper;

        {
            mLenderColorSkinHelper = new LenderColorSkinHelper(this);
        }

        public Spec(int weight, @ColorRes int colorId) {
            mLenderColorSkinHelper.onSetColorResource(colorId);
            this.weight = weight;
        }

        @Override
        public void setColor(@ColorInt int color) {
            // Unlike setColor in the bar view, this does not redraw; applySkin redraws after the
            // helper has run.
            this.color = color;
        }

        @Override
        public void applySkin() {
            if (mLenderColorSkinHelper != null)
                mLenderColorSkinHelper.applySkin();
            invalidate();
        }

        @Override
        public boolean isSkinEnable() {
            return LenderRingView.this.isSkinEnable();
        }

        @Override
        public Context getContext() {
            return LenderRingView.this.getContext();
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Each spec is skinned after the view itself, and each spec's applySkin redraws the view.
        for (Spec spec : mSpecs) spec.applySkin();
    }
}
