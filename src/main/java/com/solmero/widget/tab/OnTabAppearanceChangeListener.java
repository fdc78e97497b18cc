/*
 * Package-private callback with one method that receives a Tab instance.
 */
package com.solmero.widget.tab;

/**
 * @hide
 */
interface OnTabAppearanceChangeListener {
    void onTabAppearanceChange(Tab tab);
}
