/*
 * Collects a phone number after a divination item has been exchanged, then redeems that item. On
 * creation it reads the item id from the launch intent and asks DivinationContactPresenter for the
 * user's saved contact info, which prefills editPhone through bindUserInfoViewData. Submitting a
 * non-empty number calls updateUserSocialinfos. Its success callback triggers
 * GoodUsePresenter.useGood with the stored id. handleUseGoodResult then opens the waiting page,
 * returns RESULT_OK to the caller and broadcasts the success action on OttoBus. Errors that the
 * contact presenter chooses to surface arrive through toastError.
 */
package cc.daldalio.tarot.tarotcircum;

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
import cc.daldalio.tarot.data.tarotcircum.UseGoodStatusEntity;
import cc.daldalio.tarot.data.tarotcircum.UserSocialInfoEntity;
import cc.daldalio.tarot.otto.OttoBus;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;
import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 占卜兑换后联系人页面.
 *
 */
public class DivinationContactActivity extends MVPActivity implements DivinationContactView, GoodUseView, ToastErrorView {

    private static final String EXTRA_GOODID = "extra_goodId";
    @BindView(R.id.editPhone)
    EditText editPhone;

    private String mGoodId;

    /**
     * Builds the only intent this activity reads. If goodId is null, submitting still saves the
     * contact info but skips redemption.
     */
    public static Intent obtain(Context context, String goodId) {
        Intent intent = new Intent(context, DivinationContactActivity.class);
        intent.putExtra(EXTRA_GOODID, goodId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divination_contact);
        // Binding must come before loadData so that editPhone is set when bindUserInfoViewData
        // later fills it.
        ButterKnife.bind(this);
        initIntentData();
        loadData();
    }

    @Override
    protected AppPresenter[] onCreatePresenter() {
        // Both presenters get this activity as their views. Each class appears once here because
        // findPresenter looks them up by class.
        return new AppPresenter[]{
                new DivinationContactPresenter(this, this),
                new GoodUsePresenter(this, this)
        };
    }

    private void initIntentData() {
        mGoodId = getIntent().getStringExtra(EXTRA_GOODID);
    }

    private void loadData() {
        findPresenter(DivinationContactPresenter.class)
                .getUserSocialinfos();
    }

    @OnClick(R.id.tvSubmit)
    public void onSubmitClick() {
        String mobile = editPhone.getText().toString();
        // Empty input is rejected locally with a hint toast. Whitespace-only input is not empty
        // and is sent as typed.
        if (TextUtils.isEmpty(mobile)) {
            Toast toast = Toast.makeText(this, R.string.tarotcircum_exchange_inputtip, Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
        } else {
            findPresenter(DivinationContactPresenter.class)
                    .updateUserSocialinfos(mobile);
        }
    }

    @Override
    public void handleUseGoodResult(UseGoodStatusEntity entity) {
        Intent intent = new Intent(this, DivinationPreSuccessActivity.class);
        startActivity(intent);
        // RESULT_OK makes the launching ExchangeSuccessActivity finish as well, so neither
        // exchange page stays under the waiting page.
        setResult(RESULT_OK);
        finish();
        OttoBus.post(new Intent(TarotCircumFragment.ACTION_USE_GOOD_SUCCESS));
    }

    @Override
    public void toastError(String errInfo) {
        Toast toast = Toast.makeText(this, errInfo, Toast.LENGTH_SHORT);
        toast.show();
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast(toast);
        }
    }

    @Override
    public void updateUserSocialinfosSuccess() {
        // Redemption runs only when an item id was passed in. Without one, saving the number is
        // the last step.
        if (!TextUtils.isEmpty(mGoodId)) {
            findPresenter(GoodUsePresenter.class)
                    .useGood(mGoodId);
        }
    }

    @Override
    public void bindUserInfoViewData(UserSocialInfoEntity entity) {
        // A null entity leaves whatever the user has already typed in the field.
        if (entity != null) {
            editPhone.setText(entity.getMobile());
        }
    }
}
