/*
 * Wires the gift box screen's views into fields of a GiftBoxActivity and routes taps on the box
 * button to its onViewClicked. The constructor looks up each id under a root view and stores the
 * result on the target, failing at once if a required view is absent or of another type. Only the
 * box button gets a click listener. unbind reverses this by clearing every field and detaching
 * that listener, and it may run only once per binding. The fields are written directly, so the
 * activity must declare them with at least package access.
 */
package cc.daldalio.tarot.fortune.ui.presention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;

public class GiftBoxActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private GiftBoxActivity target;

  /**
   * The box button, kept apart from the target's field so unbind can still remove its listener
   * after that field is cleared.
   */
  private View view7f080083;

  @UiThread
  public GiftBoxActivity_ViewBinding(GiftBoxActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole window
    // content; the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftBoxActivity_ViewBinding(final GiftBoxActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", TextView.class);
    target.mTitle2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'mTitle2'", TextView.class);
    // The box is looked up once as a plain view because it is both a field and the click source;
    // castView then checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.giftBox, "field 'mGiftBox' and method 'onViewClicked'");
    target.mGiftBox = Utils.castView(view, R.id.giftBox, "field 'mGiftBox'", ImageButton.class);
    view7f080083 = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Eight gift labels, eight images and eight row layouts follow the same pattern, numbered 1 to
    // 8 to match the ids; each id must exist in the layout or binding fails.
    target.mGift1 = Utils.findRequiredViewAsType(source, R.id.gift1, "field 'mGift1'", TextView.class);
    target.mGift2 = Utils.findRequiredViewAsType(source, R.id.gift2, "field 'mGift2'", TextView.class);
    target.mGift3 = Utils.findRequiredViewAsType(source, R.id.gift3, "field 'mGift3'", TextView.class);
    target.mGift4 = Utils.findRequiredViewAsType(source, R.id.gift4, "field 'mGift4'", TextView.class);
    target.mGift5 = Utils.findRequiredViewAsType(source, R.id.gift5, "field 'mGift5'", TextView.class);
    target.mGift6 = Utils.findRequiredViewAsType(source, R.id.gift6, "field 'mGift6'", TextView.class);
    target.mGift7 = Utils.findRequiredViewAsType(source, R.id.gift7, "field 'mGift7'", TextView.class);
    target.mGift8 = Utils.findRequiredViewAsType(source, R.id.gift8, "field 'mGift8'", TextView.class);
    target.mImgGift1 = Utils.findRequiredViewAsType(source, R.id.imgGift1, "field 'mImgGift1'", ImageView.class);
    target.mImgGift2 = Utils.findRequiredViewAsType(source, R.id.imgGift2, "field 'mImgGift2'", ImageView.class);
    target.mImgGift3 = Utils.findRequiredViewAsType(source, R.id.imgGift3, "field 'mImgGift3'", ImageView.class);
    target.mImgGift4 = Utils.findRequiredViewAsType(source, R.id.imgGift4, "field 'mImgGift4'", ImageView.class);
    target.mImgGift5 = Utils.findRequiredViewAsType(source, R.id.imgGift5, "field 'mImgGift5'", ImageView.class);
    target.mImgGift6 = Utils.findRequiredViewAsType(source, R.id.imgGift6, "field 'mImgGift6'", ImageView.class);
    target.mImgGift7 = Utils.findRequiredViewAsType(source, R.id.imgGift7, "field 'mImgGift7'", ImageView.class);
    target.mImgGift8 = Utils.findRequiredViewAsType(source, R.id.imgGift8, "field 'mImgGift8'", ImageView.class);
    target.mLlGift1 = Utils.findRequiredViewAsType(source, R.id.llGift1, "field 'mLlGift1'", LinearLayout.class);
    target.mLlGift2 = Utils.findRequiredViewAsType(source, R.id.llGift2, "field 'mLlGift2'", LinearLayout.class);
    target.mLlGift3 = Utils.findRequiredViewAsType(source, R.id.llGift3, "field 'mLlGift3'", LinearLayout.class);
    target.mLlGift4 = Utils.findRequiredViewAsType(source, R.id.llGift4, "field 'mLlGift4'", LinearLayout.class);
    target.mLlGift5 = Utils.findRequiredViewAsType(source, R.id.llGift5, "field 'mLlGift5'", LinearLayout.class);
    target.mLlGift6 = Utils.findRequiredViewAsType(source, R.id.llGift6, "field 'mLlGift6'", LinearLayout.class);
    target.mLlGift7 = Utils.findRequiredViewAsType(source, R.id.llGift7, "field 'mLlGift7'", LinearLayout.class);
    target.mLlGift8 = Utils.findRequiredViewAsType(source, R.id.llGift8, "field 'mLlGift8'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftBoxActivity target = this.target;
    // Calling unbind twice is a usage error, so it throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be released even if the activity object lives on.
    target.mTitle1 = null;
    target.mTitle2 = null;
    target.mGiftBox = null;
    target.mGift1 = null;
    target.mGift2 = null;
    target.mGift3 = null;
    target.mGift4 = null;
    target.mGift5 = null;
    target.mGift6 = null;
    target.mGift7 = null;
    target.mGift8 = null;
    target.mImgGift1 = null;
    target.mImgGift2 = null;
    target.mImgGift3 = null;
    target.mImgGift4 = null;
    target.mImgGift5 = null;
    target.mImgGift6 = null;
    target.mImgGift7 = null;
    target.mImgGift8 = null;
    target.mLlGift1 = null;
    target.mLlGift2 = null;
    target.mLlGift3 = null;
    target.mLlGift4 = null;
    target.mLlGift5 = null;
    target.mLlGift6 = null;
    target.mLlGift7 = null;
    target.mLlGift8 = null;

    // Removing the listener drops the anonymous listener's reference to the target activity.
    view7f080083.setOnClickListener(null);
    view7f080083 = null;
  }
}
