/*
 * Contract for seek bars whose thumb drawable can be reskinned in addition to the progress
 * drawables.
 */
package skin.support.helper;

import android.graphics.drawable.Drawable;

public interface SkinCompatSeekBarSupportable extends SkinCompatProgressBarSupportable {
    void skinSupportSetThumb(Drawable thumbDrawable);
}
