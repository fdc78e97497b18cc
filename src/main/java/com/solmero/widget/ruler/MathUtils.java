package com.solmero.widget.ruler;

/**
 * Overflow-checked int and long arithmetic that throws ArithmeticException instead of silently
 * wrapping.
 */
class MathUtils {

    /**
     * Returns the sum of its arguments,
     * throwing an exception if the result overflows an {@code int}.
     *
     * @param x the first value
     * @param y the second value
     * @return the result
     * @throws ArithmeticException if the result overflows an int
     */
    public static int addExact(int x, int y) {
        // Example: Integer.MAX_VALUE + 1 wraps to Integer.MIN_VALUE; x^r and y^r are both
        // negative, so the check throws.
        int r = x + y;
        // Overflow iff both arguments have the opposite sign of the result
        if (((x ^ r) & (y ^ r)) < 0) {
            throw new ArithmeticException("integer overflow");
        }
        return r;
    }

    /**
     * Returns the sum of its arguments,
     * throwing an exception if the result overflows a {@code long}.
     *
     * @param x the first value
     * @param y the second value
     * @return the result
     * @throws ArithmeticException if the result overflows a long
     */
    public static long addExact(long x, long y) {
        long r = x + y;
        // Overflow iff both arguments have the opposite sign of the result
        if (((x ^ r) & (y ^ r)) < 0) {
            throw new ArithmeticException("long overflow");
        }
        return r;
    }



    /**
     * Returns the difference of the arguments,
     * throwing an exception if the result overflows an {@code int}.
     *
     * @param x the first value
     * @param y the second value to subtract from the first
     * @return the result
     * @throws ArithmeticException if the result overflows an int
     */
    public static int subtractExact(int x, int y) {
        // Example: Integer.MIN_VALUE - 1 wraps to Integer.MAX_VALUE; x and y differ in sign from r
        // and x, so it throws.
        int r = x - y;
        // Overflow iff the arguments have different signs and
        // the sign of the result is different than the sign of x
        if (((x ^ r) & (y ^ x)) < 0) {
            throw new ArithmeticException("integer overflow");
        }
        return r;
    }

    /**
     * Returns the difference of the arguments,
     * throwing an exception if the result overflows a {@code long}.
     *
     * @param x the first value
     * @param y the second value to subtract from the first
     * @return the result
     * @throws ArithmeticException if the result overflows a long
     */
    public static long subtractExact(long x, long y) {
        long r = x - y;
        // Overflow iff the arguments have different signs and
        // the sign of the result is different than the sign of x
        if (((x ^ r) & (y ^ x)) < 0) {
            throw new ArithmeticException("long overflow");
        }
        return r;
    }



    /**
     * Returns the product of the arguments,
     * throwing an exception if the result overflows an {@code int}.
     *
     * @param x the first value
     * @param y the second value
     * @return the result
     * @throws ArithmeticException if the result overflows an int
     */
    public static int multiplyExact(int x, int y) {
        // A long holds any int product exactly; for 65536 * 65536 = 2^32 the int cast gives 0,
        // which differs, so it throws.
        long r = (long)x * (long)y;
        if ((int)r != r) {
            throw new ArithmeticException("integer overflow");
        }
        return (int)r;
    }

    /**
     * Returns the product of the arguments,
     * throwing an exception if the result overflows a {@code long}.
     *
     * @param x the first value
     * @param y the second value
     * @return the result
     * @throws ArithmeticException if the result overflows a long
     */
    public static long multiplyExact(long x, long y) {
        long r = x * y;
        long ax = Math.abs(x);
        long ay = Math.abs(y);
        // If both magnitudes are below 2^31, the product is below 2^62 and cannot overflow, so the
        // division check is skipped. Math.abs(Long.MIN_VALUE) stays negative, which sets high bits
        // and forces the check.
        if ((( ax | ay ) >>> 31 != 0)) {
            // Some bits greater than 2^31 that might cause overflow
            // Check the result using the divide operator
            // and check for the special case of Long.MIN_VALUE * -1
            if (((y != 0) && (r / y != x)) ||
                    (x == Long.MIN_VALUE && y == -1)) {
                throw new ArithmeticException("long overflow");
            }
        }
        return r;
    }

}
