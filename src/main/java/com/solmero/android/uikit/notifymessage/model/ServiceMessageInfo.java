/*
 * Holds one customer-service notification: sender avatar, sender name, text and a tap callback,
 * all fixed at construction. It always reports SERVICE_MESSAGE as its message type.
 */
package com.solmero.android.uikit.notifymessage.model;

/**
 * A customer-service message with the sender's avatar and name. Tapping it runs the callback.
 */
public class ServiceMessageInfo implements MessageInfo {
	private String mAvatar;
	private String mName;
	private String mMessage;
	private ServiceCallBack mCallBack;

	public ServiceMessageInfo(String avatar, String name, String message, ServiceCallBack callBack) {
		mAvatar = avatar;
		mName = name;
		mMessage = message;
		mCallBack = callBack;
	}

	public String getAvatar() {
		return mAvatar;
	}

	public String getName() {
		return mName;
	}

	public ServiceCallBack getCallBack() {
		return mCallBack;
	}

	@Override
	public int getMessageType() {
		return SERVICE_MESSAGE;
	}

	@Override
	public String getMessage() {
		return mMessage;
	}

	/**
	 * Compares by message type code only, so two service messages compare as equal. An argument
	 * that is not a MessageInfo throws ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		return Integer.compare(getMessageType(), ((MessageInfo) o).getMessageType());
	}

	public interface ServiceCallBack {
		void serviceMessageCallBack(ServiceMessageInfo serviceMessageInfo);
	}
}
