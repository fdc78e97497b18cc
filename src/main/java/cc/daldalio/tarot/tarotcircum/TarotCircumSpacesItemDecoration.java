/*
 * Spaces a two-column grid, treating even layout positions as the left column.
 */
package cc.daldalio.tarot.tarotcircum;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TarotCircumSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int mHorizontalOffset;

    private int mVerticalOffset;


    public TarotCircumSpacesItemDecoration(int horizontalOffset, int verticalOffset){
        mHorizontalOffset = horizontalOffset;
        mVerticalOffset = verticalOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example with offsets 20 and 16: even items get a right offset of 10 and odd items a left
        // offset of 10, so the columns are 20 apart with no outer margin. Each item also gets 8 on
        // top and bottom, giving 16 between rows.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = 0;
            outRect.right = mHorizontalOffset / 2;
        } else {
            outRect.left = mHorizontalOffset / 2;
            outRect.right = 0;
        }
        outRect.top = mVerticalOffset / 2;
        outRect.bottom = outRect.top;
    }
}
