/*
 * A RecyclerView decoration that reserves a gap of dividerPadding pixels next to each item and,
 * for the two linear modes, paints a divider into that gap. The Layout value drives both steps:
 * HORIZONTAL reserves and paints a band under each item, VERTICAL does the same to the right of
 * each item, and GRID only spreads offsets across columns, because onDraw has no GRID case. The
 * divider is the given drawable when one is set, otherwise a rectangle in the default anti-aliased
 * Paint.
 */
package cc.daldalio.tarot.widget.card;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 自定义的分割线
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider,
            android.R.attr.dividerHeight

    };

    /**
     * 分割线的间距
     */
    private int dividerPadding;
    /**
     * 分割线的样式
     */
    private Drawable dividerDrawable;

    /**
     * Read on every offset and draw pass. GRID reaches only the getItemOffsets default branch.
     */
    private Layout layout;

    /**
     * Used only when the drawable is null, with default Paint colour and style.
     */
    private Paint paint;

    /**
     * The drawable may be null. With null and a padding of 0, nothing is painted.
     */
    public ItemOffsetDecoration(Layout layout, Drawable drawable, int padding) {
        this.dividerPadding = padding;
        this.dividerDrawable = drawable;
        this.layout = layout;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // GRID matches no case here, so no divider is drawn in grid mode.
        switch (layout) {
            case HORIZONTAL:
                drawHorizontal(c, parent);
                break;
            case VERTICAL:
                drawVertical(c, parent);
                break;
        }
    }

    /**
     * 获取GridLayoutManager有多少列
     */
    private int getSpanCount(RecyclerView parent) {
        // Stays -1 for any other layout manager or for none, for example a LinearLayoutManager.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 画水平方向的分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // A non-null drawable with zero padding still passes this check and gets bounds of zero
        // height.
        if (dividerPadding == 0 && dividerDrawable == null) {
            return;
        }
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts under the child's bottom margin and is dividerPadding tall. This
            // matches the bottom offset set in getItemOffsets. It spans the parent's width inside
            // its horizontal padding.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerPadding;
            if (dividerDrawable != null) {
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(canvas);
            } else {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 画竖直方向的分割线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        if (dividerPadding == 0 && dividerDrawable == null) {
            return;
        }
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts after the child's right margin and is dividerPadding wide. This
            // matches the right offset set in getItemOffsets. It spans the parent's height inside
            // its vertical padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerPadding;
            if (dividerDrawable != null) {
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(canvas);
            } else {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call clears outRect, and every branch below then overwrites all four sides.
        super.getItemOffsets(outRect, view, parent, state);
        switch (layout) {
            case HORIZONTAL:
                outRect.set(0, 0, 0, dividerPadding);
                break;
            case VERTICAL:
                outRect.set(0, 0, dividerPadding, 0);
                break;
            default:
                gridItemOffsets(outRect, view, parent);
                break;
        }
    }


    /**
     * 针对Grid布局的偏移处理
     */
    private void gridItemOffsets(Rect outRect, View view, RecyclerView parent) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int itemPosition = params.getViewLayoutPosition();
        final int spanCount = getSpanCount(parent);
        final boolean isFirstRow = isFirstRow(
                parent,
                itemPosition,
                spanCount,
                parent.getAdapter().getItemCount());
        // The gap is split so every item gives up the same total width. With padding 30 and 3
        // spans, space is 20 and leftRight is 10, so positions 0, 1 and 2 get left/right of 0/20,
        // 10/10 and 20/0. Each gap between columns then adds up to 30.
        final int space = dividerPadding * (spanCount - 1) / spanCount;
        final int leftRight = dividerPadding - space;
        // Takes the column as position modulo spanCount, which holds when every item fills one
        // span.
        final int left = itemPosition % spanCount * leftRight;
        final int right = space - left;
        final int bottom = dividerPadding;
        // Only items for which isFirstRow is true get a top offset. With 30 and 3 spans, that
        // offset is 20.
        final int top = isFirstRow ? (spanCount - 1) * dividerPadding / spanCount : 0;
        outRect.set(left, top, right, bottom);
    }

    /**
     * 判断GridLayoutManager或者StaggeredGridLayoutManager当前的position是否需要顶部偏移
     *
     * @param itemPosition Item的位置
     * @param spanCount    LayoutManager的列数
     * @param childCount   所有的Item的总数
     */
    private boolean isFirstRow(RecyclerView parent, int itemPosition, int spanCount, int childCount) {
        // For a GridLayoutManager, the answer is true only for positions below spanCount. For a
        // vertical StaggeredGridLayoutManager, it is true for the trailing partial row: 10 items
        // over 3 spans give true only for position 9, and an exact multiple gives none. For a
        // horizontal one, every spanCount-th position is true (2, 5, 8 for 3 spans). Any other
        // manager gives false.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return (itemPosition / spanCount + 1) == 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                return itemPosition >= childCount;
            } else {
                return (itemPosition + 1) % spanCount == 0;
            }
        }
        return false;
    }

    public enum Layout {
        HORIZONTAL, VERTICAL, GRID
    }
}
