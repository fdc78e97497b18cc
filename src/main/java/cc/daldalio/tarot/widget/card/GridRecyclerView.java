/*
 * A RecyclerView that gives each child a row and a column for a GridLayoutAnimationController, so
 * a layout animation can stagger children across the grid instead of by list order. Without an
 * adapter, or with a layout manager that is not a GridLayoutManager, it uses the default per-child
 * parameters.
 */
package cc.daldalio.tarot.widget.card;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

public class GridRecyclerView extends RecyclerView {
    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        final LayoutManager layoutManager = getLayoutManager();
        final Adapter adapter = getAdapter();

        // A grid needs both a span count and an adapter, so anything else gets the superclass's
        // list-style parameters.
        if (adapter == null || !(layoutManager instanceof GridLayoutManager)) {
            super.attachLayoutAnimationParameters(child, params, index, count);
            return;
        }
        GridLayoutAnimationController.AnimationParameters animationParams =
                (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
        // Parameters are reused when present and created only on the first layout pass.
        if (animationParams == null) {
            animationParams = new GridLayoutAnimationController.AnimationParameters();
            params.layoutAnimationParameters = animationParams;
        }
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        final int columns = gridLayoutManager.getSpanCount();
        animationParams.count = count;
        animationParams.index = index;
        animationParams.columnsCount = columns;
        // A partial row counts as a row: 7 children over 3 columns give 3 rows.
        animationParams.rowsCount = (count + columns - 1) / columns;

        // Cells are counted back from the last child, so the last child always lands in the
        // bottom-right cell. With 7 children and 3 columns, index 6 becomes row 2, column 2, and
        // index 0 becomes row 0, column 2.
        final int invertedIndex = count - 1 - index;
        animationParams.column = columns - 1 - (invertedIndex % columns);
        animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
    }
}
