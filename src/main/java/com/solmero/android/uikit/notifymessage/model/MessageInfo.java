/*
 * Message contract giving a type code, error or service, plus text.
 */
package com.solmero.android.uikit.notifymessage.model;

public interface MessageInfo extends Comparable {
	int ERROR_MESSAGE = 0x0000;
	int SERVICE_MESSAGE = 0x1111;
	int getMessageType();
	String getMessage();

}
