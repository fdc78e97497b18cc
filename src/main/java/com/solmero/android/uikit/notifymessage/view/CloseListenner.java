/*
 * Callback that notification views invoke when their close control is tapped.
 */
package com.solmero.android.uikit.notifymessage.view;

public interface CloseListenner {
	void onCloseImgClick();
}
