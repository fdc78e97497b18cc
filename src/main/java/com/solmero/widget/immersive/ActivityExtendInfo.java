/*
 * Holds one activity's status bar state: whether light mode is allowed (true by default), the mode
 * last applied, whether a request reached a ROM-specific path, and optional background colors for
 * each mode.
 */
package com.solmero.widget.immersive;

import android.support.annotation.ColorInt;

class ActivityExtendInfo {

    /**
     * Cleared through LenderStatusBarUtils.setLightStatusBarEnable; while false, every light-mode
     * request for the activity returns false without changing the window.
     */
    private boolean mIsLightStatusBarEnable = true;

    /**
     * Records the mode last applied, not the window's real flags; it starts false and is written
     * only after a ROM path succeeds.
     */
    private boolean mIsLightStatusBar;

    private boolean mIsLightStatusRequested;

    /**
     * A null color means no per-activity override, so the color lookup falls back to the global
     * override, then the theme, then a library resource.
     */
    @ColorInt
    private Integer mOptionalLightStatusBackgroundColor;
    @ColorInt
    private Integer mOptionalDarkStatusBackgroundColor;

    public boolean isLightStatusBar() {
        return mIsLightStatusBar;
    }

    public void setLightStatusBar(boolean lightStatusBar) {
        mIsLightStatusBar = lightStatusBar;
    }

    public void setOptionalLightStatusBackgroundColor(@ColorInt Integer optionalLightStatusBackgroundColor) {
        mOptionalLightStatusBackgroundColor = optionalLightStatusBackgroundColor;
    }

    public void setOptionalDarkStatusBackgroundColor(@ColorInt Integer optionalDarkStatusBackgroundColor) {
        mOptionalDarkStatusBackgroundColor = optionalDarkStatusBackgroundColor;
    }

    public Integer getOptionalLightStatusBackgroundColor() {
        return mOptionalLightStatusBackgroundColor;
    }

    public Integer getOptionalDarkStatusBackgroundColor() {
        return mOptionalDarkStatusBackgroundColor;
    }

    public boolean isLightStatusBarEnable() {
        return mIsLightStatusBarEnable;
    }

    public void setLightStatusBarEnable(boolean lightStatusBarEnable) {
        mIsLightStatusBarEnable = lightStatusBarEnable;
    }

    public boolean isLightStatusRequested() {
        return mIsLightStatusRequested;
    }

    public void setLightStatusRequested(boolean lightStatusRequested) {
        mIsLightStatusRequested = lightStatusRequested;
    }
}
