/*
 * Shows five text bubbles at fixed spots in the view and cycles strings from a list through them
 * on a timed loop. A Handler message reposts itself every 4 seconds while the view is attached.
 * Each time it runs, if the previous layout animation has finished and the loop is not stopped,
 * the bubbles either zoom in with the next batch of strings or zoom out again, in turn. Strings
 * are taken round-robin from the list, and attach, detach and stopAnimation decide whether the
 * loop runs.
 */
package cc.daldalio.tarot.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AnimRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.TextView;

import cc.daldalio.tarot.R;

import java.util.List;

public class RadarView extends FrameLayout {

    private static final int TEXT_NUMS = 5;


    private TextView mTextViews[];

    private List<String> mTextDatas;

    /**
     * Position of the next string to show; it wraps around the list and is not reset when
     * setTextContent is given a new list.
     */
    private int mTextIndex;

    private static final int ANIMATION = 10000;

    /**
     * The message re-posts itself every 4000 ms while the view is attached, until stopAnimation
     * removes it. A new step starts only once the previous layout animation has finished.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the thread that constructs the view, so the loop
            // runs on that thread's looper. Before the first step no layout animation is set,
            // hence the null check.
            switch (msg.what) {
                case ANIMATION:
                    if (getLayoutAnimation() == null || getLayoutAnimation().isDone()) {
                        if (!mAnimationStop) {
                            doAnimation();
                        }
                    }
                    mHandler.sendEmptyMessageDelayed(ANIMATION, 4000);
                    break;
            }
        }
    };

    public RadarView(@NonNull Context context) {
        this(context, null);
    }

    public RadarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Being clickable makes the view consume touches that land on it.
        setClickable(true);
        initTextViews();
    }

    private void initTextViews() {
        removeAllViews();
        mTextViews = new TextView[TEXT_NUMS];
        for (int i = 0; i < TEXT_NUMS; i++) {
            TextView textview = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_wishpool_poptext, this, false);
            // This sets the alpha of the whole view, not of the bubble, so the view stays
            // invisible until the first animation step sets it back to 1.
            setAlpha(0);
            mTextViews[i] = textview;
            addView(textview);
        }
    }

    public void setTextContent(List<String> datas) {
        if (datas == null) {
            return;
        }
        this.mTextDatas = datas;
        fillText();
        startAnimation();
    }

    private void fillText() {
        int numsOnce = Math.min(TEXT_NUMS, mTextDatas.size());
        for (int i = 0; i < numsOnce; i++) {
            // With 7 strings and the index at 0, the first fill shows strings 0 to 4 and leaves
            // the index at 5, and the next fill shows 5, 6, 0, 1, 2. With fewer than five strings
            // the extra bubbles keep their earlier text. An empty list runs the loop zero times,
            // so the modulo never divides by zero.
            mTextIndex %= mTextDatas.size();
            mTextViews[i].setText(mTextDatas.get(mTextIndex));
            mTextIndex++;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places the children first, and then every bubble is moved to its own fixed
        // spot, three measured from the right edge and two from the left. At density 2, bubble 0
        // ends 90 px short of the right edge and sits 20 px from the top.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < TEXT_NUMS; i++) {
            TextView textview = mTextViews[i];
            int x = 0;
            int y = 0;
            switch (i) {
                case 0:
                    x = getMeasuredWidth() - textview.getMeasuredWidth() - dp2px(45);
                    y = dp2px(10);
                    break;
                case 1:
                    x = getMeasuredWidth() - textview.getMeasuredWidth() - dp2px(5);
                    y = dp2px(50);
                    break;
                case 2:
                    x = getMeasuredWidth() - textview.getMeasuredWidth() - dp2px(40);
                    y = dp2px(90);
                    break;
                case 3:
                    x = dp2px(30);
                    y = dp2px(90);
                    break;
                case 4:
                    x = dp2px(35);
                    y = dp2px(50);
                    break;
            }
            textview.layout(x, y, x + textview.getMeasuredWidth(), y + textview.getMeasuredHeight());
        }
    }

    private int dp2px(int dp) {
        // The result is truncated toward zero, so 45 dp at density 1.5 gives 67 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) / 1F);
    }

    private boolean mAnimationStop;

    public void startAnimation() {
        // Without strings nothing would be shown, so no loop is started.
        if (mTextDatas == null || mTextDatas.isEmpty()) {
            return;
        }
        mAnimationStop = false;
        // The check keeps a second self-reposting loop from starting. A detached view starts it
        // when it is attached.
        if (!mHandler.hasMessages(ANIMATION) && ViewCompat.isAttachedToWindow(this)) {
            mHandler.sendEmptyMessage(ANIMATION);
        }
    }

    public void stopAnimation() {
        // Setting the flag also keeps onAttachedToWindow from restarting the loop later.
        mAnimationStop = true;
        mHandler.removeMessages(ANIMATION);
        if (getLayoutAnimation() != null && getLayoutAnimation().getAnimation() != null) {
            getLayoutAnimation().getAnimation().cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loop stopped at the detach runs again, unless stopAnimation was called.
        if (!mAnimationStop) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending message is dropped; a layout animation that is running is not cancelled
        // here.
        mHandler.removeMessages(ANIMATION);
    }

    private boolean mAnimationZoomIn = true;

    private void doAnimation() {
        setAlpha(1);
        if (mAnimationZoomIn) {
            // New strings are loaded only before a zoom-in, so each batch stays in place while it
            // zooms out.
            fillText();
        }
        int resid = mAnimationZoomIn ? R.anim.wishpool_bounce_zoom_in : R.anim.wishpool_bounce_zoom_out;
        mAnimationZoomIn = !mAnimationZoomIn;
        layoutAnimation(resid);
    }

    private void layoutAnimation(@AnimRes int resid) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), resid);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // The delay is a fraction of the animation's duration between children in index order, so
        // with a 500 ms animation the five bubbles would start at 0, 100, 200, 300 and 400 ms.
        lac.setDelay(0.2f);
        setLayoutAnimation(lac);
        startLayoutAnimation();
    }

}
