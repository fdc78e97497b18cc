package cc.daldalio.tarot.widget.card;

import android.graphics.Canvas;

/**
 * <p>
 * 卡牌动画的抽象
 */
public interface CardAnimator {
    /**
     * 开始当前的动画
     */
    void start();

    /**
     * 取消当前的动画
     */
    void cancel();

    /**
     * 绘制，由ondraw 调用
     *
     * @param canvas
     */
    void onDraw(Canvas canvas);
}
