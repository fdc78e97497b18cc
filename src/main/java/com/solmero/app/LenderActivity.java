package com.solmero.app;

import com.solmero.widget.immersive.LenderStatusBarUtils;

import skin.support.app.SkinCompatActivity;

/**
 * 自定义的基类basicActivity, 针对状态栏的样式做定制处理的.
 */

public class LenderActivity extends SkinCompatActivity {
    /**
     * 设置当前状态栏的前景色.
     *
     * @param lightStatusBar 状态栏前景是否是light模式
     */
    public void setLightStatusBar(boolean lightStatusBar) {
        // Defaults manualIfNeed to true.
        setLightStatusBar(lightStatusBar, true);
    }

    /**
     * 设置当前状态栏的前景色.
     *
     * @param lightStatusBar 状态栏前景是否是light模式.
     * @param manualIfNeed   是否手动设置.
     */
    public void setLightStatusBar(boolean lightStatusBar, boolean manualIfNeed) {
        // Defaults withTinted to false, so the one-argument form is the same as calling with
        // (lightStatusBar, true, false).
        setLightStatusBar(lightStatusBar, manualIfNeed, false);
    }

    /**
     * 设置当前状态栏的前景色.
     *
     * @param lightStatusBar 状态栏前景是否是light模式.
     * @param manualIfNeed   是否手动设置.
     * @param withTinted     当前的状态栏是否需要变色.
     */
    public void setLightStatusBar(boolean lightStatusBar, boolean manualIfNeed, boolean withTinted) {
        // Every overload ends here, passing this activity to the helper, which holds the status
        // bar logic.
        LenderStatusBarUtils.setLightStatusBar(this, lightStatusBar, manualIfNeed, withTinted);
    }

    /**
     * 获取到当前Activity中, 是否是 light status bar.
     *
     * @return true light status bar false dark
     */
    public boolean isLightStatusBar() {
        // Read back through the same helper that sets the mode.
        return LenderStatusBarUtils.isLightStatusBar(this);
    }

}
