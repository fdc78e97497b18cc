/*
 * Collects delivery details for a good the user already owns and then uses that good; the good's
 * id and name come in the intent. onCreate loads the saved details into the form through
 * GoodExchangePresenter. A click validates the form and saves it with buyActualGood.
 * updateUserShopInfoResult then asks GoodUsePresenter to use the good by id, and
 * handleUseGoodResult opens the physical-good success page, sets RESULT_OK and closes. A
 * successful result in handleBuyGoodResult leads to the same use request.
 */
package cc.daldalio.tarot.tarotcircum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.tarotcircum.BuyGoodStatusEntity;
import cc.daldalio.tarot.data.tarotcircum.UseGoodStatusEntity;
import cc.daldalio.tarot.data.tarotcircum.UserSocialInfoEntity;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;

/**
 * Implements both view interfaces because GoodExchangePresenter and GoodUsePresenter both report
 * back to this page.
 */
public class GoodExchangeBackpackActivity extends MVPActivity implements
        GoodExchangeView, ToastErrorView{

    private static final String EXTRA_ID = "extraID";
    private static final String EXTRA_NAME = "extraName";

    @BindView(R.id.editName)
    EditText editName;

    @BindView(R.id.editAddress)
    EditText editAddress;

    @BindView(R.id.editPhone)
    EditText editPhone;

    /**
     * The id is what useGood sends, and the name is only shown on the success page; both are read
     * back through getIntent.
     */
    public static Intent obtain (Context context, String id, String name) {
        Intent intent = new Intent(context, GoodExchangeBackpackActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        setContentView(R.layout.activity_good_exchange_backpack);
        ButterKnife.bind(this);
        // The form must already be bound here. Saved details arrive in bindUserInfoViewData and
        // fill the three fields.
        getGoodExchangePresenter().getUserSocialinfos();
    }

    @Override
    protected AppPresenter[] onCreatePresenter() {
        // GoodUsePresenter takes this activity both as its result view and as its error toaster.
        return new AppPresenter[]{new GoodExchangePresenter(this), new GoodUsePresenter(this, this)};
    }

    protected GoodExchangePresenter getGoodExchangePresenter() {
        return findPresenter(GoodExchangePresenter.class);
    }
    /**
     * Same checks as in GoodExchangeActivity: any empty field stops with the input tip, and then
     * the phone must pass isMobilePhone. For example, 13800000000 passes and 10800000000 fails on
     * its second digit.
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

    @OnClick(R.id.tvExchange)
    public void onExchangeClick() {
        if (checkInputInfo()) {
            String name = editName.getText().toString();
            String address = editAddress.getText().toString();
            String phone = editPhone.getText().toString();
            // Only saves the details; using the good waits for updateUserShopInfoResult.
            findPresenter(GoodExchangePresenter.class).buyActualGood(name, address, phone);
        }
    }

    @Override
    public void handleUseGoodResult(UseGoodStatusEntity useGoodStatusEntity) {
        // A null or failed result keeps the page open.
        if (useGoodStatusEntity != null && useGoodStatusEntity.isSuccess()) {
            Intent intent = getIntent();
            String id = intent.getStringExtra(EXTRA_ID);
            // The physical-good success screen, the same as in GoodExchangeActivity.
            startActivity(ExchangeSuccessActivity.obtain(this, ExchangeSuccessActivity.EXCHAGE_GOOD_ACTUAL, intent.getStringExtra(EXTRA_NAME),
                    id));
            // RESULT_OK tells a caller that started this page for a result that the good was used.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * 更新结果处理
     * @param result
     */
    @Override
    public void updateUserShopInfoResult(boolean result) {
        Toast.makeText(this, result ? getString(R.string
                .tarotcircum_exchange_update_infosuccess) : getString(R
                .string.tarotcircum_exchange_update_infofail),
                Toast.LENGTH_SHORT).show();
        // Use proceeds only once the address is saved; a failed update stops here. No purchase
        // request is made on this path.
        if (result) {
            findPresenter(GoodUsePresenter.class).useGood(getIntent()
                    .getStringExtra(EXTRA_ID));
        }
    }

    /**
     * 结果导向
     *
     * @param result
     */
    @Override
    public void handleBuyGoodResult(BuyGoodStatusEntity result) {
        // Shows the result's message, and on success uses the good by the id from the intent.
        if (result != null) {
            Toast.makeText(this, result.getBuyInfos(), Toast
                    .LENGTH_SHORT).show();
            if (result.isSuccess()) {
                findPresenter(GoodUsePresenter.class).useGood(getIntent()
                        .getStringExtra(EXTRA_ID));
            }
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

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
