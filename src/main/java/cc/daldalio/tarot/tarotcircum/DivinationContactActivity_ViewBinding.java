/*
 * Connects DivinationContactActivity to its layout. The constructor finds editPhone and routes
 * debounced taps on tvSubmit to onSubmitClick, and unbind reverses both. The one-argument
 * constructor searches the activity's decor view.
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

/**
 * 占卜兑换后联系人页面 Binding之类.
 *
 */
public class DivinationContactActivity_ViewBinding implements Unbinder {
  private DivinationContactActivity target;

  /**
   * Kept so that unbind can detach the submit listener it attached.
   */
  private View view2131231084;

  @UiThread
  public DivinationContactActivity_ViewBinding(DivinationContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DivinationContactActivity_ViewBinding(final DivinationContactActivity target,
      View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onSubmitClick'");
    view2131231084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DivinationContactActivity target = this.target;
    // A second unbind call fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;

    view2131231084.setOnClickListener(null);
    view2131231084 = null;
  }
}
