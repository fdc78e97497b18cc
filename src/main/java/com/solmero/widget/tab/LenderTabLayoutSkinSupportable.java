/*
 * Resource-id setters for a tab layout's indicator drawable and tab text color.
 */
package com.solmero.widget.tab;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

interface LenderTabLayoutSkinSupportable {

  void setIndicator(@DrawableRes int resId);

  void setTabTextColorResource(@ColorRes int resId);
}
