/*
 * Adds divider reskinning on top of the background handling. The divider id comes from
 * android:divider in XML or from onSetDividerResource, and each of these then calls applySkin.
 * onApplySkin lets the background helper reskin first, then loads the divider through
 * SkinCompatResources and passes it to the view.
 */
package skin.support.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;

import skin.support.R;
import skin.support.content.res.SkinCompatResources;

public class SkinCompatLinearLayoutHelper extends SkinCompatBackgroundHelper {
    private SkinCompatLinearLayoutSupportable mView;
    private int mDividerResId = INVALID_ID;

    public SkinCompatLinearLayoutHelper(SkinCompatLinearLayoutSupportable view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(context, attrs, defStyleAttr);
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.SkinCompatLinearLayout, defStyleAttr, 0);
        try {
            // The field is overwritten only when the attribute is present; otherwise it keeps its
            // earlier value.
            if (a.hasValue(R.styleable.SkinCompatLinearLayout_android_divider)) {
                mDividerResId = a.getResourceId(R.styleable.SkinCompatLinearLayout_android_divider, INVALID_ID);
            }
        } finally {
            // Recycling inside finally returns the typed array even if reading the attribute
            // throws.
            a.recycle();
        }
        applySkin();
    }

    public void onSetDividerResource(int resId) {
        mDividerResId = resId;
        applySkin();
    }

    @Override
    protected void onApplySkin() {
        super.onApplySkin();

        // refresh mDividerResId, system resource ids are ignored.
        mDividerResId = checkResourceId(mDividerResId);

        // A zero id leaves whatever divider the view already has.
        if (mDividerResId != INVALID_ID) {
            Drawable dividerDrawable = SkinCompatResources.getDrawable(mView.getContext(), mDividerResId);
            mView.skinSupportSetDividerDrawable(dividerDrawable);
        }
    }
}
