/*
 * Fills the icon, content and time fields of a TradeRecordAdapter.ViewHolder from the item view
 * passed in, and sets them back to null on unbind, which may run only once.
 */
package cc.daldalio.tarot.percent.presentation.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;

public class TradeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradeRecordAdapter.ViewHolder target;

  @UiThread
  public TradeRecordAdapter$ViewHolder_ViewBinding(TradeRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout lacks the id or the view has another type; the quoted text names
    // the field in that error.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeRecordAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.textContent = null;
    target.textTime = null;
  }
}
