/*
 * Shows wishes one per page in a ViewPager, opening at the tapped item. obtain packs the list and
 * start index into an Intent; onCreate reads them back, builds the pager adapter from the list and
 * jumps to the index. The next and last buttons step the pager one page, stopping at either end.
 */
package cc.daldalio.tarot.wishpool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.wishpool.WishListBean;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;

import java.util.ArrayList;

public class WishForMeDetailActivity extends MVPActivity {


    private static final String EXTRA_DATA = "extra_data";
    private static final String EXTRA_CLICK_INDEX = "extra_click_index";

    /**
     * The list travels as a Serializable extra, so the WishListBean objects in it must be
     * serializable too.
     */
    public static Intent obtain(Context context, ArrayList<WishListBean> listData, int clickIndex) {
        Intent intent = new Intent(context, WishForMeDetailActivity.class);
        intent.putExtra(EXTRA_DATA, listData);
        intent.putExtra(EXTRA_CLICK_INDEX, clickIndex);
        return intent;
    }


    @BindView(R.id.viewPager) ViewPager viewPager;

    private ArrayList<WishListBean> mListData;
    private int mCurrentIndex;
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishpool_forme_detail);
        ButterKnife.bind(this);
        initIntentData();
        initView();
    }

    private void initView() {
        WishForMeDetailAdapter adapter = new WishForMeDetailAdapter(mListData);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(mCurrentIndex);
    }

    @SuppressWarnings("unchecked")
    private void initIntentData() {
        // Unchecked cast; without the extra this is null and the adapter shows zero pages.
        mListData = (ArrayList<WishListBean>) getIntent().getSerializableExtra(EXTRA_DATA);
        mCurrentIndex = getIntent().getIntExtra(EXTRA_CLICK_INDEX, 0);
    }

    @Override protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[0];
    }

    @OnClick(R.id.imgNext)
    public void onNext() {
        // Re-reads the pager position because swipes change the page without updating
        // mCurrentIndex.
        mCurrentIndex = viewPager.getCurrentItem();
        // On the last page nothing happens; e.g. with 5 items and index 4 the move is skipped.
        if (mListData == null || mListData.isEmpty() || mCurrentIndex >= mListData.size() - 1) {
            return;
        }
        viewPager.setCurrentItem(++mCurrentIndex);
    }

    @OnClick(R.id.imgLast)
    public void onLast() {
        mCurrentIndex = viewPager.getCurrentItem();
        // On the first page there is no earlier page to move to.
        if (mListData == null || mListData.isEmpty() || mCurrentIndex <= 0) {
            return;
        }
        viewPager.setCurrentItem(--mCurrentIndex);
    }
}
