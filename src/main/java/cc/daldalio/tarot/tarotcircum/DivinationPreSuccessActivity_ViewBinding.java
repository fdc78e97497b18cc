/*
 * Wires DivinationPreSuccessActivity's tvComplete so that debounced taps call onCompleteClick, and
 * unbind removes that listener. The one-argument constructor uses the activity's decor view as the
 * search root.
 */
package cc.daldalio.tarot.tarotcircum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;

/**
 * 占卜兑换成功等待页面 Binding之类.
 *
 */

public class DivinationPreSuccessActivity_ViewBinding implements Unbinder {
  private DivinationPreSuccessActivity target;

  /**
   * Held only so that unbind can clear the listener set on it.
   */
  private View view2131231072;

  @UiThread
  public DivinationPreSuccessActivity_ViewBinding(DivinationPreSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DivinationPreSuccessActivity_ViewBinding(final DivinationPreSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvComplete, "method 'onCompleteClick'");
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DivinationPreSuccessActivity target = this.target;
    // Unbinding twice throws here rather than touching a view reference that has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231072.setOnClickListener(null);
    view2131231072 = null;
  }
}
