/*
 * Shows messages one at a time as top banners for one Context, keeping a stack of waiting messages
 * so that the newest waiting one is shown next. Each post is pushed and a show attempt is
 * scheduled on the main looper, and when a banner is dismissed the next one is tried. While
 * paused, new posts and all waiting messages are handed back to the shared message queue instead.
 */
package com.solmero.android.uikit.notifymessage;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.solmero.android.uikit.animationviews.TopMessageManager;
import com.solmero.android.uikit.notifymessage.model.ErrorMessageInfo;
import com.solmero.android.uikit.notifymessage.model.MessageInfo;
import com.solmero.android.uikit.notifymessage.model.ServiceMessageInfo;
import com.solmero.android.uikit.notifymessage.view.CloseListenner;
import com.solmero.android.uikit.notifymessage.view.ErrorMessageView;
import com.solmero.android.uikit.notifymessage.view.ServiceMessageView;

import java.util.Stack;

class NotifyMessageViewManager {
	private Context mContext;
	private Stack<MessageInfo> mMessages;
	private TopMessageManager mTopMessageManager;
	private MessageInfo mShowMessageInfo;
	private boolean isPause;
	
	
	public NotifyMessageViewManager(Context context)
	{
		mMessages = new Stack<MessageInfo>();
		// Starts paused until onResume, so posts made before that go back to the queue.
		isPause = true;
		mContext = context;
		mTopMessageManager = new TopMessageManager();
		mTopMessageManager.setViewDismissListenner(new TopMessageManager.ViewDismissListenner(){
			@Override
			public void onViewDismiss() {
				mShowMessageInfo = null;
				showView();
			}
		});
	}

	public void postMessage(MessageInfo messageInfo) {
		if(isPause)
		{
			NotifyMessageQueue.getInstance().addMessage(messageInfo);
		}else
		{
			// service messages are shown even if an equal one is pending
			if(messageInfo.getMessageType() == MessageInfo.SERVICE_MESSAGE || !messageExists(messageInfo))
			{
				mMessages.push(messageInfo);
				showView();
			}
		}
	}

	/**
	 * A match against the banner on screen counts whatever its type, but a waiting message must
	 * match both type and text; a null text never matches.
	 */
	private boolean messageExists(MessageInfo messageInfo) {
		if(mShowMessageInfo != null)
		{
			String message = mShowMessageInfo.getMessage();
			if(message != null && message.equals(messageInfo.getMessage()))
				return true;
		}
		
		for(MessageInfo pending : mMessages)
		{
			if(pending.getMessageType() == messageInfo.getMessageType())
			{
				String message = pending.getMessage();
				if(message!=null && message.equals(messageInfo.getMessage()))
					return true;
			}
		}
		return false;
	}

	private void showView() {
		Handler handler = new Handler(mContext.getMainLooper());
		handler.post(new Runnable(){
			@Override
			public void run() {
				// These checks run on the main thread when the task executes, so a pause or a
				// banner shown after scheduling skips this pass. The dismiss listener schedules
				// the next attempt.
				if(mMessages.size() > 0 && !isPause && !mTopMessageManager.isShow())
				{
					mShowMessageInfo = mMessages.pop();
					View v = createView(mContext,mShowMessageInfo);
					mTopMessageManager.show(v);	
				}
				
			}
		});	
	}

	public void onPause() {
		this.isPause = true;
		mTopMessageManager.dismiss();
		
		// Waiting messages are copied back before the clear so they can be shown after a later
		// resume. The banner on screen is dismissed, not requeued.
		for(MessageInfo message : mMessages)
		{
			NotifyMessageQueue.getInstance().addMessage(message);
		}
		mMessages.clear();
	}
	
	public void onResume() {
		this.isPause = false;
		showView();
	}

	private View createView(Context context,MessageInfo messageInfo) {
		
		// An error-type message whose object is not an ErrorMessageInfo falls through to the
		// service branch. Null is returned when neither cast fits.
		switch(messageInfo.getMessageType()){
		case MessageInfo.ERROR_MESSAGE:
			  ErrorMessageView messageView = new ErrorMessageView(context);
			  if(messageInfo instanceof ErrorMessageInfo)
			  {
				  messageView.bindData((ErrorMessageInfo)messageInfo);
				  messageView.setCloseListenner(new CloseListenner() {
									@Override
									public void onCloseImgClick() {
										mTopMessageManager.hide();
									}
				  });
				  return messageView;
			  }
			// falls through
		case MessageInfo.SERVICE_MESSAGE:
			   ServiceMessageView smessageView = new ServiceMessageView(context);
			   if(messageInfo instanceof ServiceMessageInfo)
			   {
				   smessageView.bindData((ServiceMessageInfo)messageInfo);
				   smessageView.setCloseListenner(new CloseListenner() {
					@Override
					public void onCloseImgClick() {
						mTopMessageManager.hide();
					}
				   });
				   return smessageView;
			   }
			break;
		}
		return null;
	}



	
}
