/*
 * Binds and unbinds the guide fragment's four view fields. The constructor looks each view up by
 * id in the source view. Each lookup is required, so a missing id or a wrong type fails at bind
 * time. unbind clears the fields and may run only once.
 */
package cc.daldalio.tarot.wishpool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.widget.VerticalFlingLayout;

public class WishThrowCoinGuideFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private WishThrowCoinGuideFragment target;

  @UiThread
  public WishThrowCoinGuideFragment_ViewBinding(WishThrowCoinGuideFragment target,
      View source) {
    this.target = target;

    // imgAlpha is declared as a plain View, so it needs no type check, unlike the three typed
    // lookups below.
    target.imgAlpha = Utils.findRequiredView(source, R.id.imgAlpha, "field 'imgAlpha'");
    target.imgHand = Utils.findRequiredViewAsType(source, R.id.imgHand, "field 'imgHand'", ImageView.class);
    target.imgWishLight = Utils.findRequiredViewAsType(source, R.id.imgWishLight, "field 'imgWishLight'", ImageView.class);
    target.layFlip = Utils.findRequiredViewAsType(source, R.id.layFlip, "field 'layFlip'", VerticalFlingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishThrowCoinGuideFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.imgAlpha = null;
    target.imgHand = null;
    target.imgWishLight = null;
    target.layFlip = null;
  }
}
