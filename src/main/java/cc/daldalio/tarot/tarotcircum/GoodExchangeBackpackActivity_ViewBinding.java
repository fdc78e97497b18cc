/*
 * Binds GoodExchangeBackpackActivity's three input fields and its exchange click, and clears them
 * on unbind. The exchange view is looked up only to attach the listener, since the activity holds
 * no field for it. The view is kept in view2131231077 so unbind can detach that listener.
 */
package cc.daldalio.tarot.tarotcircum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;

public class GoodExchangeBackpackActivity_ViewBinding implements Unbinder {
  private GoodExchangeBackpackActivity target;

  private View view2131231077;

  @UiThread
  public GoodExchangeBackpackActivity_ViewBinding(GoodExchangeBackpackActivity target) {
    // The decor view must already hold the layout, so setContentView has to run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodExchangeBackpackActivity_ViewBinding(final GoodExchangeBackpackActivity target,
      View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvExchange, "method 'onExchangeClick'");
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExchangeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodExchangeBackpackActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editAddress = null;
    target.editPhone = null;

    view2131231077.setOnClickListener(null);
    view2131231077 = null;
  }
}
