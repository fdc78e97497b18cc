/*
 * Shows the goods grid and a news marquee, loading both through TarotCircumPresenter and receiving
 * results through the TarotCircumView callbacks. mPage is shared state: pull refresh and bus
 * events reset it to 0, and any other refresh start increments it. bindListViewData reads mPage to
 * choose between replacing and appending the adapter's rows. Every load also reloads the news
 * text. The fragment stays on OttoBus from onCreate to onDestroy so that login and use-good events
 * can reload the first page.
 */
package cc.daldalio.tarot.tarotcircum;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.account.LoginManager;
import cc.daldalio.tarot.data.tarotcircum.GoodEntity;
import cc.daldalio.tarot.otto.OttoBus;
import cc.daldalio.tarot.percent.presentation.backpack.BackpackHomeActivity;
import cc.daldalio.tarot.widget.MarqueTextView;
import cc.daldalio.tarot.widget.card.ItemOffsetDecoration;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPFragment;
import com.solmero.widget.refresh.LenderRefreshLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import skin.support.content.res.SkinCompatResources;

public class TarotCircumFragment extends MVPFragment implements TarotCircumView, LenderRefreshLayout.OnRefreshListener {

    /**
     * Intent action that, like LoginManager.ACTION_LOGIN, makes result() reload page 0.
     */
    public static final String ACTION_USE_GOOD_SUCCESS = "action_use_good_success";

    @BindView(R.id.refreshLayout)
    LenderRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.marqueTextView)
    MarqueTextView marqueTextView;

    private View mRootView;
    private TarotCircumAdapter mTarotCircumAdapter;
    private int mPage;
    /**
     * Holds only the most recently delivered page, not the accumulated rows.
     */
    private ArrayList<GoodEntity> mGoodEntities;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OttoBus.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view reuses the same root, bindings and
        // adapter, and initView runs only once.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_tarot_circum, container, false);
            mUnbinder = ButterKnife.bind(this, mRootView);
            initView();
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads only while nothing has arrived yet, so returning to the reused view does not fetch
        // again.
        if (mGoodEntities == null || mGoodEntities.isEmpty()) {
            loadData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the three view fields, which the null checks in the callbacks guard
        // against.
        OttoBus.unregister(this);
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Subscribe
    public void result(Intent intent) {
        // A null Intent, or one with any other action, is ignored.
        if (intent != null && (ACTION_USE_GOOD_SUCCESS.equals(intent.getAction()) || LoginManager.ACTION_LOGIN.equals(intent.getAction()))) {
            //兑换物品后刷新兑换列表。
            mPage = 0;
            loadData(true);
        }
    }


    @Override
    protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[]{new TarotCircumPresenter(this)};
    }


    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new ItemOffsetDecoration(ItemOffsetDecoration.Layout.GRID , SkinCompatResources.getDrawable(getContext(), R.drawable.divine_grid_divider),getResources().getDimensionPixelSize(R.dimen.default_spacing_small)));

        mTarotCircumAdapter = new TarotCircumAdapter();
        recyclerView.setAdapter(mTarotCircumAdapter);
        // An item already obtained opens BackpackHomeActivity with its id under "itemIds".
        // Otherwise the fragment starts the intent built by GoodExchangeActivity.obtain.
        mTarotCircumAdapter.setItemClickListener((view, entity) -> {
            if (entity.isAlredyGeted()) {
                Intent intent = new Intent(view.getContext(), BackpackHomeActivity.class);
                intent.putExtra("itemIds", entity.getId());
                view.getContext().startActivity(intent);
            } else {
                startActivity(GoodExchangeActivity.obtain(getContext(), entity));
            }
        });
    }


    /**
     * silence goes straight to loadGoodData, while news is requested every time.
     */
    private void loadData(boolean silence) {
        findPresenter(TarotCircumPresenter.class).loadGoodData(mPage,silence);
        findPresenter(TarotCircumPresenter.class).loadNewsData();
    }

    @Override
    public void onRefreshStart(boolean isPullRefresh) {
        // Example: after two load-mores mPage is 2. A pull resets it to 0, so the reply replaces
        // the list. Another load-more sets it to 3, and that reply is appended.
        if (isPullRefresh) {
            mPage = 0;
        } else {
            mPage++;
        }
        loadData(true);
    }

    @Override
    public boolean onRefreshComplete(LenderRefreshLayout.RefreshObservable observable) {
        return false;
    }

    @Override
    public void bindListViewData(ArrayList<GoodEntity> goodEntities) {
        this.mGoodEntities = goodEntities;
        if (refreshLayout != null) {
            refreshLayout.completeRefresh();
        }
        if (mTarotCircumAdapter != null) {
            // Page 0 replaces the rows and any later page appends them, so this relies on mPage
            // still holding the requested page when the reply arrives.
            if (mPage == 0) {
                mTarotCircumAdapter.setDatas(mGoodEntities);
            } else {
                mTarotCircumAdapter.addDatas(mGoodEntities);
            }
        }
    }

    @Override
    public void bindNewsData(String news) {
        if (marqueTextView != null)
            marqueTextView.setText(news);

    }
}
