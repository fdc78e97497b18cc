/*
 * Shows a paged list of wishes sent to the user, with pull to refresh and load more. onCreate
 * binds the views, wires the list and its adapter, then asks the presenter for page 0; each
 * refresh either resets mPage to 0 or advances it and asks again. The presenter answers through
 * bindViewData, which replaces the list for page 0 and appends for later pages. Tapping an item
 * opens the detail screen with the adapter's whole list and the tapped position.
 */
package cc.daldalio.tarot.wishpool;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.wishpool.WishListBean;
import cc.daldalio.tarot.widget.LoadMoreFooterView;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;
import com.solmero.widget.refresh.LenderRefreshLayout;

import java.util.ArrayList;

/**
 * 祝福我的列表
 */
public class WishForMeActivity extends MVPActivity implements WishForMeView, LenderRefreshLayout.OnRefreshListener {

    @BindView(R.id.refreshLayout) LenderRefreshLayout refreshLayout;
    @BindView(R.id.footerView) LoadMoreFooterView footerView;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.tvEmpty) TextView tvEmpty;

    private WishFormeAdapter mWishFormeAdapter;
    /**
     * Zero-based page of the latest request; it changes before the request is sent, so
     * bindViewData reads it as the page of the data it receives.
     */
    private int mPage;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishpool_forme);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    @Override protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[] { new WishForMePresenter(this) };
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        mWishFormeAdapter = new WishFormeAdapter();
        recyclerView.setAdapter(mWishFormeAdapter);

        // The whole loaded list goes to the detail screen so it can page through every item,
        // starting at pos.
        mWishFormeAdapter.setItemClickListener((v, pos) -> {
            startActivity(WishForMeDetailActivity.obtain(this, mWishFormeAdapter.getDatas(), pos));
        });
    }

    private void loadData() {
        WishForMePresenter presenter = findPresenter(WishForMePresenter.class);
        presenter.loadData(mPage);
    }


    @Override public void onRefreshStart(boolean headRefresh) {
        if (headRefresh) {
            mPage = 0;
        } else {
            mPage++;
        }
        loadData();
    }

    @Override public boolean onRefreshComplete(LenderRefreshLayout.RefreshObservable refreshObservable) {
        return false;
    }

    @Override public void bindViewData(ArrayList<WishListBean> wishList, int wishCount) {
        refreshLayout.completeRefresh();
        // An empty or null first page shows the empty text. The adapter keeps whatever items it
        // already had, and an empty later page leaves them shown.
        if ((wishList == null || wishList.size() == 0) && mPage == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            if (mWishFormeAdapter != null) {
                if (mPage == 0) {
                    mWishFormeAdapter.setDatas(wishList);
                } else {
                    mWishFormeAdapter.addDatas(wishList);
                }
            }
        }
        // More is offered only when this page was not empty and the total is above what is shown;
        // e.g. wishCount 45 with 40 items loaded allows more, and after a 5-item third page 45 is
        // not above 45.
        footerView.setHasMore(wishList != null
                && wishList.size() > 0
                && wishCount > mWishFormeAdapter.getItemCount());
    }

}
