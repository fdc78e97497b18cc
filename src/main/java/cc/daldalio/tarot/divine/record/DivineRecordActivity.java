/*
 * Lists divination records in a paged RecyclerView with pull-to-refresh, backed by
 * DivineRecordPresenter. onCreate requests page 0. onRefreshStart either resets pageIndex to 0 or
 * increments it, then asks the presenter again. The presenter answers through renderRecordList,
 * setHasFooter and setFreshEnd. The first delivered list creates the adapter, and later lists go
 * to its addAll with a flag that is true for page 0. isSelf, read from the launching intent,
 * decides whose records are fetched and is passed on to the result screen.
 */
package cc.daldalio.tarot.divine.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.ResourceConstants;
import cc.daldalio.tarot.divine.BaseAdapter;
import cc.daldalio.tarot.divine.result.DivineResultActivity;
import cc.daldalio.tarot.model.DivineRecord;
import cc.daldalio.tarot.widget.LoadMoreFooterView;

import com.bumptech.glide.Glide;
import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;
import com.solmero.widget.refresh.LenderRefreshLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class DivineRecordActivity extends MVPActivity implements DivineRecordView, LenderRefreshLayout.OnRefreshListener {

    /**
     * Intent key for the isSelf flag; only showDivineRecord writes it.
     */
    private static final String EXTRA_SELF = "extraSelf";
    private RecyclerView recyclerView;
    private LoadMoreFooterView footerView;
    private LenderRefreshLayout refreshLayout;
    /**
     * Zero-based index of the page most recently requested; it is 0 for the first load.
     */
    private int pageIndex;
    /**
     * formationList and countList are parallel arrays: the index of a formation alias in
     * formationList gives its card count in countList.
     */
    private String[] formationList;
    private int[] countList;
    private boolean isSelf;

    /**
     * Starts this screen with isSelf, which chooses whose records are requested and is later sent
     * to the result screen as "extraShare".
     */
    public static void showDivineRecord(Context context,boolean isSelf){
        Intent intent = new Intent(context,DivineRecordActivity.class);
        intent.putExtra(EXTRA_SELF,isSelf);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_layout);
        formationList = getResources().getStringArray(R.array.formation_alias);
        countList = getResources().getIntArray(R.array.brand_count);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        footerView = findViewById(R.id.footer);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // A missing extra defaults to false.
        isSelf =  getIntent().getBooleanExtra(EXTRA_SELF,false);
        findPresenter(DivineRecordPresenter.class).requestRecordList(isSelf, pageIndex);
    }

    @Override
    protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[]{
                new DivineRecordPresenter(this)
        };
    }


    @Override
    public void renderRecordList(List<DivineRecord> recordList) {
        TextView empty = findViewById(R.id.tvEmpty);
        // The empty hint appears only when the first page has no records; an empty later page
        // hides the hint and leaves earlier rows in place.
        if (pageIndex ==0 && (recordList ==null || recordList.isEmpty())){
            empty.setVisibility(View.VISIBLE);
        }else {
            empty.setVisibility(View.INVISIBLE);
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The first list delivered becomes the adapter's data; after that the existing adapter is
        // reused.
        if (adapter == null) {
            adapter = new RecordAdapter(recordList);
            recyclerView.setAdapter(adapter);
        } else {
            ((RecordAdapter) adapter).addAll(recordList,pageIndex ==0);
        }

    }

    @Override
    public void setHasFooter(boolean hasFooter) {
        // The flag is true when the last page came back full, meaning more records may be
        // available.
        footerView.setHasMore(hasFooter);
    }

    @Override
    public void setFreshEnd() {
        refreshLayout.completeRefresh();
    }

    @Override
    public void onRefreshStart(boolean isReRefresh) {
        // A re-refresh reloads from page 0, and otherwise the next page is requested; for example,
        // after pages 0 and 1, loading more requests page 2.
        if (isReRefresh) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        findPresenter(DivineRecordPresenter.class).requestRecordList(isSelf,pageIndex);
    }

    @Override
    public boolean onRefreshComplete(LenderRefreshLayout.RefreshObservable observable) {
        return false;
    }

    private class RecordAdapter extends BaseAdapter<DivineRecord> {
        RecordAdapter(List<DivineRecord> recordList) {
            super(recordList, R.layout.item_divine_record);
        }
        @Override
        protected void bindDataToView(CommonViewHolder holder, DivineRecord item, int position) {
            ImageView imgAvatar = holder.getView(R.id.img_avatar);
            ImageView imgFrame = holder.getView(R.id.imgFrame);
            // An empty or null avatar URL shows the visitor drawable; otherwise Glide loads the
            // URL cropped to a circle with a 1000 ms fade.
            if (TextUtils.isEmpty(item.getAvatarUrl())){
                imgAvatar.setImageResource(R.drawable.avatar_visitor);
            }else {
                Glide.with(imgAvatar.getContext())
                        .load(item.getAvatarUrl())
                        .bitmapTransform(new CropCircleTransformation(imgAvatar.getContext()))
                        .crossFade(1000)
                        .into(imgAvatar);
            }
            holder.setText(R.id.txt_nikeName, item.getNikeName());
            String time = item.getTime();
            // Show only the date part of the time
            if (!TextUtils.isEmpty(time) && time.contains(" ")){
                String[] temp = time.split(" ");
                time = temp[0];
            }
            holder.setText(R.id.txt_time, time);
            holder.setImageResource(R.id.imgFortune, ResourceConstants.getDivineTypeIcon(item.getDivineType()));
            holder.setText(R.id.txt_question, item.getQuestion());
            // The record_type string is formatted with the divine type and the card count found
            // for the record's formation.
            holder.setText(R.id.txt_type,holder.itemView.getContext().getString(R.string.record_type,
                    item.getDivineType(),getCardCount(item.getFormation())));
            if (TextUtils.isEmpty(item.getHeaderFrame())) {
                // The frame is cleared explicitly because rows are recycled, and a recycled row
                // would otherwise keep the previous record's frame.
                imgFrame.setImageDrawable(null);
            } else {
                Glide.with(imgFrame.getContext())
                        .load(item.getHeaderFrame())
                        .crossFade(1000)
                        .into(imgFrame);
            }
        }

        @Override
        protected void onItemClick(View itemView, int position, DivineRecord item) {
            Intent intent = new Intent(DivineRecordActivity.this, DivineResultActivity.class);
            // DivineResultActivity receives the record id and isSelf under the key "extraShare".
            intent.putExtra("extraId", item.getId());
            intent.putExtra("extraShare", isSelf);
            startActivity(intent);
        }

        // Falls back to the first entry when the formation is unknown
        private int getCardCount(String formation){
            // Example: a formation equal to formationList[2] returns countList[2], while a null or
            // unmatched formation leaves pos at 0 and returns countList[0].
            int pos =0;
            for (int i = 0; i < formationList.length; i++) {
                if (TextUtils.equals(formation,formationList[i])){
                    pos =i;
                    break;
                }
            }
            return countList[pos];
        }
    }
}
