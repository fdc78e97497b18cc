/*
 * Keeps weak references to registered activity observers, newest first, and routes each message to
 * the view manager of the newest one. A message is shown only when that observer is still alive,
 * has a view manager and has a window token; otherwise it goes back into the message queue.
 * Registering resumes the dispatcher thread, and removing the last observer pauses it. With no
 * observers at all, the message is only logged and dropped.
 */
package com.solmero.android.uikit.notifymessage;

import android.content.Context;
import android.util.Log;

import com.solmero.android.uikit.notifymessage.model.MessageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class NotifyMessageSubject {

	/**
	 * Index 0 is always the most recently registered observer, and postMessage and unregister rely
	 * on that.
	 */
	private List<WeakReference<IActivityObserver>> mActivityObserverRefs;
	private NotifyMessageViewManager mNotifyMessageViewManager;
	
	public NotifyMessageSubject()
	{
		 mActivityObserverRefs = new ArrayList<WeakReference<IActivityObserver>>();
	}
	
	public void register(Object subcriber) {
		if(subcriber instanceof IActivityObserver)
		{
			registerActivity(((IActivityObserver)subcriber));
			// Only an observer that is also a Context gets a view manager. It replaces any earlier
			// one and is resumed at once, so it can show messages right away.
			if(subcriber instanceof Context)
			{
				mNotifyMessageViewManager = new NotifyMessageViewManager((Context)subcriber);
				mNotifyMessageViewManager.onResume();
			}
		}
	}

	public void unregister(Object subcriber) {
		if(subcriber instanceof IActivityObserver)
		{
			if(mActivityObserverRefs.size() ==1)  // last observer leaving: pause the dispatcher thread
			{
				NotifyMessageQueue.getInstance().pauseDispather();
			}
			// The view manager belongs to the newest observer: only when that one leaves are its
			// pending messages requeued before the observer is removed.
			if(mNotifyMessageViewManager != null && mActivityObserverRefs.get(0).get() == subcriber)
			{
				mNotifyMessageViewManager.onPause();
				mNotifyMessageViewManager = null;
			}
			unregisterActivity(((IActivityObserver)subcriber));
		}
	}
	
	private void registerActivity(IActivityObserver observer) {
		WeakReference<IActivityObserver> weakReference = 
			new WeakReference<IActivityObserver>(observer);
		mActivityObserverRefs.add(0, weakReference);
		NotifyMessageQueue.getInstance().resumeDispatcher();
	}
	
	private void unregisterActivity(IActivityObserver observer) {
		if(observer == null)
			return;
		
        // The removal inside the for-each is followed by an immediate return, so the iterator
        // never advances after the list changes.
        for (WeakReference<IActivityObserver> observerRef: mActivityObserverRefs) {
            if (observerRef != null && observerRef.get() == observer) {
            	mActivityObserverRefs.remove(observerRef);
                return;
            }
        }
	}

	public void postMessage(MessageInfo messageInfo) {
		if(!mActivityObserverRefs.isEmpty())
		{
			WeakReference<IActivityObserver> activityRef = mActivityObserverRefs.get(0);
			if(activityRef != null)
			{
				IActivityObserver activity = activityRef.get();
				if(activity == null || mNotifyMessageViewManager== null || activity.getCurrentWindowToken() == null)
				{
					NotifyMessageQueue.getInstance().addMessage(messageInfo);
				}
				else
				{
					mNotifyMessageViewManager.postMessage(messageInfo);
				}
			}
			else
			{
				NotifyMessageQueue.getInstance().addMessage(messageInfo);
			}
		}else
		{
			Log.v("NotifyMessageSubject", "lost Message");
		}
	}
}
