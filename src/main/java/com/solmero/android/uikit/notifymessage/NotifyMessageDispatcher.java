package com.solmero.android.uikit.notifymessage;

import android.os.Process;
import android.util.Log;

import com.solmero.android.uikit.notifymessage.model.MessageInfo;

import java.util.concurrent.PriorityBlockingQueue;

class NotifyMessageDispatcher extends Thread {

	private volatile boolean mQuit;
	/**
	 * Monitor the run loop waits on while paused; onResume wakes it.
	 */
	private char[] mLock = new char[1];
	private volatile boolean mPause = false;
	private PriorityBlockingQueue<MessageInfo> mMessageQueue;
	
	// Provide a reference to the BlockingQueue when the object is constructed
    public NotifyMessageDispatcher(PriorityBlockingQueue<MessageInfo> messageQueue) {
      mMessageQueue = messageQueue;
      
    }

    public void quit()
    {
    	mQuit = true;
    	// Wakes the thread from take() or from the pause wait, so it sees mQuit and ends.
    	interrupt();
    }
    
    public void onPause()
    {
    	mPause = true;
    }
    
    public void onResume()
    {
    	mPause = false;
    	synchronized(mLock)
    	{   
    		Log.v("NotifyMessageSubject","dispatch thread notifyAll");
    		mLock.notifyAll();
    	}
    }
	
    /**
     * Loops until quit. While paused it waits on mLock once per pass, then blocks for one more
     * message unless it was quit meanwhile.
     */
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while(!mQuit)
        {
        	synchronized(mLock)
            {
            	if(mPause)
            	{
            		try { 
            			Log.v("NotifyMessageSubject","dispatch thread wait");
            			mLock.wait(); 
            		}catch(InterruptedException ex) { 
            			ex.printStackTrace(); 
            		}
            	}        	
            }   
            if(!mQuit)
            	dispatchMessage();
        }
    }
    
    private void dispatchMessage() {
      try {
    	MessageInfo messageInfo = mMessageQueue.take();  
    	// Pause can be set while take() blocks, so a message taken then goes back into the queue
    	// instead of being posted.
    	if(mPause)
    	{
    		NotifyMessageQueue.getInstance().addMessage(messageInfo);
    	}
    	else
    	{
    		NotifyMessageBus.postMessage(messageInfo);
    		Log.v("NotifyMessageSubject","message size " + NotifyMessageQueue.getInstance().messageSize());
    	}
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
}
