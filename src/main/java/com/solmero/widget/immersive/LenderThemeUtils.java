/*
 * Reads values from a Context's current theme through TypedValue, following references. getBoolean
 * and getColor first verify through hasAttribute that the attribute exists and throw
 * AttributeNotFoundException otherwise, so callers that might lack an attribute test hasAttribute
 * themselves.
 */
package com.solmero.widget.immersive;

import android.content.Context;
import android.util.TypedValue;

public class LenderThemeUtils {

    public static boolean getBoolean(Context context, int attr) {
        throwIfFatal(context, attr);
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // Any nonzero data counts as true.
        return typedValue.data != 0;
    }

    public static int getColor(Context context, int attr) {
        throwIfFatal(context, attr);
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // A positive resourceId means the attribute pointed to a color resource, which is loaded
        // from resources; otherwise data holds an inline color int.
        if (typedValue.resourceId > 0) {
            return context.getResources().getColor(typedValue.resourceId);
        } else {
            return typedValue.data;
        }
    }

    public static boolean hasAttribute(Context context, int attr){
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // After resolution, TYPE_NULL means the theme does not define the attribute.
        return typedValue.type != TypedValue.TYPE_NULL;
    }

    private static void throwIfFatal(Context context, int attr) {
        if (!hasAttribute(context, attr)) {
            throw new AttributeNotFoundException("can not found attribute "+attr +" define in current theme");
        }
    }
}
