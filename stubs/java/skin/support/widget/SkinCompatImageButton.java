// Stand-in for skin-support's SkinCompatImageButton (skin.support.widget): an AppCompatImageButton
// whose background resource is resolved again from the skin in use on applySkin().
package skin.support.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageButton;

import skin.support.helper.SkinCompatBackgroundHelper;
import skin.support.helper.SkinCompatBackgroundSupportable;
import skin.support.utils.Skinable;

public class SkinCompatImageButton extends AppCompatImageButton implements SkinCompatSupportable,
        SkinCompatBackgroundSupportable {

    private final Skinable mSkinable;
    private final SkinCompatBackgroundHelper mBackgroundHelper;

    /**
     * Unlike skin-support's button, there is no constructor taking attributes, so layouts cannot
     * inflate it, and its src image is not re-skinned.
     */
    public SkinCompatImageButton(Context context) {
        super(context);
        mSkinable = new Skinable(context, null);
        mBackgroundHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundHelper.loadFromAttributes(context, null, 0);
    }

    @Override
    public void skinSupportSetBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void skinSupportSetBackground(Drawable drawable) {
        setBackground(drawable);
    }

    @Override
    public void applySkin() {
        mBackgroundHelper.applySkin();
    }

    @Override
    public boolean isSkinEnable() {
        return mSkinable.isSkinEnable();
    }
}
