/*
 * Shows the wish pool screen: how many wishes there are, the user's coins against the cost of one
 * wish, other users' wishes fed to a RadarView, and an input for the user's own wish. Data from
 * WishPoolPresenter arrives in bindViewData, which stores the coin count, the cost and an allowed
 * flag that the wish button checks later. A wish passes through steps in a fixed order. The button
 * opens a guide dialog. An Intent with action "guide_end" arriving on the Otto bus starts the coin
 * animation. The end of that animation sends the text to the presenter, and wishResult then opens
 * WishResultActivity and reloads the data.
 */
package cc.daldalio.tarot.wishpool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.Html;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.account.AccountHelper;
import cc.daldalio.tarot.account.LoginManager;
import cc.daldalio.tarot.data.UserInfoEntity;
import cc.daldalio.tarot.data.wishpool.WishListBean;
import cc.daldalio.tarot.data.wishpool.WishResultEntity;
import cc.daldalio.tarot.data.wishpool.WishesEntity;
import cc.daldalio.tarot.data.wishpool.WishesModel;
import cc.daldalio.tarot.otto.OttoBus;
import cc.daldalio.tarot.percent.presentation.PercentHelper;
import cc.daldalio.tarot.widget.RadarView;

import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class WishPoolFragment extends MVPFragment implements WishPoolView {

    @BindView(R.id.imgHistory) ImageView imgHistory;
    @BindView(R.id.tvWishCount) TextView tvWishCount;
    @BindView(R.id.llWishInput) LinearLayout llWishInput;
    @BindView(R.id.textWish) TextView textWish;
    @BindView(R.id.textTip) TextView textTip;
    @BindView(R.id.edtInput) EditText edtInput;

    @BindView(R.id.imgWater) View imgWater;
    @BindView(R.id.imgDiamond) View imgDiamond;
    @BindView(R.id.radarView) RadarView radarView;
    @BindView(R.id.imgCoin) View imgCoin;

    /**
     * Set once together with the root view and released in onDestroy, so binding and unbinding
     * pair up over the fragment's whole life rather than each view's.
     */
    private Unbinder mUnbinder;

    /**
     * Kept across onCreateView calls, so the same inflated tree and bindings come back each time;
     * inflation happens only while it is null.
     */
    private View mRootView;

    /**
     * These three are copied from the last bound data. Until data arrives they stay at zero and
     * false, so a tap on the wish button shows the sorry dialog with 0 and 0.
     */
    private int mUserCoin;
    private int mCostNeedEvery;
    private boolean mIsAllowedToWish;

    /**
     * bindViewData stores whatever arrives, including null.
     */
    private WishesModel mWishesModel;

    /**
     * The last coin animation started; onDestroy checks whether it is still running.
     */
    private Animator mCoinAnimator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so bus events reach the fragment for its
        // whole life, not only while it is visible.
        OttoBus.register(this);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_wishpool_main, container, false);
            mUnbinder = ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a first view, or a view created after no model was held, triggers a load; a
        // recreated view reuses the model already shown.
        if (mWishesModel == null) {
            loadData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The radar animation runs only while the fragment is resumed, and onPause stops it again.
        radarView.startAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        radarView.stopAnimation();
    }

    @Override
    public void onDestroy() {
        // A coin still falling lands now, while the views and the presenter still work, so its
        // wish is sent. Only a running one: ending a finished set would send its wish again.
        if (mCoinAnimator != null && mCoinAnimator.isStarted()) {
            mCoinAnimator.end();
        }
        super.onDestroy();
        // ButterKnife sets the bound fields to null here, which is why bindViewData and wishResult
        // check for null views.
        mUnbinder.unbind();
        OttoBus.unregister(this);
    }

    @Override
    protected AppPresenter[] onCreatePresenter() {
        // The presenter registered here is looked up by class through findPresenter.
        return new AppPresenter[]{
                new WishPoolPresenter(this)};
    }

    @Subscribe
    public void result(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("guide_end".equals(action)) { //投硬币介绍页面完成后，显示硬币动效
                doThrowCoinAnimation();
            } else if (LoginManager.ACTION_LOGIN.equals(action) || PercentHelper
                    .ACTION_UPDATE_PROFILE.equals(action)) { //登录成功或者资料更新后，需要刷新硬币信息
                loadData(true);
            }
        }
    }

    private void doThrowCoinAnimation() {
        // The button stays disabled for the whole flight so a second tap cannot start another
        // wish; the end listener turns it back on.
        textWish.setEnabled(false);
        mCoinAnimator = WishAnimationHelper.doThrowCoinAnimation(imgCoin, imgWater, imgDiamond, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                textWish.setEnabled(true);
                llWishInput.setVisibility(View.VISIBLE);
                // The wish text is read from the input when the coin lands, not when the button
                // was tapped.
                findPresenter(WishPoolPresenter.class).doWish(edtInput.getText().toString());
            }
        });
    }

    private void loadData(boolean isSilence) {
        // isSilence only chooses the identifier the presenter applies the request with; true is
        // used for the reloads after a login, a profile update or a wish result.
        findPresenter(WishPoolPresenter.class).loadData(isSilence);
    }

    @OnClick(R.id.imgHistory) public void onImgHistoryClicked() {
        startActivity(new Intent(getContext(), WishForMeActivity.class));
    }

    @OnClick(R.id.textWish) public void onTextWishClicked() {
        //用户没有进行用户信息补全
        if (!AccountHelper.getAuthenticator().ensureOfficialIdentitySilence(getActivity())) {
            return;
        }
        //用户没有输入愿望内容
        if (TextUtils.isEmpty(edtInput.getText().toString())) {
            Toast.makeText(getContext(), R.string.wishpool_please_input_wish, Toast.LENGTH_SHORT).show();
            return;
        }
        //用户硬币不够
        if (!mIsAllowedToWish) {
            // Example: a cost of 10 and 4 coins makes mIsAllowedToWish false, so the dialog
            // receives 10 and 4.
            WishSorryTipFragment sorryTipFragment = WishSorryTipFragment.newInstance(mCostNeedEvery, mUserCoin);
            sorryTipFragment.show(getChildFragmentManager(), sorryTipFragment.getClass().getSimpleName());
        } else {
            WishThrowCoinGuideFragment guideFragment = new WishThrowCoinGuideFragment();
            guideFragment.show(getChildFragmentManager(), guideFragment.getClass().getSimpleName());
            // The input hides while the guide shows. It reappears when the coin animation ends or
            // when the result screen returns with request code 1.
            llWishInput.setVisibility(View.INVISIBLE);
        }
    }

    @Override public void bindViewData(WishesModel wishesModel) {
        mWishesModel = wishesModel;
        // radarView is null after unbind, so a result that arrives once the view is gone is only
        // stored.
        if (radarView == null || wishesModel == null) {
            return;
        }
        UserInfoEntity userInfoEntity = wishesModel.getUserInfoEntity();
        WishesEntity wishesEntity = wishesModel.getWishesEntity();
        if (userInfoEntity == null || wishesEntity == null) {
            return;
        }
        //更新用户信息
        mUserCoin = userInfoEntity.getCoin();
        mCostNeedEvery = wishesEntity.getCost();
        // Equal amounts allow a wish: 10 coins against a cost of 10 passes.
        mIsAllowedToWish = mUserCoin >= mCostNeedEvery;
        tvWishCount.setText(getString(R.string.wishpool_number_wished, wishesEntity.getWishCount()));
        textTip.setText(Html.fromHtml(
                getString(R.string.wishpool_cost_and_have, mCostNeedEvery, mUserCoin)));

        //更新wishlist信息
        List<WishListBean> wishList = wishesEntity.getWishList();
        // A null list leaves the radar with its previous texts; an empty list is passed on as
        // empty.
        if (wishList != null) {
            ArrayList<String> list = new ArrayList<>();
            for (WishListBean bean : wishList) {
                list.add(bean.getWish());
            }
            radarView.setTextContent(list);
        }
    }

    @Override public void wishResult(WishResultEntity wishResultEntity) {
        if (edtInput != null) {
            // The input is cleared whether or not a result came back, so the next wish starts
            // empty.
            edtInput.getText().clear();
        }
        //        Wish Success
        if (wishResultEntity != null) {
            // imgHistory is the shared element under the name "wish_share_element", and the
            // fragment fades out as the result screen enters.
            ActivityOptionsCompat compat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imgHistory, "wish_share_element");
            setExitTransition(new Fade());
            // Request code 1 is the code onActivityResult checks before showing the input again.
            ActivityCompat.startActivityForResult(getActivity(), new Intent(getContext(), WishResultActivity.class), 1,
                    compat.toBundle());
        }
        // This silent reload refreshes the coins and the wish list after every attempt.
        loadData(true);
    }

    @Override public void toastError(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            llWishInput.setVisibility(View.VISIBLE);
        }
    }
}
