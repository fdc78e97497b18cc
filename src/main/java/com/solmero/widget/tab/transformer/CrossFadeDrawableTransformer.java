/*
 * Sets the layer alphas of a LayerDrawable from a level, so layer 0 fades out as the level rises
 * while every other layer fades in.
 */
package com.solmero.widget.tab.transformer;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.IntRange;

/**
 * Cross-fades the first layer of a {@link LayerDrawable} against the others according to the level.
 */
public class CrossFadeDrawableTransformer implements DrawableTransformer {
    @Override
    public void transform(Drawable drawable, @IntRange(from = 0, to = MAX_LEVEL) int level) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            int len = ld.getNumberOfLayers();
            if (2 <= len) {
                for (int i = 0; i < len; i++) {
                    // mutate() keeps these alpha changes from reaching other drawables that share
                    // the same resource state.
                    Drawable inner = ld.getDrawable(i).mutate();
                    int innerLevel = (0 == i) ? MAX_LEVEL - level : level;
                    // Example: level 2500 gives layer 0 alpha 191 and the other layers alpha 63.
                    inner.setAlpha((int) (255 * 1.0f * innerLevel / MAX_LEVEL));
                    inner.invalidateSelf();
                }
            }
            ld.invalidateSelf();
        }
    }
}
