/*
 * Finds textGet and textLess in the dialog's root view and links textNext's click to onViewClicked
 * without any field for it. unbind clears both fields, removes the listener and drops the target;
 * a second call throws.
 */
package cc.daldalio.tarot.wishpool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;

public class WishSorryTipFragment_ViewBinding implements Unbinder {

    private WishSorryTipFragment target;

    private View view2131231054;

    @UiThread public WishSorryTipFragment_ViewBinding(final WishSorryTipFragment target, View source) {
        this.target = target;

        View view;
        target.textGet = Utils.findRequiredViewAsType(source, R.id.textGet, "field 'textGet'", TextView.class);
        target.textLess = Utils.findRequiredViewAsType(source, R.id.textLess, "field 'textLess'", TextView.class);
        // textNext is kept only here, so unbind can remove its listener.
        view2131231054 = view = Utils.findRequiredView(source, R.id.textNext, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override @CallSuper public void unbind() {
        WishSorryTipFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textGet = null;
        target.textLess = null;

        view2131231054.setOnClickListener(null);
        view2131231054 = null;
    }
}
