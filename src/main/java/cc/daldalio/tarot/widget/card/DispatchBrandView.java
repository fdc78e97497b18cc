/*
 * Plays a card-dealing sequence on a custom View, using a single card drawable taken from XML.
 * Measuring sizes the view from the card and derives the gap between cards from the width. When a
 * drawable is set, the first layout queues five animators in a DispatchManager and starts it: an
 * entering AppearAnimator, a FissionAnimator, a ScrollAnimator, a MergeAnimator and an exiting
 * AppearAnimator. The manager runs them in that order, and each onDraw is forwarded to whichever
 * animator is current. When the queue empties, the manager calls end, which notifies the external
 * listener; detaching cancels whatever remains.
 */
package cc.daldalio.tarot.widget.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cc.daldalio.tarot.R;

/**
 * <p>
 * 发牌动画
 */
public class DispatchBrandView extends View implements DispatchManager.OnDispatchEnd {

    /**
     * 发牌动画的控制器
     */
    private DispatchManager manager;
    /**
     * 测量宽度时每张牌附加的默认间距
     */
    private static final int DEFAULT_MARGIN = 100;
    /**
     * Cards in the spread; FissionAnimator and ScrollAnimator lay out this many.
     */
    public static final int BRAND_COUNT = 20;

    /**
     * Shared by every animator, which change its alpha and draw it at translated positions, so its
     * bounds are fixed once to its intrinsic size.
     */
    private Drawable brandDrawable;

    /**
     * Gap between cards, set during measurement; it stays zero until a wide enough width is
     * measured.
     */
    private int brandMargin;

    /**
     * Set on the first startDispatch call and never cleared, so the sequence runs at most once per
     * view, even after a detach cancels it.
     */
    private boolean animatorStarted;

    private OnDispatchEndListener listener;

    public DispatchBrandView(Context context) {
        super(context);
        init(context, null);
    }

    public DispatchBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DispatchBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DispatchBrandView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    {
        // The initializer runs right after the superclass constructor and before init, so the
        // manager exists before any layout or draw.
        manager = new DispatchManager(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = measureHeight(heightMeasureSpec);
        Log.i("TEST", "the onMeasure: " + widthMeasureSpec);
        setMeasuredDimension(measureWidth(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.i("TEST", "the onLayout: " + getMeasuredWidth());
        // onLayout can run many times, but startDispatch ignores every call after the first. The x
        // is the centre of the view's own width, and the y is its top padding.
        startDispatch((right - left) / 2, getPaddingTop());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        manager.cancel();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.i("TEST", "the onFinishInflate: " + getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        manager.draw(canvas);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DispatchBrandView);
        if (typedArray != null) {
            brandDrawable = typedArray.getDrawable(R.styleable.DispatchBrandView_brandDrawable);
            if (brandDrawable != null) {
                // mutate gives this view its own drawable state, so the alpha changes made by the
                // animators do not reach other users of the same resource.
                brandDrawable = brandDrawable.mutate();
                brandDrawable.setBounds(0, 0, brandDrawable.getIntrinsicWidth(), brandDrawable.getIntrinsicHeight());
            }
            typedArray.recycle();
        }
    }

    /**
     * 开始进行发牌动画
     *
     * @param centralAbscissa 圆心的 横坐标
     * @param ordinate        起始圆心的 纵坐标
     */
    public void startDispatch(int centralAbscissa, int ordinate) {
        if (brandDrawable == null || animatorStarted) {
            return;
        }
        animatorStarted = true;
        // 出现/消失的位置比中心低三分之一张牌的高度，对应测量高度中的 * 4 / 3
        Point circlePoint = new Point(centralAbscissa, ordinate + brandDrawable.getIntrinsicHeight() / 3);
        Point central = new Point(centralAbscissa, ordinate);

        // Construction order is play order, because each constructor appends itself to the
        // manager's queue. The entering animator moves from circlePoint up to central while fading
        // in, and the last one moves back down while fading out; with a card height of 300 and a
        // top padding of 20, the card travels between y 120 and y 20.
        new AppearAnimator(this, manager, brandDrawable, circlePoint, central, true);
        new FissionAnimator(this, manager, brandDrawable, central, brandMargin);
        new ScrollAnimator(this, manager, brandDrawable, central, brandMargin);
        new MergeAnimator(this, manager, brandDrawable, central, brandMargin);
        new AppearAnimator(this, manager, brandDrawable, circlePoint, central, false);
        manager.start();
    }

    public void setListener(OnDispatchEndListener listener) {
        this.listener = listener;
    }

    private int measureWidth(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case View.MeasureSpec.UNSPECIFIED:
                // 按两张牌的高度各加上默认间距，再加上下 padding 估算宽度
                size = 0 + getPaddingBottom() + getPaddingTop();
                if (brandDrawable != null) {
                    // With a card height of 300 and no padding, the width comes to 2 * (300 + 100)
                    // = 800.
                    size = size + 2 * (brandDrawable.getIntrinsicHeight() + DEFAULT_MARGIN);
                }
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.EXACTLY:
                break;
            default:
                size = 0;
                break;
        }
        calculateBrandMargin(size);
        return size;
    }

    private int measureHeight(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        switch (mode) {
            // AT_MOST is handled like UNSPECIFIED, so the size comes from the drawable rather than
            // the spec; a card height of 300 with padding 20 at top and bottom gives 40 + 400 =
            // 440.
            case View.MeasureSpec.UNSPECIFIED:
            case View.MeasureSpec.AT_MOST:
                // 高度为 一张 brand 高度的 4/3 加上 上下的padding
                size = 0 + getPaddingBottom() + getPaddingTop();
                if (brandDrawable != null) {
                    size = size + brandDrawable.getIntrinsicHeight() * 4 / 3;
                }
                break;
            case View.MeasureSpec.EXACTLY:
                break;
            default:
                size = 0;
                break;
        }
        return size;
    }

    /**
     * 根据 宽度 来计算 每个 brand 的 间隔
     *
     * @param widthSize
     */
    private void calculateBrandMargin(int widthSize) {
        if (brandDrawable == null) {
            return;
        }
        // 一个牌的宽度
        int brandWidth = brandDrawable.getIntrinsicWidth();
        int brandMaxWidth = widthSize - getPaddingRight() - getPaddingLeft();
        // 如果牌的两摞宽度大于总的宽度，则返回
        if (brandMaxWidth < 2 * brandWidth) {
            // The gap is then left at its previous value.
            return;
        }
        // Splits the leftover width in two: a width of 1080, no padding and cards 200 wide give
        // (1080 - 400) / 2 = 340.
        brandMargin = (brandMaxWidth - 2 * brandWidth) / 2;
    }

    @Override
    public void end() {
        if (listener != null) {
            listener.end();
        }
        Log.i("TEST", "the dispatch animator is end ");
    }
}
