/*
 * Switches an activity's status bar between light mode (dark icons) and dark mode, and recolors
 * the bar background to match. The public setLightStatusBar checks the API level and the
 * per-activity enable flag, skips requests for the mode already recorded, then dispatches on the
 * ROM type from LenderRomUtils to a stock, Flyme or MIUI path. Each path sets its platform flag,
 * calls setStatusBarBackground and, on success, records the new mode in the activity's
 * ActivityExtendInfo. The target color comes from getAvailableColor. Reflection handles and the
 * running color animator live in static fields shared by all activities.
 */
package com.solmero.widget.immersive;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LenderStatusBarUtils {

    /**
     * MIUI reflection handles, resolved together on the first MIUI call and reused; the null check
     * on the class guards all three.
     */
    private static Class<?> sMiuiLayoutParamsClass;
    private static Field sMiuiStatusBarDarkModeField;
    private static Method sSetExtraFlagsMethod;

    /**
     * Flyme reflection handles, resolved once and made accessible because the fields are looked up
     * with getDeclaredField.
     */
    private static Field sMeizuDarkStatusBarIconField;
    private static Field sMeizuFlagsField;
    /**
     * Global color overrides, consulted only when the activity has no override of its own.
     */
    private static Integer sOptionalDarkStatusBackgroundColor;
    private static Integer sOptionalLightStatusBackgroundColor;

    /**
     * The single color animation in progress across all activities; a new animated change cancels
     * it first.
     */
    private static Animator sStatusBarColorAnimator;

    /**
     * immersive status bar effect,light status bar mode is currently only supported
     *
     * @return whether the light status bar mode has been changed
     */
    public static boolean setLightStatusBar(Activity activity, boolean isLight, boolean animate) {
        // ignoreDiff is false here, so asking for the mode already recorded returns false without
        // touching the window.
        return setLightStatusBar(activity, isLight, animate, false);
    }

    /**
     * immersive status bar effect,light status bar mode is currently only supported
     *
     * @return whether the light status bar mode has been changed
     */
    public static boolean setLightStatusBar(Activity activity, boolean isLight, boolean animate, boolean ignoreDiff) {
        // Below API 23 (M), or while disabled for this activity, nothing changes.
        if (!isLightStatusBarEnable(activity)) {
            return false;
        }
        ActivityExtendInfo activityExtendInfo = ActivityExtendInfoUtils.getActivityExtendInfo(activity);
        // The comparison uses the recorded mode; ignoreDiff forces a reapply, as
        // setOptionalStatusBarBackgroundColors does after changing colors.
        if (!ignoreDiff && activityExtendInfo.isLightStatusBar() == isLight) {
            return false;
        }
        // rom types: 4 android native, 2 flyme, 1 miui
        switch (LenderRomUtils.getLightStatausBarAvailableRomType()) {
            case LenderRomUtils.ROM_ANDROID_NATIVE:
                activityExtendInfo.setLightStatusRequested(true);
                return setAndroidNativeLightStatusBar(activity, activityExtendInfo, isLight, animate);
            case LenderRomUtils.ROM_FLYME:
                activityExtendInfo.setLightStatusRequested(true);
                return setFlymeLightStatusBar(activity, activityExtendInfo, isLight, animate);
            case LenderRomUtils.ROM_MIUI:
                activityExtendInfo.setLightStatusRequested(true);
                return setMIUILightStatusBar(activity, activityExtendInfo, isLight, animate);
            default:
                return false;
        }
    }

    /**
     * Here dark means dark icons, i.e. light mode. Any reflection or invocation failure is caught
     * and printed, and the method returns false without recording the mode.
     */
    private static boolean setMIUILightStatusBar(Activity activity, ActivityExtendInfo info, boolean dark, boolean animate) {
        try {
            if (sMiuiLayoutParamsClass == null) {
                sMiuiLayoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                sMiuiStatusBarDarkModeField = sMiuiLayoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                sSetExtraFlagsMethod = activity.getWindow().getClass().getMethod("setExtraFlags", int.class, int.class);
            }
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = sMiuiStatusBarDarkModeField.getInt(sMiuiLayoutParamsClass);
            // The flag goes in as the second argument in both cases; the first argument is the
            // flag to set it or 0 to clear it.
            sSetExtraFlagsMethod.invoke(activity.getWindow(), dark ? darkModeFlag : 0,
                    darkModeFlag);
            setStatusBarBackground(activity, info, dark, animate);
            // The stock flag is applied as well, which sets the background a second time with the
            // same target; when animating, this second call cancels the first animator and starts
            // a fresh one from the current color.
            setAndroidNativeLightStatusBar(activity, info, dark, animate);

            info.setLightStatusBar(dark);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null activity returns false; a failed reflective lookup or write is caught and printed,
     * leaving the recorded mode unchanged.
     */
    private static boolean setFlymeLightStatusBar(Activity activity, ActivityExtendInfo info, boolean dark, boolean animate) {
        boolean result = false;
        if (activity != null) {
            try {
                if (sMeizuDarkStatusBarIconField == null) {
                    sMeizuDarkStatusBarIconField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    sMeizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    sMeizuDarkStatusBarIconField.setAccessible(true);
                    sMeizuFlagsField.setAccessible(true);
                }
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // getInt(null) reads the static constant holding the dark-icon bit.
                int value = sMeizuDarkStatusBarIconField.getInt(null);
                int meizuFlags = sMeizuFlagsField.getInt(lp);
                // Only the dark-icon bit changes; for example, flags 0b0101 with bit 0b0100 become
                // 0b0001 when cleared, and other meizuFlags bits survive.
                if (dark) {
                    meizuFlags |= value;
                } else {
                    meizuFlags &= ~value;
                }
                sMeizuFlagsField.setInt(lp, meizuFlags);
                // The changed params take effect on the window only once they are passed back
                // through setAttributes.
                activity.getWindow().setAttributes(lp);
                setStatusBarBackground(activity, info, dark, animate);

                info.setLightStatusBar(dark);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Always returns true; only the light-status-bar bit is toggled, leaving every other system UI
     * visibility bit as it was.
     */
    private static boolean setAndroidNativeLightStatusBar(Activity activity, ActivityExtendInfo info, boolean dark, boolean animate) {
        View decor = activity.getWindow().getDecorView();
        int oldVis = decor.getSystemUiVisibility();
        int newVis = oldVis;
        if (dark) {
            newVis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            newVis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(newVis);
        setStatusBarBackground(activity, info, dark, animate);

        info.setLightStatusBar(dark);
        return true;
    }

    /**
     * The && short-circuits, so below M no ActivityExtendInfo entry is created for the activity.
     */
    public static boolean isLightStatusBarEnable(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ActivityExtendInfoUtils.getActivityExtendInfo(activity).isLightStatusBarEnable();
    }

    public static void setLightStatusBarEnable(Activity activity, boolean lightStatusBarEnable) {
        ActivityExtendInfo info = ActivityExtendInfoUtils.getActivityExtendInfo(activity);
        info.setLightStatusBarEnable(lightStatusBarEnable);
    }

    /**
     * Every caller reaches this only after the API 23 check in setLightStatusBar. When the theme
     * disables background transforms, this does nothing, yet callers still record the new mode.
     */
    @TargetApi(value = Build.VERSION_CODES.M)
    private static void setStatusBarBackground(final Activity activity, ActivityExtendInfo info, boolean dark, boolean animate) {
        final Window window = activity.getWindow();
        if (isStatusBarBackgroundTransformEnable(activity)) {
            int oldBackColor = window.getStatusBarColor();
            int availableColor = getAvailableColor(activity, info, dark);
            if (animate) {
                // The previous animator is cancelled before the new one is stored so that two
                // animations do not write the bar color at once.
                if (sStatusBarColorAnimator != null) {
                    sStatusBarColorAnimator.cancel();
                    sStatusBarColorAnimator = null;
                }
                // ofArgb interpolates each ARGB channel separately; white to black, for example,
                // passes through grays instead of arbitrary integer blends.
                ValueAnimator animator = ObjectAnimator.ofArgb(oldBackColor, availableColor);
                sStatusBarColorAnimator = animator;
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clears the shared field once the animation finishes, so the next change
                        // has nothing to cancel.
                        sStatusBarColorAnimator = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int curColor = (Integer) animation.getAnimatedValue();
                        window.setStatusBarColor(curColor);
                    }
                });
                // The duration is the platform's medium animation time, read from the activity's
                // resources.
                animator.setDuration(activity.getResources().getInteger(android.R.integer.config_mediumAnimTime));
                animator.start();
            } else {
                window.setStatusBarColor(availableColor);
            }
        }
    }

    /**
     * dark true, meaning light mode, takes the light-color chain: per-activity override, then
     * global override, then the theme's statusBarBackgroundColor, then the library color resource.
     * The other mode mirrors this with the inverse attribute and color. For example, with no
     * activity override and a global light color set, the global color wins.
     */
    private static int getAvailableColor(Activity activity, ActivityExtendInfo info, boolean dark) {
        int availableColor;
        if (dark) {
            if (info.getOptionalLightStatusBackgroundColor() != null) {
                availableColor = info.getOptionalLightStatusBackgroundColor();
            } else if (sOptionalLightStatusBackgroundColor != null) {
                availableColor = sOptionalLightStatusBackgroundColor;
            } else {
                // hasAttribute is checked first because getColor throws AttributeNotFoundException
                // when the theme lacks the attribute.
                if (LenderThemeUtils.hasAttribute(activity, R.attr.statusBarBackgroundColor)) {
                    availableColor = LenderThemeUtils.getColor(activity, R.attr.statusBarBackgroundColor);
                } else {
                    availableColor = activity.getResources().getColor(R.color.lender4_status_bar_background);
                }
            }
        } else {
            if (info.getOptionalDarkStatusBackgroundColor() != null) {
                availableColor = info.getOptionalDarkStatusBackgroundColor();
            } else if (sOptionalDarkStatusBackgroundColor != null) {
                availableColor = sOptionalDarkStatusBackgroundColor;
            } else {
                if (LenderThemeUtils.hasAttribute(activity, R.attr.statusBarBackgroundColorInverse)) {
                    availableColor = LenderThemeUtils.getColor(activity, R.attr.statusBarBackgroundColorInverse);
                } else {
                    availableColor = activity.getResources().getColor(R.color.lender4_status_bar_background_inverse);
                }
            }
        }
        return availableColor;
    }

    /**
     * The background is recolored only when the theme is not translucent, does not have a
     * translucent status bar and does not mark a dark action bar.
     */
    private static boolean isStatusBarBackgroundTransformEnable(Activity activity) {
        return !isTranslucent(activity)
                && !isTranslucentStatus(activity)
                && !isDarkActionBar(activity);
    }

    public static boolean isLightStatusBar(Activity activity) {
        return ActivityExtendInfoUtils.getActivityExtendInfo(activity).isLightStatusBar();
    }

    /**
     * Stores both per-activity colors, then reapplies the current mode with animation and
     * ignoreDiff so the new colors show at once; passing null reverts that mode to the global or
     * theme fallback. While light mode is disabled or below M, the colors are stored but not
     * applied.
     */
    public static void setOptionalStatusBarBackgroundColors(Activity activity, @ColorInt Integer lightStatusBarBackgroundColor, @ColorInt Integer darkStatusBarBackgroundColor) {
        ActivityExtendInfo info = ActivityExtendInfoUtils.getActivityExtendInfo(activity);
        info.setOptionalDarkStatusBackgroundColor(darkStatusBarBackgroundColor);
        info.setOptionalLightStatusBackgroundColor(lightStatusBarBackgroundColor);
        LenderStatusBarUtils.setLightStatusBar(activity, isLightStatusBar(activity), true, true);
    }

    /**
     * Changes no window immediately; the new colors are used from the next setLightStatusBar call,
     * and only for activities without their own override.
     */
    public static void setOptionalStatusBarBackgroundColors(@ColorInt Integer lightStatusBarBackgroundColor, @ColorInt Integer darkStatusBarBackgroundColor) {
        sOptionalLightStatusBackgroundColor = lightStatusBarBackgroundColor;
        sOptionalDarkStatusBackgroundColor = darkStatusBarBackgroundColor;
    }

    /**
     * On API 21+, a translucent-status theme has its translucent flag replaced by
     * layout-fullscreen and layout-stable visibility, so content still draws under the bar.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is always added, as setStatusBarColor requires. The
     * setSystemUiVisibility call replaces all visibility bits. isTranslucentStatus still reads the
     * theme afterwards, so background recoloring stays off for these activities.
     */
    public static void fixWindowFlags(Activity activity) {
        Window window = activity.getWindow();
        if (isTranslucentStatus(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * A missing attribute counts as false; the hasAttribute guard avoids the exception that
     * getBoolean would throw.
     */
    static boolean isTranslucentStatus(Context context) {
        return LenderThemeUtils.hasAttribute(context, android.R.attr.windowTranslucentStatus)
                ? LenderThemeUtils.getBoolean(context, android.R.attr.windowTranslucentStatus) : false;
    }

    static boolean isTranslucent(Context context) {
        return LenderThemeUtils.hasAttribute(context, android.R.attr.windowIsTranslucent)
                ? LenderThemeUtils.getBoolean(context, android.R.attr.windowIsTranslucent) : false;
    }

    /**
     * Reads the library's own isDarkActionBar theme attribute, with the same missing-means-false
     * rule.
     */
    static boolean isDarkActionBar(Context context) {
        return LenderThemeUtils.hasAttribute(context, R.attr.isDarkActionBar)
                ? LenderThemeUtils.getBoolean(context, R.attr.isDarkActionBar) : false;
    }
}
