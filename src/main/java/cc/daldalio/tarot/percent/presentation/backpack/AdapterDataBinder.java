/*
 * Fills one recycled row from its item; BackpackAdapter hands every bind to it.
 */
package cc.daldalio.tarot.percent.presentation.backpack;

import android.support.v7.widget.RecyclerView;

interface AdapterDataBinder<T> {

    void onBindViewHolder(BackpackAdapter adapter, RecyclerView.ViewHolder holder, int position, T data);

}
