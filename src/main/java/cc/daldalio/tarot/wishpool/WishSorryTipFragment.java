/*
 * Shows a full-screen dialog telling the user that their coins fall short of the cost of one wish.
 * newInstance stores the cost and the user's coin count in the arguments. onViewCreated binds the
 * views and fills the two texts from those values. onStart makes the window transparent, full-size
 * and dimmed. The dialog cannot be cancelled, so only the textNext button closes it.
 */
package cc.daldalio.tarot.wishpool;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.daldalio.tarot.R;

public class WishSorryTipFragment extends DialogFragment {

    /**
     * COIN_GET carries the cost of one wish and COIN_LESS the coins the user has, matching
     * newInstance's parameters.
     */
    private static final String COIN_GET = "coin_get";
    private static final String COIN_LESS = "coin_less";

    @BindView(R.id.textGet) TextView textGet;
    @BindView(R.id.textLess) TextView textLess;

    /**
     * Values passed in arguments survive the fragment being recreated, where constructor arguments
     * would be lost.
     */
    public static WishSorryTipFragment newInstance(int coinGetNeedEvery, int userHaveCoin) {
        WishSorryTipFragment fragment = new WishSorryTipFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(COIN_GET, coinGetNeedEvery);
        bundle.putInt(COIN_LESS, userHaveCoin);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_wishpool_sorrytip, container);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        // Back presses and taps outside do not close the dialog.
        this.setCancelable(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.WishDialog);

        handleArgument(getArguments());
    }

    private void handleArgument(Bundle arguments) {
        // Example: arguments of 10 and 4 fill textGet from the cost format with 10 and textLess
        // with 4; Html.fromHtml renders the markup in those strings.
        int coinGet = arguments.getInt(COIN_GET);
        int coinLess = arguments.getInt(COIN_LESS);
        //设置内容
        textGet.setText(Html.fromHtml(getString(R.string.wishpool_sorry_cost_have, coinGet)));
        textLess.setText(Html.fromHtml(getString(R.string.wishpool_sorry_have, coinLess)));
    }

    @Override public void onStart() {
        super.onStart();
        // This runs after super.onStart has shown the dialog, so these params replace the window's
        // default size and position.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // 0 would leave the screen behind undimmed and 1 would make it fully dark.
        params.dimAmount = 0.8f;
        window.setAttributes(params);
    }

    @OnClick(R.id.textNext) public void onViewClicked() {
        // dismissAllowingStateLoss does not throw when the click lands after the state was saved.
        dismissAllowingStateLoss();
    }
}
