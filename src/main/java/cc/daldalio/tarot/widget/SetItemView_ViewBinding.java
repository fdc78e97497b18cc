/*
 * Looks up each child of a SetItemView by id and stores it in the view's package-visible fields,
 * and on unbind clears those fields again. The single-argument constructor uses the view itself as
 * the place to search.
 */
package cc.daldalio.tarot.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.daldalio.tarot.R;

public class SetItemView_ViewBinding implements Unbinder {
    private SetItemView target;

    @UiThread
    public SetItemView_ViewBinding(SetItemView target) {
        this(target,target);
    }

    @UiThread
    public SetItemView_ViewBinding(SetItemView target,View source){
        this.target=target;
        // Each required lookup throws if the id is absent from the source, so a layout missing any
        // of these five ids fails at bind time rather than later.
        target.textName= Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
        target.textDescription=Utils.findRequiredViewAsType(source,R.id.textDescription,"field 'textDescription'",TextView.class);
        target.imgLine=Utils.findRequiredView(source,R.id.imgLine,"field 'imgLine'");
        target.imgNext=Utils.findRequiredView(source,R.id.imgNext,"field 'imgNext'");
        target.imgSpot=Utils.findRequiredView(source,R.id.imgSpot,"field 'imgSpot'");
    }
    @Override
    @CallSuper
    public void unbind(){
        SetItemView target = this.target;
        // A second unbind throws because the first one nulled target.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;
        target.textName=null;
        target.textDescription = null;
        target.imgLine = null;
        target.imgNext = null;
        target.imgSpot = null;
    }
}
