/*
 * Lazily creates one ActivityExtendInfo per Activity and caches it, so the first lookup for an
 * activity returns default state.
 */
package com.solmero.widget.immersive;

import android.app.Activity;

import java.util.WeakHashMap;

class ActivityExtendInfoUtils {

    /**
     * Weak keys let a finished Activity be garbage collected along with its entry; the map is
     * unsynchronized.
     */
    private static WeakHashMap<Activity, ActivityExtendInfo> sActivityInfos = new WeakHashMap<Activity, ActivityExtendInfo>();

    public static ActivityExtendInfo getActivityExtendInfo(Activity activity) {
        ActivityExtendInfo info = sActivityInfos.get(activity);
        if (info == null) {
            info = new ActivityExtendInfo();
            sActivityInfos.put(activity, info);
        }
        return info;
    }
}
