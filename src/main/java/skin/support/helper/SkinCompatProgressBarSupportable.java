/*
 * Contract that lets a helper read the indeterminate drawable and replace the progress and
 * indeterminate drawables when reskinning.
 */
package skin.support.helper;

import android.graphics.drawable.Drawable;

public interface SkinCompatProgressBarSupportable extends SkinCompatViewSupportable {

    void skinSupportSetProgressDrawable(Drawable drawable);

    void skinSupportSetIndeterminateDrawable(Drawable drawable);

    Drawable getIndeterminateDrawable();
}
