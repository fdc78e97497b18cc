/*
 * Supplies banner pages to a ViewPager from a list of banner items, and keeps detached pages in a
 * queue so they can be reused. instantiateItem takes a queued holder or inflates a new one, binds
 * the item at the position, attaches the page's root and loads the image URL with Glide.
 * destroyItem detaches the root and queues the holder again. The holder is both the object the
 * pager tracks and the click listener, so a click reports the item and position bound last.
 * setData and addData change the list and notify the pager, which then binds every shown page
 * again.
 */
package com.solmero.widget.banner;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class LenderBannerPageAdapter extends PagerAdapter {
    /**
     * Holds the holders of pages the pager has destroyed until they are bound again, first in,
     * first out.
     */
    private Queue<Holder> mRecycler = new LinkedList<>();
    private List<LenderBannerItem> mDatas = new ArrayList<>();
    private OnBannerClickListener mOnBannerClickListener;
    private Drawable mPlaceHolderDrawable;

    public LenderBannerPageAdapter(OnBannerClickListener listener) {
        this.mOnBannerClickListener = listener;
    }

    /**
     * Set banner place holder.
     *
     * @param placeHolderDrawable place holder
     */
    public void setPlaceHolderDrawable(Drawable placeHolderDrawable) {
        this.mPlaceHolderDrawable = placeHolderDrawable;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Holder holder;
        // Only newly inflated pages get the placeholder background, so a placeholder set after
        // pages exist reaches only pages inflated later.
        if (mRecycler.peek() != null) {
            holder = mRecycler.poll();
        } else {
            holder = new Holder();
            holder.root = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_banner_page_item, container, false);
            holder.view = (ImageView) holder.root.findViewById(R.id.image);
            if (mPlaceHolderDrawable != null) {
                holder.view.setBackground(mPlaceHolderDrawable);
            }
        }
        // A reused holder still holds its old item and position, so both are overwritten here
        // before the page is attached and its image is loaded.
        holder.data = mDatas.get(position);
        holder.view.setOnClickListener(holder);
        holder.postion = position;
        container.addView(holder.root);
        Glide.with(container.getContext()).load(holder.data.getImageViewUrl()).into(holder.view);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Holder holder = (Holder) object;
        container.removeView(holder.root);
        mRecycler.offer(holder);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The pager's object is the holder, so a view matches it only when the view is that
        // holder's root.
        return ((Holder) object).root == view;
    }

    @Override
    public int getItemPosition(Object object) {
        // New data may change every page, so each page shown is bound again after a data change.
        return POSITION_NONE;
    }

    /**
     * @param banners datas
     * @see #addData
     */
    public void setData(Collection<? extends LenderBannerItem> banners) {
        // Clearing first makes this a replace. addData then posts the single change notification,
        // even when banners is null.
        mDatas.clear();
        addData(banners);
    }

    /**
     * 添加Banner数据集.
     *
     * @param banners datas
     * @see #setData(Collection)
     */
    public void addData(Collection<? extends LenderBannerItem> banners) {
        if (banners != null) {
            mDatas.addAll(banners);
        }
        notifyDataSetChanged();
    }

    private class Holder implements View.OnClickListener {
        public View root;
        public ImageView view;
        public LenderBannerItem data;
        public int postion;

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (mOnBannerClickListener != null) {
                mOnBannerClickListener.onBannerClick(data, v, postion);
            }
        }
    }

    /**
     * Banner click callback.
     */
    public interface OnBannerClickListener {
        /**
         * Banner on click callback.
         *
         * @param data     banner data
         * @param view     banner view
         * @param position banner position
         */
        void onBannerClick(LenderBannerItem data, View view, int position);
    }
}
