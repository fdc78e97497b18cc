/*
 * Runs queued CardAnimator instances strictly one at a time. Animators add themselves with
 * putCache, start takes the first one, and each animator calls next when finished to take the
 * following one. Only the current animator is drawn, and once next finds the queue empty it
 * reports the end.
 */
package cc.daldalio.tarot.widget.card;

import android.graphics.Canvas;

import java.util.ArrayDeque;

public class DispatchManager implements Controller {
    private ArrayDeque<CardAnimator> deque = new ArrayDeque<>();
    private CardAnimator currentAnimator = null;

    private OnDispatchEnd dispatchEnd;

    public DispatchManager(OnDispatchEnd end) {
        this.dispatchEnd = end;
    }

    @Override
    public void start() {
        // Unlike next, an empty queue here does nothing and never reports the end.
        currentAnimator = deque.pollFirst();
        if (currentAnimator != null) {
            currentAnimator.start();
        }
    }

    /**
     * 每次 上一个动画执行完毕(移除) , 在通知执行下一个 同时开始执行之
     */
    @Override
    public void next() {
        currentAnimator = deque.pollFirst();
        if (currentAnimator != null) {
            currentAnimator.start();
        } else if (dispatchEnd != null) {
            dispatchEnd.end();
        }
    }

    @Override
    public void cancel() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        for (CardAnimator animator : deque) {
            animator.cancel();
        }
        // Queued animators are cancelled along with the running one and then dropped, so nothing
        // further is drawn.
        currentAnimator = null;
        deque.clear();
    }

    @Override
    public void draw(Canvas canvas) {
        if (currentAnimator != null) {
            currentAnimator.onDraw(canvas);
        }
    }

    public void putCache(CardAnimator animator) {
        deque.add(animator);
    }

    /**
     * 用来通知外部的动画已经执行结束
     */
    interface OnDispatchEnd {
        void end();
    }
}
