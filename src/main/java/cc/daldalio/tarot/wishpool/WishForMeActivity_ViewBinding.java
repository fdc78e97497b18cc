/*
 * Binds the activity's four view fields by id and clears them again on unbind; each lookup must
 * find a view of the field's type, and unbind may run only once.
 */
package cc.daldalio.tarot.wishpool;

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

public class WishForMeActivity_ViewBinding implements Unbinder {
  private WishForMeActivity target;

  @UiThread
  public WishForMeActivity_ViewBinding(WishForMeActivity target) {
    // With no root given, views are looked up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishForMeActivity_ViewBinding(WishForMeActivity target, View source) {
    this.target = target;

    // The lookup throws with the field named in its message if the id is missing or holds another
    // view type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LenderRefreshLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", LoadMoreFooterView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishForMeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.footerView = null;
    target.recyclerView = null;
    target.tvEmpty = null;
  }
}
