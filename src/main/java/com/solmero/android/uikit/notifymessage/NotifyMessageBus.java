/*
 * Static entry point that forwards each posted message to one shared subject and then to an
 * optional collection listener, while register and unregister pass straight to the subject. The
 * subject and listener are process-wide static state, so setting a listener replaces any earlier
 * one.
 */
package com.solmero.android.uikit.notifymessage;

import com.solmero.android.uikit.notifymessage.model.MessageInfo;

public class NotifyMessageBus {
	private static NotifyMessageSubject subject = new NotifyMessageSubject();
	private static MessageCollectionListener listener;
	
	private NotifyMessageBus() {}

    public static void postMessage(MessageInfo event) {
        subject.postMessage(event);
        if(listener != null)
        {
        	listener.message(event);
        }
    }

    public static void register(Object subscriber) {
        subject.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        subject.unregister(subscriber);
    }
    
    public static void setMessageCollectionListener(MessageCollectionListener l)
    {
    	listener = l;
    }
    
    public interface MessageCollectionListener
    {
    	public void message(MessageInfo messageInfo);
    }
}
