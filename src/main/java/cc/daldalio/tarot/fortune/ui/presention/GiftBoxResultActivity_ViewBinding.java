/*
 * Binds the gift box result screen's views onto a GiftBoxResultActivity and routes taps on both
 * the box image and the done button to its onViewClicked, which tells them apart by view id. Each
 * required view must exist with the expected type or binding fails. unbind clears the fields,
 * detaches both listeners and throws if it is called a second time.
 */
package cc.daldalio.tarot.fortune.ui.presention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;

public class GiftBoxResultActivity_ViewBinding implements Unbinder {
  private GiftBoxResultActivity target;

  /**
   * The box image, kept so unbind can remove its click listener.
   */
  private View view7f080083;

  /**
   * The done button, kept for the same reason.
   */
  private View view7f08005c;

  @UiThread
  public GiftBoxResultActivity_ViewBinding(GiftBoxResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftBoxResultActivity_ViewBinding(final GiftBoxResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResult'", TextView.class);
    target.mShine = Utils.findRequiredViewAsType(source, R.id.shine, "field 'mShine'", ProgressBar.class);
    // Looked up once as a plain view because it is both a field and a click source; castView then
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.giftBox, "field 'mGiftBox' and method 'onViewClicked'");
    target.mGiftBox = Utils.castView(view, R.id.giftBox, "field 'mGiftBox'", ImageView.class);
    view7f080083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mAwardImage = Utils.findRequiredViewAsType(source, R.id.awardImage, "field 'mAwardImage'", ImageView.class);
    target.mGiftBoxOpened = Utils.findRequiredViewAsType(source, R.id.giftBoxOpened, "field 'mGiftBoxOpened'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.done, "field 'mDone' and method 'onViewClicked'");
    target.mDone = Utils.castView(view, R.id.done, "field 'mDone'", Button.class);
    view7f08005c = view;
    // Both listeners call the same method, so the activity's switch on view id decides what each
    // tap does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftBoxResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mResult = null;
    target.mShine = null;
    target.mGiftBox = null;
    target.mAwardImage = null;
    target.mGiftBoxOpened = null;
    target.mDone = null;

    // Dropping the listeners removes their references to the target activity.
    view7f080083.setOnClickListener(null);
    view7f080083 = null;
    view7f08005c.setOnClickListener(null);
    view7f08005c = null;
  }
}
