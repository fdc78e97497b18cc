/*
 * Binds ExchangeSuccessActivity's two titles, layout and completion view, and attaches debounced
 * click listeners. tvComplete and tvLaterPre both call onCompleteClick, and tvImmediatelyPre calls
 * onImmediatelyPreClick. unbind nulls the activity's fields and detaches each listener, and it may
 * run once per binding.
 */
package cc.daldalio.tarot.tarotcircum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;

/**
 * 兑换成功页面 Binding之类.
 *
 */
public class ExchangeSuccessActivity_ViewBinding implements Unbinder {
  private ExchangeSuccessActivity target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners after
   * the activity's own fields are cleared.
   */
  private View view2131231072;

  private View view2131231080;

  private View view2131231079;

  @UiThread
  public ExchangeSuccessActivity_ViewBinding(ExchangeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeSuccessActivity_ViewBinding(final ExchangeSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llDivination = Utils.findRequiredViewAsType(source, R.id.llDivination, "field 'llDivination'", LinearLayout.class);
    // tvComplete is both a bound field and a click source. It is looked up once as a plain View
    // and then cast with castView to fill the field.
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onCompleteClick'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
    // Routing this view to onCompleteClick makes "later" behave exactly like "complete".
    view = Utils.findRequiredView(source, R.id.tvLaterPre, "method 'onCompleteClick'");
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvImmediatelyPre, "method 'onImmediatelyPreClick'");
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImmediatelyPreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeSuccessActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.llDivination = null;
    target.tvComplete = null;

    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
  }
}
