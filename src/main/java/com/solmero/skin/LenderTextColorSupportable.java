package com.solmero.skin;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Receives a text colour list resolved against the current skin.
 */
public interface LenderTextColorSupportable {
    Context getContext();

    void setTextColor(ColorStateList colorStateList);
}
