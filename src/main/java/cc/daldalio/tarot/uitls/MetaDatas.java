/*
 * Reads string values from the application's meta-data in AndroidManifest, falling back to a
 * default when the key is missing or its value is empty.
 */
package cc.daldalio.tarot.uitls;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;


/**
 * AndroidManifest中添加如下内容：
 *
 * <pre>
 * {@code
 * <meta-data android:name="${ANDROID_MANIFEST_META_DATA_KEY}"
 *          android:value="${ANDROID_MANIFEST_META_DATA_VALUE}"/>
 * }
 * </pre>
 */
public class MetaDatas {
    /**
     * 禁止创建实例
     */
    private MetaDatas() {
    }

    /**
     * 获取AndroidManifest中的meta-data数据，如果没有找到则返回空字符串
     *
     * @param context 上下文
     * @param key     键
     * @return 数据值
     */
    public static String getMetaData(Context context, String key) {
        // An absent or empty value gives an empty string rather than null.
        return getMetaData(context, key, "");
    }

    /**
     * 获取AndroidManifest中的meta-data数据，如果没有找到则返回指定默认值
     *
     * @param context 上下文
     * @param key     键
     * @return 数据值
     */
    public static String getMetaData(Context context, String key, String defaultValue) {
        String manifetMetaData = getAppMetaData(context, key);

        if (Strings.isEmpty(manifetMetaData)) {
            return defaultValue;
        }

        return manifetMetaData;
    }

    /**
     * Returns an empty string, never null, for a null context or empty key. The same holds for a
     * missing package manager or package, for no meta-data, and for a missing key.
     */
    private static String getAppMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }

        String resultData = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // Without GET_META_DATA the returned metaData is null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context
                        .getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // getString gives null when the key holds a value that is not a String, so
                    // such entries also give the default.
                    String value = applicationInfo.metaData.getString(key);
                    if (value != null) {
                        resultData = resultData + value;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return resultData;
    }
}
