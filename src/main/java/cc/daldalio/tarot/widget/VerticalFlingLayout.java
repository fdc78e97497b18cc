/*
 * Watches every touch passing through this layout and, when the finger lifts, reports an up or
 * down swipe if the vertical distance from the press point exceeds the system touch slop.
 * Detection uses the total displacement at the last move, not speed. Every event is still passed
 * on to the superclass dispatch, so the children receive touches as before.
 */
package cc.daldalio.tarot.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * <p>
 * 用来实现上下翻滑动的View 容器
 */
public class VerticalFlingLayout extends LinearLayout {

    private float touchDownYposition;
    /**
     * Scaled touch slop in pixels for this display, read once in init.
     */
    private int TOUCH_SLOP;
    private boolean isFlingUp;
    private boolean isFlingDown;

    private OnFlingListener onFlingListener;

    public VerticalFlingLayout(Context context) {
        super(context);
        init(context);
    }

    public VerticalFlingLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerticalFlingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        TOUCH_SLOP = ViewConfiguration.get(context).getScaledTouchSlop();
        // Being clickable lets this layout consume the down event itself, so it keeps receiving
        // move and up events when no child takes them.
        setClickable(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                if (onFlingListener != null) {
                    if (isFlingDown) {
                        onFlingListener.onFlingDown();
                    }
                    if (isFlingUp) {
                        onFlingListener.onFlingUp();
                    }
                }
                isFlingDown = false;
                isFlingUp = false;
                break;
            case MotionEvent.ACTION_DOWN:
                touchDownYposition = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveYPosition = ev.getY();
                float diffY = moveYPosition - touchDownYposition;
                // Both flags are rewritten on every move, so a drag that passes the slop and comes
                // back inside it reports nothing. With a slop of 24, a press at y 100 and a last
                // move at 150 give 50, which is a down swipe; y grows downward, and the two
                // conditions can never both hold.
                isFlingDown = diffY > TOUCH_SLOP;
                isFlingUp = diffY < -TOUCH_SLOP;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置上下滑动的监听器
     *
     * @param onFlingListener
     */
    public void setOnFlingListener(OnFlingListener onFlingListener) {
        this.onFlingListener = onFlingListener;
    }


    public interface OnFlingListener {
        void onFlingUp();

        void onFlingDown();
    }
}
