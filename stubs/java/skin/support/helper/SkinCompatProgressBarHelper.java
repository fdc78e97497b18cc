// Stand-in for skin-support's SkinCompatProgressBarHelper (skin.support.helper): keeps the ids of
// a progress bar's indeterminate and progress drawables and sets them again from the skin in use
// on each applySkin().
package skin.support.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import skin.support.content.res.SkinCompatResources;

/**
 * The drawables are passed on as the skin gives them; skin-support's own helper tiles bitmap
 * progress drawables before setting them.
 */
public class SkinCompatProgressBarHelper extends SkinCompatHelper {

    /** Sorted by id, as obtainStyledAttributes needs. */
    private static final int[] ATTRS = new int[]{
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
    };

    private final SkinCompatProgressBarSupportable mView;
    private int mIndeterminateDrawableResId = INVALID_ID;
    private int mProgressDrawableResId = INVALID_ID;

    public SkinCompatProgressBarHelper(SkinCompatProgressBarSupportable view) {
        this.mView = view;
    }

    @Override
    public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        mIndeterminateDrawableResId = a.getResourceId(0, INVALID_ID);
        mProgressDrawableResId = a.getResourceId(1, INVALID_ID);
        a.recycle();
        applySkin();
    }

    @Override
    protected void onApplySkin() {
        mIndeterminateDrawableResId = checkResourceId(mIndeterminateDrawableResId);
        if (mIndeterminateDrawableResId != INVALID_ID) {
            mView.skinSupportSetIndeterminateDrawable(
                    SkinCompatResources.getDrawable(mView.getContext(), mIndeterminateDrawableResId));
        }
        mProgressDrawableResId = checkResourceId(mProgressDrawableResId);
        if (mProgressDrawableResId != INVALID_ID) {
            mView.skinSupportSetProgressDrawable(
                    SkinCompatResources.getDrawable(mView.getContext(), mProgressDrawableResId));
        }
    }
}
