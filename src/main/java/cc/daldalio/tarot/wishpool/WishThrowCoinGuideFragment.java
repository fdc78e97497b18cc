/*
 * Shows a full-screen, non-cancelable guide dialog that teaches the user to fling upward. While
 * the guide is open, a light image spins and a hand image bobs down and back. An upward fling on
 * the fling layout fades the overlay, dismisses the dialog and posts ACTION_GUIDE_END on the Otto
 * bus. Views are bound in onViewCreated before initView runs, because the animations and the
 * listener use the bound fields. The endless light animation is kept in a field so that
 * onDestroyView can cancel it.
 */
package cc.daldalio.tarot.wishpool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.otto.OttoBus;
import cc.daldalio.tarot.widget.VerticalFlingLayout;

public class WishThrowCoinGuideFragment extends DialogFragment implements VerticalFlingLayout.OnFlingListener
{
    /**
     * Action of the Intent posted on the bus when the fade-out ends; bus subscribers match on this
     * string.
     */
    public static final String ACTION_GUIDE_END = "guide_end";

    /**
     * Fling target whose upward fling ends the guide; this fragment is its listener until the
     * first upward fling.
     */
    @BindView(R.id.layFlip) VerticalFlingLayout layFlip;
    @BindView(R.id.imgHand) ImageView imgHand;
    @BindView(R.id.imgWishLight) ImageView imgWishLight;

    /**
     * Overlay whose alpha fades from 0.5 to 0 before the dialog is dismissed.
     */
    @BindView(R.id.imgAlpha) View imgAlpha;

    /**
     * Only the light animator is stored, because it repeats forever; the hand animator ends by
     * itself.
     */
    private ObjectAnimator lightAnimator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.layout_wishpool_throw_coin_guide, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: initView reads layFlip, imgHand and imgWishLight, which are
        // null until bound.
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The light turns for ever, so it stops with the view it turns.
        lightAnimator.cancel();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The dialog window exists by onStart, so its size and look are set here rather than in
        // onCreateView.
        Window window = getDialog().getWindow();
        // A transparent background lets the layout's own overlay show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        //父布局 gravity: top
        params.gravity = Gravity.TOP;
        // MATCH_PARENT in both directions makes the guide cover the whole screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        //不置暗
        params.dimAmount = 0F;
        // The attributes object is edited in place but only takes effect once it is set back on
        // the window.
        window.setAttributes(params);
    }

    private void initView()
    {
        // With cancel disabled, back and outside touches do nothing, so an upward fling is the
        // only way out.
        setCancelable(false);
        // A window feature only takes effect if it is requested before the dialog's content is
        // set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        layFlip.setOnFlingListener(this);
        doTipAnimation();
    }


    /**
     * Downward flings are ignored and leave the guide open.
     */
    @Override
    public void onFlingDown()
    {
    }

    @Override
    public void onFlingUp()
    {
        // One fling hides the guide; a second one during the fade-out is ignored.
        layFlip.setOnFlingListener(null);
        doHideAnimation();
    }

    private void doHideAnimation()
    {
        // A linear fade from half to zero opacity over 400 ms; dismissal waits for it to finish.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imgAlpha, View.ALPHA, 0.5f, 0f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(400L);
        // Dismiss first, then post, so subscribers hear of the end only after the dialog has
        // closed.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The state-loss variant does not throw if the end callback arrives after the host
                // has saved its state.
                dismissAllowingStateLoss();
                OttoBus.post(new Intent(ACTION_GUIDE_END));
            }
        });
        animator.start();
    }

    private void doTipAnimation()
    {
        //light
        ObjectAnimator animator = ObjectAnimator.ofFloat(imgWishLight, View.ROTATION, 0f, 180f, 360f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(8 * 1000L);
        animator.start();
        lightAnimator = animator;

        //hand
        ObjectAnimator fingerAnimator = ObjectAnimator.ofFloat(imgHand, View.TRANSLATION_Y, 0f, getResources().getDimensionPixelSize(R.dimen.wish_pool_finger_distance) ,0f);
        fingerAnimator.setInterpolator(new AccelerateInterpolator());
        // A repeat count of 2 means three cycles in all, so the hand stops after 3.6 s while the
        // light keeps turning.
        fingerAnimator.setRepeatCount(2);
        fingerAnimator.setDuration(1200L);
        fingerAnimator.start();
    }
}
