// Stand-in for skin-support's SkinCompatSpinner (skin.support.widget): an AppCompatSpinner whose
// background resource is resolved again from the skin in use on applySkin().
package skin.support.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

import skin.support.helper.SkinCompatBackgroundHelper;
import skin.support.helper.SkinCompatBackgroundSupportable;
import skin.support.utils.Skinable;

public class SkinCompatSpinner extends AppCompatSpinner implements SkinCompatSupportable,
        SkinCompatBackgroundSupportable {

    private Skinable mSkinable;
    private SkinCompatBackgroundHelper mBackgroundHelper;

    public SkinCompatSpinner(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SkinCompatSpinner(Context context, int mode) {
        super(context, mode);
        init(context, null, 0);
    }

    public SkinCompatSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SkinCompatSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public SkinCompatSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
        init(context, attrs, defStyleAttr);
    }

    public SkinCompatSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode,
                             Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Unlike skin-support's spinner, only android:background is read and re-skinned, and the popup
     * background is left as the superclass set it. setBackgroundResource is not overridden, so a
     * background set in code is not recorded.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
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
