/*
 * Text view that draws its own scrolling line of text instead of the standard text drawing. On
 * attach, a timer thread advances the offset by 2 px every 30 ms and posts to a main-thread
 * handler that invalidates; onDraw then draws the text from the right edge minus the offset,
 * moving left. The characters from the span start to the span end use their own color, and the
 * text after the span end follows in the normal paint. The offset starts over once the text has
 * fully left the view, and the timer is cancelled on detach.
 */
package cc.daldalio.tarot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Timer;
import java.util.TimerTask;

public class MarqueTextView extends AppCompatTextView {
    /**
     * Span character range [start, end); both start at 0, so by default the span is empty and the
     * whole text uses the normal paint.
     */
    private int colorSpannerstart;
    private int colorSpannerend;
    private int colorSpanner = Color.WHITE;
    private float offX;
    private Paint paint;
    private String text;
    private Timer timer;
    private Handler handler;
    private Rect rect;
    private Paint spannerPaint;

    public MarqueTextView(Context context) {
        super(context);
        init(context);
    }

    public MarqueTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarqueTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The text is captured here once; afterwards only the String overload setText below
        // changes it, and a call made with a CharSequence goes to TextView's own setText instead.
        text = getText().toString();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getCurrentTextColor());
        paint.setTextSize(getTextSize());
        rect = new Rect();
        // The text width in rect sets how far the offset runs before it starts over.
        paint.getTextBounds(text, 0, text.length(), rect);
        // The timer runs on its own thread, so it reaches invalidate through a handler on the main
        // looper.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                invalidate();
            }
        };
        // The span paint copies size and antialiasing from the main paint and only changes the
        // color.
        spannerPaint = new Paint(paint);
        spannerPaint.setColor(colorSpanner);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With width 500 and offset 100 the text starts at x = 400, and it moves left by 2 px per
        // tick.
        float startX = getMeasuredWidth() - offX;
        int baseline = getMeasuredHeight() / 2;
        float bottom = paint.descent();
        float top = paint.ascent();

        float spannerWidth = paint.measureText(text, colorSpannerstart, colorSpannerend);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        Rect bounds = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // Centres the text vertically; fontMetrics top is negative, so height 60, top -28 and
        // bottom 8 give baseline (60 - 8 + 28) / 2 = 40.
        baseline = (bounds.bottom + bounds.top - fontMetricsInt.bottom
                - fontMetricsInt.top) / 2;
        String spanner = text.substring(colorSpannerstart, colorSpannerend);
        canvas.drawText(spanner, startX, baseline, spannerPaint);
        // The rest starts after the measured span width, so the two parts join without a gap.
        canvas.drawText(text.substring(colorSpannerend, text.length()), startX + spannerWidth, baseline, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                offX += 2;
                // Starts over once the text has fully left the view: with width 500 and text width
                // 200, the offset resets at 700, when startX is -200.
                if (offX >= getMeasuredWidth() + rect.width()) {
                    offX = 0;
                }
                handler.sendEmptyMessage(0);
            }
        };
        timer = new Timer();
        // 2 px every 30 ms is about 67 px per second; each attach schedules a new timer.
        timer.schedule(task, 0, 30);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
    }

    public void setColorSpannerstart(int colorSpannerstart, int colorSpannerend, int colorSpanner) {
        this.colorSpannerstart = colorSpannerstart;
        this.colorSpannerend = colorSpannerend;
        this.colorSpanner = colorSpanner;
        spannerPaint.setColor(colorSpanner);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
        // Bounds are measured again so the scroll length matches the new text.
        paint.getTextBounds(text, 0, text.length(), rect);
    }
}
