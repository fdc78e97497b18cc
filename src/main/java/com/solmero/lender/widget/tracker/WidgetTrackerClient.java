package com.solmero.lender.widget.tracker;

import android.content.Context;
import android.util.Log;

/**
 * Reports a message a widget showed to the user, such as a toast, with the widget's class and an
 * extra describing it.
 */
public class WidgetTrackerClient {
    private static final String TAG = "WidgetTracker";

    private final Class<?> mWidgetClass;
    private String mMessage;
    private Object mExtra;

    private WidgetTrackerClient(Class<?> widgetClass) {
        mWidgetClass = widgetClass;
    }

    public static WidgetTrackerClient newWidgetMessageClient(Class<?> widgetClass) {
        return new WidgetTrackerClient(widgetClass);
    }

    public WidgetTrackerClient setMessage(String message) {
        mMessage = message;
        return this;
    }

    public WidgetTrackerClient setExtra(Object extra) {
        mExtra = extra;
        return this;
    }

    public void push(Context context) {
        Log.i(TAG, context.getClass().getSimpleName() + " " + mWidgetClass.getSimpleName()
                + ": " + mMessage + (mExtra != null ? " (" + mExtra.getClass().getSimpleName() + ")" : ""));
    }
}
