/*
 * Contract for running queued card animations one after another and drawing whichever one is
 * current.
 */
package cc.daldalio.tarot.widget.card;

import android.graphics.Canvas;

/**
 * <p>
 * 动画执行的控制器
 */
public interface Controller {
    /**
     * 开始队列中的动画
     */
    void start();

    /**
     * 通知下一个动画可以执行的状态
     */
    void next();

    void cancel();

    void draw(Canvas canvas);
}
