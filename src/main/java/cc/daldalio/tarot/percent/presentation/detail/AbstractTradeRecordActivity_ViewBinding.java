/*
 * Fills the four view fields of AbstractTradeRecordActivity by looking their ids up in a view
 * tree, and sets them back to null on unbind. The one-argument constructor searches from the
 * window's decor view, so the layout must already be set. unbind can run only once per binding.
 */
package cc.daldalio.tarot.percent.presentation.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.widget.LoadMoreFooterView;

import com.solmero.widget.refresh.LenderRefreshLayout;

public class AbstractTradeRecordActivity_ViewBinding implements Unbinder {
  private AbstractTradeRecordActivity target;

  @UiThread
  public AbstractTradeRecordActivity_ViewBinding(AbstractTradeRecordActivity target) {
    // The decor view is the root of the window, so every view added by setContentView can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbstractTradeRecordActivity_ViewBinding(AbstractTradeRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LenderRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", LoadMoreFooterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractTradeRecordActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer holds the activity.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.footerView = null;
  }
}
