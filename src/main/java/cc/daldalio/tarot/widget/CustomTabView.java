/*
 * Horizontal row of equal-weight tabs, each inflated from one item layout showing the Tab's icon,
 * text and optional color and height. Every tab view carries its index as its plain tag, and a
 * click goes through onClick, which tells the listener and marks exactly that view selected.
 * mTabViews and mTabs are parallel lists in add order; they are cleared on detach and rebuilt from
 * the child views on attach, using the Tab stored on each view under a keyed tag. setCurrentItem
 * selects through performClick, so a selection made in code reaches the listener like a tap.
 */
package cc.daldalio.tarot.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.daldalio.tarot.R;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class CustomTabView extends LinearLayout implements View.OnClickListener {
    /**
     * Index i here, index i in mTabs and the tag on the view all refer to the same tab.
     */
    private List<View> mTabViews;
    private List<Tab> mTabs;
    private OnTabCheckListener mOnTabCheckListener;

    public void setOnTabCheckListener(OnTabCheckListener onTabCheckListener) {
        this.mOnTabCheckListener = onTabCheckListener;
    }

    public static class Tab {
        private String mText;
        private int iconResId;
        /**
         * null means unset, and the layout's text color stays. Any color set is applied in addTab.
         */
        private Integer textColor;
        /**
         * -1 means unset; addTab applies only a height greater than zero.
         */
        private int height = -1;

        public Tab setText(String text) {
            this.mText = text;
            return this;
        }

        public Tab setIcon(int id) {
            this.iconResId = id;
            return this;
        }

        public Tab setColor(int color) {
            this.textColor = color;
            return this;
        }

        public Tab setHeight(int height) {
            this.height = height;
            return this;
        }

    }

    public static Tab createTab() {
        return new Tab();
    }

    public CustomTabView(Context context) {
        super(context);
        init();
    }

    public CustomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER);
        // Not clipping lets a tab given a negative top margin in addTab draw above the row's
        // bounds.
        super.setClipChildren(false);
        mTabViews = new ArrayList<>();
        mTabs = new ArrayList<>();
    }

    public void addTab(Tab tab) {
        // Inflating with this as parent but without attaching gives the view LinearLayout params,
        // which the cast below relies on.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_item_layout, this, false);
        TextView textView = tabView.findViewById(R.id.custom_tab_text);
        ImageView imageView = tabView.findViewById(R.id.custom_tab_icon);
        imageView.setImageResource(tab.iconResId);
        textView.setText(tab.mText);
        if (tab.textColor != null)
            textView.setTextColor(tab.textColor);
        LayoutParams params = (LayoutParams) tabView.getLayoutParams();
        params.weight = 1;
        // A set height pins the tab to the top and lifts it by an eighth of its icon's intrinsic
        // height: a 96 px icon gives a top margin of -12.
        if (tab.height > 0) {
            params.height = tab.height;
            params.gravity = Gravity.TOP;
            Drawable drawable = SkinCompatResources.getDrawable(getContext(),tab.iconResId);
            params.topMargin = -drawable.getIntrinsicHeight() / 8;
        } else {
            params.gravity = Gravity.CENTER;
        }
        // The tag is the index the tab will have in both lists; onClick reads it back as an int.
        tabView.setTag(mTabViews.size());
        // The tab is kept on its view too, so the lists can be filled again after a detach.
        tabView.setTag(R.id.custom_tab_text, tab);
        tabView.setOnClickListener(this);
        mTabViews.add(tabView);
        mTabs.add(tab);
        super.addView(tabView);
    }

    public void setCurrentItem(int selectedIndex) {
        // An index past the end or below zero falls back to the first tab; with no tabs at all,
        // the get below throws IndexOutOfBoundsException.
        if (selectedIndex >= mTabs.size() || selectedIndex < 0) {
            selectedIndex = 0;
        }
        // performClick runs onClick, so the listener hears this selection just as it hears a tap.
        mTabViews.get(selectedIndex).performClick();
        updateState(selectedIndex);
    }

    /**
     * Marks only the view at selectedIndex as selected and clears every other tab view.
     */
    private void updateState(int selectedIndex) {
        for (int i = 0; i < mTabViews.size(); i++) {
            View view = mTabViews.get(i);
            view.setSelected(i == selectedIndex);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Unboxes the index stored by addTab.
        int index = (int) v.getTag();
        if (mOnTabCheckListener != null)
            mOnTabCheckListener.onTabSelected(v, index);
        updateState(index);
    }


    public interface OnTabCheckListener {
        void onTabSelected(View v, int index);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach emptied the lists while the tab views stayed children: they are listed again,
        // in their order, so setCurrentItem and clicks reach them.
        if (mTabViews.isEmpty()) {
            for (int i = 0; i < getChildCount(); i++) {
                mTabViews.add(getChildAt(i));
                mTabs.add((Tab) getChildAt(i).getTag(R.id.custom_tab_text));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTabViews != null) {
            // Drops the tab references on detach; the inflated child views stay attached to this
            // layout, and onAttachedToWindow lists them again.
            mTabViews.clear();
        }
        if (mTabs != null) {
            mTabs.clear();
        }
    }
}
