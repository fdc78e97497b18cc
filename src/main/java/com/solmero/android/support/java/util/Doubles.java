/*
 * Performs double arithmetic through BigDecimal values built from each operand's Double.toString
 * text, so operands act as their short decimal form rather than their exact binary value;
 * doubleValue then converts each result back. Comparisons go through Double.compare. Every
 * division overload funnels into one of two private four-argument divide methods: the boxed one
 * rejects a null or zero divisor, maps a null dividend to 0 and delegates to the primitive one.
 * The primitive one rejects zero and hands scale and rounding mode to BigDecimals.divide. Boxed
 * add, subtract and multiply treat null as 0 and reuse the primitive versions.
 */
package com.solmero.android.support.java.util;

import java.math.BigDecimal;

/**
 * 针对Double类型的数值操作，当然，提供了Double和double两种方式参与计算，下面的描述直接说数值。
 */

public class Doubles {

    /*
     * 默认 divide 精度
     */
    public static final int DIVIDE_SCALE_DEFAULT = 2;

    /*
     * 高精度 divide 精度
     */
    public static final int DIVIDE_SCALE_20 = 20;

    private Doubles() {
    }

    /**
     * Double.compare, unlike ==, counts NaN as equal to NaN and orders -0.0 below 0.0; every
     * comparison helper below shares this ordering.
     */
    public static boolean eq(double a, double b) {
        return Double.compare(a, b) == 0;
    }

    public static boolean neq(double a, double b) {
        return Double.compare(a, b) != 0;
    }

    public static boolean gt(double a, double b) {
        return Double.compare(a, b) > 0;
    }

    public static boolean gte(double a, double b) {
        return Double.compare(a, b) >= 0;
    }

    public static boolean lt(double a, double b) {
        return Double.compare(a, b) < 0;
    }

    public static boolean lte(double a, double b) {
        return Double.compare(a, b) <= 0;
    }

    /**
     * Going through Double.toString keeps the short decimal form, so 0.1 becomes exactly 0.1
     * instead of its long binary expansion; NaN and infinities have no BigDecimal form and throw
     * NumberFormatException.
     */
    public static BigDecimal doubleToBigDecimal(double a) {
        return new BigDecimal(Double.toString(a));
    }

    public static double add(double a, double b) {
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(a));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(b));
        // Example: add(0.1, 0.2) sums the decimals 0.1 and 0.2 to 0.3, where plain double addition
        // gives 0.30000000000000004.
        return bigDecimal1.add(bigDecimal2).doubleValue();
    }

    public static double subtract(double a, double b) {
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(a));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(b));
        return bigDecimal1.subtract(bigDecimal2).doubleValue();
    }

    public static double multiply(double a, double b) {
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(a));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(b));
        // The exact decimal product is rounded only once, by doubleValue.
        return bigDecimal1.multiply(bigDecimal2).doubleValue();
    }

    /**
     * 高精度的除法，四舍五入
     */
    public static double divide(double a, double divisor) {
        // This high-precision default uses scale 20 with half-up rounding, whereas divideCeiling
        // and divideFloor default to scale 2.
        return divide(a, divisor, DIVIDE_SCALE_20, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 除法，四舍五入
     *
     * @param scale    精度
     */
    public static double divide(double a, double divisor, int scale) {
        return divide(a, divisor, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static double divideCeiling(double a, double divisor) {
        return divideCeiling(a, divisor, DIVIDE_SCALE_DEFAULT);
    }

    /**
     * @param scale    精度
     */
    public static double divideCeiling(double a, double divisor, int scale) {
        // ROUND_CEILING rounds toward positive infinity, so negative quotients move toward zero.
        return divide(a, divisor, scale, BigDecimal.ROUND_CEILING);
    }

    public static double divideFloor(double a, double divisor) {
        return divideFloor(a, divisor, DIVIDE_SCALE_DEFAULT);
    }

    /**
     * @param scale    精度
     */
    public static double divideFloor(double a, double divisor, int scale) {
        // ROUND_FLOOR rounds toward negative infinity, so negative quotients move away from zero.
        return divide(a, divisor, scale, BigDecimal.ROUND_FLOOR);
    }

    /**
     * roundingMode is the BigDecimal.ROUND_* constant chosen by the public overloads, passed on
     * together with scale.
     */
    private static double divide(double a, double divisor, int scale, int roundingMode) {
        // The zero check runs before any BigDecimal is built, so a zero divisor fails here with
        // IllegalArgumentException.
        if (eq(divisor, 0)) {
            throw new IllegalArgumentException("divisor == 0");
        }
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(a));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(divisor));
        // scale and roundingMode pass through unchanged; the quotient is narrowed back with
        // doubleValue.
        return BigDecimals.divide(bigDecimal1, bigDecimal2, scale, roundingMode).doubleValue();
    }

    public static Double add(Double a, Double b) {
        // The ternaries unbox to double, so a null operand counts as 0.0: add(null, 2.5) returns
        // 2.5.
        return add(a == null ? 0 : a, b == null ? 0 : b);
    }

    public static Double subtract(Double a, Double b) {
        return subtract(a == null ? 0 : a, b == null ? 0 : b);
    }

    public static Double multiply(Double a, Double b) {
        // Two nulls return 0d at once; a single null is replaced by 0 before the primitive
        // multiply.
        if (a == null && b == null) {
            return 0d;
        }
        a = a == null ? 0 : a;
        b = b == null ? 0 : b;
        return multiply(a.doubleValue(), b.doubleValue());
    }

    /**
     * 除法，高精度的除法，四舍五入
     */
    public static Double divide(Double a, Double divisor) {
        return divide(a, divisor, DIVIDE_SCALE_20, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 除法，精度为{@code scale}，四舍五入
     *
     * @param scale    精度
     */
    public static Double divide(Double a, Double divisor, int scale) {
        return divide(a, divisor, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static Double divideCeiling(Double a, Double divisor) {
        return divideCeiling(a, divisor, DIVIDE_SCALE_DEFAULT);
    }

    /**
     * @param scale    精度
     */
    public static Double divideCeiling(Double a, Double divisor, int scale) {
        return divide(a, divisor, scale, BigDecimal.ROUND_CEILING);
    }

    public static Double divideFloor(Double a, Double divisor) {
        return divideFloor(a, divisor, DIVIDE_SCALE_DEFAULT);
    }

    /**
     * @param scale    精度
     */
    public static Double divideFloor(Double a, Double divisor, int scale) {
        return divide(a, divisor, scale, BigDecimal.ROUND_FLOOR);
    }

    private static Double divide(Double a, Double divisor, int scale, int roundingMode) {
        // divisor == null
        if (divisor == null) {
            // A null divisor is rejected here, before eq would unbox it and throw
            // NullPointerException.
            throw new IllegalArgumentException("divisor == null");
        }
        // divisor == 0
        if (eq(divisor, 0)) {
            throw new IllegalArgumentException("divisor == 0");
        }
        // Unlike the divisor, a null dividend is accepted and counts as 0.
        a = a == null ? 0 : a;
        return divide(a.doubleValue(), divisor.doubleValue(), scale, roundingMode);
    }

}
