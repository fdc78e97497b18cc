/*
 * Shows the user's backpack as three four-column grids (head frames, themes and other goods) and
 * lets the user apply or use an item. onCreate asks BackpackHomePresenter to load, and the
 * presenter calls back the three render methods. Each of them writes a count header, then builds a
 * binder and a click callback for renderRecyclerView. Taps either go back to the presenter or open
 * another screen for a result. A RESULT_OK from that screen, or a successful coin use, triggers a
 * full reload, which redraws all three grids.
 */
package cc.daldalio.tarot.percent.presentation.backpack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.tarotcircum.UseGoodStatusEntity;
import cc.daldalio.tarot.percent.domain.model.GoodsModel;
import cc.daldalio.tarot.percent.presentation.using.UsingCoinSuccessActivity;
import cc.daldalio.tarot.tarotcircum.DivinationContactActivity;
import cc.daldalio.tarot.tarotcircum.GoodExchangeBackpackActivity;
import cc.daldalio.tarot.tarotcircum.TarotCircumSpacesItemDecoration;
import cc.daldalio.tarot.uitls.Strings;

import com.bumptech.glide.Glide;
import com.solmero.android.support.java.util.Collections;
import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;

public class BackpackHomeActivity extends MVPActivity implements BackpackHomeView {

    public static final String EXTRA_ITEM_IDS = "itemIds";
    /**
     * One request code serves both screens started from the other-goods list, so either of them
     * returning RESULT_OK reloads the backpack.
     */
    private static final int REQUEST_USE_GOOD = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backpack_home);
        getBackpackHomePresenter().loadBackpackInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out, leaves the lists as they are.
        if (requestCode == REQUEST_USE_GOOD && resultCode == RESULT_OK) {
            getBackpackHomePresenter().loadBackpackInfo();
        }
    }

    @Override
    protected AppPresenter[] onCreatePresenter() {
        // This single presenter is later found by its class through findPresenter.
        return new AppPresenter[]{new BackpackHomePresenter(this)};
    }

    protected BackpackHomePresenter getBackpackHomePresenter() {
        return findPresenter(BackpackHomePresenter.class);
    }

    /**
     * The count header is written even for an empty list, before renderRecyclerView may skip
     * building the grid.
     */
    @Override
    public void renderHeadFrameList(ArrayList<GoodsModel> datas) {
        ((TextView) findViewById(R.id.textAvatarNum))
                .setText(getString(R.string.bp_head_frame, Integer.toString(Collections.size(datas))));
        AdapterDataBinder<GoodsModel> binder =
                (BackpackAdapter adapter, RecyclerView.ViewHolder holder, int position, GoodsModel model) -> {
                    View rootView = holder.itemView;
                    Context context = rootView.getContext();
                    ImageView selectIcon = rootView.findViewById(R.id.icSelect);
                    // The check mark follows the item's selected flag. It is set in both
                    // directions because rows are recycled and would otherwise keep a stale mark.
                    if (model.isSelected()) {
                        selectIcon.setVisibility(View.VISIBLE);
                    } else {
                        selectIcon.setVisibility(View.GONE);
                    }
                    ImageView imageView = rootView.findViewById(R.id.imageView);
                    TextView textLabel = rootView.findViewById(R.id.textLabel);
                    Glide.with(context).load(model.getIcon()).into(imageView);
                    textLabel.setText(Strings.null2Empty(model.getName()));
                };
        // A tap on the head frame already in use does nothing. Any other tap asks the presenter to
        // apply it, and the reload that follows moves the check mark.
        OnItemClickCallback<GoodsModel> callback =
                (View itemView, RecyclerView.Adapter adapter, GoodsModel model) -> {
                    ImageView icSelect = itemView.findViewById(R.id.icSelect);
                    if (icSelect.getVisibility() == View.VISIBLE) { //已选择
                        return;
                    }
                    getBackpackHomePresenter().usingThemeOrHeadFrame(model.getId());
                };
        renderRecyclerView((RecyclerView) findViewById(R.id.listAvatar), datas, binder, callback,
                R.layout.layout_bp_head_frame, true);
    }

    @Override
    public void renderThemeList(final ArrayList<GoodsModel> datas) {
        ((TextView) findViewById(R.id.textThemeNum))
                .setText(getString(R.string.bp_theme, Integer.toString(Collections.size(datas))));
        AdapterDataBinder<GoodsModel> binder =
                (BackpackAdapter adapter, RecyclerView.ViewHolder holder, int position, GoodsModel model) -> {
                    View rootView = holder.itemView;
                    Context context = rootView.getContext();
                    ImageView iconView = rootView.findViewById(R.id.imageView);
                    Glide.with(context).load(model.getIcon()).into(iconView);
                    ImageView ivSelect = rootView.findViewById(R.id.icSelect);
                    if (model.isSelected()) {
                        ivSelect.setVisibility(View.VISIBLE);
                    } else {
                        ivSelect.setVisibility(View.GONE);
                    }
                    TextView labelView = rootView.findViewById(R.id.textLabel);
                    labelView.setText(Strings.null2Empty(model.getName()));
                };
        // Theme taps go through OnThemeItemClickHolder, which applies the skin on the device first
        // and only then passes the id here, so the presenter is called only after a local success.
        OnItemClickCallback holder =
                new OnThemeItemClickHolder((themeId) -> {
                    getBackpackHomePresenter().usingThemeOrHeadFrame(themeId);
                });
        renderRecyclerView((RecyclerView) findViewById(R.id.listTheme), datas, binder, holder,
                R.layout.layout_bp_theme, true);
    }

    @Override
    public void renderOtherList(ArrayList<GoodsModel> datas) {
        ((TextView) findViewById(R.id.textOtherNum))
                .setText(getString(R.string.bp_other, Integer.toString(Collections.size(datas))));
        AdapterDataBinder<GoodsModel> binder =
                (BackpackAdapter adapter, RecyclerView.ViewHolder holder, int position, GoodsModel model) -> {
                    View rootView = holder.itemView;
                    Context context = rootView.getContext();
                    ImageView iconView = rootView.findViewById(R.id.imageView);
                    Glide.with(context).load(model.getIcon()).into(iconView);
                    // This row layout holds the name in R.id.text, unlike the other two layouts.
                    TextView textLabel = rootView.findViewById(R.id.text);
                    textLabel.setText(Strings.null2Empty(model.getName()));

                    // In this list the change button is the tap target, not the row, which is
                    // built without a click listener. The button carries the position tag and uses
                    // the adapter as its listener.
                    TextView changeView = rootView.findViewById(R.id.textChange);
                    changeView.setTag(position);
                    changeView.setOnClickListener(adapter);
                };
        OnItemClickCallback<GoodsModel> callback =
                (View itemView, RecyclerView.Adapter adapter, GoodsModel model) -> {
                    // The item type picks the action. Two types open a screen for a result. The
                    // third is used in place, with its price passed on for renderViewAsCoinUsed to
                    // show. Any other type does nothing.
                    String type = model.getType();
                    if ("占卜".equals(type)) {
                        startActivityForResult(DivinationContactActivity.obtain(itemView.getContext(), model.getId()), REQUEST_USE_GOOD);
                    } else if ("商品".equals(type)) {
                        startActivityForResult(GoodExchangeBackpackActivity.obtain(itemView.getContext(), model.getId(), model.getName()), REQUEST_USE_GOOD);
                    } else if ("货币".equals(type)) {
                        getBackpackHomePresenter().usingCoin(model.getId(), model.getPrice());
                    }
                };
        renderRecyclerView((RecyclerView) findViewById(R.id.listOther), datas, binder, callback,
                R.layout.layout_bp_other, false);
    }

    /**
     * The first call for a non-empty list builds its grid, spacing decoration and adapter; later
     * calls only swap the data and refresh. Because an existing adapter is kept, the binder and
     * callback passed on later calls are not used and the first ones stay in effect. As a result,
     * the same OnThemeItemClickHolder keeps its state across reloads.
     */
    protected void renderRecyclerView(
            RecyclerView recyclerView, ArrayList<GoodsModel> datas, AdapterDataBinder<GoodsModel> binder,
            OnItemClickCallback callback, @LayoutRes int layoutResource, boolean rootViewEvent) {
        // Loads finish asynchronously, so a result can arrive after the activity is destroyed; in
        // that case nothing is touched.
        if (isDestroyed()) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter yet and nothing to show, the grid is left unbuilt; a later non-empty
        // load builds it.
        if (adapter == null && Collections.isEmpty(datas)) {
            return;
        }
        // The decoration is added only on this first path, so reloads do not stack extra spacing.
        if (!(adapter instanceof BackpackAdapter)) {
            recyclerView.setNestedScrollingEnabled(false);
            // Four columns: six items, for example, lay out as a full row of four and a second row
            // of two.
            final int spanCount = 4;
            GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
            // The grid measures to the full height of its items and takes no part in nested
            // scrolling, so all rows are laid out instead of scrolling on their own.
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            int horizontalSpace = getResources().getDimensionPixelSize(R.dimen.backpack_card_horital_space);
            int verticalSpace = getResources().getDimensionPixelSize(R.dimen.backpack_card_vertical_space);
            recyclerView.addItemDecoration(new TarotCircumSpacesItemDecoration(horizontalSpace, verticalSpace));
            BackpackAdapter bpAdapter = new BackpackAdapter(layoutResource, binder, callback, rootViewEvent);
            bpAdapter.setDatas(datas);
            recyclerView.setAdapter(bpAdapter);
        } else {
            BackpackAdapter bpAdapter = (BackpackAdapter) adapter;
            bpAdapter.setDatas(datas);
            // The full refresh rebinds every row, which also resets each position tag and check
            // mark.
            bpAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void renderViewAsCoinUsed(UseGoodStatusEntity statusEntity, int price) {
        // On success, the result screen gets the price under "coin" and the backpack is reloaded
        // so the list reflects the used item.
        if (statusEntity.isSuccess()) {
            Intent intent = new Intent(this, UsingCoinSuccessActivity.class);
            intent.putExtra("coin", price);
            startActivity(intent);
            getBackpackHomePresenter().loadBackpackInfo();
        } else {
            // On failure, the server's message is shown, or a default text when that message is
            // empty.
            String result = statusEntity.getUseInfos();
            Toast toast = Toast.makeText(
                    BackpackHomeActivity.this,
                    Strings.isEmpty(result) ? getString(R.string.bp_using_coin_failed) : result,
                    Toast.LENGTH_LONG);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
        }
    }

}
