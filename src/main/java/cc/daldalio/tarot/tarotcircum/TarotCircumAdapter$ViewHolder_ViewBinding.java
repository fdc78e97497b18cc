/*
 * Wires the four views of one grid row into a TarotCircumAdapter.ViewHolder and releases them
 * later. ButterKnife.bind in the holder's constructor creates this object, which looks up each
 * view by id in the row's root view. unbind then clears those fields.
 */
package cc.daldalio.tarot.tarotcircum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;

public class TarotCircumAdapter$ViewHolder_ViewBinding implements Unbinder {

    private TarotCircumAdapter.ViewHolder target;


    @UiThread
    public TarotCircumAdapter$ViewHolder_ViewBinding(TarotCircumAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails during construction if the row layout lacks that id or holds a
        // different view type there.
        target.imgIcon = Utils.findRequiredViewAsType(source,R.id.imgIcon,"field 'imgIcon'",ImageView.class);

        target.tvGeted = Utils.findRequiredViewAsType(source,R.id.tvGeted,"field 'tvGeted'",TextView.class);

        target.tvName = Utils.findRequiredViewAsType(source,R.id.tvName,"field 'tvName'",TextView.class);

        target.tvNeedCoin = Utils.findRequiredViewAsType(source,R.id.tvNeedCoin,"field 'tvNeedCoin'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TarotCircumAdapter.ViewHolder target = this.target;
        // A second unbind throws here because the first call nulled target.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.imgIcon = null;
        target.tvGeted = null;
        target.tvName = null;
        target.tvNeedCoin = null;
    }
}
