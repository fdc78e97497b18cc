/*
 * Contract that lets a helper read an image view's drawable and replace it when the skin changes.
 */
package skin.support.helper;

import android.graphics.drawable.Drawable;

public interface SkinCompatImageSupportable extends SkinCompatViewSupportable {

    void skinSupportSetImageDrawable(Drawable drawable);

    Drawable getDrawable();

}
