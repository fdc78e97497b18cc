// Stand-in for skin-support's SkinCompatResources (skin.support.content.res): resolves a resource
// of the app from the skin in use (see SkinCompatManager for the skin file), falling back to the
// app's own resource when the skin does not name it or no skin is in use.
package skin.support.content.res;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public class SkinCompatResources {

    /** The skin in use, `type/name` to value; empty for the default skin. */
    private static volatile Map<String, String> sSkin = Collections.emptyMap();

    public static void setSkin(Map<String, String> values) {
        sSkin = values;
    }

    public static int getColor(Context context, int resId) {
        String value = getSkinValue(context, resId);
        if (isColor(value)) {
            return Color.parseColor(value);
        }
        return ContextCompat.getColor(context, getTargetId(context, resId, value));
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        String value = getSkinValue(context, resId);
        if (isColor(value)) {
            return ColorStateList.valueOf(Color.parseColor(value));
        }
        return AppCompatResources.getColorStateList(context, getTargetId(context, resId, value));
    }

    public static Drawable getDrawable(Context context, int resId) {
        String value = getSkinValue(context, resId);
        if (isColor(value)) {
            return new ColorDrawable(Color.parseColor(value));
        }
        return AppCompatResources.getDrawable(context, getTargetId(context, resId, value));
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(
                getTargetId(context, resId, getSkinValue(context, resId)));
    }

    public static XmlResourceParser getXml(Context context, int resId) {
        return context.getResources().getXml(getTargetId(context, resId, getSkinValue(context, resId)));
    }

    public static InputStream openRawResource(Context context, int resId) {
        return context.getResources().openRawResource(
                getTargetId(context, resId, getSkinValue(context, resId)));
    }

    /**
     * A skin file carries no assets, so these are the app's own.
     */
    public static AssetManager getAssets(Context context) {
        return context.getAssets();
    }

    private static String getSkinValue(Context context, int resId) {
        Map<String, String> skin = sSkin;
        if (skin.isEmpty() || resId == 0) {
            return null;
        }
        Resources resources = context.getResources();
        try {
            return skin.get(resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId));
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static boolean isColor(String value) {
        return value != null && value.startsWith("#");
    }

    /**
     * The app resource that a `@type/name` value points at, else resId itself.
     */
    private static int getTargetId(Context context, int resId, String value) {
        if (value != null && value.startsWith("@")) {
            int id = context.getResources().getIdentifier(value.substring(1), null, context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return resId;
    }
}
