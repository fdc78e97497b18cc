/*
 * A banner built from an inflated layout holding an auto-flipping pager and a dot indicator. The
 * pager shows items from a LenderBannerPageAdapter, which reports clicks back to this view; this
 * view forwards them to its own listener. Indicator colours and sizes come from LenderBannerView
 * attributes with dp defaults and can be replaced by the resource-based setters. Setting or adding
 * items updates indicator visibility, restarts flipping and re-measures the indicator, whose width
 * depends on the item count.
 */
package com.solmero.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collection;

public class LenderBanner extends FrameLayout implements LenderBannerPageAdapter.OnBannerClickListener {
  private static final String TAG = "LenderBanner";
  private LenderAutoFlipViewPager bannerPager;
  private LenderBannerIndicator indicator;
  /**
   * Built at field initialization, before the constructor body, so it exists when init attaches it
   * to the pager.
   */
  private LenderBannerPageAdapter mLenderBannerPageAdapter = new LenderBannerPageAdapter(this);
  private int mSelectedColor;
  private int mFillColor;
  private int mIndicatorGap;
  private int mIndicatorRadius;
  private int mSelectedIndicatorStroke;
  private OnBannerClickListener mOnBannerClickListener;

  public LenderBanner(@NonNull Context context) {
    this(context, null);
  }

  /**
   * init must run first: initIndicator configures the indicator view that init looks up.
   */
  public LenderBanner(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
    initIndicator(context, attrs);
  }

  public LenderBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initIndicator(Context context, AttributeSet attrs) {
    TypedArray a = context
            .obtainStyledAttributes(attrs, R.styleable.LenderBannerView);
    mSelectedColor = a.getColor(
            R.styleable.LenderBannerView_indicatorSeletedColor,
            getResources().getColor(R.color.indicator_default_selectedcolor));
    mFillColor = a.getColor(R.styleable.LenderBannerView_indicatorFillColor,
            getResources().getColor(R.color.indicator_default_fillcolor));
    // Gap defaults to 4dp, e.g. 12px at density 3.
    mIndicatorGap = a.getDimensionPixelSize(R.styleable.LenderBannerView_indicatorGap,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                    getResources().getDisplayMetrics()));
    // Radius defaults to 2dp, e.g. 6px at density 3.
    mIndicatorRadius = a.getDimensionPixelSize(R.styleable.LenderBannerView_indicatorRadius,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    getResources().getDisplayMetrics()));
    // Default stroke is 1dp truncated to whole pixels, halved, and at least 1: density 1.5 gives
    // 1/2 = 0, raised to 1; density 3 gives 3/2 = 1.
    mSelectedIndicatorStroke = a
            .getDimensionPixelSize(R.styleable.LenderBannerView_indicatorSeletedStroke, Math.max(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                            getResources().getDisplayMetrics()) / 2, 1));
    a.recycle();
    indicator.setSelectedColor(mSelectedColor);
    indicator.setFillColor(mFillColor);
    indicator.setIndicatorGap(mIndicatorGap);
    indicator.setIndicatorRadius(mIndicatorRadius);
    indicator.setSelectedIndicatorStroke(mSelectedIndicatorStroke);
  }

  private void init(Context context) {
    final View v = LayoutInflater.from(context).inflate(R.layout.lender_banner_layout, this);
    // The cast requires the layout's pager to be a LenderAutoFlipViewPager.
    bannerPager = (LenderAutoFlipViewPager) v.findViewById(R.id.lenderBannerPager);
    bannerPager.setAdapter(mLenderBannerPageAdapter);
    indicator = (LenderBannerIndicator) v.findViewById(R.id.lenderBannerIndicator);
    // Registers the indicator's scroll listener, so the pager must already be found.
    indicator.setViewPager(bannerPager);
  }

  public void setPlaceHolderDrawable(Drawable drawable) {
    mLenderBannerPageAdapter.setPlaceHolderDrawable(drawable);
  }

  public void setScaleRatioBaseOnWidth(final float ratio) {
    // Posted so it runs after layout, when the pager has a width; for example width 1080 and ratio
    // 0.4 give height 432, and a ratio of zero or less is ignored.
    bannerPager.post(new Runnable() {
      @Override
      public void run() {
        if (ratio <= 0) {
          return;
        }
        ViewGroup.LayoutParams layoutParams = bannerPager.getLayoutParams();
        layoutParams.height = (int) (bannerPager.getWidth() * ratio);
        bannerPager.setLayoutParams(layoutParams);
        bannerPager.requestLayout();
      }
    });
  }

  public void setIndicatorMarginBottom(int bottomMargin) {
    // The cast assumes the indicator sits directly in this FrameLayout; the margin is in pixels.
    LayoutParams layoutParams = (LayoutParams) indicator.getLayoutParams();
    layoutParams.bottomMargin = bottomMargin;
    indicator.setLayoutParams(layoutParams);
  }

  public ViewPager getViewPager() {
    return bannerPager;
  }

  public int getCount() {
    if (mLenderBannerPageAdapter != null) {
      return mLenderBannerPageAdapter.getCount();
    }
    return 0;
  }

  public void addOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
    if (listener == null) return;
    // Each call adds a new forwarding listener, so passing the same listener twice makes it
    // notified twice.
    bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override
      public void onPageSelected(int position) {
        listener.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        listener.onPageScrollStateChanged(state);
      }
    });
  }

  public void setFlipInterval(long interval) {
    // The pager replaces zero or less with its default interval and restarts its timer.
    bannerPager.setFlipInterval(interval);
  }

  public void setIndicatorRadius(@DimenRes int indicatorRadius) {
    // Takes a dimension resource ID and converts it to pixels; the indicator only stores the
    // value, so it shows at its next measure and draw.
    int radius = getResources().getDimensionPixelSize(indicatorRadius);
    indicator.setIndicatorRadius(radius);
  }

  public void setIndicatorGap(@DimenRes int indicatorGap) {
    int gapPx = getResources().getDimensionPixelSize(indicatorGap);
    indicator.setIndicatorGap(gapPx);
  }

  public void setSelectedIndicatorStroke(@DimenRes int selectedIndicatorStroke) {
    int strokePx = getResources().getDimensionPixelSize(selectedIndicatorStroke);
    indicator.setSelectedIndicatorStroke(strokePx);
  }

  public void setIndicatorFillColor(@ColorRes int indicatorFillColor) {
    int color = getResources().getColor(indicatorFillColor);
    indicator.setFillColor(color);
  }

  public void setIndicatorSelectedColor(@ColorRes int selectedColor) {
    int color = getResources().getColor(selectedColor);
    indicator.setSelectedColor(color);
  }

  public void setBannerItems(Collection<? extends LenderBannerItem> bannerItems) {
    mLenderBannerPageAdapter.setData(bannerItems);
    // With zero or one item the indicator is made INVISIBLE, which still keeps its space in the
    // layout.
    if (bannerItems != null && bannerItems.size() > 1) {
      indicator.setVisibility(VISIBLE);
    } else {
      indicator.setVisibility(INVISIBLE);
    }
    // Restarts the flip timer for the new count; the indicator needs a new layout because its
    // width depends on the count.
    bannerPager.start();
    indicator.requestLayout();
  }

  public void addBannerItems(Collection<? extends LenderBannerItem> bannerItems) {
    mLenderBannerPageAdapter.addData(bannerItems);
    // Only the size of the added collection is checked, and this path never hides the indicator.
    if (bannerItems != null && bannerItems.size() > 1) {
      indicator.setVisibility(VISIBLE);
    }
    bannerPager.start();
    indicator.requestLayout();
  }

  public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
    this.mOnBannerClickListener = onBannerClickListener;
  }

  @Override
  public void onBannerClick(LenderBannerItem bannerItem, View view, int position) {
    if (mOnBannerClickListener != null) {
      mOnBannerClickListener.onBannerClick(bannerItem, view, position);
    }
  }

  public interface OnBannerClickListener<T> {
    void onBannerClick(T bannerItem, View clickView, int position);
  }
}
