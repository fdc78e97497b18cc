/*
 * Generic RecyclerView adapter holding an item list and one or more row layout ids. Subclasses
 * fill each row in bindDataToView and may override getItemView, isEnabled and onItemClick.
 * onCreateViewHolder inflates the layout at index viewType, so the type chosen by getItemView is
 * an index into the layout ids. add, addAll and clear change the held list in place and then
 * refresh the whole adapter, so the list passed to the constructor changes as well.
 * CommonViewHolder caches each row's child views and offers setters for text, images and clicks.
 */
package cc.daldalio.tarot.divine;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solmero.android.support.java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter<T>.CommonViewHolder> {

    private List<T> dataList;
    private int[] itemLayoutId;

    /**
     * A null or empty layout list throws IllegalArgumentException. The data list may be null,
     * because add creates one, but getItemCount, addAll and getData assume a non-null list.
     */
    public BaseAdapter(List<T> dataList, int... itemLayoutId) {
        this.dataList = dataList;
        this.itemLayoutId = itemLayoutId;
        if (itemLayoutId == null || itemLayoutId.length == 0) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is used directly as an array index. With one layout it is the default 0; with
        // several it must lie in 0 to length-1.
        int layoutId = itemLayoutId[viewType];
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new CommonViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // The lambda captures both the item and its position. A null item is still bound, but
        // clicks on it are ignored.
        final T item = dataList.get(position);

        final boolean enabled = isEnabled(position);
        holder.itemView.setEnabled(enabled);
        if (enabled) {
            holder.itemView.setOnClickListener(v -> {
                if (item != null) {
                    onItemClick(v, position, item);
                }
            });
        }

        holder.itemView.setEnabled(isEnabled(position));

        bindDataToView(holder, item, position);
    }

    @Override
    public int getItemViewType(int position) {
        // With a single layout getItemView is not consulted. With layouts {A, B} and getItemView
        // returning 1, the row inflates B.
        if (getViewTypeCount() == 1) {
            return super.getItemViewType(position);
        }
        return getItemView(position);
    }

    protected int getItemView(int position) {
        return 0;
    }

    private int getViewTypeCount() {
        return itemLayoutId.length;
    }

    protected abstract void bindDataToView(CommonViewHolder holder, T t, int position);


    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Creates the list if none was given, then appends and refreshes every row.
     */
    public void add(T data) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        dataList.add(data);
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        addAll(data, false);
    }

    /**
     * When clear is true the old items are dropped first, so the adapter then shows exactly data;
     * in both cases one full refresh follows.
     */
    public void addAll(List<T> data, boolean clear) {
        if (clear) {
            dataList.clear();
        }
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public T getData(int position){
        return dataList.get(position);
    }

    /**
     * Empties the list only when it holds items, but notifies in every case.
     */
    public void clear() {
        if (!Collections.isEmpty(dataList)) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Called only for enabled rows with a non-null item; it does nothing unless overridden.
     */
    protected void onItemClick(View v, int position, T data) {

    }

    public class CommonViewHolder extends RecyclerView.ViewHolder {

        /**
         * Maps a view id to the child view found for it, so each row looks up each id only once.
         */
        private final SparseArray<View> mViews = new SparseArray<>();
        public View itemView;

        private CommonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * The generic return lets callers assign to the view type they expect; a wrong type fails
         * with ClassCastException at the call site. An id missing from the row throws
         * IllegalArgumentException.
         */
        public <T extends View> T getView(int viewId) {
            T view = (T) mViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            if (view == null) {
                throw new IllegalArgumentException("can not find view by id");
            }
            return view;
        }

        public void setText(int viewId, CharSequence text) {
            TextView view = getView(viewId);
            if (view != null) {
                view.setText(text);
            }
        }

        public void setText(int viewId, int textId) {
            TextView view = getView(viewId);
            if (view != null) {
                view.setText(textId);
            }
        }

        public void setImageResource(int viewId, int resId) {
            ImageView view = getView(viewId);
            if (view != null) {
                view.setImageResource(resId);
            }
        }

        public void setImageUrl(int viewId, String url) {
            ImageView view = getView(viewId);
            if (view != null) {
                Glide.with(view.getContext())
                        .load(url)
                        .into(view);
            }
        }

        /**
         * defaultImg is shown while the image loads and again if the load fails.
         */
        public void setImageUrl(int viewId, String url, int defaultImg) {
            ImageView view = getView(viewId);
            if (view != null) {
                Glide.with(view.getContext())
                        .load(url)
                        .placeholder(defaultImg)
                        .error(defaultImg)
                        .into(view);
            }
        }

        public void setOnClickListener(int viewId, View.OnClickListener listener) {
            View view = getView(viewId);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
