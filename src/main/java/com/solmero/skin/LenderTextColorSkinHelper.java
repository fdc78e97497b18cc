package com.solmero.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;

import skin.support.content.res.SkinCompatResources;
import skin.support.helper.SkinCompatHelper;

/**
 * Keeps a text colour resource id and hands the colour list of the current skin to its
 * supportable on every skin change. The id is read from the first of the given attributes,
 * android:textColor by default.
 */
public class LenderTextColorSkinHelper extends SkinCompatHelper {
    private final LenderTextColorSupportable mSupportable;
    private final int[] mAttrs;
    private int mTextColorResId = INVALID_ID;

    public LenderTextColorSkinHelper(LenderTextColorSupportable supportable) {
        this(supportable, new int[]{android.R.attr.textColor});
    }

    public LenderTextColorSkinHelper(LenderTextColorSupportable supportable, int[] attrs) {
        mSupportable = supportable;
        mAttrs = attrs;
    }

    @Override
    public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, mAttrs, defStyleAttr, 0);
        try {
            if (a.hasValue(0)) {
                mTextColorResId = a.getResourceId(0, INVALID_ID);
            }
        } finally {
            a.recycle();
        }
        applySkin();
    }

    public void onSetTextColorResource(@ColorRes int resId) {
        mTextColorResId = resId;
        applySkin();
    }

    @Override
    protected void onApplySkin() {
        mTextColorResId = checkResourceId(mTextColorResId);
        if (mTextColorResId != INVALID_ID) {
            mSupportable.setTextColor(
                    SkinCompatResources.getColorStateList(mSupportable.getContext(), mTextColorResId));
        }
    }
}
