/*
 * Renders the personal-center tab: avatar, frame, nickname, level stars, coin balance, backpack
 * count and settings entries. Loading goes through PercentPresenter, which calls back
 * renderUserProfile and renderUserItemList once the profile arrives. While attached, the fragment
 * listens on the Otto bus so that a login or a nickname change triggers a reload. Clicks either
 * open activities directly or go through the presenter, which answers through the
 * PercentNavigation methods implemented here. Logout clears local state and then asks the
 * presenter for a guest login, whose result comes back through renderForLogout.
 */
package cc.daldalio.tarot.percent.presentation.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cc.daldalio.tarot.BuildConfig;
import cc.daldalio.tarot.R;
import cc.daldalio.tarot.account.AccountHelper;
import cc.daldalio.tarot.account.LoginManager;
import cc.daldalio.tarot.account.UserAccountInfo;
import cc.daldalio.tarot.account.domain.model.UserLoginModel;
import cc.daldalio.tarot.divine.record.DivineRecordActivity;
import cc.daldalio.tarot.otto.OttoBus;
import cc.daldalio.tarot.percent.domain.model.UserProfileModel;
import cc.daldalio.tarot.percent.presentation.PercentHelper;
import cc.daldalio.tarot.percent.presentation.backpack.BackpackHomeActivity;
import cc.daldalio.tarot.percent.presentation.detail.AwardRecordActivity;
import cc.daldalio.tarot.percent.presentation.detail.TradeRecordActivity;
import cc.daldalio.tarot.share.GetCoinActivity;
import cc.daldalio.tarot.uitls.Strings;
import cc.daldalio.tarot.widget.SetItemView;

import com.bumptech.glide.Glide;
import com.solmero.presentation.mvp.AppPresenter;
import com.solmero.presentation.mvp.MVPFragment;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.squareup.otto.Subscribe;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

public class PercentFragment extends MVPFragment implements PercentView, PercentNavigation, View.OnClickListener {
    @Override
    public void onAttach(Context context) {
        // Registration lasts from onAttach to onDetach, so bus events can arrive before the view
        // exists; receiveLoginStatus guards for that case.
        super.onAttach(context);
        OttoBus.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        OttoBus.unregister(this);
    }

    @Subscribe
    public void receiveLoginStatus(Intent intent) {
        if (intent == null) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        String action = intent.getAction();
        if (LoginManager.ACTION_LOGIN.equals(action) || PercentHelper.ACTION_UPDATE_PROFILE.equals(action)) {
            getPercentPresenter().loadUserProfile();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_percent, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // 设置默认的头像
        ImageView imgAvatar = findViewById(R.id.imgAvatar);
        // Placeholder until the profile loads; the skin-aware lookup keeps it in step with the
        // current skin.
        imgAvatar.setImageDrawable(SkinCompatResources.getDrawable(imgAvatar.getContext(), R.drawable.visitor));

        // 默认隐藏明细入口
        final View tvDetail = view.findViewById(R.id.tvDetail);
        // Stays hidden until renderUserProfile sees a positive coin balance.
        tvDetail.setVisibility(View.GONE);

        // 关于我们
        SetItemView setAbout = findViewById(R.id.setAbout);
        // The build's version name is formatted into the string resource and shown as the item
        // description.
        String versionName = getString(R.string.percent_version_name, BuildConfig.VERSION_NAME);
        setAbout.setDescription(versionName);
        setAbout.setOnClickListener(this);

        // Sets the initial panel from the stored role; renderUserProfile checks the role again
        // after each load.
        boolean guest = AccountHelper.getLoginManager().getAccountInfo().isGuest();
        this.updatePanelWithUserRole(guest);

        findViewById(R.id.setAward).setOnClickListener(this);

        // The results return asynchronously through renderUserProfile and renderUserItemList.
        getPercentPresenter().loadUserProfile();
    }

    /**
     * Guests see the login prompt and no exit entry; layProfile becomes INVISIBLE rather than
     * GONE, so it keeps its space in the layout. Logged-in users get the reverse. Only the entry
     * that is made visible gets a click listener here.
     */
    protected void updatePanelWithUserRole(boolean guest) {
        SetItemView setExit = findViewById(R.id.setExit);
        View textLogin = findViewById(R.id.textLogin);
        View layProfile = findViewById(R.id.layProfile);

        if (guest) {
            setExit.setVisibility(View.GONE);

            textLogin.setVisibility(View.VISIBLE);
            layProfile.setVisibility(View.INVISIBLE);
            textLogin.setOnClickListener(this);
        } else {
            setExit.setVisibility(View.VISIBLE);
            setExit.setOnClickListener(this);

            textLogin.setVisibility(View.GONE);
            layProfile.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected AppPresenter[] onCreatePresenter() {
        // The fragment serves as both the presenter's view and its navigation.
        PercentPresenter percentPresenter = new PercentPresenter(this, this);
        return new AppPresenter[]{percentPresenter};
    }

    protected PercentPresenter getPercentPresenter() {
        return findPresenter(PercentPresenter.class);
    }

    @Override
    public void renderUserProfile(UserProfileModel profile) {
        // The load finishes asynchronously, so the view may already be destroyed when the result
        // arrives.
        if (getView() == null) {
            return;
        }

        // The role may have changed since onViewCreated, for example after a login event triggered
        // this reload.
        boolean guest = AccountHelper.getLoginManager().getAccountInfo().isGuest();
        this.updatePanelWithUserRole(guest);

        // 头像
        ImageView imgAvatar = findViewById(R.id.imgAvatar);
        String faceUrl = profile.getFaceUrl();
        // An empty URL resets the avatar to the visitor image, which also replaces a previous
        // user's picture.
        if (Strings.isNotEmpty(faceUrl)) {
            Glide.with(imgAvatar.getContext())
                    .load(faceUrl)
                    .into(imgAvatar);
        } else {
            imgAvatar.setImageDrawable(SkinCompatResources.getDrawable(imgAvatar.getContext(), R.drawable.visitor));
        }

        ImageView imgFrame = findViewById(R.id.imgFrame);
        String selectUrl = profile.getFaceselecturl();
        // With no frame URL the frame view is hidden rather than left showing an old image.
        if (Strings.isNotEmpty(selectUrl)) {
            imgFrame.setVisibility(View.VISIBLE);
            Glide.with(imgFrame.getContext())
                    .load(selectUrl)
                    .into(imgFrame);
        } else {
            imgFrame.setVisibility(View.GONE);
        }

        // 昵称
        String nickName = Strings.null2Empty(profile.getNickName());
        TextView textName = findViewById(R.id.textName);
        textName.setText(nickName);

        // 等级
        String levelName = Strings.null2Empty(profile.getLevelName());
        TextView textLevel = findViewById(R.id.textLevel);
        textLevel.setText(levelName);

        // 星星个数
        int level = profile.getLevel();
        // Caps the display at five stars; for example, level 7 shows 5. Values below zero are not
        // clamped here.
        level = Math.min(level, 5);                     // 最大是5颗星
        RatingBar ratting = findViewById(R.id.ratting);
        ratting.setRating(level);

        int coin = profile.getCoin();
        TextView textCoin = findViewById(R.id.textCoin);
        View tvDetail = findViewById(R.id.tvDetail);
        // For example, coin 120 shows "120" and makes the detail entry open TradeRecordActivity. A
        // value of 0 or less blanks the text, hides the entry and removes its listener.
        if (coin > 0) {
            textCoin.setText(Integer.toString(coin));

            tvDetail.setVisibility(View.VISIBLE);
            tvDetail.setOnClickListener(this);
        } else {
            textCoin.setText("");

            tvDetail.setVisibility(View.GONE);
            tvDetail.setOnClickListener(null);
        }
    }

    @Override
    public void renderUserItemList(UserProfileModel profile) {
        if (getView() == null) {
            return;
        }

        // 商店背包
        int count = profile.getBackpackItemCount();
        // Negative counts are shown as 0, e.g. -1 becomes "0".
        count = Math.max(count, 0);
        SetItemView setGood = findViewById(R.id.setGood);
        String desc = getString(R.string.percent_backpack_count, Integer.toString(count));
        setGood.setDescription(desc);
        // The listener is attached only when items exist, so clickBackpackItem runs only with a
        // loaded, non-empty backpack.
        if (count > 0) {
            setGood.setOnClickListener(this);
        } else {
            setGood.setOnClickListener(null);
        }

        // 设置昵称
        SetItemView setName = findViewById(R.id.setName);
        // Wired only after the presenter has stored the profile, so clickSetNickName can read it.
        setName.setOnClickListener(this);
        setName.setDescription(Strings.null2Empty(profile.getNickName()));

        // 占卜记录
        SetItemView setHistory = findViewById(R.id.setTarot);
        setHistory.setOnClickListener(this);
    }

    @Override
    public void renderForLogout(UserLoginModel userLoginModel, int loginFrom) {
        // Reached from PercentPresenter.logout with the freshly fetched guest model.
        // LoginManager.login applies it, and if the fragment is detached nothing happens.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            LoginManager loginManager = AccountHelper.getLoginManager();
            loginManager.login(activity, userLoginModel, loginFrom);

            // New players logging in as ROLE_OFFICIAL get the 50-coin first-login notice. Logout
            // passes ROLE_GUEST, so it never shows this notice.
            if (userLoginModel.isNewPlayer() && loginFrom == UserAccountInfo.ROLE_OFFICIAL) {
                if (userLoginModel.isNewPlayer()) {
                    GetCoinActivity.showCoin(getActivity(), 50, getString(R.string.first_login));
                }
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Analytics hook that records the click before it is dispatched.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tvDetail: {
                Intent intent = new Intent(getContext(), TradeRecordActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.setName: {
                getPercentPresenter().clickSetNickName();
                break;
            }

            case R.id.setGood: {
                getPercentPresenter().clickBackpackItem();
                break;
            }

            case R.id.setAbout: {
                Intent intent = new Intent(getContext(), AboutUsActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.setAward: {
                Intent intent = new Intent(getContext(), AwardRecordActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.setExit: {
                this.logout();
                break;
            }

            case R.id.setTarot: {
                DivineRecordActivity.showDivineRecord(v.getContext(), true);
                break;
            }

            // Reachable only for guests, since updatePanelWithUserRole shows textLogin and sets
            // its listener only in that case.
            case R.id.textLogin: {
                AccountHelper.getAuthenticator().ensureOfficialIdentitySilence(getActivity());
                break;
            }

        }
    }

    protected void logout() {
        // Local logout and skin reset happen first. The presenter then starts the background guest
        // login, and the Weibo token and GrowingIO user ID are cleared before that login returns
        // through renderForLogout.
        AccountHelper.getLoginManager().logout(getActivity());
        SkinCompatManager.getInstance().restoreDefaultTheme();

        getPercentPresenter().logout();

        AccessTokenKeeper.clear(getActivity());

        GrowingIO.getInstance().clearUserId();
    }

    @Override
    public void navigateToBackpack(String itemIds) {
        // Skipped if detached, since the intent needs a context. Item IDs travel as a string under
        // the "itemIds" key.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, BackpackHomeActivity.class);
        intent.putExtra("itemIds", itemIds);
        activity.startActivity(intent);
    }

    @Override
    public void navigateToSetNickName(String nickName) {
        Intent intent = new Intent(getContext(), NickNameActivity.class);
        // The key is shared with NickNameActivity, which prefills and compares against this value.
        intent.putExtra(NickNameActivity.EXTRA_NICK_NAME, nickName);
        startActivity(intent);
    }
}
