/*
 * Wraps another adapter and passes creation, binding, item count, view type and id through to it.
 * It also repeats each of that adapter's change notifications on this one. After each bind it asks
 * needAnimator, and when that is true it hands the item view to one ViewAnimator, which calls
 * preAnimator and then plays the animators from addAnimators. The ViewAnimator remembers the
 * highest position already animated, and it spaces item starts so that a burst of binds plays as a
 * staggered sequence.
 */
package com.solmero.android.uikit.recycleritemanim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter and animates each item the first time it is bound. Subclasses give the
 * animators in addAnimators and the starting state in preAnimator.
 */
public abstract class AnimatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter mAdapter;
    private final ViewAnimator mViewAnimator = new ViewAnimator();

    public AnimatorAdapter(@NonNull RecyclerView.Adapter adapter, @NonNull RecyclerView view) {
        mAdapter = adapter;
        // This runs in the constructor, before any observer is registered, because
        // RecyclerView.Adapter rejects setHasStableIds once it has observers.
        setHasStableIds(adapter.hasStableIds());
        // Without this observer the RecyclerView would not refresh when the wrapped adapter's data
        // changed, because it only watches this adapter.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full data change, not as a move.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The returned animators are played together on the item view, after preAnimator has run on
     * the same view.
     */
    public abstract Animator[] addAnimators(@NonNull View view);

    /**
     * Puts the view into the state the animators start from. It is called just before
     * addAnimators.
     */
    public abstract void preAnimator(@NonNull View view);

    /**
     * Checked on every bind. When it returns false, nothing is animated and the last animated
     * position is left unchanged.
     */
    public abstract boolean needAnimator();

    public ViewAnimator getViewAnimator() {
        return mViewAnimator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding comes first, so the animation plays on a view that already shows its data.
        mAdapter.onBindViewHolder(holder, position);
        if (needAnimator()) {
            mViewAnimator.animateViewIfNecessary(position, holder.itemView, this);
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    /**
     * Plays each position's animators once, each item after the previous one by the delay.
     */
    public static class ViewAnimator {
        private int mAnimationDelayMillis;
        private int mAnimationDurationMillis;
        /**
         * Starts at -1 so that position 0 animates. A position at or below this value never
         * animates again, so scrolling back and rebinding after a data reset show items without
         * animation.
         */
        private int mLastAnimatedPosition = -1;
        /**
         * The time at which the previous set is scheduled to start, in milliseconds from
         * System.currentTimeMillis.
         */
        private long mLastStartTime;

        public void setAnimationDelayMillis(int animationDelayMillis) {
            mAnimationDelayMillis = animationDelayMillis;
        }

        public void setAnimationDurationMillis(int animationDurationMillis) {
            mAnimationDurationMillis = animationDurationMillis;
        }

        void animateViewIfNecessary(int position, View view, AnimatorAdapter adapter) {
            if (position <= mLastAnimatedPosition) {
                return;
            }
            mLastAnimatedPosition = position;
            adapter.preAnimator(view);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(adapter.addAnimators(view));
            // A value of zero or less leaves the AnimatorSet's default duration in place.
            if (mAnimationDurationMillis > 0) {
                set.setDuration(mAnimationDurationMillis);
            }
            // Items bound in one burst start one delay apart; a lone item starts at once.
            long now = System.currentTimeMillis();
            // Example with a delay of 100: the previous start was at 1000. A bind at 1010 gets
            // 1100 - 1010 = 90 and is scheduled for 1100. The next bind at 1020 gets 1200 - 1020 =
            // 180. A bind at 5000 gets max(0, -3900) = 0.
            long delay = Math.max(0, mLastStartTime + mAnimationDelayMillis - now);
            mLastStartTime = now + delay;
            set.setStartDelay(delay);
            set.start();
        }
    }
}
