/*
 * Load-more footer that shows one child view per status (loading, error, empty, top, pulling) and
 * none for idle. The refresh layout's callbacks (onOffset, onRelease, onReset) set the status, and
 * the has-more flag overrides them: while it is false every status set becomes EMPTY. Changing the
 * flag alone does not change the views; the next setStatus applies it. The status and the flag are
 * read and written through synchronized methods.
 */
package cc.daldalio.tarot.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cc.daldalio.tarot.R;

import com.solmero.widget.refresh.LenderRefreshLayout;

import java.lang.ref.WeakReference;

public class LoadMoreFooterView extends FrameLayout implements LenderRefreshLayout.Refreshable {

    /**
     * Starts false, so the constructor's setStatus(IDLE) becomes EMPTY and the empty view is shown
     * until setHasMore(true) and a later status change.
     */
    private boolean canLoadMore = false;

    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private View mTopView;
    private View mPullingView;

    private WeakReference<LenderRefreshLayout> lenderRefreshLayoutWeakReference;
    private PureCircleDrawable progressDrawable;


    private enum Status {
        IDLE, LOADING, ERROR, EMPTY, TOP, PULLING
    }

    private Status mStatus;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated into this layout, so the five footer views found below are children of this
        // frame; hideAll and updateStatus use them all.
        LayoutInflater.from(context).inflate(R.layout.layout_recyclerview_load_more_footer_view, this, true);
        mLoadingView = findViewById(R.id.footer_view_loading);
        mErrorView = findViewById(R.id.footer_view_error);
        mEmptyView = findViewById(R.id.footer_view_empty);
        mTopView = findViewById(R.id.footer_view_top);
        mPullingView = findViewById(R.id.footer_view_pulling);

        progressDrawable = new PureCircleDrawable();
        progressDrawable.setStrokeSize(getResources().getDimensionPixelSize(R.dimen.loadingProgressWidth));
        progressDrawable.setStrokeColor(Color.parseColor("#E69FF8"));
        if (mLoadingView != null && mLoadingView instanceof ImageView) {
            ImageView iv = (ImageView) mLoadingView;
            iv.setImageDrawable(progressDrawable);
        }

        setStatus(Status.IDLE);
    }


    @Override
    public boolean isIndicator() {
        // Reports an indicator exactly when there is no more to load.
        return !canLoadMore();
    }

    @Override
    public int getContentSize() {
        // A fixed size, not taken from the view's measured height.
        return 144;
    }

    @Override
    public void onOffset(float offsetPercent) {
        // A pull between -1 and 0 shows the pulling view (-0.5), a pull past -1 shows the top view
        // (-1.5) unless loading is already shown, and values of -1, 0 or above change nothing.
        if (offsetPercent < 0 && offsetPercent > -1) {
            setStatus(Status.PULLING);
        } else if (offsetPercent < -1 && Status.LOADING != getStatus()) {
            setStatus(Status.TOP);
        }
    }

    @Override
    public void onRelease(boolean isRefresh) {
        if (isRefresh) {
            setStatus(Status.LOADING);
        } else {
            setStatus(Status.IDLE);
        }
    }

    @Override
    public void onReset() {
        setStatus(Status.IDLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    private synchronized Status getStatus() {
        return mStatus;
    }

    public void setLenderRefreshLayout(LenderRefreshLayout lenderRefreshLayout) {
        // Held weakly so this footer does not keep the refresh layout in memory.
        this.lenderRefreshLayoutWeakReference = new WeakReference<LenderRefreshLayout>(lenderRefreshLayout);
    }

    private synchronized void setStatus(Status status) {

        // Without more data, any requested status is replaced by EMPTY.
        if (!canLoadMore())
            status = Status.EMPTY;
        // Views are redrawn only when the status changes, so repeated offsets in the same range
        // leave the views alone.
        if (mStatus != status) {
            mStatus = status;
            updateStatus();
        } else {
            mStatus = status;
        }
    }

    private synchronized boolean canLoadMore() {
        return canLoadMore;
    }


    public synchronized void setHasMore(boolean hasMore) {
        canLoadMore = hasMore;
    }


    private void hideAll() {
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        mPullingView.setVisibility(GONE);
        mTopView.setVisibility(GONE);
    }

    private void updateStatus() {

        // Hiding all first leaves exactly one view visible, or none for IDLE.
        hideAll();
        switch (mStatus) {
            case LOADING:
                mLoadingView.setVisibility(VISIBLE);
                break;
            case EMPTY:
                mEmptyView.setVisibility(VISIBLE);
                break;
            case ERROR:
                mErrorView.setVisibility(VISIBLE);
                break;
            case PULLING:
                mPullingView.setVisibility(VISIBLE);
                break;
            case TOP:
                mTopView.setVisibility(VISIBLE);
                break;
            case IDLE:
            default:
                break;
        }

    }
}
