/*
 * Static string helpers that treat null, zero length and the placeholder words "None", "null" and
 * "nil" as empty, and build blank checks, null-to-empty conversion and pattern splitting on that
 * one test. split and splitAsList share the empty rule, so an input such as "nil" yields no pieces
 * rather than one piece. The separator patterns and the ascending comparator are constants for
 * callers to pass in.
 */
package cc.daldalio.tarot.uitls;

import com.solmero.android.support.java.util.Arrays;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.regex.Pattern;

/**
 * String 操作的工具类
 */
public class Strings {
    /**
     * Shared zero-length result that split returns for empty input, so no new array is made each
     * time.
     */
    private static final String[] EMPTY_ARRAY = {};

    /**
     * '#' separator, Pattern
     */
    public static final Pattern PATTERN_SEPARATOR_POUND = Pattern.compile("#");

    /**
     * ';' separator, Pattern
     */
    public static final Pattern PATTERN_SEPARATOR_SEMICOLON = Pattern.compile(";");

    /**
     * ',' separator, Pattern
     */
    public static final Pattern PATTERN_SEPARATOR_COMMA = Pattern.compile(",");

    /**
     * Ascending natural order, used as the key order of server maps.
     */
    public static final Comparator<String> COMPARATOR_ASC = new Comparator<String>() {
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    };

    /**
     * Placeholder words that isEmpty and isNotEmpty count as empty, filled once in the static
     * block.
     */
    private static ArrayList<String> EMPTY_TYPES;

    private Strings() {
    }

    static {
        EMPTY_TYPES = new ArrayList<>();
        EMPTY_TYPES.add("None");
        EMPTY_TYPES.add("null");
        EMPTY_TYPES.add("nil");
    }

    public static boolean isEmpty(CharSequence str) {
        // The placeholder check goes through equals on the argument, so only a String can match; a
        // StringBuilder holding "null" counts as not empty.
        return str == null || str.length() == 0 || EMPTY_TYPES.contains(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        // Exact negation of isEmpty, placeholder words included.
        return str != null && str.length() > 0 && !EMPTY_TYPES.contains(str);
    }

    /**
     * Empty as in isEmpty, or made of whitespace only.
     */
    public static boolean isBlank(CharSequence str) {
        return isEmpty(str) || str.toString().trim().length() == 0;
    }

    /**
     * null 转为 ""
     *
     * @param str 字符串
     * @return 空直接返回 “”
     */
    public static String null2Empty(String str) {
        return isEmpty(str) ? "" : str;
    }

    public static String[] split(String str, Pattern separator) {
        // Pattern.split drops trailing empty pieces: with the comma pattern "a,b," gives
        // ["a","b"], while "a,,b" keeps the middle "".
        return isEmpty(str) ? EMPTY_ARRAY : separator.split(str);
    }

    /**
     * Copies the pieces from split into a new list in their order; empty or placeholder input
     * gives an empty list.
     */
    public static ArrayList splitAsList(String str, Pattern separator) {
        String[] strs = split(str, separator);
        if (Arrays.isEmpty(strs)) {
            return new ArrayList(0);
        }
        ArrayList list = new ArrayList(strs.length);
        for (int i = 0; i < strs.length; i++) {
            list.add(strs[i]);
        }
        return list;
    }

    /**
     * Two nulls or the same reference are equal; otherwise the non-null side's equals decides, so
     * a String and a StringBuilder with the same characters compare unequal.
     */
    public static boolean equals(CharSequence str1, CharSequence str2) {
        if (str1 == str2) {
            return true;
        }
        if (str1 != null) {
            return str1.equals(str2);
        } else {
            return str2 != null ? str2.equals(str1) : false;
        }
    }
}
