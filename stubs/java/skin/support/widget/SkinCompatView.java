// Stand-in for skin-support's SkinCompatView (skin.support.widget): a View whose background
// resource is resolved again from the skin in use on applySkin().
package skin.support.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import skin.support.helper.SkinCompatBackgroundHelper;
import skin.support.helper.SkinCompatBackgroundSupportable;
import skin.support.utils.Skinable;

public class SkinCompatView extends View implements SkinCompatSupportable, SkinCompatBackgroundSupportable {

    private final Skinable mSkinable;
    private final SkinCompatBackgroundHelper mBackgroundHelper;

    /**
     * Unlike skin-support's view, there is no two-argument constructor for layout inflation, and
     * backgrounds set later through setBackgroundResource are not tracked for re-skinning.
     */
    public SkinCompatView(Context context, AttributeSet attrs, int defStyleAttr) {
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
