/*
 * Keeps a ruler view's ruler color, scale color, text color and indicator image in step with the
 * active skin, on top of the background handling it inherits. Each of these four properties has
 * its own helper. Each helper is built around an adapter that gives it the view's context and
 * passes the resolved value to one of the view's internal setters. XML attributes and the public
 * setters both go through these helpers, and each skin change is passed to all four.
 */
package com.solmero.widget.ruler;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;

import com.solmero.skin.LenderColorSkinHelper;
import com.solmero.skin.LenderColorSupportable;
import com.solmero.skin.LenderDrawableSkinHelper;
import com.solmero.skin.LenderDrawableSupportable;
import com.solmero.skin.LenderTextColorSkinHelper;
import com.solmero.skin.LenderTextColorSupportable;

import skin.support.helper.SkinCompatBackgroundHelper;

public class LenderRulerViewSkinHelper extends SkinCompatBackgroundHelper implements LenderRulerViewSkinSupportable {

    /**
     * There is one helper per skinnable property, each created in the constructor. The setters
     * below use them without null checks, so they must exist before any setter runs.
     */
    private LenderColorSkinHelper mRulerColorSkinHelper;
    private LenderColorSkinHelper mScaleColorSkinHelper;
    private LenderTextColorSkinHelper mTextColorSkinHelper;
    private LenderDrawableSkinHelper mIndicatorSkinHelper;

    private final LenderRulerView mLenderRulerView;

    public LenderRulerViewSkinHelper(LenderRulerView view) {
        super(view);

        mLenderRulerView = view;
        // The adapter fields used here come from field initializers. Java runs those after
        // super(view) returns and before this body, so none of them is null at this point.
        mScaleColorSkinHelper = new LenderColorSkinHelper(mScaleColorSkinable);
        mRulerColorSkinHelper = new LenderColorSkinHelper(mRulerColorSkinable);
        mTextColorSkinHelper = new LenderTextColorSkinHelper(mTextColorSkinable);
        mIndicatorSkinHelper = new LenderDrawableSkinHelper(mIndicatorSkinable);
    }

    @Override
    public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) { //默认在SkinCompatBackgroundHelper中处理了background和backgroundTint
        super.loadFromAttributes(context, attrs, defStyleAttr);
        // Reads the view's own styleable with no default style resource. Each attribute that is
        // present is read as a resource id, or 0 if it is not a reference. It is then sent through
        // the matching public setter, so XML values take the same path as calls from code.
        TintTypedArray ta = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.LenderRulerView, defStyleAttr, 0);
        if (ta.hasValue(R.styleable.LenderRulerView_rulerColor)) {
            int resId = ta.getResourceId(R.styleable.LenderRulerView_rulerColor, 0);
            setRulerColorResource(resId);
        }
        if (ta.hasValue(R.styleable.LenderRulerView_scaleColor)) {
            int resId = ta.getResourceId(R.styleable.LenderRulerView_scaleColor, 0);
            setScaleColorResource(resId);
        }
        if (ta.hasValue(R.styleable.LenderRulerView_android_textColor)) {
            int resId = ta.getResourceId(R.styleable.LenderRulerView_android_textColor, 0);
            setTextColorResource(resId);
        }
        if (ta.hasValue(R.styleable.LenderRulerView_indicator)) {
            int resId = ta.getResourceId(R.styleable.LenderRulerView_indicator, 0);
            setIndicator(resId);
        }

        // The array must not be read after this.
        ta.recycle();
    }

    @Override
    protected void onApplySkin() {
        // The background is handled first by super, then each of the four helpers gets the skin
        // change.
        super.onApplySkin();
        if (mScaleColorSkinHelper != null) {
            mScaleColorSkinHelper.applySkin();
        }
        if (mRulerColorSkinHelper != null) {
            mRulerColorSkinHelper.applySkin();
        }
        if (mTextColorSkinHelper != null) {
            mTextColorSkinHelper.applySkin();
        }
        if (mIndicatorSkinHelper != null) {
            mIndicatorSkinHelper.applySkin();
        }
    }

    @Override
    public void setRulerColorResource(@ColorRes int resId) {
        // The ruler helper was built on mRulerColorSkinable, so the color it resolves can only
        // come back through setRulerColorInternal.
        mRulerColorSkinHelper.onSetColorResource(resId);
    }

    @Override
    public void setScaleColorResource(@ColorRes int resId) {
        mScaleColorSkinHelper.onSetColorResource(resId);
    }

    @Override
    public void setIndicator(@DrawableRes int resId) {
        mIndicatorSkinHelper.onSetDrawable(resId);
    }

    @Override
    public void setTextColorResource(@ColorRes int resId) {
        // Text color goes through a helper that gives the view a ColorStateList, not a single
        // color int.
        mTextColorSkinHelper.onSetTextColorResource(resId);
    }

    /**
     * Scale adapter. It supplies the view's context for resource lookup and passes each resolved
     * color int to setScaleColorInternal.
     */
    private LenderColorSupportable mScaleColorSkinable = new LenderColorSupportable() {

        @Override
        public Context getContext() {
            return mLenderRulerView.getContext();
        }

        @Override
        public void setColor(@ColorInt int color) {
            mLenderRulerView.setScaleColorInternal(color);
        }
    };
    /**
     * Same shape as the scale adapter, but it writes the ruler color.
     */
    private LenderColorSupportable mRulerColorSkinable = new LenderColorSupportable() {

        @Override
        public Context getContext() {
            return mLenderRulerView.getContext();
        }

        @Override
        public void setColor(@ColorInt int color) {
            mLenderRulerView.setRulerColorInternal(color);
        }
    };
    private LenderTextColorSupportable mTextColorSkinable = new LenderTextColorSupportable() {

        @Override
        public Context getContext() {
            return mLenderRulerView.getContext();
        }

        @Override
        public void setTextColor(ColorStateList csl) {
            mLenderRulerView.setTextColorInternal(csl);
        }
    };
    /**
     * The Drawable resolved by the helper is handed to setIndicatorInternal as is.
     */
    private LenderDrawableSupportable mIndicatorSkinable = new LenderDrawableSupportable() {

        @Override
        public Context getContext() {
            return mLenderRulerView.getContext();
        }

        @Override
        public void setDrawable(Drawable drawable) {
            mLenderRulerView.setIndicatorInternal(drawable);
        }

    };
}
