/*
 * Shows a list of GoodEntity items as rows inflated from item_tarotcircum_card_mall. setDatas
 * replaces the backing list and addDatas appends to it, and both redraw every row. Each ViewHolder
 * reads its entity by position in bindViewData and fills the image, name and price, along with the
 * visibility of tvGeted. It forwards row clicks to the registered ItemClickListener.
 */
package cc.daldalio.tarot.tarotcircum;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.tarotcircum.GoodEntity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class TarotCircumAdapter extends RecyclerView.Adapter<TarotCircumAdapter.ViewHolder> {

    private ArrayList<GoodEntity> mDatas;

    private ItemClickListener mItemClickListener;


    /**
     * Keeps the caller's list itself, so a later addDatas appends into that same list. Passing
     * null empties the adapter through getItemCount.
     */
    public void setDatas(ArrayList<GoodEntity> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored. An empty one still triggers a full redraw.
     */
    public void addDatas(ArrayList<GoodEntity> datas) {
        if (datas != null) {
            if (mDatas == null) {
                mDatas = new ArrayList<>();
            }
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tarotcircum_card_mall, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is bound before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgIcon)
        ImageView imgIcon;
        @BindView(R.id.tvGeted)
        TextView tvGeted;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvNeedCoin)
        TextView tvNeedCoin;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        protected void bindViewData(int position) {
            final GoodEntity entity = mDatas.get(position);
            // Only the first URL is loaded. A null or empty array clears the recycled row's image.
            if (entity.getUrl() != null && entity.getUrl().length > 0) {
                Glide.with(itemView.getContext()).load(entity.getUrl()[0]).into(imgIcon);
            } else {
                Glide.clear(imgIcon);
            }
            // INVISIBLE rather than GONE keeps the label's space, so the row layout is the same
            // either way.
            tvGeted.setVisibility(entity.isAlredyGeted() ? View.VISIBLE : View.INVISIBLE);
            tvName.setText(entity.getName());
            tvNeedCoin.setText(String.valueOf(entity.getPrice()));

            // The listener is set again on every bind, so a click carries the entity currently
            // shown in this row. mItemClickListener is read at click time, so a listener set after
            // binding still takes effect.
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v,entity);
                }

            });
        }
    }

    public interface ItemClickListener{

        void onItemClick(View view, GoodEntity entity);
    }
}
