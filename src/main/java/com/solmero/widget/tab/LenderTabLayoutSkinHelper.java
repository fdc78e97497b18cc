/*
 * Ties a LenderTabLayout's tab indicator and tab text color to the skin system, alongside the
 * background handling it inherits. Two delegate helpers each receive an adapter that reads the
 * layout's context and passes resolved values to the layout's internal setters. Resource ids come
 * from XML in loadFromAttributes or from the public setters, and onApplySkin asks the superclass
 * and then both helpers to apply the current skin.
 */
package com.solmero.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;

import com.solmero.skin.LenderDrawableSkinHelper;
import com.solmero.skin.LenderDrawableSupportable;
import com.solmero.skin.LenderTextColorSkinHelper;
import com.solmero.skin.LenderTextColorSupportable;

import skin.support.helper.SkinCompatBackgroundHelper;

class LenderTabLayoutSkinHelper extends SkinCompatBackgroundHelper implements
    LenderTabLayoutSkinSupportable {

  private final LenderTabLayout mLenderTabLayout;
  private LenderDrawableSkinHelper mIndicatorHelper;
  private LenderTextColorSkinHelper mTabTextColorHelper;

  public LenderTabLayoutSkinHelper(LenderTabLayout lenderTabLayout) {
    super(lenderTabLayout);
    this.mLenderTabLayout = lenderTabLayout;
    // Instance field initializers run after super() returns and before this body, so both adapters
    // already exist when passed here.
    mIndicatorHelper = new LenderDrawableSkinHelper(mIndicatorSkinSupportable);
    mTabTextColorHelper = new LenderTextColorSkinHelper(mTabTextColorSkinable,
        new int[]{R.attr.tabTextColor});
  }

  @Override
  public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    super.loadFromAttributes(context, attrs, defStyleAttr);
    mTabTextColorHelper.loadFromAttributes(context, attrs, defStyleAttr);
    // Styled attributes are read through the layout's own context rather than the context
    // argument.
    TintTypedArray a = TintTypedArray.obtainStyledAttributes(mLenderTabLayout.getContext(), attrs,
        R.styleable.LenderTabLayout, defStyleAttr, 0);
    try {
      // When the attribute is absent, 0 is still forwarded to setIndicator.
      int indicatorId = a.getResourceId(R.styleable.LenderTabLayout_indicator, 0);
      setIndicator(indicatorId);
    } finally {
      // Recycling in finally returns the array even if setIndicator throws.
      a.recycle();
    }
  }

  @Override
  protected void onApplySkin() {
    super.onApplySkin();
    // The helpers stay null until the constructor body assigns them, so a call arriving earlier
    // does nothing.
    if (mIndicatorHelper != null) {
      mIndicatorHelper.applySkin();
    }
    if (mTabTextColorHelper != null) {
      mTabTextColorHelper.applySkin();
    }
  }

  @Override
  public void setIndicator(@DrawableRes int resId) {
    if (mIndicatorHelper != null) {
      mIndicatorHelper.onSetDrawable(resId);
    }
  }

  @Override
  public void setTabTextColorResource(@ColorRes int resId) {
    if (mTabTextColorHelper != null) {
      mTabTextColorHelper.onSetTextColorResource(resId);
    }
  }

  /**
   * Adapter through which the indicator helper delivers its drawable to the layout.
   */
  private LenderDrawableSupportable mIndicatorSkinSupportable = new LenderDrawableSupportable() {
    @Override
    public Context getContext() {
      return mLenderTabLayout.getContext();
    }

    @Override
    public void setDrawable(Drawable drawable) {
      mLenderTabLayout.setIndicatorInternal(drawable);
    }
  };

  /**
   * Adapter through which the text color helper delivers its color list to the layout.
   */
  private LenderTextColorSupportable mTabTextColorSkinable = new LenderTextColorSupportable() {
    @Override
    public Context getContext() {
      return mLenderTabLayout.getContext();
    }

    @Override
    public void setTextColor(ColorStateList color) {
      mLenderTabLayout.setTabTextColorInternal(color);
    }
  };
}
