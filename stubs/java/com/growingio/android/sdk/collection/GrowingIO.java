// Stand-in for the GrowingIO analytics client (com.growingio.android.sdk.collection). Nothing is
// collected or sent; the calls only let the app's code around them run.
package com.growingio.android.sdk.collection;

import android.content.Context;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO startWithConfiguration(Context context, Configuration configuration) {
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
    }

    public void clearUserId() {
    }

    public void setPeopleVariable(String key, Number value) {
    }
}
