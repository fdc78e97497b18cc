package com.solmero.skin;

import android.support.annotation.ColorRes;

import skin.support.content.res.SkinCompatResources;
import skin.support.helper.SkinCompatHelper;

/**
 * Keeps a colour resource id and hands the colour of the current skin to its supportable on
 * every skin change.
 */
public class LenderColorSkinHelper extends SkinCompatHelper {
    private final LenderColorSupportable mSupportable;
    private int mColorResId = INVALID_ID;

    public LenderColorSkinHelper(LenderColorSupportable supportable) {
        mSupportable = supportable;
    }

    public void onSetColorResource(@ColorRes int resId) {
        mColorResId = resId;
        applySkin();
    }

    @Override
    protected void onApplySkin() {
        mColorResId = checkResourceId(mColorResId);
        if (mColorResId != INVALID_ID) {
            mSupportable.setColor(SkinCompatResources.getColor(mSupportable.getContext(), mColorResId));
        }
    }
}
