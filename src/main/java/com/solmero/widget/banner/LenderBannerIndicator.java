/*
 * Draws one filled dot per pager page plus a larger selected dot that slides between them as the
 * pager scrolls. setViewPager registers a scroll listener that stores the current page and offset
 * and invalidates, so onDraw places the selected dot from those two values. Its size comes from
 * the radius, gap and stroke set by the owner, and measuring uses the pager adapter's count.
 */
package com.solmero.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class LenderBannerIndicator extends View {
  private static final String TAG = "LenderBannerIndicator";
  private ViewPager mViewPager;
  private Paint mFillPaint;
  private int mPosition;
  private float mPositionOffset;
  private Paint mSelectedPaint;
  private int mIndicatorGap;
  private int mSelectedIndicatorStroke;
  private int mIndicatorRadius;
  /**
   * Only scrolling is tracked; position plus the fractional offset give continuous movement of the
   * selected dot.
   */
  private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      mPosition = position;
      mPositionOffset = positionOffset;
      invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
  };

  public LenderBannerIndicator(Context context) {
    this(context, null);
  }

  public LenderBannerIndicator(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LenderBannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mFillPaint = new Paint();
    mFillPaint.setAntiAlias(true);
    mSelectedPaint = new Paint();
    mSelectedPaint.setAntiAlias(true);
  }

  public void setSelectedColor(@ColorInt int selectedColor) {
    if (mSelectedPaint != null) {
      mSelectedPaint.setColor(selectedColor);
    }
  }

  public void setFillColor(@ColorInt int fillColor) {
    if (mFillPaint != null) {
      mFillPaint.setColor(fillColor);
    }
  }

  public void setIndicatorGap(int gapPx) {
    mIndicatorGap = gapPx;
  }

  public void setIndicatorRadius(int radiusPx) {
    mIndicatorRadius = radiusPx;
  }

  public void setSelectedIndicatorStroke(int strokePx) {
    mSelectedIndicatorStroke = strokePx;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // With no pager, no adapter or no pages, the default measuring applies.
    if (mViewPager == null || mViewPager.getAdapter() == null) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    int count = mViewPager.getAdapter().getCount();
    if (count <= 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    // The measure specs are ignored; with radius 6, gap 12, stroke 2 and 3 pages, width is 36 + 24
    // + 4 = 64 and height 12 + 4 = 16, the stroke margins leaving room for the larger selected
    // dot.
    int width = mIndicatorRadius * 2 * count + mIndicatorGap * (count - 1) + mSelectedIndicatorStroke * 2;
    int height = mIndicatorRadius * 2 + 2 * mSelectedIndicatorStroke;
    setMeasuredDimension(width, height);
  }

  public void setViewPager(ViewPager viewPager) {
    if (viewPager == null) {
      // Precondition: a pager is required.
      throw new NullPointerException("viewpager is null");
    }
    mViewPager = viewPager;
    // Adds the listener on every call; it is not removed from a pager set earlier.
    mViewPager.addOnPageChangeListener(mOnPageChangeListener);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (mViewPager == null) {
      super.onDraw(canvas);
      return;
    }
    if (mViewPager.getAdapter() == null) {
      super.onDraw(canvas);
      return;
    }
    // Negative strokes are clamped to zero before positions are computed.
    if (mSelectedIndicatorStroke <= 0) {
      mSelectedIndicatorStroke = 0;
    }

    int count = mViewPager.getAdapter().getCount();
    // Distance between neighbouring dot centres.
    int centreStep = (mIndicatorRadius * 2 + mIndicatorGap);

    for (int i = 0; i < count; i++) {
      // The first centre sits at stroke plus radius so the selected dot's extra ring fits at the
      // left edge; with radius 6, gap 12 and stroke 2 the centres are 8, 26 and 44.
      canvas.drawCircle(mSelectedIndicatorStroke + mIndicatorRadius + i * centreStep,
              getHeight() / 2,
              mIndicatorRadius,
              mFillPaint);
    }

    // Selected centre is the first centre plus (position + offset) steps: position 1 with offset
    // 0.5 gives 8 + 27 = 35, midway between 26 and 44, drawn with radius 6 + 2 = 8 over the filled
    // dots.
    canvas.drawCircle(mIndicatorRadius + mSelectedIndicatorStroke +
                    centreStep * mPositionOffset +
                    mPosition * centreStep,
            getHeight() / 2,
            mIndicatorRadius + mSelectedIndicatorStroke,
            mSelectedPaint);
  }
}
