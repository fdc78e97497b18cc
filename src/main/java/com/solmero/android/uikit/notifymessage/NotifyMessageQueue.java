/*
 * Lazily built singleton that owns the priority queue of pending messages, ordered by
 * MessageInfo's natural ordering, and the dispatcher thread that drains it. The first getInstance
 * call registers the instance with the bus, creates the queue and starts the dispatcher. Pause and
 * resume requests are forwarded to that thread, and addMessage puts messages back for later
 * delivery.
 */
package com.solmero.android.uikit.notifymessage;

import com.solmero.android.uikit.notifymessage.model.MessageInfo;

import java.util.concurrent.PriorityBlockingQueue;

class NotifyMessageQueue {
	private PriorityBlockingQueue<MessageInfo> mMessageQueue;
	private NotifyMessageDispatcher mMessageDispatcher;
	private boolean isInit;
	
	private static class NotifyMessageQueueHolder{
		private  static final NotifyMessageQueue instance = new NotifyMessageQueue();
	}

	private NotifyMessageQueue(){

	}

	public static NotifyMessageQueue getInstance() {
		NotifyMessageQueue notifyMessageQueue = NotifyMessageQueueHolder.instance;
		if(!notifyMessageQueue.isInit)
		{
			NotifyMessageBus.register(notifyMessageQueue);
			notifyMessageQueue.mMessageQueue =  new PriorityBlockingQueue<MessageInfo>();
			notifyMessageQueue.start();
			notifyMessageQueue.isInit = true;
		}
		return notifyMessageQueue;
	}

	private void start() {
		this.mMessageDispatcher = new NotifyMessageDispatcher(mMessageQueue);
		mMessageDispatcher.start();
	}
	
	public void resumeDispatcher()
	{
		this.mMessageDispatcher.onResume();
	}
	
	public void pauseDispather()
	{
		this.mMessageDispatcher.onPause();
	}
	
	public int messageSize() {
		return mMessageQueue.size();
	}

	public void addMessage(MessageInfo message) {
		// Null messages are dropped here, since PriorityBlockingQueue rejects null.
		if(message != null)
		{
			mMessageQueue.add(message);
		}
	}

}
