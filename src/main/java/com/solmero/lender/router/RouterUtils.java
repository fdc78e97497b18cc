/*
 * Static helpers for the router. Typed readers for URI query parameters fall back to a default
 * instead of throwing. findImplement takes the first implementation that LenderServiceLoader
 * yields for an interface.
 */
package com.solmero.lender.router;

import android.net.Uri;

import com.solmero.lender.util.LenderServiceLoader;

import java.util.Iterator;

public class RouterUtils {
    /**
     * Returns 0 when the URI or name is null, the parameter is absent, or the text is not an
     * integer; Integer.valueOf reports a null string as NumberFormatException too. Example:
     * "?n=12" gives 12, and "?n=1.5" gives 0.
     */
    static int getInt(Uri uri, String paramName){
        int paramNum  = 0;
        if (uri == null || paramName == null) {
            return paramNum;
        }
        String strParamNum = uri.getQueryParameter(paramName);
        try {
            paramNum = Integer.valueOf(strParamNum);
        }catch (NumberFormatException ignored) {
        }
        return paramNum;
    }

    /**
     * Boolean.valueOf never throws: only "true", in any letter case, gives true, so "yes", "1" or
     * an absent parameter give false.
     */
    static boolean getBoolean(Uri uri, String paramName){
        boolean param  = false;
        if (uri == null || paramName == null) {
            return param;
        }
        String strParam = uri.getQueryParameter(paramName);
        try {
            param = Boolean.valueOf(strParam);
        }catch (NumberFormatException ignored) {
        }
        return param;
    }

    /**
     * Same fallback to 0 as getInt, now for long values such as "?n=5000000000", which exceed int
     * range.
     */
    static long getLong(Uri uri, String paramName){
        long paramNum  = 0;
        if (uri == null || paramName == null) {
            return paramNum;
        }
        String strParamNum = uri.getQueryParameter(paramName);
        try {
            paramNum = Long.valueOf(strParamNum);
        }catch (NumberFormatException ignored) {
        }
        return paramNum;
    }
    /**
     * Float.valueOf throws NullPointerException for an absent parameter, hence the second catch;
     * both failure cases give 0.
     */
    static float getFloat(Uri uri, String paramName){
        float paramNum  = 0;
        if (uri == null || paramName == null) {
            return paramNum;
        }
        String strParamNum = uri.getQueryParameter(paramName);
        try {
            paramNum = Float.valueOf(strParamNum);
        }catch (NumberFormatException | NullPointerException ignored) {
        }
        return paramNum;
    }

    /**
     * Same rules as getFloat, at double precision.
     */
    static double getDouble(Uri uri, String paramName){
        double paramNum  = 0;
        if (uri == null || paramName == null) {
            return paramNum;
        }
        String strParamNum = uri.getQueryParameter(paramName);
        try {
            paramNum = Double.valueOf(strParamNum);
        }catch (NumberFormatException | NullPointerException ignored) {
        }
        return paramNum;
    }

    /**
     * An absent parameter yields "" rather than null.
     */
    static String getString(Uri uri, String paramName){
        String param  = "";
        if (uri == null || paramName == null) {
            return param;
        }
        param = uri.getQueryParameter(paramName);
        if (param == null) {
            param = "";
        }
        return param;
    }

    /**
     * Throws IllegalStateException for a null interface or when no implementation is found; when
     * several exist, only the first one returned is used.
     */
    static <T> T findImplement(Class<T> define) {
        if (define == null) {
            throw new IllegalStateException("define == null");
        }
        Iterator<T> one = LenderServiceLoader.load(define).iterator();
        if (!one.hasNext()) {
            throw new IllegalStateException(String.format("Can not found %1$s implementation.", define.getName()));
        }
        return one.next();
    }
}
