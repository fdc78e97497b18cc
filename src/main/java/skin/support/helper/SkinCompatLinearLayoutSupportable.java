/*
 * Contract for linear layouts whose background and divider drawable can both be reskinned.
 */
package skin.support.helper;

import android.graphics.drawable.Drawable;

public interface SkinCompatLinearLayoutSupportable extends SkinCompatBackgroundSupportable {

    void skinSupportSetDividerDrawable(Drawable divider);

}
