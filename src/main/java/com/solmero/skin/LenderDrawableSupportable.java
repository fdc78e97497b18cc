package com.solmero.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Receives a drawable resolved against the current skin.
 */
public interface LenderDrawableSupportable {
    Context getContext();

    void setDrawable(Drawable drawable);
}
