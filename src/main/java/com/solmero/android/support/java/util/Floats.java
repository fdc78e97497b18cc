/*
 * Performs float arithmetic on BigDecimal values parsed from Float.toString text, so each operand
 * counts as its short decimal form, then narrows results with floatValue. Comparisons rely on
 * Float.compare. All division overloads reach one of two private four-argument divide methods: the
 * boxed version rejects a null or zero divisor, turns a null dividend into 0 and calls the
 * primitive version. The primitive version rejects zero and passes scale and rounding mode to
 * BigDecimals.divide. Boxed add, subtract and multiply replace null with 0 before calling the
 * primitive methods.
 */
package com.solmero.android.support.java.util;

import java.math.BigDecimal;

/**
 * 针对float类型的数值操作，当然，提供了Float和float两种方式参与计算，下面的描述直接说数值。
 */

public class Floats {

    /*
     * 默认 divide 精度
     */
    public static final int DIVIDE_SCALE_DEFAULT = 2;

    /*
     * 高精度 divide 精度
     */
    public static final int DIVIDE_SCALE_20 = 20;

    private Floats() {
    }

    /**
     * Float.compare treats NaN as equal to NaN and puts -0.0f below 0.0f, which == does not; the
     * other comparison helpers follow the same order.
     */
    public static boolean eq(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static boolean neq(float a, float b) {
        return Float.compare(a, b) != 0;
    }

    public static boolean gt(float a, float b) {
        return Float.compare(a, b) > 0;
    }

    public static boolean gte(float a, float b) {
        return Float.compare(a, b) >= 0;
    }

    public static boolean lt(float a, float b) {
        return Float.compare(a, b) < 0;
    }

    public static boolean lte(float a, float b) {
        return Float.compare(a, b) <= 0;
    }

    /**
     * Float.toString yields the shortest decimal that identifies the float, so 0.1f becomes
     * exactly 0.1; NaN and infinite values cannot be parsed and throw NumberFormatException.
     */
    public static BigDecimal floatToBigDecimal(float a) {
        return new BigDecimal(Float.toString(a));
    }

    public static float add(float a, float b) {
        BigDecimal bigDecimal1 = new BigDecimal(Float.toString(a));
        BigDecimal bigDecimal2 = new BigDecimal(Float.toString(b));
        // floatValue rounds the exact decimal sum to the nearest float; for example, 0.1f and 0.2f
        // are added as 0.1 + 0.2 = 0.3.
        return bigDecimal1.add(bigDecimal2).floatValue();
    }

    public static float subtract(float a, float b) {
        BigDecimal bigDecimal1 = new BigDecimal(Float.toString(a));
        BigDecimal bigDecimal2 = new BigDecimal(Float.toString(b));
        return bigDecimal1.subtract(bigDecimal2).floatValue();
    }

    public static float multiply(float a, float b) {
        BigDecimal bigDecimal1 = new BigDecimal(Float.toString(a));
        BigDecimal bigDecimal2 = new BigDecimal(Float.toString(b));
        // The product is exact in BigDecimal and is rounded once, when narrowed to float.
        return bigDecimal1.multiply(bigDecimal2).floatValue();
    }

    /**
     * 高精度的除法，四舍五入
     */
    public static float divide(float a, float divisor) {
        // Scale 20 with half-up rounding is the default here, while the ceiling and floor variants
        // use scale 2.
        return divide(a, divisor, DIVIDE_SCALE_20, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 除法，四舍五入
     *
     * @param scale    精度
     */
    public static float divide(float a, float divisor, int scale) {
        return divide(a, divisor, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static float divideCeiling(float a, float divisor) {
        return divideCeiling(a, divisor, DIVIDE_SCALE_DEFAULT);
    }

    /**
     * @param scale    精度
     */
    public static float divideCeiling(float a, float divisor, int scale) {
        // ROUND_CEILING moves the quotient toward positive infinity.
        return divide(a, divisor, scale, BigDecimal.ROUND_CEILING);
    }

    public static float divideFloor(float a, float divisor) {
        return divideFloor(a, divisor, DIVIDE_SCALE_DEFAULT);
    }

    /**
     * @param scale    精度
     */
    public static float divideFloor(float a, float divisor, int scale) {
        // ROUND_FLOOR moves the quotient toward negative infinity.
        return divide(a, divisor, scale, BigDecimal.ROUND_FLOOR);
    }

    /**
     * roundingMode is the BigDecimal.ROUND_* constant chosen by the public overloads, passed on
     * together with scale.
     */
    private static float divide(float a, float divisor, int scale, int roundingMode) {
        // A zero divisor throws IllegalArgumentException before any BigDecimal conversion.
        if (eq(divisor, 0)) {
            throw new IllegalArgumentException("divisor == 0");
        }
        BigDecimal bigDecimal1 = new BigDecimal(Float.toString(a));
        BigDecimal bigDecimal2 = new BigDecimal(Float.toString(divisor));
        // scale and roundingMode are forwarded untouched, and the quotient is narrowed to float.
        return BigDecimals.divide(bigDecimal1, bigDecimal2, scale, roundingMode).floatValue();
    }

    public static Float add(Float a, Float b) {
        // The ternaries unbox to float, so null acts as 0.0f: subtract(5f, null) returns 5f.
        return add(a == null ? 0 : a, b == null ? 0 : b);
    }

    public static Float subtract(Float a, Float b) {
        return subtract(a == null ? 0 : a, b == null ? 0 : b);
    }

    public static Float multiply(Float a, Float b) {
        // If both are null, 0f comes back directly; if one is null, it becomes 0 before the
        // primitive multiply.
        if (a == null && b == null) {
            return 0f;
        }
        a = a == null ? 0 : a;
        b = b == null ? 0 : b;
        return multiply(a.floatValue(), b.floatValue());
    }

    /**
     * 除法，高精度的除法，四舍五入
     */
    public static Float divide(Float a, Float divisor) {
        return divide(a, divisor, DIVIDE_SCALE_20, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 除法，精度为{@code scale}，四舍五入
     *
     * @param scale    精度
     */
    public static Float divide(Float a, Float divisor, int scale) {
        return divide(a, divisor, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static Float divideCeiling(Float a, Float divisor) {
        return divideCeiling(a, divisor, DIVIDE_SCALE_DEFAULT);
    }

    /**
     * @param scale    精度
     */
    public static Float divideCeiling(Float a, Float divisor, int scale) {
        return divide(a, divisor, scale, BigDecimal.ROUND_CEILING);
    }

    public static Float divideFloor(Float a, Float divisor) {
        return divideFloor(a, divisor, DIVIDE_SCALE_DEFAULT);
    }

    /**
     * @param scale    精度
     */
    public static Float divideFloor(Float a, Float divisor, int scale) {
        return divide(a, divisor, scale, BigDecimal.ROUND_FLOOR);
    }

    private static Float divide(Float a, Float divisor, int scale, int roundingMode) {
        // divisor == null
        if (divisor == null) {
            // The divisor's null check must come first, because eq unboxes it.
            throw new IllegalArgumentException("divisor == null");
        }
        // divisor == 0
        if (eq(divisor, 0)) {
            throw new IllegalArgumentException("divisor == 0");
        }
        // A null dividend is allowed and treated as 0.
        a = a == null ? 0 : a;
        return divide(a.floatValue(), divisor.floatValue(), scale, roundingMode);
    }

}
