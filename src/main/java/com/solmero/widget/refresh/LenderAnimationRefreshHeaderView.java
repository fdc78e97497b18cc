/*
 * A Lottie view that the refresh layout drives through onOffset, onRelease and onReset. Animation
 * resource ids go to the skin helper. Compositions arrive asynchronously through the
 * package-private stream setters and are kept in two fields. mRefreshing decides which composition
 * is shown: pulling scrubs the pull animation, and a release that starts a refresh loops the
 * refresh animation until reset restores the pull animation at frame zero.
 */
package com.solmero.widget.refresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.RawRes;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

import java.io.InputStream;

import skin.support.helper.SkinCompatBackgroundSupportable;
import skin.support.utils.Skinable;
import skin.support.widget.SkinCompatSupportable;

/**
 * Refresh header playing Lottie animations: the pull animation follows the pulled distance, the
 * refresh animation loops from release until reset. Both come from raw resources of the skin.
 */
public class LenderAnimationRefreshHeaderView extends LottieAnimationView implements
        LenderRefreshLayout.Refreshable, SkinCompatSupportable, SkinCompatBackgroundSupportable,
        LenderAnimationRefreshHeaderViewSkinSupportable {

    private LottieComposition mPullComposition;
    private LottieComposition mRefreshComposition;
    private boolean mRefreshing;
    private final Skinable mSkinable;
    private final LenderAnimationRefreshHeaderViewSkinHelper mSkinHelper;

    public LenderAnimationRefreshHeaderView(Context context) {
        this(context, null);
    }

    public LenderAnimationRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LenderAnimationRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built from the same attributes as the view, and isSkinEnable answers from it.
        mSkinable = new Skinable(context, attrs);
        mSkinHelper = new LenderAnimationRefreshHeaderViewSkinHelper(this);
        // Runs last, after both fields are assigned, because the helper works on this view.
        mSkinHelper.loadFromAttributes(context, attrs, defStyleAttr);
    }

    void setPullAnimationStream(InputStream stream) {
        // Loading is asynchronous. Until this callback fires, mPullComposition stays null and
        // onOffset does nothing.
        LottieComposition.Factory.fromInputStream(stream, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                mPullComposition = composition;
                // The new composition is shown at once only when no refresh is running, so it
                // never replaces the looping refresh animation. onReset switches to it later.
                if (!mRefreshing && composition != null) {
                    setComposition(composition);
                }
            }
        });
    }

    void setRefreshAnimationStream(InputStream stream) {
        LottieComposition.Factory.fromInputStream(stream, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                // Only stored here, and used at the next release. If it has not loaded by then,
                // the release starts nothing and mRefreshing stays false.
                mRefreshComposition = composition;
            }
        });
    }

    @Override
    public void setPullAnimation(@RawRes int pullAnimationResId) {
        mSkinHelper.setPullAnimation(pullAnimationResId);
    }

    @Override
    public void setRefreshAnimation(@RawRes int refreshAnimationResId) {
        mSkinHelper.setRefreshAnimation(refreshAnimationResId);
    }

    @Override
    public int getContentSize() {
        return getHeight();
    }

    @Override
    public void onOffset(float offsetPercent) {
        // The offset is clamped into 0..1, so 1.4 becomes 1 and -0.2 becomes 0. The offset is
        // ignored while refreshing.
        if (!mRefreshing && mPullComposition != null) {
            setProgress(Math.max(0f, Math.min(offsetPercent, 1f)));
        }
    }

    @Override
    public void onRelease(boolean isRefresh) {
        // Releasing without a refresh changes nothing here. The last pull frame stays until
        // onReset.
        if (isRefresh && mRefreshComposition != null) {
            mRefreshing = true;
            setComposition(mRefreshComposition);
            loop(true);
            playAnimation();
        }
    }

    @Override
    public void onReset() {
        mRefreshing = false;
        // Stops the loop, switches back to the pull composition and rewinds it, so the next pull
        // starts from the first frame.
        cancelAnimation();
        loop(false);
        if (mPullComposition != null) {
            setComposition(mPullComposition);
        }
        setProgress(0f);
    }

    @Override
    public boolean isIndicator() {
        return false;
    }

    @Override
    public void skinSupportSetBackgroundColor(@ColorInt int color) {
        setBackgroundColor(color);
    }

    @Override
    public void skinSupportSetBackground(Drawable drawable) {
        setBackground(drawable);
    }

    @Override
    public void applySkin() {
        mSkinHelper.applySkin();
    }

    @Override
    public boolean isSkinEnable() {
        return mSkinable.isSkinEnable();
    }
}
