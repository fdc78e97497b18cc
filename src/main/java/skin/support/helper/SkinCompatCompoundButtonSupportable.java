/*
 * Contract that lets a helper give a compound button a reskinned button drawable.
 */
package skin.support.helper;

import android.graphics.drawable.Drawable;

public interface SkinCompatCompoundButtonSupportable extends SkinCompatViewSupportable {

    void skinSupportSetButtonDrawable(Drawable buttonDrawable);
}
