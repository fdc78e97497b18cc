/*
 * Connects WishPoolFragment's fields to views found by id in the given root view. It also wires
 * two click listeners, one on imgHistory and one on textWish, to the fragment's click methods. The
 * constructor fills every field in one pass. unbind reverses it: it clears the fields, removes
 * both listeners and drops the target, so a second call throws. WishPoolFragment gets this object
 * from ButterKnife.bind and calls unbind in onDestroy.
 */
package cc.daldalio.tarot.wishpool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.widget.RadarView;

public class WishPoolFragment_ViewBinding implements Unbinder {

    private WishPoolFragment target;

    /**
     * These two keep the clickable views so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View view2131230882;
    private View view2131231063;

    @UiThread public WishPoolFragment_ViewBinding(final WishPoolFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout; its message names both
        // the field and the click method that need the view.
        target.imgHistory = Utils.castView(view = Utils.findRequiredView(source, R.id.imgHistory, "field 'imgHistory' and method 'onImgHistoryClicked'"),
                R.id.imgHistory, "field 'imgHistory'", ImageView.class);
        view2131230882 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before it resets, so quick
        // repeated taps call the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onImgHistoryClicked();
            }
        });
        target.tvWishCount = Utils.findRequiredViewAsType(source, R.id.tvWishCount, "field 'tvWishCount'", TextView.class);
        target.llWishInput = Utils.findRequiredViewAsType(source, R.id.llWishInput, "field 'llWishInput'", LinearLayout.class);
        target.textWish = Utils.castView(view = Utils.findRequiredView(source, R.id.textWish, "field 'textWish' and method 'onTextWishClicked'"),
                R.id.textWish, "field 'textWish'", TextView.class);
        view2131231063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onTextWishClicked();
            }
        });
        target.textTip = Utils.findRequiredViewAsType(source, R.id.textTip, "field 'textTip'", TextView.class);
        target.edtInput = Utils.findRequiredViewAsType(source, R.id.edtInput, "field 'edtInput'", EditText.class);
        target.imgWater = Utils.findRequiredView(source, R.id.imgWater, "field 'imgWater'");
        target.imgDiamond = Utils.findRequiredView(source, R.id.imgDiamond, "field 'imgDiamond'");
        target.radarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'radarView'", RadarView.class);
        target.imgCoin = Utils.findRequiredView(source, R.id.imgCoin, "field 'imgCoin'");
    }

    @Override @CallSuper public void unbind() {
        WishPoolFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHistory = null;
        target.tvWishCount = null;
        target.llWishInput = null;
        target.textWish = null;
        target.textTip = null;
        target.edtInput = null;
        target.imgWater = null;
        target.imgDiamond = null;
        target.radarView = null;
        target.imgCoin = null;

        view2131230882.setOnClickListener(null);
        view2131230882 = null;
        view2131231063.setOnClickListener(null);
        view2131231063 = null;
    }
}
