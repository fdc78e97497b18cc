package com.solmero.android.uikit.notifymessage.model;

/**
 * An error shown at the top of the screen. NETERROR gets the network icon, any other type the
 * generic error icon.
 */
public class ErrorMessageInfo implements MessageInfo {
	public enum ErrorType {
		NETERROR, ERROR
	}

	private ErrorType mType;
	private String mMessage;

	public ErrorMessageInfo(ErrorType type, String message) {
		mType = type;
		mMessage = message;
	}

	public ErrorType getType() {
		return mType;
	}

	@Override
	public int getMessageType() {
		return ERROR_MESSAGE;
	}

	@Override
	public String getMessage() {
		return mMessage;
	}

	/**
	 * Errors come before service messages in the queue.
	 */
	@Override
	public int compareTo(Object o) {
		return Integer.compare(getMessageType(), ((MessageInfo) o).getMessageType());
	}
}
