package com.solmero.widget.immersive;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells which way the light status bar can be set on this ROM.
 */
class LenderRomUtils {
    static final int ROM_MIUI = 1, ROM_FLYME = 2, ROM_ANDROID_NATIVE = 4, ROM_NONE = 0;

    private LenderRomUtils() {
    }

    /**
     * @return 1 for MIUI, 2 for Flyme, 4 for Android 6.0 and later, 0 when none is available
     */
    static int getLightStatausBarAvailableRomType() {
        if (isMiui()) {
            return ROM_MIUI;
        }
        if (isFlyme()) {
            return ROM_FLYME;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ROM_ANDROID_NATIVE;
        }
        return ROM_NONE;
    }

    private static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    private static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
