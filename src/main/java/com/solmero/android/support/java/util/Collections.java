package com.solmero.android.support.java.util;

import cc.daldalio.tarot.uitls.Strings;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * @DESC Collection utils, e.g.
 *       java.util.Collection<T>,
 *       java.util.List<T>,
 *       java.util.Map<T, K>,
 */
public class Collections {

    private Collections() {
    }

    /**
     * Check the result of {@link java.util.Collection java.util.Collection} is null or empty
     *
     * @param c to be validated object
     * @return result true if c is null or empty
     */
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /**
     * Check the result of {@link java.util.Collection java.util.Collection} is not null and not empty
     *
     * @param c to be validated object
     * @return result true if c is not null and not empty
     */
    public static boolean isNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }

    /**
     * Check the result of {@link java.util.Map java.util.Map} is null or empty
     *
     * @param m to be validated object
     * @return result true if m is null or empty
     */
    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    /**
     * Check the result of {@link java.util.Map java.util.Map} is not null and not empty
     *
     * @param m to be validated object
     * @return result true if m is not null and not empty
     */
    public static boolean isNotEmpty(Map<?, ?> m) {
        return m != null && !m.isEmpty();
    }

    /**
     * @param _col to be calulated object
     * @return int size of _col
     */
    public static int size(Collection<?> _col) {
        // A null collection gives 0.
        return isEmpty(_col) ? 0 : _col.size();
    }

    /**
     * @param _col      to be formatted collection
     * @param _spiter   split string
     * @return format string
     */
    public static String toString(List<String> _col, String _spiter) {
        return toString(_col, _spiter, true);
    }

    /**
     * @param _col      to be formatted collection
     * @param _spiter   split string
     * @param _skipEmpty skip null or empty values
     * @return format string
     */
    public static String toString(List<String> _col, String _spiter, boolean _skipEmpty) {
        StringBuilder _builder = new StringBuilder();
        toString(_col, _builder, _spiter, _skipEmpty);
        return _builder.toString();
    }

    /**
     * @param _col      to be formatted collection
     * @param _builder  StringBuilder
     * @param _spiter   split string
     */
    public static void toString(List<String> _col, StringBuilder _builder, String _spiter) {
        toString(_col, _builder, _spiter, true);
    }

    /**
     * @param _col      to be formatted collection
     * @param _builder  StringBuilder
     * @param _spiter   split string
     * @param _skipEmpty skip null or empty values
     */
    public static void toString(List<String> _col, StringBuilder _builder, String _spiter, boolean _skipEmpty) {
        // A null or empty list leaves _builder unchanged.
        if (_col == null || _col.isEmpty()) {
            return;
        }
        String _split = Strings.isEmpty(_spiter) ? Strings.null2Empty(_spiter) : _spiter;
        // Remembering the start length keeps any text already in _builder from being trimmed, and
        // it skips trimming when nothing was appended.
        int _start = _builder.length();
        if (_skipEmpty) {
            // Entries rejected by Strings.isEmpty are left out together with their separator, so
            // no doubled separators appear.
            for (String str : _col) {
                if (!Strings.isEmpty(str)) {
                    _builder.append(str);
                    _builder.append(_split);
                }
            }
        } else {
            for (String str : _col) {
                _builder.append(Strings.null2Empty(str));
                _builder.append(_split);
            }
        }
        // remove the trailing separator, only if something was appended
        if (!Strings.isEmpty(_split) && _builder.length() > _start) {
            // Since _split is non-empty at this point, it equals _spiter, so this is the
            // separator's length. Example: a builder holding "x:", the list ["a", "b"] and
            // separator "," give "x:a,b," and then "x:a,b".
            int _length = _spiter.length();
            int _buiderLength = _builder.length();
            _builder.replace(_buiderLength - _length,  _buiderLength, "");
        }
    }
}
