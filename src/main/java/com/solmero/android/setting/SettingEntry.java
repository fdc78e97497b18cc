package com.solmero.android.setting;

import android.content.Context;

/**
 * 设置项.
 * 
 * @param <T> 设置值类型
 */
public abstract class SettingEntry<T> implements SharedPreferenceUtils.Entry<T> {

    /**
     * Null selects the app's default preferences file. See
     * SharedPreferenceUtils.getSharedPreferences.
     */
    private String mPreferenceName;

    private int mDefaultValueId;

    private int mKeyId;

    /**
     * Creates a new SettingEntry instance.
     * 
     * @param keyId key id
     * @param defaultValueId default value id
     */
    public SettingEntry(int keyId, int defaultValueId) {
        this(null, keyId, defaultValueId);
    }

    /**
     * Creates a new SettingEntry instance.
     * 
     * @param preferenceName perference name
     * @param keyId key id
     * @param defaultValueId default value id
     */
    public SettingEntry(String preferenceName, int keyId, int defaultValueId) {
        this.mPreferenceName = preferenceName;
        this.mKeyId = keyId;
        this.mDefaultValueId = defaultValueId;
    }

    @Override
    public String getKey(Context context) {
        // The key is resolved from a string resource on each call. Entries whose key resources
        // give the same text in the same file share one stored value.
        return context.getString(mKeyId);
    }

    protected int getDefaultValueId() {
        return mDefaultValueId;
    }

    public abstract T getValue(Context context);

    public abstract void setValue(Context context, T t);

    /**
     * After removal, getValue returns getDefaultValue until a value is set again.
     */
    public void remove(Context context) {
        SharedPreferenceUtils.remove(this, context);
    }

    @Override
    public String getPreferenceName() {
        return mPreferenceName;
    }
}
