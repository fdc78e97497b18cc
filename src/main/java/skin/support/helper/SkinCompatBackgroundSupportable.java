/*
 * Contract for views whose background a helper can read and then replace with a reskinned color or
 * drawable.
 */
package skin.support.helper;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

public interface SkinCompatBackgroundSupportable extends SkinCompatViewSupportable {

    void skinSupportSetBackgroundColor(@ColorInt int color);

    Drawable getBackground();

    void skinSupportSetBackground(Drawable drawable);

}
