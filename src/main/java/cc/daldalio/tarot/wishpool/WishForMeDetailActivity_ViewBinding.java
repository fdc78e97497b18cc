/*
 * Binds the pager field and routes clicks on the next and last images to onNext and onLast; the
 * two image views are kept so unbind can remove their listeners and drop every reference.
 */
package cc.daldalio.tarot.wishpool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;

public class WishForMeDetailActivity_ViewBinding implements Unbinder {
  private WishForMeDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener of the imgNext view.
   */
  private View view2131230886;

  private View view2131230884;

  @UiThread
  public WishForMeDetailActivity_ViewBinding(WishForMeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishForMeDetailActivity_ViewBinding(final WishForMeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgNext, "method 'onNext'");
    view2131230886 = view;
    // The debouncing listener filters out repeat taps that come in quick succession before calling
    // onNext.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLast, "method 'onLast'");
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLast();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishForMeDetailActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    // Listeners are removed before the references are dropped, so the image views no longer call
    // into the activity.
    view2131230886.setOnClickListener(null);
    view2131230886 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
  }
}
