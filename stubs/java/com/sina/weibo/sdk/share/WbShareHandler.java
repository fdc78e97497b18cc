// Stand-in for the Weibo SDK's WbShareHandler (com.sina.weibo.sdk.share), the share through the
// Weibo client. There is no client here: it stands in as installed, takes the message and answers
// the activity, which is the WbShareCallback, on the main thread as the client would after posting
// it. doResultIntent gives that answer for the share still pending.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private final Activity mActivity;
    private boolean mSharePending;

    public WbShareHandler(Activity activity) {
        this.mActivity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void setProgressColor(int color) {
    }

    public boolean isWbAppInstalled() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        mSharePending = true;
        if (mActivity instanceof WbShareCallback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    doResultIntent(null, (WbShareCallback) mActivity);
                }
            });
        }
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (!mSharePending) {
            return;
        }
        mSharePending = false;
        callback.onWbShareSuccess();
    }
}
