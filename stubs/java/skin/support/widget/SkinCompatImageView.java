// Stand-in for skin-support's SkinCompatImageView (skin.support.widget): an AppCompatImageView
// whose background resource is resolved again from the skin in use on applySkin().
package skin.support.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import skin.support.helper.SkinCompatBackgroundHelper;
import skin.support.helper.SkinCompatBackgroundSupportable;
import skin.support.utils.Skinable;

public class SkinCompatImageView extends AppCompatImageView implements SkinCompatSupportable, SkinCompatBackgroundSupportable {

    private final Skinable mSkinable;
    private final SkinCompatBackgroundHelper mBackgroundHelper;

    /**
     * Unlike skin-support's view, there is no two-argument constructor, which layout inflation
     * calls, and the src image is not re-skinned.
     */
    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSkinable = new Skinable(context, attrs);
        mBackgroundHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundHelper.loadFromAttributes(context, attrs, defStyleAttr);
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
