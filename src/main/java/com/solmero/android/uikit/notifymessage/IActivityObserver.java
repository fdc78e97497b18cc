/*
 * Observers report their current window token; a null token defers message display.
 */
package com.solmero.android.uikit.notifymessage;

import android.os.IBinder;

public interface IActivityObserver {
	public IBinder getCurrentWindowToken();
}
