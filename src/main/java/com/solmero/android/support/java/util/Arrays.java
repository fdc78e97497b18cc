package com.solmero.android.support.java.util;

import java.util.ArrayList;

/**
 * @DESC Arrays util class
 */
public class Arrays {

    /**
     * The class holds static helpers only, and the private constructor keeps it from being
     * instantiated.
     */
    private Arrays() {
    }

    /**
     * Check the result of {@link java.lang.Object java.lang.Object[]} is null or equal to 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is null or length is 0
     */
    public static boolean isEmpty(Object[] _obj) {
        // A null array and a zero-length array are treated the same, so callers need no separate
        // null check. Each primitive element type has its own overload because an array such as
        // int[] is not an Object[] and would not match this signature.
        return _obj == null || _obj.length == 0;
    }

    /**
     * Check the result of {@link java.lang.Object java.lang.Object[]} is not null and greater than 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is not null and length is greater than 0
     */
    public static boolean isNotEmpty(Object[] _obj) {
        // This is the exact negation of isEmpty(Object[]), so keep the two in step if either
        // changes.
        return _obj != null && _obj.length > 0;
    }

    /**
     * Check the result of {@link java.lang.Object byte[]} is null or equal to 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is null or length is 0
     */
    public static boolean isEmpty(byte[] _obj) {
        // The null-or-zero-length rule is the same as in the Object[] overload.
        return _obj == null || _obj.length == 0;
    }

    /**
     * Check the result of {@link java.lang.Object byte[]} is not null and greater than 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is not null and length is greater than 0
     */
    public static boolean isNotEmpty(byte[] _obj) {
        return _obj != null && _obj.length > 0;
    }

    /**
     * Check the result of {@link java.lang.Object int[]} is null or equal to 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is null or length is 0
     */
    public static boolean isEmpty(int[] _obj) {
        return _obj == null || _obj.length == 0;
    }

    /**
     * Check the result of {@link java.lang.Object int[]} is not null and greater than 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is not null and length is greater than 0
     */
    public static boolean isNotEmpty(int[] _obj) {
        return _obj != null && _obj.length > 0;
    }

    /**
     * Check the result of {@link java.lang.Object float[]} is null or equal to 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is null or length is 0
     */
    public static boolean isEmpty(float[] _obj) {
        return _obj == null || _obj.length == 0;
    }

    /**
     * Check the result of {@link java.lang.Object float[]} is not null and greater than 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is not null and length is greater than 0
     */
    public static boolean isNotEmpty(float[] _obj) {
        return _obj != null && _obj.length > 0;
    }

    /**
     * Check the result of {@link java.lang.Object double[]} is null or equal to 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is null or length is 0
     */
    public static boolean isEmpty(double[] _obj) {
        return _obj == null || _obj.length == 0;
    }

    /**
     * Check the result of {@link java.lang.Object double[]} is not null and greater than 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is not null and length is greater than 0
     */
    public static boolean isNotEmpty(double[] _obj) {
        return _obj != null && _obj.length > 0;
    }

    /**
     * Check the result of {@link java.lang.Object long[]} is null or equal to 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is null or length is 0
     */
    public static boolean isEmpty(long[] _obj) {
        return _obj == null || _obj.length == 0;
    }

    /**
     * Check the result of {@link java.lang.Object long[]} is not null and greater than 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is not null and length is greater than 0
     */
    public static boolean isNotEmpty(long[] _obj) {
        return _obj != null && _obj.length > 0;
    }

    /**
     * Check the result of {@link java.lang.Object short[]} is null or equal to 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is null or length is 0
     */
    public static boolean isEmpty(short[] _obj) {
        return _obj == null || _obj.length == 0;
    }

    /**
     * Check the result of {@link java.lang.Object short[]} is not null and greater than 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is not null and length is greater than 0
     */
    public static boolean isNotEmpty(short[] _obj) {
        return _obj != null && _obj.length > 0;
    }

    /**
     * Check the result of {@link java.lang.Object char[]} is null or equal to 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is null or length is 0
     */
    public static boolean isEmpty(char[] _obj) {
        return _obj == null || _obj.length == 0;
    }

    /**
     * Check the result of {@link java.lang.Object char[]} is not null and greater than 0
     *
     * @param _obj to be validated object
     * @return result ture if _obj is not null and length is greater than 0
     */
    public static boolean isNotEmpty(char[] _obj) {
        return _obj != null && _obj.length > 0;
    }


    /**
     * Get the length of object array
     *
     * @param _obj to be calculated object
     * @return int result of _obj
     */
    public static int length(Object[] _obj) {
        // A null array gives 0 rather than a NullPointerException, so a loop bounded by this value
        // simply does not run.
        return isEmpty(_obj) ? 0 : _obj.length;
    }

    /**
     * Get the length of int array
     *
     * @param _obj to be calculated object
     * @return int result of _obj
     */
    public static int length(int[] _obj) {
        // A null array gives 0, as in the Object[] overload.
        return isEmpty(_obj) ? 0 : _obj.length;
    }

    /**
     * Get the length of byte array
     *
     * @param _obj to be calculated object
     * @return int result of _obj
     */
    public static int length(byte[] _obj) {
        return isEmpty(_obj) ? 0 : _obj.length;
    }


    /**
     * Get the length of float array
     *
     * @param _obj to be calculated object
     * @return int result of _obj
     */
    public static int length(float[] _obj) {
        return isEmpty(_obj) ? 0 : _obj.length;
    }

    /**
     * Get the length of double array
     *
     * @param _obj to be calculated object
     * @return int result of _obj
     */
    public static int length(double[] _obj) {
        return isEmpty(_obj) ? 0 : _obj.length;
    }

    /**
     * Get the length of long array
     *
     * @param _obj to be calculated object
     * @return int result of _obj
     */
    public static int length(long[] _obj) {
        return isEmpty(_obj) ? 0 : _obj.length;
    }

    /**
     * Get the length of short array
     *
     * @param _obj to be calculated object
     * @return int result of _obj
     */
    public static int length(short[] _obj) {
        return isEmpty(_obj) ? 0 : _obj.length;
    }

    /**
     * Get the length of char array
     *
     * @param _obj to be calculated object
     * @return int result of _obj
     */
    public static int length(char[] _obj) {
        return isEmpty(_obj) ? 0 : _obj.length;
    }

    /**
     * @param _src      src array
     * @param _srcPos   array index
     * @param _dest     dest array
     * @param _destPos  array index
     * @param _lenght   array length
     * @return boolean the result of _src is copied to _dest.
     */
    public static boolean copy(Object[] _src, int _srcPos, Object[] _dest, int _destPos, int _lenght) {
        // Every rejected case returns false instead of throwing. System.arraycopy is reached only
        // when both arrays are non-empty, both positions and the length are non-negative and both
        // ranges fit. A zero-length copy still returns false if either array is null or empty.
        if (isEmpty(_src)) {
            return false;
        }
        if (isEmpty(_dest)) {
            return false;
        }
        if (_srcPos < 0 || _destPos < 0 || _lenght < 0) {
            return false;
        }
        // Both ranges must end within their arrays, and the end index is exclusive. Example: a
        // source of length 5 with _srcPos 3 and _lenght 2 ends at 5 and passes, but _lenght 3 ends
        // at 6 and returns false.
        if (_srcPos + _lenght > _src.length || _destPos + _lenght > _dest.length) {
            return false;
        }
        // System.arraycopy treats an overlapping range within the same array as if it went through
        // a temporary copy, so _src and _dest may be one array. For Object[] it can still throw
        // ArrayStoreException when an element does not fit the destination's component type.
        System.arraycopy(_src, _srcPos, _dest, _destPos, _lenght);
        return true;
    }

    /**
     * @param _src      src array
     * @param _srcPos   array index
     * @param _dest     dest array
     * @param _destPos  array index
     * @param _lenght   array length
     * @return boolean the result of _src is copied to _dest.
     */
    public static boolean copy(byte[] _src, int _srcPos, byte[] _dest, int _destPos, int _lenght) {
        // The checks and the result are the same as in the Object[] copy.
        if (isEmpty(_src)) {
            return false;
        }
        if (isEmpty(_dest)) {
            return false;
        }
        if (_srcPos < 0 || _destPos < 0 || _lenght < 0) {
            return false;
        }
        if (_srcPos + _lenght > _src.length || _destPos + _lenght > _dest.length) {
            return false;
        }
        System.arraycopy(_src, _srcPos, _dest, _destPos, _lenght);
        return true;
    }

    /**
     * @param _src      src array
     * @param _srcPos   array index
     * @param _dest     dest array
     * @param _destPos  array index
     * @param _lenght   array length
     * @return boolean the result of _src is copied to _dest.
     */
    public static boolean copy(int[] _src, int _srcPos, int[] _dest, int _destPos, int _lenght) {
        // The checks and the result are the same as in the Object[] copy.
        if (isEmpty(_src)) {
            return false;
        }
        if (isEmpty(_dest)) {
            return false;
        }
        if (_srcPos < 0 || _destPos < 0 || _lenght < 0) {
            return false;
        }
        if (_srcPos + _lenght > _src.length || _destPos + _lenght > _dest.length) {
            return false;
        }
        System.arraycopy(_src, _srcPos, _dest, _destPos, _lenght);
        return true;
    }

    /**
     * @param _src      src array
     * @param _srcPos   array index
     * @param _dest     dest array
     * @param _destPos  array index
     * @param _lenght   array length
     * @return boolean the result of _src is copied to _dest.
     */
    public static boolean copy(float[] _src, int _srcPos, float[] _dest, int _destPos, int _lenght) {
        // The checks and the result are the same as in the Object[] copy.
        if (isEmpty(_src)) {
            return false;
        }
        if (isEmpty(_dest)) {
            return false;
        }
        if (_srcPos < 0 || _destPos < 0 || _lenght < 0) {
            return false;
        }
        if (_srcPos + _lenght > _src.length || _destPos + _lenght > _dest.length) {
            return false;
        }
        System.arraycopy(_src, _srcPos, _dest, _destPos, _lenght);
        return true;
    }

    /**
     * @param _src      src array
     * @param _srcPos   array index
     * @param _dest     dest array
     * @param _destPos  array index
     * @param _lenght   array length
     * @return boolean the result of _src is copied to _dest.
     */
    public static boolean copy(double[] _src, int _srcPos, double[] _dest, int _destPos, int _lenght) {
        // The checks and the result are the same as in the Object[] copy.
        if (isEmpty(_src)) {
            return false;
        }
        if (isEmpty(_dest)) {
            return false;
        }
        if (_srcPos < 0 || _destPos < 0 || _lenght < 0) {
            return false;
        }
        if (_srcPos + _lenght > _src.length || _destPos + _lenght > _dest.length) {
            return false;
        }
        System.arraycopy(_src, _srcPos, _dest, _destPos, _lenght);
        return true;
    }

    /**
     * @param _src      src array
     * @param _srcPos   array index
     * @param _dest     dest array
     * @param _destPos  array index
     * @param _lenght   array length
     * @return boolean the result of _src is copied to _dest.
     */
    public static boolean copy(long[] _src, int _srcPos, long[] _dest, int _destPos, int _lenght) {
        // The checks and the result are the same as in the Object[] copy.
        if (isEmpty(_src)) {
            return false;
        }
        if (isEmpty(_dest)) {
            return false;
        }
        if (_srcPos < 0 || _destPos < 0 || _lenght < 0) {
            return false;
        }
        if (_srcPos + _lenght > _src.length || _destPos + _lenght > _dest.length) {
            return false;
        }
        System.arraycopy(_src, _srcPos, _dest, _destPos, _lenght);
        return true;
    }

    /**
     * @param _src      src array
     * @param _srcPos   array index
     * @param _dest     dest array
     * @param _destPos  array index
     * @param _lenght   array length
     * @return boolean the result of _src is copied to _dest.
     */
    public static boolean copy(short[] _src, int _srcPos, short[] _dest, int _destPos, int _lenght) {
        // The checks and the result are the same as in the Object[] copy.
        if (isEmpty(_src)) {
            return false;
        }
        if (isEmpty(_dest)) {
            return false;
        }
        if (_srcPos < 0 || _destPos < 0 || _lenght < 0) {
            return false;
        }
        if (_srcPos + _lenght > _src.length || _destPos + _lenght > _dest.length) {
            return false;
        }
        System.arraycopy(_src, _srcPos, _dest, _destPos, _lenght);
        return true;
    }

    /**
     * @param _src      src array
     * @param _srcPos   array index
     * @param _dest     dest array
     * @param _destPos  array index
     * @param _lenght   array length
     * @return boolean the result of _src is copied to _dest.
     */
    public static boolean copy(char[] _src, int _srcPos, char[] _dest, int _destPos, int _lenght) {
        // The checks and the result are the same as in the Object[] copy.
        if (isEmpty(_src)) {
            return false;
        }
        if (isEmpty(_dest)) {
            return false;
        }
        if (_srcPos < 0 || _destPos < 0 || _lenght < 0) {
            return false;
        }
        if (_srcPos + _lenght > _src.length || _destPos + _lenght > _dest.length) {
            return false;
        }
        System.arraycopy(_src, _srcPos, _dest, _destPos, _lenght);
        return true;
    }

    /**
     * @param _arr Object array to be converted
     * @param <T>  the generic for Object array
     * @return ArrayList generic
     */
    public static <T> ArrayList<T> asArrayList(T... _arr) {
        // A null or empty argument gives an empty list rather than an exception.
        int _length = length(_arr);
        ArrayList<T> _list = new ArrayList<>(_length);
        for (int i = 0; i < _length; i++) {
            // The list holds the same element references as _arr but is a separate ArrayList, so
            // adding to or removing from it never changes the array.
            _list.add(_arr[i]);
        }
        return _list;
    }
}
