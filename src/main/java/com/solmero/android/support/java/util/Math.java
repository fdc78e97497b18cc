/*
 * Rounds, floors or ceils a double to a number of decimal places by multiplying by 10^scale,
 * applying the java.lang.Math operation and dividing back; a negative scale returns the value
 * unchanged.
 */
package com.solmero.android.support.java.util;

/**
 * 用于弥补{@code java.lang.Math}实现的不足
 */
public class Math {

    /**
     * 浮点数四舍五入，代替<b>java.lang.Math#round(double)</b>，取精度代替round默认的取整操作。
     */
    public static double round(double value, int scale) {
        if (scale < 0) {
            return value;
        }
        if (scale == 0) {
            // Inside this class the simple name Math means this class, so platform methods are
            // fully qualified; Math.round returns a long, widened here to double.
            return java.lang.Math.round(value);
        }

        // Scales up, rounds, then divides by pow(10, scale): round(1.234, 2) computes 123 / 100.0,
        // the double nearest to 1.23.
        return java.lang.Math.round(value *
                (java.lang.Math.pow(10, scale)))
                / (java.lang.Math.pow(10, scale));
    }

    /**
     * 获取指定精度以下的整数，代替{@code java.lang.Math#floor(double)}
     */
    public static double floor(double value, int scale) {
        if (scale < 0) {
            return value;
        }
        if (scale == 0) {
            return java.lang.Math.floor(value);
        }
        // Example: floor(-1.231, 2) floors -123.1 to -124 and returns -1.24, rounding toward
        // negative infinity rather than toward zero.
        return java.lang.Math.floor(value *
                (java.lang.Math.pow(10, scale)))
                / (java.lang.Math.pow(10, scale));
    }

    /**
     * 获取指定精度以上的整数，代替{@code java.lang.Math#ceil(double)}
     */
    public static double ceil(double value, int scale) {
        if (scale < 0) {
            return value;
        }
        if (scale == 0) {
            return java.lang.Math.ceil(value);
        }
        return java.lang.Math.ceil(value *
                (java.lang.Math.pow(10, scale)))
                / (java.lang.Math.pow(10, scale));
    }
}
