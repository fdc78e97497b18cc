/*
 * Shows a paged, pull-to-refresh list of trade records, leaving the fetching to subclasses through
 * loadData and the mapping of raw items to TradeViewModel rows through convert. onCreate binds the
 * views, sets up the list and requests page 0. The presenter then calls bindViewData, which
 * replaces or appends rows and toggles the empty text and the load-more footer. mPage is the page
 * cursor shared by these steps: a pull-down resets it to 0, and a load-more increments it before
 * the next request.
 */
package cc.daldalio.tarot.percent.presentation.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.widget.LoadMoreFooterView;

import com.solmero.android.support.java.util.Collections;
import com.solmero.presentation.mvp.MVPActivity;
import com.solmero.widget.refresh.LenderRefreshLayout;

import java.util.ArrayList;

abstract class AbstractTradeRecordActivity<T> extends MVPActivity implements
        LenderRefreshLayout.OnRefreshListener,
        TradeRecordView<ArrayList<T>> {
    @BindView(R.id.refreshLayout)
    LenderRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.footerView)
    LoadMoreFooterView footerView;

    private TradeRecordAdapter mAdapter;

    /**
     * Page the latest request asked for; bindViewData reads it to choose between replacing and
     * appending, so it must be set before loadData is called.
     */
    private int mPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_percent_award_record);
        ButterKnife.bind(this);
        mPage = 0;
        // Views and adapter must exist before the first load, because the result is delivered to
        // bindViewData, which uses them.
        initView();
        loadData(mPage);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new TradeRecordAdapter();
        recyclerView.setAdapter(mAdapter);

        // No load-more until the first result shows that a full page came back.
        footerView.setHasMore(false);
    }

    protected abstract void loadData(int page);

    @Override
    public void bindViewData(ArrayList<T> data, int pageSize) {
        refreshLayout.completeRefresh();
        int size = Collections.size(data);

        TradeRecordAdapter adapter = mAdapter;
        // Page 0 means first load or pull-down, so the list is replaced even with an empty result,
        // clearing any older rows.
        if (mPage == 0) {
            if (size == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            adapter.setDatas(convert(data));
        } else if (size > 0) {
            adapter.addDatas(convert(data));
        }
        // Uses the raw count before convert drops anything: with pageSize 20, 20 items keep
        // load-more on, while 7 turn it off.
        footerView.setHasMore(size == pageSize);
    }

    protected abstract ArrayList<TradeViewModel> convert(ArrayList<T> data);

    @Override
    public void onRefreshStart(boolean isRefreshing) {
        // True for a pull-down, which restarts at page 0; false for a load-more, which moves to
        // the next page.
        if (isRefreshing) {
            mPage = 0;
        } else {
            mPage++;
        }
        loadData(mPage);
    }

    @Override
    public boolean onRefreshComplete(LenderRefreshLayout.RefreshObservable refreshObservable) {
        return false;
    }
}
