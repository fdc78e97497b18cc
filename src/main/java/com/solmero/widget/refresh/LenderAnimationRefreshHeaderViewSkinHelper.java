/*
 * Keeps the pull and refresh raw animation resource ids for a LenderAnimationRefreshHeaderView and
 * reapplies them when the skin changes. Ids come either from XML attributes at inflation or from
 * the two setters. Each setter stores its id and then calls applySkin. The onApplySkin hook checks
 * each id and, for each valid one, opens the raw resource through the skin library and passes the
 * stream to the view.
 */
package com.solmero.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.RawRes;
import android.util.AttributeSet;

import skin.support.content.res.SkinCompatResources;
import skin.support.helper.SkinCompatBackgroundHelper;

/**
 * {@link LenderAnimationRefreshHeaderView} skin helper. Provide skin animation feature.
 */
class LenderAnimationRefreshHeaderViewSkinHelper extends SkinCompatBackgroundHelper
        implements LenderAnimationRefreshHeaderViewSkinSupportable {

    @RawRes
    private int mPullAnimationResId;
    @RawRes
    private int mRefreshAnimationResId;

    private final LenderAnimationRefreshHeaderView mLenderAnimationRefreshHeaderView;

    public LenderAnimationRefreshHeaderViewSkinHelper(LenderAnimationRefreshHeaderView view) {
        super(view);
        mLenderAnimationRefreshHeaderView = view;
    }

    @Override
    public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(context, attrs, defStyleAttr);
        // Reads with the view's own context; an attribute left unset resolves to 0.
        TypedArray a = mLenderAnimationRefreshHeaderView.getContext().obtainStyledAttributes(attrs,
                R.styleable.LenderAnimationRefreshHeaderView, defStyleAttr, 0);
        mPullAnimationResId = a.getResourceId(R.styleable.LenderAnimationRefreshHeaderView_pullAnimation, 0);
        mRefreshAnimationResId = a.getResourceId(R.styleable.LenderAnimationRefreshHeaderView_refreshAnimation, 0);
        a.recycle();
    }

    @Override
    public void setPullAnimation(@RawRes int pullAnimationResId) {
        mPullAnimationResId = pullAnimationResId;
        applySkin();
    }

    @Override
    public void setRefreshAnimation(@RawRes int refreshAnimationResId) {
        mRefreshAnimationResId = refreshAnimationResId;
        applySkin();
    }

    @Override
    protected void onApplySkin() {
        super.onApplySkin();

        // The checked id overwrites the stored one, so later skin passes start from it; only an id
        // other than INVALID_ID opens a stream.
        mPullAnimationResId = checkResourceId(mPullAnimationResId);
        if (mPullAnimationResId != INVALID_ID) {
            mLenderAnimationRefreshHeaderView.setPullAnimationStream(
                    SkinCompatResources.openRawResource(mLenderAnimationRefreshHeaderView.getContext(), mPullAnimationResId));
        }

        // The refresh animation is handled the same way as the pull animation, independently, so
        // one can be set without the other.
        mRefreshAnimationResId = checkResourceId(mRefreshAnimationResId);
        if (mRefreshAnimationResId != INVALID_ID) {
            mLenderAnimationRefreshHeaderView.setRefreshAnimationStream(
                    SkinCompatResources.openRawResource(mLenderAnimationRefreshHeaderView.getContext(), mRefreshAnimationResId));
        }
    }
}
