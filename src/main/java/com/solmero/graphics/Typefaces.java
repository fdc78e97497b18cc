/*
 * Loads three Roboto faces from the app assets once and shares them through a lazily created
 * single instance, so later lookups reuse the same Typeface objects.
 */
package com.solmero.graphics;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class Typefaces {
    private static Typefaces sInstance;
    public final Typeface REGULAR;
    public final Typeface CONDENSED_REGULAR;
    public final Typeface LIGHT;



    /**
     * Only the first caller's context is used to read assets; later calls ignore their argument.
     */
    public static Typefaces instance(Context context) {
        if (sInstance == null) {
            sInstance = new Typefaces(context);
        }
        return sInstance;
    }

    private Typefaces(Context context) {
        AssetManager asset = context.getAssets();
        REGULAR = Typeface.createFromAsset(asset,"Roboto-Regular.ttf");
        CONDENSED_REGULAR = Typeface.createFromAsset(asset,"RobotoCondensed-Regular.ttf");
        LIGHT = Typeface.createFromAsset(asset,"Roboto-Light.ttf");
    }
}
