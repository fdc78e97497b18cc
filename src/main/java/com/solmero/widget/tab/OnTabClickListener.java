package com.solmero.widget.tab;

/**
 * When you click the tab, this callback will be triggered.
 */
public interface OnTabClickListener {
    /**
     * Passes both the tab's position and the tab object itself.
     */
    void onTabClick(int index, Tab tab);
}
