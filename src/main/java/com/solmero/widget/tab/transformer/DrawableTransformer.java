/*
 * Contract for changing a Drawable's appearance according to a level from 0 to MAX_LEVEL (10000).
 */
package com.solmero.widget.tab.transformer;

import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;

/**
 * Drawable Transformer
 */
public interface DrawableTransformer {
    int MAX_LEVEL = 10000;

    void transform(Drawable drawable,
                   @IntRange(from = 0, to = MAX_LEVEL) int level);
}
