package com.solmero.skin;

import android.content.Context;
import android.support.annotation.ColorInt;

/**
 * Receives a colour resolved against the current skin.
 */
public interface LenderColorSupportable {
    Context getContext();

    void setColor(@ColorInt int color);
}
