// Stand-in for DanmakuFlameMaster's SpannedCacheStuffer (master.flame.danmaku.danmaku.model.android):
// sizes a danmaku to its text and draws the text in its size and colour.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {

    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        paint.setTextSize(danmaku.textSize);
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        // Measured as one plain line, so spans and line breaks don't count, unlike the library,
        // which lays Spanned text out in a StaticLayout.
        danmaku.paintWidth = paint.measureText(text);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        danmaku.paintHeight = metrics.descent - metrics.ascent;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                            boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig config) {
        mPaint.setTextSize(danmaku.textSize);
        mPaint.setColor(danmaku.textColor);
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        canvas.drawText(text, left, top - mPaint.getFontMetrics().ascent, mPaint);
    }
}
