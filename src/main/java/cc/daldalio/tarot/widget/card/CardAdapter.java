/*
 * Backs a RecyclerView of 22 card rows from which the user picks up to a fixed maximum. Selection
 * state lives in one Card object per position rather than in the views, so recycled rows are
 * restored from it when bound. Each tap either selects the card or shows a toast when the card is
 * already selected or the limit has been reached. A selection cannot be undone, and a set listener
 * hears the current count after every tap.
 */
package cc.daldalio.tarot.widget.card;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cc.daldalio.tarot.R;

import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    private static final int ITEM_COUNT = 22;
    /**
     * One Card per position, all unselected at first; the list never changes size, which matches
     * getItemCount.
     */
    private List<Card> data = new ArrayList<>(ITEM_COUNT);
    private OnSelectCountChangeListener onSelectCountChangeListener;
    private int maxSelectCount;
    private AtomicInteger currentSelectCount = new AtomicInteger(0);
    /**
     * Maps an adapter position to the row view that was showing that card when it was selected;
     * getSelectView hands out this same map.
     */
    private HashMap<Integer, View> selectedViews = new HashMap<>();
    private Toast toast;

    public CardAdapter(int maxSelectCount) {
        for (int i = 0; i < ITEM_COUNT; i++) {
            data.add(new Card(false));
        }
        this.maxSelectCount = maxSelectCount;
    }

    @Override
    public int getItemCount() {
        return ITEM_COUNT;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(layoutInflater.inflate(R.layout.row_tarot_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(position, data.get(position));
    }

    public void setOnSelectCountChangeListener(OnSelectCountChangeListener onSelectCountChangeListener) {
        this.onSelectCountChangeListener = onSelectCountChangeListener;
    }

    /**
     * 获取当前已经选中的数量
     *
     * @return
     */
    public int getSelectCount() {
        return currentSelectCount.get();
    }

    /**
     * 获取当前已经选中的View
     *
     * @return
     */
    public Map<Integer, View> getSelectView() {
        return selectedViews;
    }

    /**
     * util method
     *
     * @param context
     * @param msg
     */
    private void showToast(Context context, String msg) {
        // One Toast is created on first use, and later calls only change its text before showing
        // it again, so it keeps the context from the first call.
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast(toast);
        }
    }


    /**
     * 当RecyclerView中的条目 选中状态改变时候 会调用
     * 用来通知选中的 图标数量改变
     */
    public interface OnSelectCountChangeListener {
        void onCountChange(int count);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        void bindView(final int position, final Card card) {
            // Restores the selected look from the card, because a recycled row may still show
            // another position's state.
            itemView.setSelected(card.selected);
            itemView.setOnClickListener(v -> {
                Context context = v.getContext();
                // With maxSelectCount 3 and three cards chosen, tapping a fourth shows the limit
                // toast and the count stays at 3; a maxSelectCount of 0 rejects every tap.
                if (!card.selected && currentSelectCount.get() >= maxSelectCount) {
                    showToast(context, context.getString(R.string.divine_max_select_brands, maxSelectCount));
                } else if (card.selected) {
                    showToast(context, context.getString(R.string.divine_not_cancel));
                } else {
                    card.selected = true;
                    selectedViews.put(position, itemView);
                    currentSelectCount.incrementAndGet();
                }
                // Applied in every branch, so a rejected tap leaves the row showing its unchanged
                // state.
                v.setSelected(card.selected);
                if (onSelectCountChangeListener != null) {
                    // Fires even when the tap changed nothing, reporting the same count as before.
                    onSelectCountChangeListener.onCountChange(currentSelectCount.get());
                }
            });
        }
    }

    /**
     * 卡牌的 DO 类 ，用来保存状态（是否选中）
     */
    class Card {

        public Card(boolean selected) {
            this.selected = selected;
        }

        boolean selected;
    }
}
