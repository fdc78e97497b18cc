/*
 * Extends progress bar reskinning with the seek bar thumb. The thumb id comes from android:thumb
 * in XML or from onSetThumbResource, and each of these then calls applySkin. onApplySkin lets the
 * parent reskin first, then loads the thumb through SkinCompatResources.
 */
package skin.support.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;

import skin.support.R;
import skin.support.content.res.SkinCompatResources;

public class SkinCompatSeekBarHelper extends SkinCompatProgressBarHelper {
    private final SkinCompatSeekBarSupportable mSupportable;
    private int mThumbResId = INVALID_ID;

    public SkinCompatSeekBarHelper(SkinCompatSeekBarSupportable supportable) {
        super(supportable);
        this.mSupportable = supportable;
    }

    @Override
    public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(context, attrs, defStyleAttr);
        TintTypedArray array = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.AppCompatSeekBar, defStyleAttr, INVALID_ID);
        // This is overwritten every time. A missing attribute gives INVALID_ID, and then no thumb
        // is applied.
        mThumbResId = array.getResourceId(R.styleable.AppCompatSeekBar_android_thumb, INVALID_ID);
        array.recycle();
        applySkin();
    }

    public void onSetThumbResource(int id) {
        mThumbResId = id;
        applySkin();
    }

    @Override
    protected void onApplySkin() {
        super.onApplySkin();
        // Storing the filtered id clears a framework thumb id for good, until onSetThumbResource
        // supplies a new one.
        mThumbResId = checkResourceId(mThumbResId);
        if (mThumbResId != INVALID_ID) {
            Drawable drawable = SkinCompatResources.getDrawable(mSupportable.getContext(), mThumbResId);
            mSupportable.skinSupportSetThumb(drawable);
        }
    }
}
