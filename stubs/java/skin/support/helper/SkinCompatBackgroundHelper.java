// Stand-in for skin-support's SkinCompatBackgroundHelper (skin.support.helper): keeps the id of a
// view's android:background resource and sets the background again from the skin in use on each
// applySkin().
package skin.support.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatBackgroundHelper extends SkinCompatHelper {

    private static final int[] ATTRS = new int[]{android.R.attr.background};

    private final SkinCompatBackgroundSupportable mView;
    private int mBackgroundResId = INVALID_ID;

    public SkinCompatBackgroundHelper(SkinCompatBackgroundSupportable view) {
        this.mView = view;
    }

    @Override
    public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        mBackgroundResId = a.getResourceId(0, INVALID_ID);
        a.recycle();
        applySkin();
    }

    @Override
    protected void onApplySkin() {
        mBackgroundResId = checkResourceId(mBackgroundResId);
        if (mBackgroundResId != INVALID_ID) {
            mView.skinSupportSetBackground(SkinCompatResources.getDrawable(mView.getContext(), mBackgroundResId));
        }
    }
}
