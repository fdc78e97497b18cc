package com.solmero.android.support.java.util;

import java.math.BigDecimal;

/**
 * @DESC Null-safe BigDecimal calculations using static methods,
 *       a null value is treated as BigDecimal.ZERO.
 */
public class BigDecimals {

    private BigDecimals() {
    }

    /**
     * This is the default scale for the ceiling and floor divisions, while plain divide uses
     * DIVIDE_SCALE_20.
     */
    private static final int DIVIDE_SCALE_DEFAULT = 2;
    public static final int DIVIDE_SCALE_20 = 20;

    /**
     * @param _source  BigDecimal
     * @param _other   BigDecimal
     * @return boolean
     */
    public static boolean eq(BigDecimal _source, BigDecimal _other) {
        // Values are compared with compareTo, so scale is ignored and 2.0 equals 2.00, unlike
        // BigDecimal.equals. A null counts as zero, so eq(null, 0) is true, and the identity check
        // covers the case where both are null.
        boolean result = true;
        if (_source == _other) {
            return result;
        }
        BigDecimal _sDecimal = _source == null ? BigDecimal.ZERO : _source;
        BigDecimal _oDecimal = _other == null ? BigDecimal.ZERO : _other;
        if (_sDecimal.compareTo(_oDecimal) == 0) {
            return result;
        }
        return false;
    }

    /**
     * @param _source  BigDecimal
     * @param _other   BigDecimal
     * @return boolean
     */
    public static boolean neq(BigDecimal _source, BigDecimal _other) {
        return !eq(_source, _other);
    }

    /**
     * @param _source  BigDecimal
     * @param _other   BigDecimal
     * @return boolean
     */
    public static boolean gt(BigDecimal _source, BigDecimal _other) {
        // The same reference, including two nulls, is never strictly greater.
        boolean result = false;
        if (_source == _other) {
            return result;
        }
        BigDecimal _sDecimal = _source == null ? BigDecimal.ZERO : _source;
        BigDecimal _oDecimal = _other == null ? BigDecimal.ZERO : _other;
        if (_sDecimal.compareTo(_oDecimal) > 0) {
            return true;
        }
        return false;
    }

    /**
     * @param _source  BigDecimal
     * @param _other   BigDecimal
     * @return boolean
     */
    public static boolean gte(BigDecimal _source, BigDecimal _other) {
        boolean result = true;
        if (_source == _other) {
            return result;
        }
        BigDecimal _sDecimal = _source == null ? BigDecimal.ZERO : _source;
        BigDecimal _oDecimal = _other == null ? BigDecimal.ZERO : _other;
        if (_sDecimal.compareTo(_oDecimal) < 0) {
            return false;
        }
        return true;
    }

    /**
     * @param _source  BigDecimal
     * @param _other   BigDecimal
     * @return boolean
     */
    public static boolean lt(BigDecimal _source, BigDecimal _other) {
        boolean result = false;
        if (_source == _other) {
            return result;
        }
        BigDecimal _sDecimal = _source == null ? BigDecimal.ZERO : _source;
        BigDecimal _oDecimal = _other == null ? BigDecimal.ZERO : _other;
        if (_sDecimal.compareTo(_oDecimal) < 0) {
            return true;
        }
        return false;
    }


    /**
     * @param _source  BigDecimal
     * @param _other   BigDecimal
     * @return boolean
     */
    public static boolean lte(BigDecimal _source, BigDecimal _other) {
        boolean result = true;
        if (_source == _other) {
            return result;
        }
        BigDecimal _sDecimal = _source == null ? BigDecimal.ZERO : _source;
        BigDecimal _oDecimal = _other == null ? BigDecimal.ZERO : _other;
        if (_sDecimal.compareTo(_oDecimal) > 0) {
            return false;
        }
        return true;
    }

    /**
     * @param _decimal BigDecimal
     * @return double
     */
    public static double doubleValue(BigDecimal _decimal) {
        return _decimal == null ? 0 : _decimal.doubleValue();
    }

    /**
     * @param _decimal BigDecimal
     * @return float
     */
    public static float floatValue(BigDecimal _decimal) {
        return _decimal == null ? 0 : _decimal.floatValue();
    }

    /**
     * @param _decimal BigDecimal
     * @return int
     */
    public static int intValue(BigDecimal _decimal) {
        // The fraction is dropped, so 2.9 gives 2, and a null gives 0.
        return _decimal == null ? 0 : _decimal.intValue();
    }

    /**
     * @param _decimal BigDecimal
     * @return long
     */
    public static long longValue(BigDecimal _decimal) {
        return _decimal == null ? 0 : _decimal.longValue();
    }

    /**
     * @param _decimal  double
     * @return BigDecimal
     */
    public static BigDecimal valueOf(double _decimal) {
        // Going through Double.toString keeps the short decimal form, so 0.1 becomes 0.1, where
        // new BigDecimal(0.1) would hold the full binary expansion.
        return new BigDecimal(Double.toString(_decimal));
    }

    /**
     * @param _decimal  float
     * @return BigDecimal
     */
    public static BigDecimal valueOf(float _decimal) {
        return new BigDecimal(Float.toString(_decimal));
    }

    /**
     * @param _source BigDecimal
     * @param _other  BigDecimal
     * @return BigDecimal sum value
     */
    public static BigDecimal add(BigDecimal _source, BigDecimal _other) {
        BigDecimal _sDecimal = _source == null ? BigDecimal.ZERO : _source;
        BigDecimal _oDecimal = _other == null ? BigDecimal.ZERO : _other;
        return _sDecimal.add(_oDecimal);
    }

    /**
     * @param _source BigDecimal
     * @param _other  BigDecimal
     * @return BigDecimal subtract value
     */
    public static BigDecimal subtract(BigDecimal _source, BigDecimal _other) {
        BigDecimal _sDecimal = _source == null ? BigDecimal.ZERO : _source;
        BigDecimal _oDecimal = _other == null ? BigDecimal.ZERO : _other;
        return _sDecimal.subtract(_oDecimal);
    }

    /**
     * @param _source BigDecimal
     * @param _other  BigDecimal
     * @return BigDecimal
     */
    public static BigDecimal multiply(BigDecimal _source, BigDecimal _other) {
        BigDecimal _sDecimal = _source == null ? BigDecimal.ZERO : _source;
        BigDecimal _oDecimal = _other == null ? BigDecimal.ZERO : _other;
        return _sDecimal.multiply(_oDecimal);
    }

    /**
     * @param _source BigDecimal
     * @param _other  BigDecimal
     * @return BigDecimal
     */
    public static BigDecimal divide(BigDecimal _source, BigDecimal _other) {
        // This divides to 20 decimal places, rounding half up, so 1 / 3 gives
        // 0.33333333333333333333.
        return divide(_source, _other, DIVIDE_SCALE_20, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * @param _source   BigDecimal
     * @param _other    BigDecimal
     * @param _scale    int BigDecimal.scale()
     * @return BigDecimal
     */
    public static BigDecimal divide(BigDecimal _source, BigDecimal _other, int _scale) {
        return divide(_source, _other, _scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Round up
     *
     * @param _source   BigDecimal
     * @param _other    BigDecimal
     * @return BigDecimal
     */
    public static BigDecimal divideCeiling(BigDecimal _source, BigDecimal _other) {
        // This rounds to scale 2 toward positive infinity, so 1 / 3 gives 0.34 and -1 / 3 gives
        // -0.33.
        return divideCeiling(_source, _other, DIVIDE_SCALE_DEFAULT);
    }

    /**
     * Round up
     *
     * @param _source   BigDecimal
     * @param _other    BigDecimal
     * @param _scale    int see BigDecimal.scale
     * @return BigDecimal
     */
    public static BigDecimal divideCeiling(BigDecimal _source, BigDecimal _other, int _scale) {
        return divide(_source, _other, _scale, BigDecimal.ROUND_CEILING);
    }

    /**
     * Round down
     *
     * @param _source   BigDecimal
     * @param _other    BigDecimal
     * @return BigDecimal
     */
    public static BigDecimal divideFloor(BigDecimal _source, BigDecimal _other) {
        // This rounds to scale 2 toward negative infinity, so 1 / 3 gives 0.33 and -1 / 3 gives
        // -0.34.
        return divideFloor(_source, _other, DIVIDE_SCALE_DEFAULT);
    }

    /**
     * Round down
     *
     * @param _source   BigDecimal
     * @param _other    BigDecimal
     * @param _scale    int see BigDecimal.scale
     * @return BigDecimal
     */
    public static BigDecimal divideFloor(BigDecimal _source, BigDecimal _other, int _scale) {
        return divide(_source, _other, _scale, BigDecimal.ROUND_FLOOR);
    }

    /**
     * Unlike the other methods, a null divisor throws instead of counting as zero, while a null
     * dividend is still treated as zero.
     */
    static BigDecimal divide(BigDecimal _source, BigDecimal _other, int _scale, int _round) {
        // ROUND_UNNECESSARY is the highest of the legacy rounding constants, so any larger value
        // is rejected here.
        if (_round > BigDecimal.ROUND_UNNECESSARY) {
            throw new IllegalArgumentException(String.format("illegal round[%1$d]", _round));
        }
        if (_other == null) {
            throw new IllegalArgumentException("divisor == null");
        }
        // The comparison uses compareTo, so a zero of any scale, such as 0.00, is caught as well.
        if (BigDecimals.eq(_other, BigDecimal.ZERO)) {
            throw new IllegalArgumentException("divisor == 0");
        }
        BigDecimal _sDecimal = _source == null ? BigDecimal.ZERO : _source;
        // ROUND_UNNECESSARY takes the exact divide and ignores _scale. That divide throws
        // ArithmeticException when the quotient does not terminate, as for 1 / 3.
        return BigDecimal.ROUND_UNNECESSARY == _round ? _sDecimal.divide(_other) : _sDecimal.divide(_other, _scale, _round);
    }

    /**
     * @param _source   BigDecimal
     * @return String format value
     */
    public static String toString(BigDecimal _source) {
        // A null formats as "0".
        return (_source == null ? BigDecimal.ZERO : _source).toString();
    }
}
