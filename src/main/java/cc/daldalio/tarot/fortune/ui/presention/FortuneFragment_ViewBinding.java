/*
 * Binds the views of a fortune screen layout onto the fields of a FortuneFragment and later
 * releases them. The constructor looks up each view by resource id in the source view, casts it to
 * the field's type and stores it on the target. Fifteen of those views also get a debouncing click
 * listener that forwards to the one shared target.onViewClicked. The same fifteen views are kept
 * in this object's own fields so that unbind can detach their listeners. unbind may be called only
 * once after construction: it clears the target's fields first, then the listeners.
 */
package cc.daldalio.tarot.fortune.ui.presention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class FortuneFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; a null value here marks the
     * bindings as already released, so a second unbind throws.
     */
    private FortuneFragment target;

    /**
     * Each of these holds a view that was given a click listener, kept only so unbind can remove
     * that listener again; they are listed in binding order.
     */
    private View cardView;
    private View memorialTabletView;
    private View orientationView;
    private View fortuneResultView;
    private View giftView;
    private View day1View;
    private View day2View;
    private View day3View;
    private View day4View;
    private View day5View;
    private View day6View;
    private View day7View;
    private View viewMoreView;
    private View imgShareView;
    private View cardBackView;

    /**
     * Must run on the UI thread because it reads and changes views. A missing id or a view of
     * another class makes the lookup throw, with the description string as part of the message, so
     * this list has to stay in step with the layout.
     */
    @UiThread
    public FortuneFragment_ViewBinding(final FortuneFragment target, View source) {
        this.target = target;

        // Reused for each clickable entry: it is found as a plain View, cast for the field, saved
        // for unbind, then given its listener.
        View view;
        // Views without click handling are looked up and cast in one step and need no entry in the
        // saved fields.
        target.mHeaderBackground = Utils.findRequiredViewAsType(source, R.id.headerBackground, "field 'mHeaderBackground'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'mStar'", LottieAnimationView.class);
        target.mShine = Utils.findRequiredViewAsType(source, R.id.shine, "field 'mShine'", ProgressBar.class);
        // The description names both the field and the click method, so an error message points at
        // both when the card view is missing.
        view = Utils.findRequiredView(source, R.id.card, "field 'mCard' and method 'onViewClicked'");
        target.mCard = Utils.castView(view, R.id.card, "field 'mCard'", ImageView.class);
        cardView = view;
        // DebouncingOnClickListener drops further clicks until the first has been handled on the
        // main thread, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed along so the single shared handler can tell which of
                // the fifteen views was hit.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.memorialTablet, "field 'mMemorialTablet' and method 'onViewClicked'");
        target.mMemorialTablet = Utils.castView(view, R.id.memorialTablet, "field 'mMemorialTablet'", TextView.class);
        memorialTabletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.orientation, "field 'mOrientation' and method 'onViewClicked'");
        target.mOrientation = Utils.castView(view, R.id.orientation, "field 'mOrientation'", TextView.class);
        orientationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fortuneResult, "field 'mFortuneResult' and method 'onViewClicked'");
        target.mFortuneResult = Utils.castView(view, R.id.fortuneResult, "field 'mFortuneResult'", TextView.class);
        fortuneResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift, "field 'mGift' and method 'onViewClicked'");
        // The gift entry is a ProgressBar, yet it gets a click listener and is routed to the same
        // handler as the image and text entries.
        target.mGift = Utils.castView(view, R.id.gift, "field 'mGift'", ProgressBar.class);
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RoundedImageView.class);
        target.mSignIn = Utils.findRequiredViewAsType(source, R.id.signIn, "field 'mSignIn'", TextView.class);
        // The seven day slots, day1 to day7, are bound in order; each is clickable and routed to
        // the same handler.
        view = Utils.findRequiredView(source, R.id.day1, "field 'mDay1' and method 'onViewClicked'");
        target.mDay1 = Utils.castView(view, R.id.day1, "field 'mDay1'", ImageView.class);
        day1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.day2, "field 'mDay2' and method 'onViewClicked'");
        target.mDay2 = Utils.castView(view, R.id.day2, "field 'mDay2'", ImageView.class);
        day2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.day3, "field 'mDay3' and method 'onViewClicked'");
        target.mDay3 = Utils.castView(view, R.id.day3, "field 'mDay3'", ImageView.class);
        day3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.day4, "field 'mDay4' and method 'onViewClicked'");
        target.mDay4 = Utils.castView(view, R.id.day4, "field 'mDay4'", ImageView.class);
        day4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.day5, "field 'mDay5' and method 'onViewClicked'");
        target.mDay5 = Utils.castView(view, R.id.day5, "field 'mDay5'", ImageView.class);
        day5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.day6, "field 'mDay6' and method 'onViewClicked'");
        target.mDay6 = Utils.castView(view, R.id.day6, "field 'mDay6'", ImageView.class);
        day6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.day7, "field 'mDay7' and method 'onViewClicked'");
        target.mDay7 = Utils.castView(view, R.id.day7, "field 'mDay7'", ImageView.class);
        day7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFaqLabel = Utils.findRequiredViewAsType(source, R.id.faqLabel, "field 'mFaqLabel'", TextView.class);
        // The FAQ area is a DanmakuView from the danmaku widget library and gets no click listener
        // here.
        target.mFaq = Utils.findRequiredViewAsType(source, R.id.faq, "field 'mFaq'", DanmakuView.class);
        view = Utils.findRequiredView(source, R.id.viewMore, "field 'mViewMore' and method 'onViewClicked'");
        target.mViewMore = Utils.castView(view, R.id.viewMore, "field 'mViewMore'", TextView.class);
        viewMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgShare, "field 'mImgShare' and method 'onViewClicked'");
        target.mImgShare = Utils.castView(view, R.id.imgShare, "field 'mImgShare'", ImageView.class);
        imgShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // imgFrame is display only, while the card back bound next is clickable.
        target.imgFrame = Utils.findRequiredViewAsType(source, R.id.imgFrame, "field 'imgFrame'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cardBack, "field 'cardBack' and method 'onViewClicked'");
        target.cardBack = Utils.castView(view, R.id.cardBack, "field 'cardBack'", ImageView.class);
        cardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FortuneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-four bound fields on the fragment are set to null, so the fragment holds no
        // views after release.
        target.mHeaderBackground = null;
        target.mTitle = null;
        target.mStar = null;
        target.mShine = null;
        target.mCard = null;
        target.mMemorialTablet = null;
        target.mOrientation = null;
        target.mFortuneResult = null;
        target.mGift = null;
        target.mAvatar = null;
        target.mSignIn = null;
        target.mDay1 = null;
        target.mDay2 = null;
        target.mDay3 = null;
        target.mDay4 = null;
        target.mDay5 = null;
        target.mDay6 = null;
        target.mDay7 = null;
        target.mFaqLabel = null;
        target.mFaq = null;
        target.mViewMore = null;
        target.mImgShare = null;
        target.imgFrame = null;
        target.cardBack = null;

        // Each listener is removed before the saved reference is dropped, because the anonymous
        // listeners capture the target and would otherwise keep the fragment reachable through the
        // views.
        cardView.setOnClickListener(null);
        cardView = null;
        memorialTabletView.setOnClickListener(null);
        memorialTabletView = null;
        orientationView.setOnClickListener(null);
        orientationView = null;
        fortuneResultView.setOnClickListener(null);
        fortuneResultView = null;
        giftView.setOnClickListener(null);
        giftView = null;
        day1View.setOnClickListener(null);
        day1View = null;
        day2View.setOnClickListener(null);
        day2View = null;
        day3View.setOnClickListener(null);
        day3View = null;
        day4View.setOnClickListener(null);
        day4View = null;
        day5View.setOnClickListener(null);
        day5View = null;
        day6View.setOnClickListener(null);
        day6View = null;
        day7View.setOnClickListener(null);
        day7View = null;
        viewMoreView.setOnClickListener(null);
        viewMoreView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;
        cardBackView.setOnClickListener(null);
        cardBackView = null;
    }
}
