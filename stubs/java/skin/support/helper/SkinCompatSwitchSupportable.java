// Stand-in for skin-support's SkinCompatSwitchSupportable (skin.support.helper): a switch that
// takes re-skinned thumb and track drawables from SkinCompatSwitchHelper.
package skin.support.helper;

import android.graphics.drawable.Drawable;

public interface SkinCompatSwitchSupportable extends SkinCompatViewSupportable {

    void skinSupportSetThumbDrawable(Drawable drawable);

    void skinSupportSetTrackDrawable(Drawable drawable);
}
