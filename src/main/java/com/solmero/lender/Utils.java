/*
 * Supplies a package name as a fixed string, independent of any context.
 */
package com.solmero.lender;

public class Utils {

    public static String getPackageName() {
        return "example.studio.tarot";
    }
}
