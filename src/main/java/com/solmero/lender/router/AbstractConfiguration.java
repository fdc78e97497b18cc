/*
 * Base route table for the router. Subclasses register URIs with addActivity, usually from
 * initialize, and findActivity looks them up. Both sides normalize the URI through getPath, so a
 * query string and one trailing slash never affect matching.
 */
package com.solmero.lender.router;

import cc.daldalio.tarot.uitls.Strings;

import java.util.TreeMap;

abstract class AbstractConfiguration implements RouterConfiguration {

    /**
     * Keyed by the normalized path, never by the raw URI.
     */
    private final TreeMap<String, ActivityInfo> activities = new TreeMap<>();

    private final Class activityClass;

    /**
     * Loads android.app.Activity reflectively; when that class is absent, construction fails with
     * IllegalStateException.
     */
    public AbstractConfiguration() {
        Class<?> temp;
        try {
            temp = Class.forName("android.app.Activity");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        activityClass = temp;
    }

    @Override
    public ActivityInfo findActivity(String uri) {
        return activities.get(getPath(uri));
    }

    /**
     * Rejects an empty URI, a null activity class, a class not derived from Activity, and a second
     * registration of the same normalized path, each with an exception.
     */
    protected void addActivity(String uri, ActivityInfo activity) {
        if (Strings.isEmpty(uri)) {
            throw new IllegalUriException(String.format("uri == null in %1$s", activity.getActivity().getName()));
        }
        Class<?> tempClass = activity.getActivity();
        if (tempClass == null) {
            throw new IllegalStateException("Activity Class == null");
        }
        if (!activityClass.isAssignableFrom(tempClass)) {
            throw new IllegalStateException(String.format("The %1$s must be an android.app.Activity, but not", tempClass.getName()));
        }

        TreeMap<String, ActivityInfo> temp = this.activities;
        ActivityInfo activityInfo = temp.get(getPath(uri));
        if (activityInfo != null) {
            throw new IllegalUriException(String.format("The %s has existed(%s), current activity is: %s", uri, activityInfo.toString(), activity.toString()));
        }
        temp.put(getPath(uri), activity);
    }

    /**
     * 去掉查询参数和末尾的 "/"
     */
    private static String getPath(String uri) {
        int index = uri.indexOf("?");
        if (index < 0) {
            if (uri.endsWith("/")) {
                uri = uri.substring(0, uri.length() - 1);
            }
            return uri;
        }
        return getPath(uri.substring(0, index));
    }
}
