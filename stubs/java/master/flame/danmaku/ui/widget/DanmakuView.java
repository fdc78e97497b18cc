// Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget), the barrage
// renderer. It keeps the danmakus added to it and a stream time (start, pause, resume, seekTo),
// calls the callback's prepared() on the main thread after prepare(), and on a click reports the
// danmakus whose time has come (or the view, when none has) to the click listener. It draws
// nothing, so the drawing callbacks (updateTimer, danmakuShown, drawingFinished) never come.
// release() stops the stream and drops the danmakus and the callback, as the library's ends its
// drawing thread.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    private DrawHandler.Callback mCallback;
    private OnDanmakuClickListener mOnDanmakuClickListener;
    private IDanmakus mDanmakus = new Danmakus();
    private boolean mStarted;
    private boolean mRunning;
    /** Stream time while not running. */
    private long mTime;
    /** Uptime at stream time 0 while running. */
    private long mStartUptime;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        mOnDanmakuClickListener = listener;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        IDanmakus danmakus = parser.getDanmakus();
        if (danmakus != null) {
            mDanmakus = danmakus;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    public void start() {
        mStarted = true;
        mRunning = true;
        mStartUptime = SystemClock.uptimeMillis() - mTime;
    }

    public void pause() {
        mTime = getCurrentTime();
        mRunning = false;
    }

    public void resume() {
        if (mStarted && !mRunning) {
            start();
        }
    }

    public void release() {
        mTime = getCurrentTime();
        mStarted = false;
        mRunning = false;
        mDanmakus = new Danmakus();
        mCallback = null;
    }

    public void seekTo(long ms) {
        mTime = ms;
        mStartUptime = SystemClock.uptimeMillis() - ms;
    }

    public long getCurrentTime() {
        return mRunning ? SystemClock.uptimeMillis() - mStartUptime : mTime;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        mDanmakus.addItem(danmaku);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mOnDanmakuClickListener != null) {
            IDanmakus shown = mDanmakus.until(getCurrentTime());
            if (shown.first() != null) {
                return mOnDanmakuClickListener.onDanmakuClick(shown) || handled;
            }
            return mOnDanmakuClickListener.onViewClick(this) || handled;
        }
        return handled;
    }
}
