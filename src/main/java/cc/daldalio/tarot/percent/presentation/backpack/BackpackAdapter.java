/*
 * Grid adapter for one backpack list. It inflates one fixed layout per row, passes binding to an
 * AdapterDataBinder, and turns taps into OnItemClickCallback calls. Each clickable view carries
 * its adapter position as a tag, and onClick reads that tag back to find the item.
 */
package cc.daldalio.tarot.percent.presentation.backpack;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.daldalio.tarot.percent.domain.model.GoodsModel;

import com.solmero.android.support.java.util.Collections;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

class BackpackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private int layout;
    private ArrayList<GoodsModel> datas;
    private AdapterDataBinder binder;
    private OnItemClickCallback callback;
    /**
     * When false, the rows themselves take no taps; a binder can still send a child view's clicks
     * to this adapter by giving it the position as a tag.
     */
    private boolean itemOnClickEvent;

    public BackpackAdapter(@LayoutRes int layout, AdapterDataBinder binder, OnItemClickCallback callback, boolean itemOnClickEvent) {
        this.layout = layout;
        this.binder = binder;
        this.callback = callback;
        this.itemOnClickEvent = itemOnClickEvent;
    }

    /**
     * Replaces the list reference only; once the adapter is attached, callers must call
     * notifyDataSetChanged themselves.
     */
    public void setDatas(ArrayList<GoodsModel> datas) {
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        if (itemOnClickEvent) {
            rootView.setOnClickListener(this);
        }
        return new RecyclerView.ViewHolder(rootView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binder.onBindViewHolder(this, holder, position, datas.get(position));
        // Set after binding so that onClick can map the tapped row back to its item; a full
        // refresh rebinds every row and keeps the tag current.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return Collections.size(datas);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The cast expects each clicked view to hold an Integer tag, set either by
        // onBindViewHolder or by a binder.
        Integer position = (Integer) v.getTag();
        callback.onItemClick(v, this, datas.get(position));
    }
}
