/*
 * Shows the result of an exchange and, for divination items, offers to give contact details now or
 * later. obtain packs the type, title and item id into the intent, onCreate reads them back, and
 * initView picks which controls to show by type. The "now" button starts DivinationContactActivity
 * for a result. A RESULT_OK reply under REQUEST_CODE_PRE closes this page too.
 */
package cc.daldalio.tarot.tarotcircum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.daldalio.tarot.R;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;

public class ExchangeSuccessActivity extends MVPActivity {

    /**
     * Type values accepted by obtain. initView treats any value other than 1 or 2 like
     * EXCHAGE_GOOD_OTHER.
     */
    public static final int EXCHAGE_GOOD_ACTUAL = 1;
    public static final int EXCHAGE_GOOD_DIVINATION = 2;
    public static final int EXCHAGE_GOOD_OTHER = 3;
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_NAME = "extra_name";

    private static final String EXTRA_GOODID = "extra_goodId";
    /**
     * Tags the contact-page request so that onActivityResult reacts only to its reply.
     */
    private static final int REQUEST_CODE_PRE = 10000;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llDivination)
    LinearLayout llDivination;
    @BindView(R.id.tvComplete)
    TextView tvComplete;

    private int mType;
    private String mTitle;
    private String mGoodId;

    public static Intent obtain(Context context, @IntRange(from = 1, to = 3) int type, String title, String goodId) {
        Intent intent = new Intent(context, ExchangeSuccessActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_NAME, title);
        intent.putExtra(EXTRA_GOODID, goodId);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_success);
        ButterKnife.bind(this);
        initIntentData();
        initView();
    }

    @Override
    protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[0];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled contact page, leaves this page open so the user
        // can choose again.
        if (requestCode == REQUEST_CODE_PRE && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void initIntentData() {
        // A missing type reads as 0. That falls to the last branch of initView and shows the
        // virtual-goods text.
        mType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        mTitle = getIntent().getStringExtra(EXTRA_NAME);
        mGoodId = getIntent().getStringExtra(EXTRA_GOODID);
    }

    private void initView() {
        if (EXCHAGE_GOOD_ACTUAL == mType) {
            tvContent.setText(getString(R.string.tarotcircum_exchange_success_actual));
            tvComplete.setVisibility(View.VISIBLE);
            llDivination.setVisibility(View.GONE);
        } else if (EXCHAGE_GOOD_DIVINATION == mType) {
            tvContent.setText("");
            tvComplete.setVisibility(View.GONE);
            llDivination.setVisibility(View.VISIBLE);
        } else {
            tvComplete.setVisibility(View.VISIBLE);
            llDivination.setVisibility(View.GONE);
            tvContent.setText(getString(R.string.tarotcircum_exchange_success_virtual));
        }
        tvTitle.setText(mTitle);
    }

    /**
     * Either button finishes without redeeming. The item id is used only by onImmediatelyPreClick.
     */
    @OnClick({R.id.tvComplete, R.id.tvLaterPre})
    public void onCompleteClick() {
        finish();
    }

    @OnClick(R.id.tvImmediatelyPre)
    public void onImmediatelyPreClick() {
        startActivityForResult(DivinationContactActivity.obtain(this, mGoodId), REQUEST_CODE_PRE);
    }
}
