/*
 * RecyclerView adapter over a list of WishListBean. setDatas replaces the list and addDatas
 * appends to it, and each calls a full refresh afterward. Each row shows the wish text and its
 * time. Clicks go through the holder to the listener along with the holder's adapter position. The
 * list is held by reference, not copied, so the caller and the adapter share the same list.
 */
package cc.daldalio.tarot.wishpool;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.wishpool.WishListBean;

import java.util.ArrayList;

/**
 * List of the wishes made for the user, one row per wish with its text and time. A tap reports
 * the row's position.
 */
public class WishFormeAdapter extends RecyclerView.Adapter<WishFormeAdapter.ViewHolder> {

    /**
     * Null until the first setDatas, or until an addDatas call with a non-null list. getItemCount
     * treats null as empty.
     */
    private ArrayList<WishListBean> mDatas;

    private ItemClickListener mItemClickListener;

    public void setDatas(ArrayList<WishListBean> datas) {
        // Keeps the caller's list itself. Passing null empties the view.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored.
     */
    public void addDatas(ArrayList<WishListBean> datas) {
        if (datas != null) {
            if (mDatas == null) {
                mDatas = new ArrayList<>();
            }
            // Appends onto the list last given to setDatas, so the caller's list changes too.
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public ArrayList<WishListBean> getDatas() {
        return mDatas;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row shares the detail page's layout, but only as tall as its content.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wishpool_forme_detail, parent, false);
        // Overrides the height taken from the layout. The layout params exist here because inflate
        // was given the parent with attachToRoot false.
        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // mDatas is non-null here, because getItemCount returns 0 when it is null and no row is
        // bound.
        WishListBean wishListBean = mDatas.get(position);
        holder.tvContent.setText(wishListBean.getWish());
        holder.tvTime.setText(wishListBean.getDatetime());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
            // The listener is read at click time, so one set after the rows exist still takes
            // effect.
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or laid out again.
                    mItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
