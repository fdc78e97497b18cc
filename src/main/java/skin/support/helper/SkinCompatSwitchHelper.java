/*
 * Reskins a switch's thumb and track. Both ids come from XML through ATTRS or from
 * onSetThumbResource and onSetTrackResource, and each of these then calls applySkin. onApplySkin
 * filters each id with checkResourceId, loads the drawable through SkinCompatResources and passes
 * it to the view, thumb before track. An id of zero skips that drawable.
 */
package skin.support.helper;

import android.content.Context;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;

import skin.support.R;
import skin.support.content.res.SkinCompatResources;

public class SkinCompatSwitchHelper extends SkinCompatHelper {

    /**
     * Both ids start at zero, which onApplySkin treats as nothing to apply.
     */
    private int mTrackRes;
    private int mThumbRes;

    /**
     * Order matters: the ids must be ascending for the lookup, so index 0 is read as thumb
     * (android) and index 1 as track (app).
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.thumb,
            R.attr.track
    };

    private SkinCompatSwitchSupportable mSupportable;

    public SkinCompatSwitchHelper(SkinCompatSwitchSupportable supportable) {
        this.mSupportable = supportable;
    }

    @Override
    public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(context, attrs, defStyleAttr);
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, ATTRS, defStyleAttr, 0);
        // Indices follow the order in ATTRS: 1 is track and 0 is thumb. A field keeps its earlier
        // value when its attribute is absent.
        if (a.hasValue(1)) {
            mTrackRes = a.getResourceId(1, 0);
        }
        if (a.hasValue(0)) {
            mThumbRes = a.getResourceId(0, 0);
        }
        a.recycle();
        applySkin();
    }

    public void onSetTrackResource(int resId) {
        this.mTrackRes = resId;
        applySkin();
    }

    public void onSetThumbResource(int resId) {
        this.mThumbRes = resId;
        applySkin();
    }

    @Override
    protected void onApplySkin() {
        // Each filtered id is stored back, so a framework id is dropped once and not applied on
        // later skin changes.
        mThumbRes = checkResourceId(mThumbRes);
        if (mThumbRes != INVALID_ID) {
            mSupportable.skinSupportSetThumbDrawable(SkinCompatResources.getDrawable(mSupportable.getContext(), mThumbRes));
        }
        mTrackRes = checkResourceId(mTrackRes);
        if (mTrackRes != INVALID_ID) {
            mSupportable.skinSupportSetTrackDrawable(SkinCompatResources.getDrawable(mSupportable.getContext(), mTrackRes));
        }
    }
}
