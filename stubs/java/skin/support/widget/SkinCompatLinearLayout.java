// Stand-in for skin-support's SkinCompatLinearLayout (skin.support.widget): a LinearLayout whose
// background and divider resources are resolved again from the skin in use on applySkin(),
// through the app's SkinCompatLinearLayoutHelper.
package skin.support.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import skin.support.helper.SkinCompatLinearLayoutHelper;
import skin.support.helper.SkinCompatLinearLayoutSupportable;
import skin.support.utils.Skinable;

public class SkinCompatLinearLayout extends LinearLayout implements SkinCompatSupportable,
        SkinCompatLinearLayoutSupportable {

    private final Skinable mSkinable;
    private final SkinCompatLinearLayoutHelper mLinearLayoutHelper;

    /**
     * Unlike skin-support's layout, there is no two-argument constructor, which layout inflation
     * calls.
     */
    public SkinCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSkinable = new Skinable(context, attrs);
        mLinearLayoutHelper = new SkinCompatLinearLayoutHelper(this);
        mLinearLayoutHelper.loadFromAttributes(context, attrs, defStyleAttr);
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
    public void skinSupportSetDividerDrawable(Drawable divider) {
        setDividerDrawable(divider);
    }

    @Override
    public void applySkin() {
        mLinearLayoutHelper.applySkin();
    }

    @Override
    public boolean isSkinEnable() {
        return mSkinable.isSkinEnable();
    }
}
