/*
 * Replaces common Object calls with null-tolerant versions: null equals only null, names and
 * strings of null are "", and its hash code is 0.
 */
package com.solmero.android.support.java.util;

/**
 * 代替{@code java.util.Objects}，实现更全的功能。
 */
public class Objects {

    private Objects() {}

    public static boolean equals(Object a, Object b) {
        // The reference check makes two nulls equal before the null test.
        if (a == b) {
            return true;
        }
        if (a != null && b != null) {
            return a.equals(b);
        }
        return false;
    }

    public static String getClassName(Object a) {
        return a == null ? "" : a.getClass().getName();
    }

    public static String getClassSimpleName(Object a) {
        return a == null ? "" : a.getClass().getSimpleName();
    }

    public static String toString(Object a) {
        return a != null ? a.toString() : "";
    }

    public static int hashCode(Object o) {
        return o != null ? o.hashCode() : 0;
    }
}
