/*
 * Wires the fragment's refresh layout, RecyclerView and marquee text view from the inflated
 * fragment_tarot_circum root, and clears them on unbind. The fragment keeps the returned Unbinder
 * and calls it in onDestroy. A second unbind throws because target is nulled first.
 */
package cc.daldalio.tarot.tarotcircum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.widget.MarqueTextView;

import com.solmero.widget.refresh.LenderRefreshLayout;

public class TarotCircumFragment_ViewBinding implements Unbinder {

    private TarotCircumFragment target;


    @UiThread
    public TarotCircumFragment_ViewBinding(TarotCircumFragment target, View source) {
        this.target = target;

        // Each lookup fails during construction if the layout lacks the id or the view has a
        // different type, rather than leaving a null field.
        target.refreshLayout = Utils.findRequiredViewAsType(source,R.id.refreshLayout,"field 'refreshLayout'",LenderRefreshLayout.class);

        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'recyclerView'",RecyclerView.class);

        target.marqueTextView = Utils.findRequiredViewAsType(source,R.id.marqueTextView,"field 'marqueTextView'",MarqueTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TarotCircumFragment target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.marqueTextView = null;
    }
}
