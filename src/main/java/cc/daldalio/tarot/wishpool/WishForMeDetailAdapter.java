/*
 * Builds pager pages from a wish list, reusing page views. destroyItem takes a page out of the
 * container and parks it in mCaches; instantiateItem takes the first parked view if there is one,
 * or inflates a new one with a ViewHolder in its tag, then fills in its content and time text for
 * the position.
 */
package cc.daldalio.tarot.wishpool;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.wishpool.WishListBean;

import java.util.ArrayList;
import java.util.LinkedList;

public class WishForMeDetailAdapter extends PagerAdapter {

    private ArrayList<WishListBean> mListData;
    /**
     * Views of destroyed pages waiting for reuse; all share one layout, so any of them fits any
     * position.
     */
    private LinkedList<View> mCaches = new LinkedList<>();
    public WishForMeDetailAdapter(ArrayList<WishListBean> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    @Override public int getCount() {
        // A null list gives zero pages, so bindViewData never reads from it.
        return mListData == null ? 0 : mListData.size();
    }

    @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so an identity check matches
        // them.
        return view == o;
    }

    @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View convertView;
        ViewHolder holder;

        if (mCaches.isEmpty()) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_wishpool_forme_detail, container, false);
            holder = new ViewHolder();
            holder.tvContent = convertView.findViewById(R.id.tvContent);
            holder.tvTime = convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            convertView = mCaches.removeFirst();
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewData(holder, position);

        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View convertView = (View) object;
        container.removeView(convertView);
        mCaches.add(convertView);
    }

    private void bindViewData(ViewHolder holder, int position) {
        WishListBean wishListBean = mListData.get(position);
        holder.tvContent.setText(wishListBean.getWish());
        holder.tvTime.setText(wishListBean.getDatetime());
    }

    class ViewHolder {
        TextView tvTime;
        TextView tvContent;
    }
}
