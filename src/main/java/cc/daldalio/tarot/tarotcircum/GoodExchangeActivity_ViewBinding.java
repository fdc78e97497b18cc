/*
 * Connects GoodExchangeActivity's annotated fields and its exchange click to views in a layout,
 * and undoes that on unbind. The constructor looks up each view under a root, the decor view by
 * default, and stores it in the activity. unbind clears those fields and the click listener so the
 * activity no longer holds the views.
 */
package cc.daldalio.tarot.tarotcircum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;

import com.solmero.widget.banner.LenderBanner;

public class GoodExchangeActivity_ViewBinding implements Unbinder {
  private GoodExchangeActivity target;

  private View view2131231077;

  @UiThread
  public GoodExchangeActivity_ViewBinding(GoodExchangeActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodExchangeActivity_ViewBinding(final GoodExchangeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", LenderBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGeted = Utils.findRequiredViewAsType(source, R.id.tvGeted, "field 'tvGeted'", TextView.class);
    target.tvNeedCoin = Utils.findRequiredViewAsType(source, R.id.tvNeedCoin, "field 'tvNeedCoin'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'onExchangeClick'");
    target.tvExchange = Utils.castView(view, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    // The clicked view is kept so unbind can remove its listener.
    view2131231077 = view;
    // The debouncing listener drops further clicks posted before the first one is released, so a
    // fast double tap calls onExchangeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExchangeClick();
      }
    });
    target.llAddressInfo = Utils.findRequiredViewAsType(source, R.id.llAddressInfo, "field 'llAddressInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodExchangeActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvName = null;
    target.tvGeted = null;
    target.tvNeedCoin = null;
    target.tvDesc = null;
    target.editName = null;
    target.editAddress = null;
    target.editPhone = null;
    target.tvExchange = null;
    target.llAddressInfo = null;

    view2131231077.setOnClickListener(null);
    view2131231077 = null;
  }
}
