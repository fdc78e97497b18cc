/*
 * RecyclerView adapter wrapper that animates items in by scaling from 0.9 to 1, fading from
 * transparent to opaque and sliding up from a dimension-resource offset to zero. preAnimator puts
 * each view in that start state and sets timing on the view animator, addAnimators returns the
 * animations that reach the rest state, and setNeedAnimator switches the effect on or off.
 */
package com.solmero.android.uikit.recycleritemanim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solmero.android.uikit.R;

public class SlideInBottomAnimationAdapter<T extends RecyclerView.ViewHolder> extends AnimatorAdapter {
    private boolean mNeedAnimator = true;
    private int mOffsetY;

    public SlideInBottomAnimationAdapter(@NonNull RecyclerView.Adapter adapter, @NonNull RecyclerView view) {
        super(adapter, view);
        mOffsetY = view.getContext().getResources().getDimensionPixelSize(R.dimen.recycler_item_anim_offsety);
    }

    @Override
    public Animator[] addAnimators(@NonNull View view) {
        // Scale finishes after 300 ms, while fade and slide take 500 ms.
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.9f, 1.0f).setDuration(300),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.9f, 1.0f).setDuration(300),
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1.0f).setDuration(500),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, mOffsetY, 0).setDuration(500)};
    }

    @Override
    public void preAnimator(@NonNull View view) {
        // The view animator may be absent; then only the start values are set.
        if (null != getViewAnimator()){
            getViewAnimator().setAnimationDelayMillis(50);
            getViewAnimator().setAnimationDurationMillis(500);
        }
        ViewCompat.setScaleX(view, 0.9f);
        ViewCompat.setScaleY(view, 0.9f);
        ViewCompat.setAlpha(view, 0f);
        ViewCompat.setTranslationY(view, mOffsetY);
    }

    @Override
    public boolean needAnimator() {
        return mNeedAnimator;
    }

    public void setNeedAnimator(boolean needAnimator) {
        mNeedAnimator = needAnimator;
    }
}
