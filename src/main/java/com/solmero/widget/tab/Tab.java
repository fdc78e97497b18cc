package com.solmero.widget.tab;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

/**
 * One tab of {@link LenderTabLayout}: a centred text that is selected while its tab is current.
 */
public class Tab extends AppCompatTextView {

    public Tab(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }
}
