package com.solmero.skin;

import android.support.annotation.DrawableRes;

import skin.support.content.res.SkinCompatResources;
import skin.support.helper.SkinCompatHelper;

/**
 * Keeps a drawable resource id and hands the drawable of the current skin to its supportable on
 * every skin change.
 */
public class LenderDrawableSkinHelper extends SkinCompatHelper {
    private final LenderDrawableSupportable mSupportable;
    private int mDrawableResId = INVALID_ID;

    public LenderDrawableSkinHelper(LenderDrawableSupportable supportable) {
        mSupportable = supportable;
    }

    public void onSetDrawable(@DrawableRes int resId) {
        mDrawableResId = resId;
        applySkin();
    }

    @Override
    protected void onApplySkin() {
        mDrawableResId = checkResourceId(mDrawableResId);
        if (mDrawableResId != INVALID_ID) {
            mSupportable.setDrawable(SkinCompatResources.getDrawable(mSupportable.getContext(), mDrawableResId));
        }
    }
}
