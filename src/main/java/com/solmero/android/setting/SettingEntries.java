/*
 * Typed SettingEntry subclasses, one per value type that SharedPreferences can store. Each one
 * binds getValue and setValue to the matching SharedPreferenceUtils accessor and reads its default
 * from an Android resource. Constructors without a preference name pass null, which sends reads
 * and writes to the app's default preferences file. Single-argument constructors fall back to the
 * library's bundled default resources. EnumSettingEntry builds on the string entry and stores an
 * enum as its ordinal written as decimal text.
 */
package com.solmero.android.setting;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * SettingEntry集合.
 */
public class SettingEntries {

    public static class StringSettingEntry extends SettingEntry<String> {

        public StringSettingEntry(int keyId) {
            // With no default id given, the default comes from the library's bundled string
            // resource.
            this(keyId, R.string.default_string_preference_value);
        }

        public StringSettingEntry(int keyId, int defaultValueId) {
            // A null preference name makes SharedPreferenceUtils use PreferenceManager's default
            // file rather than a named one.
            this(null, keyId, defaultValueId);
        }

        /**
         * Creates a new StringSettingEntry instance.
         *
         * @param perferenceName preference name
         * @param keyId key id
         * @param defaultValueId default value id
         */
        public StringSettingEntry(String perferenceName, int keyId, int defaultValueId) {
            super(perferenceName, keyId, defaultValueId);
        }

        @Override
        public String getValue(Context context) {
            return SharedPreferenceUtils.getString(this, context);
        }

        @Override
        public void setValue(Context context, String value) {
            SharedPreferenceUtils.putString(this, value, context);
        }

        @Override
        public String getDefaultValue(Context context) {
            // The default is resolved again on every call through the resources of the Context
            // passed in.
            return context.getString(getDefaultValueId());
        }
    }

    public static class StringSetSettingEntry extends SettingEntry<Set<String>> {

        public StringSetSettingEntry(int keyId) {
            this(keyId, R.array.default_string_array_preference_value);
        }

        public StringSetSettingEntry(int keyId, int defaultValueId) {
            this(null, keyId, defaultValueId);
        }

        /**
         * Creates a new StringSetSettingEntry instance.
         *
         * @param perferenceName preference name
         * @param keyId key id
         * @param defaultValueId default value id
         */
        public StringSetSettingEntry(String perferenceName, int keyId, int defaultValueId) {
            super(perferenceName, keyId, defaultValueId);
        }

        @Override
        public Set<String> getDefaultValue(Context context) {
            // Each call builds a fresh mutable set, and duplicate items in the string-array
            // resource collapse into one element.
            Set<String> ret = new HashSet<String>();
            Collections.addAll(ret, context.getResources().getStringArray(getDefaultValueId()));
            return ret;
        }

        @Override
        public Set<String> getValue(Context context) {
            // When the key is absent, the set built by getDefaultValue is returned.
            return SharedPreferenceUtils.getStringSet(this, context);
        }

        @Override
        public void setValue(Context context, Set<String> value) {
            SharedPreferenceUtils.putStringSet(this, value, context);
        }
    }

    public static class IntegerSettingEntry extends SettingEntry<Integer> {

        public IntegerSettingEntry(int keyId) {

            this(keyId, R.integer.default_integer_preference_value);
        }

        public IntegerSettingEntry(int keyId, int defaultValueId) {
            this(null, keyId, defaultValueId);
        }

        /**
         * Creates a new IntegerSettingEntry instance.
         *
         * @param perferenceName preference name
         * @param keyId key id
         * @param defaultValueId default value id
         */
        public IntegerSettingEntry(String perferenceName, int keyId, int defaultValueId) {
            super(perferenceName, keyId, defaultValueId);
        }

        @Override
        public Integer getDefaultValue(Context context) {
            // Reads an integer resource, so defaultValueId must point at an integer value.
            return context.getResources().getInteger(getDefaultValueId());
        }

        @Override
        public Integer getValue(Context context) {
            // getInt returns a primitive that is boxed here, so the result is never null.
            return SharedPreferenceUtils.getInt(this, context);
        }

        @Override
        public void setValue(Context context, Integer value) {
            // The Integer is unboxed for putInt, so passing null throws NullPointerException.
            SharedPreferenceUtils.putInt(this, value, context);
        }

    }

    public static class LongSettingEntry extends SettingEntry<Long> {

        public LongSettingEntry(int keyId) {
            this(keyId, R.integer.default_integer_preference_value);
        }

        public LongSettingEntry(int keyId, int defaultValueId) {
            this(null, keyId, defaultValueId);
        }

        /**
         * Creates a new LongSettingEntry instance.
         *
         * @param perferenceName preference name
         * @param keyId key id
         * @param defaultValueId default value id
         */
        public LongSettingEntry(String perferenceName, int keyId, int defaultValueId) {
            super(perferenceName, keyId, defaultValueId);
        }

        @Override
        public Long getDefaultValue(Context context) {
            // Reads the resource as text and parses it with Long.valueOf; for example "42" gives
            // 42L, and non-numeric text throws NumberFormatException.
            return Long.valueOf(context.getResources().getString(getDefaultValueId()));
        }

        @Override
        public Long getValue(Context context) {
            return SharedPreferenceUtils.getLong(this, context);
        }

        @Override
        public void setValue(Context context, Long value) {
            // Same as the other setters: a null Long throws NullPointerException when it is
            // unboxed.
            SharedPreferenceUtils.putLong(this, value, context);

        }

    }

    /**
     * There is no constructor without a default id, so callers must always give a default
     * resource.
     */
    public static class FloatSettingEntry extends SettingEntry<Float> {

        public FloatSettingEntry(int keyId, int defaultValueId) {
            this(null, keyId, defaultValueId);
        }

        /**
         * Creates a new FloatSettingEntry instance.
         *
         * @param perferenceName preference name
         * @param keyId key id
         * @param defaultValueId default value id
         */
        public FloatSettingEntry(String perferenceName, int keyId, int defaultValueId) {
            super(perferenceName, keyId, defaultValueId);
        }

        @Override
        public Float getDefaultValue(Context context) {
            // The resource text is parsed with Float.valueOf; for example "1.5" gives 1.5f, and
            // unparsable text throws NumberFormatException.
            return Float.valueOf(context.getResources().getString(getDefaultValueId()));
        }

        @Override
        public Float getValue(Context context) {
            return SharedPreferenceUtils.getFloat(this, context);
        }

        @Override
        public void setValue(Context context, Float value) {
            SharedPreferenceUtils.putFloat(this, value, context);
        }
    }

    public static class BooleanSettingEntry extends SettingEntry<Boolean> {

        public BooleanSettingEntry(int keyId) {
            // With no default id given, the default is the bundled false value.
            this(keyId, R.bool.default_boolean_preference_value_false);
        }

        public BooleanSettingEntry(int keyId, int defaultValueId) {
            this(null, keyId, defaultValueId);
        }

        /**
         * Creates a new BooleanSettingEntry instance.
         *
         * @param perferenceName preference name
         * @param keyId key id
         * @param defaultValueId default value id
         */
        public BooleanSettingEntry(String perferenceName, int keyId, int defaultValueId) {
            super(perferenceName, keyId, defaultValueId);
        }

        @Override
        public Boolean getDefaultValue(Context context) {
            return context.getResources().getBoolean(getDefaultValueId());
        }

        @Override
        public Boolean getValue(Context context) {
            return SharedPreferenceUtils.getBoolean(this, context);
        }

        @Override
        public void setValue(Context context, Boolean value) {
            SharedPreferenceUtils.putBoolean(this, value, context);
        }

    }

    /**
     * The stored value is the enum's ordinal as a decimal string, so reordering or inserting
     * constants changes what existing stored values mean.
     */
    public static class EnumSettingEntry<E extends Enum<E>> extends StringSettingEntry {

        /**
         * The constants in declaration order, so an ordinal is their index here.
         */
        private E[] mEnumValues;

        public EnumSettingEntry(int keyId, int defaultValueId, Class<E> clazz) {
            this(null, keyId, defaultValueId, clazz);
        }

        /**
         * Creates a new EnumSettingEntry instance.
         *
         * @param perferenceName preference name
         * @param keyId key id
         * @param defaultValueId default value id
         * @param clazz enum class
         */
        public EnumSettingEntry(String perferenceName, int keyId, int defaultValueId, Class<E> clazz) {
            super(perferenceName, keyId, defaultValueId);
            mEnumValues = clazz.getEnumConstants();
        }

        public E getDefaultEnumValue(Context context) {
            // The default string resource must hold an ordinal; with three constants, "1" gives
            // the second constant, "3" throws ArrayIndexOutOfBoundsException and non-numeric text
            // throws NumberFormatException.
            return mEnumValues[Integer.parseInt(getDefaultValue(context))];
        }

        public E getEnumValue(Context context) {
            // Non-numeric stored text throws NumberFormatException here and never reaches the
            // fallback below.
            int value = Integer.parseInt(getValue(context));
            // Only out-of-range ordinals are repaired; with three constants, a stored "5" fails
            // this check.
            if (value >= 0 && value < mEnumValues.length) {
                return mEnumValues[value];
            } else {
                E defaultValue = getDefaultEnumValue(context);
                // The default is written back, so later reads find a valid ordinal instead of
                // repeating the fallback.
                putEnumValue(context, defaultValue);
                return defaultValue;
            }
        }

        public void putEnumValue(Context context, E value) {
            // The value must be non-null, because ordinal() is called on it.
            setValue(context, String.valueOf(value.ordinal()));
        }
    }
}
