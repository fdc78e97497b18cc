package cc.daldalio.tarot.percent.presentation.backpack;

import android.support.v7.widget.RecyclerView;
import android.view.View;

interface OnItemClickCallback<T> {

    /**
     * data is the item at the clicked view's tagged position. adapter is the one that dispatched
     * the click.
     */
    void onItemClick(View itemView, RecyclerView.Adapter adapter, T data);

}
