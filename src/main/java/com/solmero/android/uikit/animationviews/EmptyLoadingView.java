/*
 * A LinearLayout that inflates the dr_uikit_view_emptyloading layout into itself when constructed;
 * the one- and two-argument constructors chain to the three-argument one, so init runs exactly
 * once per instance.
 */
package com.solmero.android.uikit.animationviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solmero.android.uikit.R;

public class EmptyLoadingView extends LinearLayout {
    public EmptyLoadingView(Context context) {
        this(context, null);
    }

    public EmptyLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dr_uikit_view_emptyloading, this);
    }
}
