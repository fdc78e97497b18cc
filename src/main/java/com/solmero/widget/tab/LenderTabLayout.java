/*
 * A horizontal row of tabs sharing the width equally; one index is stored as selected and an
 * indicator drawable is drawn beneath that tab after the children. Tabs come from newTab, through
 * the factory or as a plain Tab, and addTab gives each one a click handler and the current skin
 * text colour; the first tab added is selected automatically. select sets every child's selected
 * flag, which drives state-dependent text colours, and redraws the indicator. Skin values arrive
 * through the package-private setters.
 */
package com.solmero.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import skin.support.helper.SkinCompatBackgroundSupportable;
import skin.support.utils.Skinable;
import skin.support.widget.SkinCompatSupportable;

/**
 * Row of equally wide tabs. The selected tab is marked by the indicator drawn under it; tab text
 * colour and indicator follow the skin.
 */
public class LenderTabLayout extends LinearLayout implements SkinCompatSupportable,
    SkinCompatBackgroundSupportable {

  /**
   * Drawn in dispatchDraw, so it lies over the tabs.
   */
  private Drawable mIndicator;
  private ColorStateList mTabTextColor;
  /**
   * Stays -1 until the first tab is added, which selects index 0.
   */
  private int mSelectedIndex = -1;
  private TabFactory mTabFactory;
  private OnTabClickListener mOnTabClickListener;
  private final Skinable mSkinable;
  private final LenderTabLayoutSkinHelper mSkinHelper;

  public LenderTabLayout(Context context) {
    this(context, null);
  }

  public LenderTabLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LenderTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(HORIZONTAL);
    setWillNotDraw(false);
    mSkinable = new Skinable(context, attrs);
    mSkinHelper = new LenderTabLayoutSkinHelper(this);
    mSkinHelper.loadFromAttributes(context, attrs, defStyleAttr);
  }

  public void setTabFactory(TabFactory tabFactory) {
    mTabFactory = tabFactory;
  }

  public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
    mOnTabClickListener = onTabClickListener;
  }

  /**
   * A tab from the factory, or a plain {@link Tab} without one. It is not added yet.
   */
  public Tab newTab() {
    return mTabFactory != null ? mTabFactory.newTab(getContext()) : new Tab(getContext());
  }

  public void addTab(final Tab tab) {
    // Without a skin colour yet, the tab keeps its own until setTabTextColorInternal runs.
    if (mTabTextColor != null) {
      tab.setTextColor(mTabTextColor);
    }
    tab.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Looked up at click time, so the index follows removals of earlier tabs.
        int index = indexOfChild(tab);
        // Selects before notifying, so the listener already sees the new getSelectedIndex.
        select(index);
        if (mOnTabClickListener != null) {
          mOnTabClickListener.onTabClick(index, tab);
        }
      }
    });
    // Width 0 with weight 1 gives every tab an equal share of the width.
    addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    if (mSelectedIndex < 0) {
      select(0);
    }
  }

  public Tab getTabAt(int index) {
    return (Tab) getChildAt(index);
  }

  public int getSelectedIndex() {
    return mSelectedIndex;
  }

  public void select(int index) {
    // An index outside the children clears every tab's selection and hides the indicator.
    mSelectedIndex = index;
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setSelected(i == index);
    }
    invalidate();
  }

  void setIndicatorInternal(Drawable indicator) {
    mIndicator = indicator;
    invalidate();
  }

  void setTabTextColorInternal(ColorStateList color) {
    mTabTextColor = color;
    // Applied to existing tabs and kept for later ones; getTabAt needs every child to be a Tab.
    for (int i = 0; i < getChildCount(); i++) {
      getTabAt(i).setTextColor(color);
    }
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (mIndicator != null && mSelectedIndex >= 0 && mSelectedIndex < getChildCount()) {
      View tab = getChildAt(mSelectedIndex);
      // Falls back to 1 px when the drawable has no intrinsic height, as with a plain colour
      // drawable.
      int height = mIndicator.getIntrinsicHeight() > 0 ? mIndicator.getIntrinsicHeight() : 1;
      // Spans the selected tab's left and right at the layout's bottom edge.
      mIndicator.setBounds(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight());
      mIndicator.draw(canvas);
    }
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
