/*
 * Static helpers that read and write single SharedPreferences values described by an Entry. Every
 * call first picks the file from the entry's preference name and then looks up the key through the
 * entry's resource-backed getKey. Typed getters pass the entry's default, so a missing key returns
 * that default. Writes go through a fresh Editor and end with apply(), which updates memory at
 * once and saves to disk in the background without reporting failure.
 */
package com.solmero.android.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Set;

/**
 * 偏好设置工具类.
 */
class SharedPreferenceUtils {

    /**
     * The private constructor keeps this class from being instantiated; it is used only through
     * static calls.
     */
    private SharedPreferenceUtils() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return getSharedPreferences(context, null);
    }

    public static SharedPreferences getSharedPreferences(Context context, String preferenceName) {
        // TextUtils.isEmpty treats null and "" alike, so both select the default preferences file.
        if (TextUtils.isEmpty(preferenceName)) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            // Each non-empty name maps to its own file, opened in private mode.
            return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        }
    }

    public static String getString(Entry<String> entry, Context context) {
        // The default value is computed eagerly as an argument, so resource lookup and parsing
        // happen even when the key exists.
        return getSharedPreferences(context, entry.getPreferenceName()).getString(entry.getKey(context),
                entry.getDefaultValue(context));
    }

    public static Set<String> getStringSet(Entry<Set<String>> entry, Context context) {
        return getSharedPreferences(context, entry.getPreferenceName()).getStringSet(entry.getKey(context),
                entry.getDefaultValue(context));
    }

    public static int getInt(Entry<Integer> entry, Context context) {
        // The Integer default is unboxed for getInt. A key stored earlier with another type makes
        // SharedPreferences throw ClassCastException.
        return getSharedPreferences(context, entry.getPreferenceName()).getInt(entry.getKey(context),
                entry.getDefaultValue(context));
    }

    public static long getLong(Entry<Long> entry, Context context) {
        return getSharedPreferences(context, entry.getPreferenceName()).getLong(entry.getKey(context),
                entry.getDefaultValue(context));
    }

    public static float getFloat(Entry<Float> entry, Context context) {
        return getSharedPreferences(context, entry.getPreferenceName()).getFloat(entry.getKey(context),
                entry.getDefaultValue(context));
    }

    public static boolean getBoolean(Entry<Boolean> entry, Context context) {
        return getSharedPreferences(context, entry.getPreferenceName()).getBoolean(entry.getKey(context),
                entry.getDefaultValue(context));
    }

    public static SharedPreferences.Editor getEditor(Context contex) {
        // A null name selects the default preferences file, matching getSharedPreferences.
        return getEditor(contex, null);
    }

    public static SharedPreferences.Editor getEditor(Context context, String preferenceName) {
        return getSharedPreferences(context, preferenceName).edit();
    }

    public static void putString(Entry<String> entry, String value, Context context) {
        // apply() gives no result; a read made right after sees the new value in memory.
        getEditor(context, entry.getPreferenceName()).putString(entry.getKey(context), value).apply();
    }

    public static void putStringSet(Entry<Set<String>> entry, Set<String> value, Context context) {
        getEditor(context, entry.getPreferenceName()).putStringSet(entry.getKey(context), value).apply();
    }

    public static void putInt(Entry<Integer> entry, int value, Context context) {
        getEditor(context, entry.getPreferenceName()).putInt(entry.getKey(context), value).apply();
    }

    public static void putLong(Entry<Long> entry, long value, Context context) {
        getEditor(context, entry.getPreferenceName()).putLong(entry.getKey(context), value).apply();
    }

    public static void putFloat(Entry<Float> entry, float value, Context context) {
        getEditor(context, entry.getPreferenceName()).putFloat(entry.getKey(context), value).apply();
    }

    public static void putBoolean(Entry<Boolean> entry, boolean value, Context context) {
        getEditor(context, entry.getPreferenceName()).putBoolean(entry.getKey(context), value).apply();
    }

    public static void remove(Entry<?> entry, Context context) {
        // After removal, the typed getters return the entry's default again.
        getEditor(context, entry.getPreferenceName()).remove(entry.getKey(context)).apply();
    }

    public static void clear(Context context) {
        clear(context, null);
    }

    public static void clear(Context context, String preferenceName) {
        // Clears every key in the chosen file, including keys that no Entry describes.
        getEditor(context, preferenceName).clear().apply();
    }

    /**
     * 可用于偏好设置存取的Entry.
     *
     * @param <T> 值类型
     */
    public interface Entry<T> {

        /**
         * 根据传入的Context实例来获取键的字符串形式.
         * 
         * @param context context
         * @return 键的字符串形式
         */
        String getKey(Context context);

        /**
         * 根据传入的Context实例来获取T的默认值.
         * 
         * @param context context
         * @return 默认值
         */
        T getDefaultValue(Context context);

        /**
         * 用于getXXX或putXXX的偏好设置名.
         *
         * @return preferenceName
         */
        String getPreferenceName();
    }
}
