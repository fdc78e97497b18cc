/*
 * RecyclerView adapter that shows TradeViewModel rows, each with an icon, a text and a date. The
 * activity calls setDatas to replace the whole list (first page or pull-down) and addDatas to
 * append later pages. Each ViewHolder reads its row straight from the adapter's list by position.
 * The icon comes from a local drawable if one is set, and otherwise from a URL.
 */
package cc.daldalio.tarot.percent.presentation.detail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.daldalio.tarot.R;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import skin.support.content.res.SkinCompatResources;

public class TradeRecordAdapter extends RecyclerView.Adapter<TradeRecordAdapter.ViewHolder> {
    /**
     * One formatter shared by all holders; it prints only the date, in the default locale and time
     * zone, and is used while binding rows.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Null until data first arrives; getItemCount treats null as zero rows.
     */
    private ArrayList<TradeViewModel> mDatas;

    public void setDatas(ArrayList<TradeViewModel> datas) {
        // Keeps the caller's list itself, so later addDatas calls append into that same list.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(ArrayList<TradeViewModel> datas) {
        // A null batch changes nothing; otherwise the rows are appended and the whole list is
        // redrawn.
        if (datas != null) {
            if (mDatas == null) {
                mDatas = new ArrayList<>();
            }
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public TradeRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_award_record, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TradeRecordAdapter.ViewHolder holder, int position) {
        holder.bindViewData(position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgIcon)
        ImageView imgIcon;
        @BindView(R.id.textContent)
        TextView textContent;
        @BindView(R.id.textTime)
        TextView textTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(int position) {
            // Reads the adapter's current list, so the position must be within getItemCount.
            TradeViewModel tradeModel = mDatas.get(position);

            // A positive resource id wins; otherwise the URL is loaded with Glide into the same
            // ImageView.
            if (tradeModel.getIconResId() > 0) {
                imgIcon.setImageDrawable(SkinCompatResources.getDrawable(itemView.getContext(),
                        tradeModel.getIconResId()));
            } else {
                Glide.with(itemView.getContext())
                        .load(tradeModel.getIconUrl())
                        .into(imgIcon);
            }

            textContent.setText(tradeModel.getName());
            long formatTime = tradeModel.getFormatTime();
            // The time is in milliseconds, as Date expects; zero or negative shows a blank date,
            // and the text is cleared in either case so a reused holder keeps no old date.
            if (formatTime > 0) {
                textTime.setText(FORMAT.format(new Date(formatTime)));
            } else {
                textTime.setText("");
            }
        }
    }
}
