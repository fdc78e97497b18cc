/*
 * Public factory contract: newTab builds a Tab from a given Context.
 */
package com.solmero.widget.tab;

import android.content.Context;

public interface TabFactory {
    Tab newTab(Context context);
}
