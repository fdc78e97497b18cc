/*
 * Lays out one content view with an optional header above it and footer below it, all shifted
 * together by one signed offset, and turns vertical drags at the content's scroll edges into
 * refresh or load-more requests. Touch handling moves through states: idle, dragging once the
 * finger passes the touch slop at an edge, then on release either refreshing or loading with the
 * offset parked at the header or footer size, or completing back to zero. A refresh ends only
 * through completeRefresh, which counts how many listeners hold the view and waits for that many
 * notifications on the shared observable before animating back and resetting. The offset is
 * assigned only in setOffset, which lays the children out again and reports the pulled fraction to
 * the header or footer.
 */
package com.solmero.widget.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull to refresh and push to load more around one content view.
 * <p>
 * Children, in order: an optional header ({@link Refreshable}), the content, an optional footer
 * ({@link Refreshable}). Pulling the content down past the header's content size refreshes,
 * pushing it up past the footer's content size loads more, unless the footer is only an
 * indicator. Both call {@link OnRefreshListener#onRefreshStart(boolean)}; the caller ends either
 * with {@link #completeRefresh()}.
 */
public class LenderRefreshLayout extends ViewGroup {
    /**
     * Finger travel is halved before it moves the content, so a 100 px drag shifts it by 50 px.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Duration in milliseconds of every offset animation: the snap to the refresh position and the
     * return to zero.
     */
    private static final int ANIMATION_DURATION = 250;

    /**
     * IDLE goes to DRAGGING past the slop; release goes to REFRESHING or LOADING, or to
     * COMPLETING; completeRefresh also leads to COMPLETING; only the end of the return animation
     * goes back to IDLE.
     */
    private static final int STATE_IDLE = 0, STATE_DRAGGING = 1, STATE_REFRESHING = 2,
            STATE_LOADING = 3, STATE_COMPLETING = 4;

    /**
     * Set by findChildren from child order; header and footer, when set, are always Refreshable.
     */
    private View mHeader;
    private View mContent;
    private View mFooter;

    private OnRefreshListener mOnRefreshListener;
    /**
     * Told before mOnRefreshListener, both at start and at completion.
     */
    private OnRefreshListener mInternalOnRefreshListener;

    private final int mTouchSlop;
    /**
     * Y of the down event; the slop distance is measured from here.
     */
    private float mInitialY;
    /**
     * Y of the last applied move, so each move adds only its own delta to the offset.
     */
    private float mLastY;
    /**
     * Content offset in pixels: positive while the header shows, negative while the footer shows.
     */
    private int mOffset;
    /**
     * Direction of the current or last drag; release and offset clamping act on the header when
     * true, the footer when false.
     */
    private boolean mDragHeader;
    private int mState = STATE_IDLE;
    /**
     * One animator at a time; starting a new one cancels the old one so its end action does not
     * run.
     */
    private ValueAnimator mOffsetAnimator;
    /**
     * Notifications still needed before the return animation starts: one for completeRefresh
     * itself plus one for each listener that returned true.
     */
    private int mPendingCompletes;

    public LenderRefreshLayout(Context context) {
        this(context, null);
    }

    public LenderRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LenderRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Density-scaled distance a finger must move before a drag starts.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    /**
     * For a header or footer view that wants the refresh callbacks too, such as
     * LenderRefreshHeaderView.
     */
    public void setInternalOnRefreshListener(OnRefreshListener onRefreshListener) {
        mInternalOnRefreshListener = onRefreshListener;
    }

    /**
     * Ends a refresh or load started by the user. Listeners that return true from
     * onRefreshComplete hold the header or footer until they notify the observable.
     */
    public void completeRefresh() {
        // Does nothing unless a refresh or load is running, so a second call or one during a
        // snap-back is ignored.
        if (mState != STATE_REFRESHING && mState != STATE_LOADING) {
            return;
        }
        // The observable only counts down while the state is COMPLETING.
        mState = STATE_COMPLETING;
        // Example: both listeners return true, so the count is 3; the notification at the end of
        // this method makes it 2, and the content only returns once both listeners have notified.
        mPendingCompletes = 1;
        if (mInternalOnRefreshListener != null
                && mInternalOnRefreshListener.onRefreshComplete(mRefreshObservable)) {
            mPendingCompletes++;
        }
        if (mOnRefreshListener != null && mOnRefreshListener.onRefreshComplete(mRefreshObservable)) {
            mPendingCompletes++;
        }
        // With no holding listener this takes the count straight to zero and starts the return.
        mRefreshObservable.notifyRefreshComplete();
    }

    private final RefreshObservable mRefreshObservable = new RefreshObservable() {
        @Override
        public void notifyRefreshComplete() {
            // Further notifications after the count reaches zero take it below zero and start
            // nothing.
            if (mState == STATE_COMPLETING && --mPendingCompletes == 0) {
                animateOffsetTo(0, new Runnable() {
                    @Override
                    public void run() {
                        // Both views reset and touch handling resumes only after the offset is
                        // back at zero; a cancelled animation skips this.
                        resetRefreshables();
                        mState = STATE_IDLE;
                    }
                });
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated children are sorted once; onMeasure retries when no content was found.
        findChildren();
    }

    /**
     * Any non-Refreshable child becomes the content, the last one winning; a Refreshable before
     * the content is the header, one after it the footer. Example: [Refreshable, list,
     * Refreshable] gives all three, [list, Refreshable] only a footer.
     */
    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof Refreshable)) {
                mContent = child;
            } else if (mContent == null) {
                mHeader = child;
            } else {
                mFooter = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Covers children added in code rather than inflated.
        if (mContent == null) {
            findChildren();
        }
        if (mContent != null) {
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // Header and footer take their natural height, which places them and is the fallback
        // content size.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeader != null) {
            measureChild(mHeader, widthMeasureSpec, unspecified);
        }
        if (mFooter != null) {
            measureChild(mFooter, widthMeasureSpec, unspecified);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int width = getWidth();
        int height = getHeight();
        if (mContent != null) {
            // Header sits right above the content's top and footer right below its bottom, so all
            // move together. Example: offset 80 and a 120 px header put the header at -40 to 80,
            // so 80 px of it show.
            mContent.layout(0, mOffset, width, height + mOffset);
        }
        if (mHeader != null) {
            mHeader.layout(0, mOffset - mHeader.getMeasuredHeight(), width, mOffset);
        }
        if (mFooter != null) {
            mFooter.layout(0, height + mOffset, width, height + mOffset + mFooter.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No interception while refreshing, loading or completing, so the content gets those
        // touches; the && binds before the ||.
        if (!isEnabled() || mContent == null || mState != STATE_IDLE && mState != STATE_DRAGGING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = ev.getY();
                // Each new gesture starts from IDLE, reachable here only from IDLE or DRAGGING.
                mState = STATE_IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == STATE_DRAGGING) {
                    release();
                }
                break;
            default:
                break;
        }
        // Once a drag starts the rest of the gesture is routed to onTouchEvent.
        return mState == STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = ev.getY();
                // Consumes the gesture only when idle.
                return mState == STATE_IDLE;
            case MotionEvent.ACTION_MOVE:
                // Reached when no child took the gesture, so the slop check happens here.
                if (mState == STATE_IDLE) {
                    startDragIfNeeded(ev.getY());
                } else if (mState == STATE_DRAGGING) {
                    float y = ev.getY();
                    // Example: offset 40 and a move from y 300 to 340 give 40 + 20 = 60.
                    int offset = mOffset + (int) ((y - mLastY) * DRAG_RATE);
                    mLastY = y;
                    // Clamped so a header drag never goes below zero and a footer drag never above
                    // it; dragging back past the start parks the content at zero.
                    setOffset(mDragHeader ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == STATE_DRAGGING) {
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Starts a header drag only for a downward move past the slop with a header present and the
     * content unable to scroll further up; the footer case mirrors it. Otherwise the state is left
     * unchanged.
     */
    private void startDragIfNeeded(float y) {
        float dy = y - mInitialY;
        if (dy > mTouchSlop && mHeader != null && !mContent.canScrollVertically(-1)) {
            mDragHeader = true;
        } else if (dy < -mTouchSlop && mFooter != null && !mContent.canScrollVertically(1)) {
            mDragHeader = false;
        } else {
            return;
        }
        mState = STATE_DRAGGING;
        // Restarts the delta here so the slop distance does not jump the content.
        mLastY = y;
    }

    private void release() {
        final Refreshable refreshable = (Refreshable) (mDragHeader ? mHeader : mFooter);
        int size = contentSize(mDragHeader ? mHeader : mFooter);
        // Example: content size 100 and offset -120 with a non-indicator footer load more; offset
        // 90 snaps back.
        boolean refresh = Math.abs(mOffset) >= size && (mDragHeader || !refreshable.isIndicator());
        refreshable.onRelease(refresh);
        if (refresh) {
            mState = mDragHeader ? STATE_REFRESHING : STATE_LOADING;
            // Parks at exactly the content size, keeping the header or footer shown while the work
            // runs.
            animateOffsetTo(mDragHeader ? size : -size, null);
            // The state is already REFRESHING or LOADING, so a listener may call completeRefresh
            // straight away.
            if (mInternalOnRefreshListener != null) {
                mInternalOnRefreshListener.onRefreshStart(mDragHeader);
            }
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefreshStart(mDragHeader);
            }
        } else {
            // COMPLETING keeps interception off while the content returns.
            mState = STATE_COMPLETING;
            animateOffsetTo(0, new Runnable() {
                @Override
                public void run() {
                    refreshable.onReset();
                    mState = STATE_IDLE;
                }
            });
        }
    }

    /**
     * Zero or negative content sizes fall back to the measured height.
     */
    private int contentSize(View view) {
        int size = ((Refreshable) view).getContentSize();
        return size > 0 ? size : view.getMeasuredHeight();
    }

    private void setOffset(int offset) {
        mOffset = offset;
        layoutChildren();
        // The header gets a positive fraction, the footer a negative one, both 0 at rest. Example:
        // offset 50 and content size 100 give the header 0.5.
        if (mHeader != null && offset >= 0) {
            ((Refreshable) mHeader).onOffset(offset / (float) contentSize(mHeader));
        }
        if (mFooter != null && offset <= 0) {
            ((Refreshable) mFooter).onOffset(offset / (float) contentSize(mFooter));
        }
    }

    /**
     * endAction runs only if this animation finishes uncancelled.
     */
    private void animateOffsetTo(int target, final Runnable endAction) {
        if (mOffsetAnimator != null) {
            mOffsetAnimator.cancel();
        }
        mOffsetAnimator = ValueAnimator.ofInt(mOffset, target).setDuration(ANIMATION_DURATION);
        mOffsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mOffsetAnimator.addListener(new AnimatorListenerAdapter() {
            // Kept per animation because onAnimationEnd also follows a cancel.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled && endAction != null) {
                    endAction.run();
                }
            }
        });
        mOffsetAnimator.start();
    }

    private void resetRefreshables() {
        if (mHeader != null) {
            ((Refreshable) mHeader).onReset();
        }
        if (mFooter != null) {
            ((Refreshable) mFooter).onReset();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops updates once detached; the end action is skipped, so the state stays where it was.
        if (mOffsetAnimator != null) {
            mOffsetAnimator.cancel();
        }
    }

    /**
     * A header or footer of the layout.
     */
    public interface Refreshable {
        /**
         * @return the distance in pixels that must be pulled to refresh
         */
        int getContentSize();

        /**
         * @param offsetPercent pulled distance over the content size, negative for the footer
         */
        void onOffset(float offsetPercent);

        /**
         * @param isRefresh whether the release started a refresh
         */
        void onRelease(boolean isRefresh);

        /**
         * After a refresh both header and footer are reset; after a snap-back only the released
         * one.
         */
        void onReset();

        /**
         * @return true when the view only indicates and can not start a refresh
         */
        boolean isIndicator();
    }

    public interface OnRefreshListener {
        /**
         * @param isHeader true for pull to refresh, false for load more
         */
        void onRefreshStart(boolean isHeader);

        /**
         * @return true to keep the header or footer until observable is notified
         */
        boolean onRefreshComplete(RefreshObservable observable);
    }

    /**
     * Implemented once by the layout and handed to both listeners; each call counts down one
     * pending completion.
     */
    public interface RefreshObservable {
        void notifyRefreshComplete();
    }
}
