/*
 * Plays the Lottie animation chosen for the current drawable state from an AnimateStates list,
 * starting a new one only when the chosen asset path changes. Each state change asks the states
 * for a path, loads its composition through the helper, and plays it once loaded, provided no
 * newer path was chosen meanwhile. The helper also serves the animation images as image asset
 * delegate, and applySkin is passed on to it.
 */
package com.solmero.widget.tab;

import android.content.Context;
import android.support.annotation.XmlRes;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

import skin.support.utils.Skinable;
import skin.support.widget.SkinCompatSupportable;

/**
 * Tab icon that plays the Lottie animation its {@link AnimateStates} give for the current state,
 * for example when the tab becomes selected. Animations and their images come from the skin.
 */
public class LenderTabIconView extends LottieAnimationView implements SkinCompatSupportable,
        LenderTabIconSkinSupportable {

    private final LenderTabIconHelper mHelper;
    private final Skinable mSkinable;
    private AnimateStates mAnimateStates;
    private String mCurrentAnimation;

    public LenderTabIconView(Context context) {
        this(context, null);
    }

    public LenderTabIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LenderTabIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSkinable = new Skinable(context, attrs);
        mHelper = new LenderTabIconHelper(this);
        setImageAssetDelegate(mHelper);
    }

    @Override
    public void setAnimateIconResource(@XmlRes int resId) {
        mHelper.setAnimateIconResource(resId);
    }

    void setAnimateIcon(AnimateStates animateStates) {
        mAnimateStates = animateStates;
        // Clearing the path forces a reload even when the new states pick the same path.
        mCurrentAnimation = null;
        updateAnimation();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Each state change, such as becoming selected, re-evaluates the animation.
        updateAnimation();
    }

    private void updateAnimation() {
        if (mAnimateStates == null) {
            return;
        }
        final String animation = mAnimateStates.getAnimation(getDrawableState());
        // No matching item, or the same path as before, keeps the current animation.
        if (animation == null || animation.equals(mCurrentAnimation)) {
            return;
        }
        // Recorded before loading so the callback can tell whether its result is still wanted.
        mCurrentAnimation = animation;
        mHelper.getAnimationByPath(animation, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                // A later state may have asked for another animation meanwhile.
                if (composition != null && animation.equals(mCurrentAnimation)) {
                    setComposition(composition);
                    playAnimation();
                }
            }
        });
    }

    @Override
    public void applySkin() {
        mHelper.applySkin();
    }

    @Override
    public boolean isSkinEnable() {
        return mSkinable.isSkinEnable();
    }
}
