/*
 * Shows the prize won from a gift box and lets the user open it and act on it. The prize arrives
 * as a serialized BonusItemEntity in the launch intent. Once the layout is set, onContentChanged
 * binds the views, reads that extra and fills in the image, the text and the button label. Tapping
 * the box reveals the result views. Tapping done goes to an exchange screen for products or to a
 * divination contact screen for tarot items, and otherwise just closes. Items that are not a
 * product, a tarot item or a theme are used at once through GoodUsePresenter, and a successful use
 * posts a profile refresh.
 */
package cc.daldalio.tarot.fortune.ui.presention;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.data.fortune.BonusItemEntity;
import cc.daldalio.tarot.data.tarotcircum.UseGoodStatusEntity;
import cc.daldalio.tarot.otto.OttoBus;
import cc.daldalio.tarot.percent.presentation.PercentHelper;
import cc.daldalio.tarot.tarotcircum.DivinationContactActivity;
import cc.daldalio.tarot.tarotcircum.GoodExchangeBackpackActivity;
import cc.daldalio.tarot.tarotcircum.GoodUsePresenter;
import cc.daldalio.tarot.tarotcircum.GoodUseView;
import cc.daldalio.tarot.tarotcircum.ToastErrorView;

import com.bumptech.glide.Glide;
import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPActivity;
import com.growingio.android.sdk.agent.VdsAgent;

public class GiftBoxResultActivity extends MVPActivity implements ToastErrorView, GoodUseView {

  private static final String EXTRA_BINGOBOUNS_DATA = "extra_bingo_bouns_data";

  @BindView(R.id.title)
  TextView mTitle;
  @BindView(R.id.result)
  TextView mResult;
  @BindView(R.id.shine)
  ProgressBar mShine;
  @BindView(R.id.giftBox)
  ImageView mGiftBox;
  @BindView(R.id.awardImage)
  ImageView mAwardImage;
  @BindView(R.id.giftBoxOpened)
  ImageView mGiftBoxOpened;
  @BindView(R.id.done)
  Button mDone;

  private BonusItemEntity mBonusItemEntity;//中奖结果

  /**
   * The entity is stored as a Serializable extra and read back the same way in initIntentData, so
   * the key must stay the same in both places.
   */
  public static Intent createIntent(Context context, BonusItemEntity giftBoxModel) {
    Intent intent = new Intent(context, GiftBoxResultActivity.class);
    intent.putExtra(EXTRA_BINGOBOUNS_DATA, giftBoxModel);
    return intent;
  }

  /**
   * Builds a shared-element transition for the calling screen's view under the name giftBox; it
   * animates only if the matching view on this screen carries the same transition name.
   */
  public static Bundle createOptions(Activity activity, View imageView) {
    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
        imageView,
        "giftBox");
    return compat.toBundle();
  }

  @Override
  protected AppPresenter[] onCreatePresenter() {
    return new AppPresenter[]{new GoodUsePresenter(this, this)};
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gift_box_result);
  }

  @Override
  public void onContentChanged() {
    super.onContentChanged();
    // Binding here rather than in onCreate runs after setContentView has installed the layout, and
    // initView needs the views bound and the intent read first.
    ButterKnife.bind(this);
    initIntentData();
    initView();
  }

  @OnClick({R.id.done, R.id.giftBox})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.done: {
        // Product and tarot prizes need a follow-up screen, so this activity closes with finish
        // rather than with the return transition.
        if (mBonusItemEntity.isProduct()) {
          startActivity(GoodExchangeBackpackActivity.obtain(this, mBonusItemEntity.getId(),
              mBonusItemEntity.getName()));
          finish();
        } else if (mBonusItemEntity.isTarot()) {
          startActivity(
              DivinationContactActivity.obtain(this,
                  mBonusItemEntity.getId()));
          finish();
        } else {
          // Other prizes are already settled, so done just reverses the shared-element transition
          // back to the caller.
          finishAfterTransition();
        }
      }
      break;
      case R.id.giftBox:
        // Opening the box swaps the closed box and its shine for the award image, the texts, the
        // opened box and the done button.
        mGiftBox.setVisibility(View.INVISIBLE);
        mShine.setVisibility(View.INVISIBLE);
        mAwardImage.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        mResult.setVisibility(View.VISIBLE);
        mGiftBoxOpened.setVisibility(View.VISIBLE);
        mDone.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }
  }

  private void initIntentData() {
    mBonusItemEntity = (BonusItemEntity) getIntent().getSerializableExtra(EXTRA_BINGOBOUNS_DATA);
  }

  private void initView() {
    // With no entity in the intent, the screen keeps the layout's defaults and sends no use
    // request.
    if (mBonusItemEntity != null) {
      Glide.with(this)
          .load(mBonusItemEntity.getIcon())
          .into(mAwardImage);
      mResult.setText(getString(R.string.gift_box_result_get, mBonusItemEntity.getName()));
      if (mBonusItemEntity.isProduct() || mBonusItemEntity.isTarot()) {
        mDone.setText(R.string.tarotcircum_exchange);
      } else {
        mDone.setText(R.string.tarotcircum_exchange_success_button);
        // Themes are left out of the immediate use request, though they share the plain done label
        // with other prizes that need no exchange.
        if (!mBonusItemEntity.isTheme()) {
          findPresenter(GoodUsePresenter.class).useGood(mBonusItemEntity.getId());
        }
      }
    }
  }

  @Override
  public void toastError(String error) {
    Toast toast = Toast.makeText(this, error, Toast.LENGTH_SHORT);
    toast.show();
    // Reports the shown toast to VdsAgent only when its class check passes.
    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
      VdsAgent.showToast(toast);
    }
  }

  @Override
  public void handleUseGoodResult(UseGoodStatusEntity data) {
    // A null result or a failed use leaves the profile untouched.
    if (data != null && data.isSuccess()) {
      OttoBus.post(new Intent(PercentHelper.ACTION_UPDATE_PROFILE));
    }
  }
}
