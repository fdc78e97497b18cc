package com.solmero.widget.ruler;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

/**
 * Setters take resource ids rather than values, so each colour or drawable can be re-resolved
 * whenever the skin changes.
 */
public interface LenderRulerViewSkinSupportable {

    /**
     * 设置尺子的颜色
     * @param resId
     */
    void setRulerColorResource(@ColorRes int resId);

    /**
     * 设置刻度的颜色
     * @param resId
     */
    void setScaleColorResource(@ColorRes int resId);

    /**
     * 设置指示器的图片
     * @param resId
     */
    void setIndicator(@DrawableRes int resId);

    /**
     * 设置字体颜色
     * @param resId
     */
    void setTextColorResource(@ColorRes int resId);

}
