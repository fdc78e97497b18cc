/*
 * Shows one shop good passed in through the intent and runs its exchange flow. obtain puts the
 * good into the intent, and onCreate reads it into mGoodEntity and fills the banner and text
 * views. For a physical good, onCreate also asks GoodExchangePresenter for the saved delivery
 * details. A click sends an owned good to the backpack, buys a virtual good at once, or, for a
 * physical good, saves the form first and buys only after updateUserShopInfoResult reports
 * success. A successful buy of a good that is neither tarot nor theme is followed by a use request
 * through GoodUsePresenter, and the flow ends on ExchangeSuccessActivity.
 */
package cc.daldalio.tarot.tarotcircum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.account.AccountHelper;
import cc.daldalio.tarot.data.tarotcircum.BuyGoodStatusEntity;
import cc.daldalio.tarot.data.tarotcircum.GoodEntity;
import cc.daldalio.tarot.data.tarotcircum.UseGoodStatusEntity;
import cc.daldalio.tarot.data.tarotcircum.UserSocialInfoEntity;
import cc.daldalio.tarot.otto.OttoBus;
import cc.daldalio.tarot.percent.presentation.PercentHelper;

import com.solmero.lender.router.RocketRouter;
import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;
import com.solmero.widget.banner.LenderBanner;
import com.solmero.widget.banner.LenderBannerItem;

import java.util.ArrayList;

/**
 * Implements both view interfaces so the two presenters from onCreatePresenter can call back into
 * this page.
 */
public class GoodExchangeActivity extends MVPActivity implements GoodExchangeView, ToastErrorView {
    private static final String EXTRA_GOOD_DATA = "extra_good_data";

    /**
     * Start the page only with this intent: initView and loadData read mGoodEntity with no null
     * check.
     */
    public static Intent obtain(Context context, GoodEntity goodEntity) {
        Intent intent = new Intent(context, GoodExchangeActivity.class);
        intent.putExtra(EXTRA_GOOD_DATA, goodEntity);
        return intent;
    }

    @BindView(R.id.banner)
    LenderBanner banner;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvGeted)
    TextView tvGeted;

    @BindView(R.id.tvNeedCoin)
    TextView tvNeedCoin;

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @BindView(R.id.editName)
    EditText editName;

    @BindView(R.id.editAddress)
    EditText editAddress;

    @BindView(R.id.editPhone)
    EditText editPhone;

    @BindView(R.id.tvExchange)
    TextView tvExchange;

    @BindView(R.id.llAddressInfo)
    LinearLayout llAddressInfo;

    /**
     * Set once in initIntentData and read by every later step; its virtual, tarot, theme and
     * already-got flags pick both the layout and the request path.
     */
    private GoodEntity mGoodEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarotcircum_actual_goodexchange);
        // Binding must come before initView, which writes to the bound views. initIntentData must
        // run before initView and loadData because both read mGoodEntity.
        ButterKnife.bind(this);
        initIntentData();
        initView();
        loadData();
    }


    @Override
    protected AppPresenter[] onCreatePresenter() {
        // Both presenters get this activity. GoodUsePresenter takes it twice, as the use-result
        // view and as the error toaster, and findPresenter later looks each one up by class.
        return new AppPresenter[]{new GoodExchangePresenter(this), new GoodUsePresenter(this, this)};
    }

    private void initIntentData() {
        mGoodEntity = (GoodEntity) getIntent().getSerializableExtra
                (EXTRA_GOOD_DATA);
    }

    private void initView() {
        banner.setBannerItems(getBannerData());
        banner.setPlaceHolderDrawable(getResources().getDrawable(R.drawable
                .tarotcircum_default_bg));
        // INVISIBLE, unlike GONE, keeps the label's space in the layout whether or not the good is
        // owned.
        tvGeted.setVisibility(mGoodEntity.isAlredyGeted() ? View.VISIBLE : View.INVISIBLE);
        tvDesc.setText(mGoodEntity.getDescript());
        tvName.setText(mGoodEntity.getName());
        tvNeedCoin.setText(String.valueOf(mGoodEntity.getPrice()));
        if (mGoodEntity.isVirtual()) {
            //虚拟物品
            if (mGoodEntity.isTarot()) {
                llAddressInfo.setVisibility(View.GONE);
                tvExchange.setVisibility(View.VISIBLE);
            } else {
                llAddressInfo.setVisibility(View.GONE);
                tvExchange.setVisibility(View.VISIBLE);
            }
        } else {
            // A physical good shows the address form only while it is not owned, because a click
            // on an owned good opens the backpack instead.
            llAddressInfo.setVisibility(mGoodEntity.isAlredyGeted() ? View
                    .GONE : View.VISIBLE);
        }
        // The button text follows ownership, matching the two branches in onExchangeClick.
        tvExchange.setText(getString(mGoodEntity.isAlredyGeted() ? R.string
                .tarotcircum_exchange_look : R.string.tarotcircum_exchange));
    }

    private void loadData() {
        // Only a physical good needs delivery details, so only then are the saved ones fetched;
        // they arrive in bindUserInfoViewData.
        if (!mGoodEntity.isVirtual()) {
            findPresenter(GoodExchangePresenter.class).getUserSocialinfos();
        }
    }

    /**
     * Builds one banner item per image URL, in order; for example, two URLs give two items. A null
     * or empty array gives an empty list, and no item carries a link or extra info.
     */
    private ArrayList<LenderBannerItem> getBannerData() {
        ArrayList<LenderBannerItem> retList = new ArrayList<>();
        String[] arrays = mGoodEntity.getUrl();
        if (arrays != null && arrays.length > 0) {
            for (String iconUrl : arrays) {
                // Each anonymous item captures its own loop variable, so every item returns its
                // own URL.
                retList.add(new LenderBannerItem() {
                    @Override
                    public String getImageViewUrl() {
                        return iconUrl;
                    }

                    @Override
                    public Object getExtraInfo() {
                        return null;
                    }

                    @Override
                    public String getLinkUrl() {
                        return null;
                    }
                });
            }
        }
        return retList;
    }


    @OnClick(R.id.tvExchange)
    public void onExchangeClick() {
        // A false result ends the click with no request.
        if (!AccountHelper.getAuthenticator().ensureOfficialIdentitySilence
                (this)) {
            return;
        }

        // An owned good of any kind opens the backpack URI instead of being bought again.
        if (mGoodEntity.isAlredyGeted()) {
            RocketRouter.getInstance().openUri(this, "tarot://user/backpack");
        } else {
            if (mGoodEntity.isVirtual()) {
                // Virtual goods need no delivery details, so the buy request goes out at once, and
                // its result comes to handleBuyGoodResult.
                findPresenter(GoodExchangePresenter.class).doBuy(mGoodEntity
                        .getId());
            } else {
                if (checkInputInfo()) {
                    String name = editName.getText().toString();
                    String address = editAddress.getText().toString();
                    String phone = editPhone.getText().toString();
                    // This call only saves the delivery details. The purchase itself is sent from
                    // updateUserShopInfoResult once the save succeeds.
                    findPresenter(GoodExchangePresenter.class)
                            .buyActualGood(name, address, phone);
                }
            }

        }

    }

    /**
     * Empty fields are checked before the phone format, so only one toast shows. For example, a
     * filled form with phone 12345 passes the first check and fails isMobilePhone.
     */
    private boolean checkInputInfo() {
        String name = editName.getText().toString();
        String address = editAddress.getText().toString();
        String phone = editPhone.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address) || TextUtils
                .isEmpty(phone)) {
            Toast.makeText(this, R.string.tarotcircum_exchange_inputtip, Toast
                    .LENGTH_SHORT).show();
            return false;
        }

        if (!findPresenter(GoodExchangePresenter.class).isMobilePhone(phone)) {
            Toast.makeText(this, R.string
                    .tarotcircum_exchange_input_phonetip, Toast
                    .LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void updateUserShopInfoResult(boolean result) {
        Toast.makeText(this, result ? getString(R.string
                        .tarotcircum_exchange_update_infosuccess) : getString(R
                        .string.tarotcircum_exchange_update_infofail),
                Toast.LENGTH_SHORT).show();
        // The purchase runs only once the delivery info is saved; a failed update stops here.
        if (result) {
            findPresenter(GoodExchangePresenter.class).doBuy(mGoodEntity.getId());
        }
    }

    /**
     * 结果导向
     *
     * @param result
     */
    @Override
    public void handleBuyGoodResult(BuyGoodStatusEntity result) {
        // A null result is ignored. The result's own message is shown whether the buy succeeded or
        // not.
        if (result != null) {
            Toast.makeText(this, result.getBuyInfos(), Toast
                    .LENGTH_SHORT).show();
            if (result.isSuccess()) {
                // Tarot and theme goods go straight to the success page. Every other good must
                // also be used, so its success page waits for handleUseGoodResult.
                if (mGoodEntity.isTarot()) {
                    toExchangeSuccess();
                } else if (mGoodEntity.isTheme()) {
                    toExchangeSuccess();
                } else {
                    findPresenter(GoodUsePresenter.class).useGood
                            (mGoodEntity.getId());
                }
                // Posted on every successful buy, before any use request has finished.
                OttoBus.post(new Intent(TarotCircumFragment.ACTION_USE_GOOD_SUCCESS));
            }
        }
    }

    @Override
    public void handleUseGoodResult(UseGoodStatusEntity result) {
        // Only a successful use moves on, and the profile update event is posted before the page
        // is left.
        if (result != null && result.isSuccess()) {
            OttoBus.post(new Intent(PercentHelper.ACTION_UPDATE_PROFILE));
            toExchangeSuccess();
        }
    }

    @Override
    public void toastError(String errorInfo) {
        Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void bindUserInfoViewData(UserSocialInfoEntity userSocialInfoEntity) {
        // A null entity leaves the fields as they are.
        if (userSocialInfoEntity != null) {
            editName.setText(userSocialInfoEntity.getName());
            editAddress.setText(userSocialInfoEntity.getAddress());
            editPhone.setText(userSocialInfoEntity.getMobile());
        }
    }

    private void toExchangeSuccess() {
        // The type follows the good: physical gives EXCHAGE_GOOD_ACTUAL, virtual tarot gives
        // EXCHAGE_GOOD_DIVINATION, and any other virtual good gives EXCHAGE_GOOD_OTHER.
        int type = ExchangeSuccessActivity.EXCHAGE_GOOD_ACTUAL;
        if (mGoodEntity.isVirtual()) {
            type = mGoodEntity.isTarot() ? ExchangeSuccessActivity.EXCHAGE_GOOD_DIVINATION : ExchangeSuccessActivity.EXCHAGE_GOOD_OTHER;
        }
        startActivity(ExchangeSuccessActivity.obtain(this, type,
                mGoodEntity.getName(), mGoodEntity.getId()));
        // Finishing removes this page, so pressing back on the success page does not return to the
        // bought good.
        finish();
    }
}
