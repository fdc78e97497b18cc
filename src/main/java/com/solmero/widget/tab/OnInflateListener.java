/*
 * Package-private callback whose single method, onInflate, takes no arguments.
 */
package com.solmero.widget.tab;

/**
 * @hide
 */
interface OnInflateListener {
    void onInflate();
}
