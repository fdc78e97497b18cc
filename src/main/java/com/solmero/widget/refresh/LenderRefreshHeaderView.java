/*
 * Draws a pull-to-refresh header as three dots and three leaf drawables, and drives them from pull
 * offsets and refresh events of a LenderRefreshLayout parent. The resting ("home") geometry is
 * computed once in onLayout by evaluateHomeSite. While pulling, evaluatePullDot moves the dots and
 * sets their alpha. Once refreshing, an endless loop slides each dot toward the next dot's home.
 * After completion is requested, the loop stops at its next repeat and three staggered animators
 * fade the leaves in. When all three end, the stored observable is notified. onDraw picks what to
 * paint from the shared status field.
 */
package com.solmero.widget.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>Header view of refresh layout.</p>
 * <p>This view provide a sequence of animation.</p>
 *
 * @see #pullOrPush
 * @see #setStatus
 */
public class LenderRefreshHeaderView extends View implements LenderRefreshLayout.Refreshable, LenderRefreshLayout.OnRefreshListener {

    /**
     * Kept in source only; marks the int passed to setStatus as one of the STATUS_ constants
     * below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    /**
     * onDraw paints travelling dots for REFRESHING and home dots plus leaves for COMPLETED.
     * PULL_DOWN and any other value paint the pulled dots.
     */
    public static final int STATUS_PULL_DOWN = 1;
    public static final int STATUS_REFRESHING = 2;
    public static final int STATUS_COMPLETED = 3;


    private static final String TAG = "LenderRefreshHeaderView";

    /**
     * Indexes into leafDoneAlphas, and the id each leaf animator passes back to invalidateLeaf and
     * finishLeafAnimator.
     */
    private static final int LEAF_A = 0;
    private static final int LEAF_B = 1;
    private static final int LEAF_C = 2;

    /**
     * The dot duration is one pass of the refresh loop. With the defaults, leaf A fades over 0–300
     * ms, B over 100–400 ms and C over 200–500 ms.
     */
    private static final int DURATION_DOT_DEFAULT = 400; // in milliseconds
    private static final int DURATION_LEAF_DEFAULT = 300; // in milliseconds
    private static final int LEAF_DELAY_DEFAULT = 100; // in milliseconds

    // Measure of design spec document
    private static final double LEAF_MEASURE_WIDTH = 55; // in pixel size
    /**
     * About 0.145, so dot B's right inset scales with the leaf width as 8 does with 55.
     */
    private static final double LEAF_FACTOR = 8.0 / LEAF_MEASURE_WIDTH;
    private static final double RIGHT_MEASURE_PADDING = 8; // in pixel size

    private ValueAnimator refreshAnimator;  //Animator of refreshing
    private ValueAnimator leafAAnimator; //Animator of leaf A
    private ValueAnimator leafBAnimator; //Animator of leaf B
    private ValueAnimator leafCAnimator;  //Animator of leaf C

    /**
     * Set by stopRefresh and cleared by resetRefresh; the refresh loop checks it on each repeat.
     */
    private boolean isNeedStopRefresh;
    /**
     * When true, dots keep following the pull past the home height instead of stopping at home;
     * see evaluatePullDot.
     */
    private boolean withFollow;
    /**
     * True only between onRefreshStart(true) and the next accepted onRefreshComplete.
     */
    private boolean mIsStart;
    /**
     * Never cleared, so the home geometry is computed only once for the view's lifetime.
     */
    private boolean isHomeSiteEvaluated; //Flag, called evaluateHomeSite();
    private int status = STATUS_PULL_DOWN;

    /**
     * Home rects and centres are the resting layout from evaluateHomeSite. Start rects are the
     * pulled positions from evaluatePullDot. Travel rects are the loop positions from
     * invalidateRefresh.
     */
    protected final Point homeSiteCentre = new Point();
    protected final Rect leafHomeSiteRect = new Rect();
    protected final Rect dotAHomeSiteRect = new Rect();
    protected final Rect dotBHomeSiteRect = new Rect();
    protected final Rect dotCHomeSiteRect = new Rect();
    protected final Rect dotAStartRect = new Rect();
    protected final Rect dotBStartRect = new Rect();
    protected final Rect dotCStartRect = new Rect();
    protected final PointF dotAHomeSiteCentre = new PointF();
    protected final PointF dotBHomeSiteCentre = new PointF();
    protected final PointF dotCHomeSiteCentre = new PointF();
    protected final Rect dotATravelRect = new Rect();
    protected final Rect dotBTravelRect = new Rect();
    protected final Rect dotCTravelRect = new Rect();

    /**
     * The distance and angle from one dot's home centre to the next, with y pointing up. The angle
     * is fixed after evaluateHomeSite, but invalidateRefresh overwrites rho on every frame.
     */
    protected final Polar polarBInA = new Polar();
    protected final Polar polarCInB = new Polar();
    protected final Polar polarAInC = new Polar();

    /**
     * Counts leaf animators that reported end since startLeafAnimator last reset it.
     */
    private int leafCompletedCount;
    /**
     * Values run 0–255 and are written by invalidateLeaf and read by drawDone.
     */
    private final int[] leafDoneAlphas = new int[]{0, 0, 0}; //Alpha of drawn leaves

    private LenderRefreshLayout.RefreshObservable mObservable;

    // Store some data
    private double distanceA2B; //distance of  dotA.center to dotB.center
    /**
     * These keep the full home-to-home distances, because the polar rho values are scaled in place
     * each frame.
     */
    private double distanceB2C; //distance of  dotB.center to dotC.center
    private double distanceC2A; //distance of  dotC.center to dotA.center
    /**
     * Ranges 0–255 and is used only by drawDotOnPull.
     */
    private int dotPullAlpha; // dot alpha to be drawn

    // Measure system parameter
    private int dotDuration = DURATION_DOT_DEFAULT;
    /**
     * leafDuration, like dotDuration, is read only in setupAnimator, which runs from the
     * constructor. leafDelay is read on every startLeafAnimator.
     */
    private int leafDuration = DURATION_LEAF_DEFAULT;
    private int leafDelay = LEAF_DELAY_DEFAULT;

    // Resource drawables
    private Drawable dotDrawable = getDrawable(R.drawable.lender4_icon_pull_refresh_dot);
    /**
     * Field initializers run after View's constructor, so getResources and getContext are already
     * usable here.
     */
    private Drawable leafADrawable = getDrawable(R.drawable.lender4_icon_pull_refresh_leaf_a);
    private Drawable leafBDrawable = getDrawable(R.drawable.lender4_icon_pull_refresh_leaf_b);
    private Drawable leafCDrawable = getDrawable(R.drawable.lender4_icon_pull_refresh_leaf_c);

    // Drawable Dimension
    private int leafWidth = leafADrawable.getIntrinsicWidth();
    /**
     * The leaf size comes from leaf A alone; all three leaves are drawn into the same rect.
     */
    private int leafHeight = leafADrawable.getIntrinsicHeight();
    /**
     * onMeasure may raise this when it is smaller than the leaf height.
     */
    private int homeSiteHeight = getResources().getDimensionPixelSize(R.dimen.drw_pull2RefreshHeadLoadingHomeHeight); //height of header view

    // Animators
    private void setupAnimator() {
        // One interpolator instance is shared by all four animators.
        final TimeInterpolator fastInterpolator = new FastOutSlowInInterpolator();
        //Setup animator while refreshing
        refreshAnimator = ValueAnimator.ofFloat(0, 1).setDuration(dotDuration);
        // Restarts from 0 without end; a repeat is the only point where a requested stop takes
        // effect.
        refreshAnimator.setRepeatCount(ValueAnimator.INFINITE);
        refreshAnimator.setRepeatMode(ValueAnimator.RESTART);
        refreshAnimator.setInterpolator(fastInterpolator);
        refreshAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidateRefresh((Float) animation.getAnimatedValue());
            }
        });
        refreshAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animator) {
                // Switches to the completed drawing, ends the loop and begins the leaf fade-in. At
                // fraction 1 each dot sits on the next one's home, so the frame matches the home
                // dots that drawDone paints.
                if (isNeedStopRefresh) {
                    status = STATUS_COMPLETED;
                    animator.end();
                    startLeafAnimator();
                }
            }
        });

        // All three leaves share one duration; only their start delays differ.
        final int duration = leafDuration;
        leafAAnimator = buildLeafAnimator(LEAF_A, duration, 0, 1, fastInterpolator);
        leafBAnimator = buildLeafAnimator(LEAF_B, duration, 0, 1, fastInterpolator);
        leafCAnimator = buildLeafAnimator(LEAF_C, duration, 0, 1, fastInterpolator);
    }

    /**
     * Build leaf animator
     *
     * @param leafIndex    which leaf the animator is used for
     * @param duration     duration of animation
     * @param start        start value of animation
     * @param end          end value of animation
     * @param interpolator interpolator of animation
     * @return animator
     */
    private ValueAnimator buildLeafAnimator(final int leafIndex, int duration, float start, float end,
                                               TimeInterpolator interpolator) {
        // The shared update listener maps the fraction to an alpha for this leaf. The end listener
        // counts completions.
        ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidateLeaf(leafIndex, (Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls onAnimationEnd after cancel, so a cancelled leaf is
                // counted here as well.
                finishLeafAnimator(leafIndex);
            }
        });
        return animator;
    }

    /**
     * Start leaf animators
     */
    private void startLeafAnimator() {
        // Resetting first is needed because finishLeafAnimator compares the count with the leaf
        // total.
        leafCompletedCount = 0;
        leafAAnimator.start();
        // A start delay persists on the animator, so B always waits one delay and C two.
        leafBAnimator.setStartDelay(leafDelay);
        leafBAnimator.start();
        leafCAnimator.setStartDelay(2 * leafDelay);
        leafCAnimator.start();
    }

    /**
     * Callback when leaf animator finished.
     * The observable is notified once all leaf animators finished.
     *
     * @param leafIndex see {@link #LEAF_A} and so on
     */
    private void finishLeafAnimator(int leafIndex) {
        // Notifies after the third end, since leafDoneAlphas has one slot per leaf. With no
        // observable stored, nothing is notified.
        leafCompletedCount++;
        if (leafDoneAlphas.length == leafCompletedCount && mObservable != null) {
            mObservable.notifyRefreshComplete();
        }
    }


    // Measurements
    public void setDotDuration(int dotDuration) {
        // Takes effect only if set before setupAnimator builds the loop.
        this.dotDuration = dotDuration;
    }

    public void setLeafDuration(int leafDuration) {
        // Takes effect only if set before setupAnimator builds the leaf animators.
        this.leafDuration = leafDuration;
    }

    public void setLeafDelay(int leafDelay) {
        // Read each time the leaves start, so it applies to the next completion.
        this.leafDelay = leafDelay;
    }


    // Drawables
    public void setDotDrawable(@DrawableRes int resId) {
        // The home rects keep the size of the dot drawable used when evaluateHomeSite ran.
        dotDrawable = getDrawable(resId);
    }

    public void setLeafDrawable(@DrawableRes int aResId, @DrawableRes int bResId, @DrawableRes
            int cResId) {
        // B and C are drawn with A's bounds, so all three should share a size.
        leafADrawable = getDrawable(aResId);
        leafBDrawable = getDrawable(bResId);
        leafCDrawable = getDrawable(cResId);

        // Changing size here alters measuring, but not the home rect that was already computed.
        leafWidth = leafADrawable.getIntrinsicWidth();
        leafHeight = leafADrawable.getIntrinsicHeight();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Drawable getDrawable(@DrawableRes int resId) {
        Resources res = getResources();
        // Uses the theme-aware overload where the platform offers it, from Lollipop on.
        return Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT ? res.getDrawable(resId, getContext().getTheme()) : res
                .getDrawable(resId);
    }

    /**
     * Set height of header, we will fix this parameters all time.
     *
     * @param homeSiteHeight height
     * @see #getHomeSiteHeight()
     */
    public void setHomeSiteHeight(int homeSiteHeight) {
        // Drives measuring, the pull-to-dot mapping and getContentSize.
        this.homeSiteHeight = homeSiteHeight;
    }

    /**
     * get value of home site height
     *
     * @return homeSiteHeight
     */
    public int getHomeSiteHeight() {
        return homeSiteHeight;
    }

    /**
     * Update size of header view and evaluate dot alpha.
     *
     * @param offset height
     */
    public void pullOrPush(int offset) {
        // Places the dots for the new offset before the layout change, then sets the view's height
        // to the offset so the header grows with the pull.
        evaluatePullDot(offset);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = offset;
        setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height must fit the leaf. For example, a leaf height of 60 with 50 set becomes 68.
        if (homeSiteHeight < leafHeight) {
            homeSiteHeight = leafHeight + (int) RIGHT_MEASURE_PADDING;
        }
        // resolveSize lets an exact height spec, such as the one pullOrPush sets, win over
        // homeSiteHeight.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(homeSiteHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Passes homeSiteHeight rather than the current height, so the geometry centres on the
        // resting height even while the view is shorter.
        evaluateHomeSite(getWidth(), homeSiteHeight);
    }

    // Reset
    public void reset() {
        // Empty start rects give zero-size bounds, so no pulled dot shows until the next
        // evaluatePullDot. Running animators are not touched here.
        dotAStartRect.set(0, 0, 0, 0);
        dotBStartRect.set(0, 0, 0, 0);
        dotCStartRect.set(0, 0, 0, 0);
        dotPullAlpha = 0;
        status = STATUS_PULL_DOWN;
    }


    private void evaluateHomeSite(int measuredWidth, int measuredHeight) {
        // Zero sizes skip the work without setting the flag, so a later layout can try again.
        if (!isHomeSiteEvaluated && 0 != measuredWidth && 0 != measuredHeight) {
            isHomeSiteEvaluated = true;

            int cenX = measuredWidth / 2;
            int cenY = measuredHeight / 2;
            homeSiteCentre.set(cenX, cenY);

            // The leaf rect is centred in the home area.
            int l = cenX - leafWidth / 2;
            int t = cenY - leafHeight / 2;
            int r = l + leafWidth;
            int b = t + leafHeight;
            leafHomeSiteRect.set(l, t, r, b);

            //Initialize positions of three dots while they at home
            int dotWidth = dotDrawable.getIntrinsicWidth();
            int dotHeight = dotDrawable.getIntrinsicHeight();
            int topDeltaOfLeaf = evaluateDotATopDelta(dotHeight);
            // Dot A sits on the leaf's left edge, centred vertically. Dot B sits at the leaf's
            // top, inset from its right edge. Dot C sits under B, on the leaf's bottom edge.
            int dotALeft = l;
            int dotATop = t + topDeltaOfLeaf;
            dotAHomeSiteRect.set(dotALeft, dotATop, dotALeft + dotWidth, dotATop + dotHeight);
            int dotBRight = r - evaluateDotBRightPadding();
            int dotBLeft = dotBRight - dotWidth;
            dotBHomeSiteRect.set(dotBLeft, t, dotBRight, t + dotHeight);
            int dotCLeft = dotBLeft;
            int dotCBottom = b;
            int dotCTop = dotCBottom - dotHeight;
            dotCHomeSiteRect.set(dotCLeft, dotCTop, dotCLeft + dotWidth, dotCBottom);

            // Get centers of three dots while they at home
            float cenAX = dotAHomeSiteRect.left + dotAHomeSiteRect.width() / 2F;
            float cenAY = dotAHomeSiteRect.top + dotAHomeSiteRect.height() / 2F;
            float cenBX = dotBHomeSiteRect.left + dotBHomeSiteRect.width() / 2F;
            float cenBY = dotBHomeSiteRect.top + dotBHomeSiteRect.height() / 2F;
            float cenCX = dotCHomeSiteRect.left + dotCHomeSiteRect.width() / 2F;
            float cenCY = dotCHomeSiteRect.top + dotCHomeSiteRect.height() / 2F;

            dotAHomeSiteCentre.set(cenAX, cenAY);
            dotBHomeSiteCentre.set(cenBX, cenBY);
            dotCHomeSiteCentre.set(cenCX, cenCY);

            // The y differences are flipped so the angles are in y-up form; invalidateRefresh
            // flips them back. The chain runs A→B, B→C, C→A.
            rect2Polar(cenBX - cenAX, cenAY - cenBY, polarBInA);
            rect2Polar(cenCX - cenBX, cenBY - cenCY, polarCInB);
            rect2Polar(cenAX - cenCX, cenCY - cenAY, polarAInC);

            distanceA2B = polarBInA.rho;
            distanceB2C = polarCInB.rho;
            distanceC2A = polarAInC.rho;

            // Gives the dots start rects and alpha 0 for a pull of zero.
            evaluatePullDot(0);
        }
    }

    /**
     * 获取A点与Leaf的距离
     *
     * @param dotHeight height of the dot drawable
     * @return top offset of dot A inside the leaf
     */
    private int evaluateDotATopDelta(int dotHeight) {
        // Centres the dot vertically in the leaf: a leaf height of 40 and a dot height of 8 give
        // 16.
        return (leafHeight - dotHeight) / 2;
    }

    /**
     * 获取B点与Leaf的右边距
     *
     * @return right padding of dot B inside the leaf
     */
    private int evaluateDotBRightPadding() {
        // A 55-wide leaf uses 8 directly. A 110-wide leaf gives (int)(16 + 0.5) = 16.
        return LEAF_MEASURE_WIDTH == leafWidth ?
                (int) RIGHT_MEASURE_PADDING :
                (int) (LEAF_FACTOR * leafWidth + 0.5);
    }

    /**
     * 通过计算，拉升下拉刷新的时候（就是界面还没松手之前）
     * 三个小点的位置
     *
     * @param pull pulled distance
     */
    protected void evaluatePullDot(int pull) {
        // Negative pulls leave the previous positions and alpha unchanged.
        if (pull < 0) {
            return;
        }

        // Local copies keep one consistent set of values for the whole computation.
        final boolean withFollow = this.withFollow;
        final int homeSiteHeight = this.homeSiteHeight;

        int dotCLeft, dotCTop, dotCRight, dotCBottom;
        {
            // C moves up by homeSiteHeight minus pull. When the view's height equals the pull,
            // this keeps C the same distance from the bottom edge as at home. Without follow it
            // never goes below home.
            int bottom = dotCHomeSiteRect.bottom;
            dotCBottom = withFollow ?
                    (bottom - (homeSiteHeight - pull)) :
                    (Math.min(bottom - (homeSiteHeight - pull), bottom));
            dotCRight = dotCHomeSiteRect.right;
            dotCTop = dotCBottom - dotCHomeSiteRect.height();
            dotCLeft = dotCHomeSiteRect.left;
            dotCStartRect.set(dotCLeft, dotCTop, dotCRight, dotCBottom);
        }

        int dotALeft, dotATop, dotARight, dotABottom;
        {
            // A lags by 1.5 times C's shift. With homeSiteHeight 100, a pull of 60 and a home
            // bottom of 70, this gives (int)(70.5 − 60) = 10, sixty pixels above home.
            int bottom = dotAHomeSiteRect.bottom;
            dotABottom = withFollow && pull > homeSiteHeight ?
                    (bottom - (homeSiteHeight - pull)) :
                    (Math.min((int) (bottom + 0.5 - (homeSiteHeight - pull) * 1.5F), bottom));
            dotARight = dotAHomeSiteRect.right;
            dotATop = dotABottom - dotAHomeSiteRect.height();
            dotALeft = dotAHomeSiteRect.left;
            dotAStartRect.set(dotALeft, dotATop, dotARight, dotABottom);
        }

        int dotBLeft, dotBTop, dotBRight, dotBBottom;
        {
            // B lags by twice C's shift. At a pull of 60 with height 100 it sits 80 above home, so
            // the dots reach home in the order C, A, B, all at a pull of 100.
            int bottom = dotBHomeSiteRect.bottom;
            dotBBottom = withFollow && pull > homeSiteHeight ?
                    (bottom - (homeSiteHeight - pull)) :
                    (Math.min(bottom - (homeSiteHeight - pull) * 2, bottom));
            dotBRight = dotBHomeSiteRect.right;
            dotBTop = dotBBottom - dotBHomeSiteRect.height();
            dotBLeft = dotBHomeSiteRect.left;
            dotBStartRect.set(dotBLeft, dotBTop, dotBRight, dotBBottom);
        }

        // Fades in linearly and is full from homeSiteHeight on. A pull of 60 with height 100 gives
        // (int)(153 + 0.5) = 153.
        dotPullAlpha = pull < homeSiteHeight ?
                (int) ((double) pull / homeSiteHeight * 255 + 0.5) :
                (255);
    }

    private strictfp void rect2Polar(float x, float y, Polar polar) {
        // atan2 yields theta in radians between −π and π.
        polar.rho = Math.hypot(x, y);
        polar.theta = Math.atan2(y, x);
    }

    private strictfp void polar2Rect(Polar polar, PointF point) {
        // The inverse of rect2Polar, still in y-up form.
        point.set(((float) (polar.rho * Math.cos(polar.theta))),
                (float) (polar.rho * Math.sin(polar.theta)));
    }

    // Refresh
    @Override
    public int getContentSize() {
        // Reports the resting height rather than the current pulled height.
        return homeSiteHeight;
    }

    public void setStatus(@Status int status) {
        // For COMPLETED, stopRefresh restores the old status, so painting stays unchanged until
        // the loop's next repeat.
        final int originStatus = this.status;
        this.status = status;
        switch (status) {
            case STATUS_REFRESHING:
                startRefresh();
                break;
            case STATUS_COMPLETED:
                stopRefresh(originStatus);
                break;
            default:
                break;
        }
        invalidate();
    }

    private void startRefresh() {
        // Cancelling first lets a repeated REFRESHING start the loop from 0, with the leaves and
        // stop flag cleared.
        cancelRefreshAnimator();
        resetRefresh();
        refreshAnimator.start();
    }

    private void cancelRefreshAnimator() {
        // Each cancel is guarded, so idle animators are left alone.
        if (refreshAnimator.isStarted()) {
            refreshAnimator.cancel();
        }

        if (leafAAnimator.isStarted()) {
            leafAAnimator.cancel();
        }

        if (leafBAnimator.isStarted()) {
            leafBAnimator.cancel();
        }

        if (leafCAnimator.isStarted()) {
            leafCAnimator.cancel();
        }
    }

    private void stopRefresh(int originStatus) {
        // Only records the request. If the loop is not running, no repeat comes to act on it.
        isNeedStopRefresh = true;
        status = originStatus;
    }

    /**
     * Get status.
     * Note: in fact it is used for refreshing animation.
     *
     * @return status
     */
    public int getStatus() {
        // Reads the field that onDraw switches on.
        return status;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (status) {
            default:
            case STATUS_PULL_DOWN:
                drawDotOnPull(canvas);
                break;
            case STATUS_REFRESHING:
                drawDotAtTravel(canvas);
                break;
            case STATUS_COMPLETED:
                drawDone(canvas);
                break;
        }
    }

    private void invalidateRefresh(float fraction) {
        // Scales each fixed-angle vector by the fraction. At 0.5, A is drawn halfway between A's
        // and B's homes, and at 1 exactly on B's home.
        Polar aPolar = polarBInA;
        aPolar.rho = distanceA2B * fraction;
        Polar bPolar = polarCInB;
        bPolar.rho = distanceB2C * fraction;
        Polar cPolar = polarAInC;
        cPolar.rho = distanceC2A * fraction;

        PointF aTravelCentre = new PointF();
        PointF bTravelCentre = new PointF();
        PointF cTravelCentre = new PointF();
        polar2Rect(aPolar, aTravelCentre);
        polar2Rect(bPolar, bTravelCentre);
        polar2Rect(cPolar, cTravelCentre);

        // Adds the vector to the dot's own home centre, subtracting y to leave y-up form.
        aTravelCentre.set(aTravelCentre.x + dotAHomeSiteCentre.x,
                dotAHomeSiteCentre.y - aTravelCentre.y);
        bTravelCentre.set(bTravelCentre.x + dotBHomeSiteCentre.x,
                dotBHomeSiteCentre.y - bTravelCentre.y);
        cTravelCentre.set(cTravelCentre.x + dotCHomeSiteCentre.x,
                dotCHomeSiteCentre.y - cTravelCentre.y);

        int dotDrawableWidth = dotDrawable.getIntrinsicWidth();
        int dotDrawableHeight = dotDrawable.getIntrinsicHeight();
        float halfDotWidth = dotDrawableWidth / 2F;
        float halfDotHeight = dotDrawableHeight / 2F;
        // Adding 0.5 before truncating rounds positive coordinates to the nearest pixel.
        final int aLeft = (int) (aTravelCentre.x - halfDotWidth + 0.5);
        final int aTop = (int) (aTravelCentre.y - halfDotHeight + 0.5);
        dotATravelRect.set(aLeft, aTop, aLeft + dotDrawableWidth,
                aTop + dotDrawableHeight);
        final int bLeft = (int) (bTravelCentre.x - halfDotWidth + 0.5);
        final int bTop = (int) (bTravelCentre.y - halfDotHeight + 0.5);
        dotBTravelRect.set(bLeft, bTop, bLeft + dotDrawableWidth,
                bTop + dotDrawableHeight);
        final int cLeft = (int) (cTravelCentre.x - halfDotWidth + 0.5);
        final int cTop = (int) (cTravelCentre.y - halfDotHeight + 0.5);
        dotCTravelRect.set(cLeft, cTop, cLeft + dotDrawableWidth,
                cTop + dotDrawableHeight);

        // The travel paths run between home dots inside the leaf rect, so only that area is
        // redrawn.
        invalidate(leafHomeSiteRect);
    }

    private void invalidateLeaf(int leafIndex, float fraction) {
        // A fraction of 0.5 gives (int)(127.5 + 0.5) = 128.
        leafDoneAlphas[leafIndex] = (int) (255 * fraction + 0.5F);

        invalidate(leafHomeSiteRect);
    }

    private void drawDotOnPull(Canvas canvas) {
        // The single dot drawable is reused with new bounds for each dot, so alpha and bounds must
        // be set before every draw.
        dotDrawable.setAlpha(dotPullAlpha);
        dotDrawable.setBounds(dotAStartRect);
        dotDrawable.draw(canvas);
        dotDrawable.setBounds(dotBStartRect);
        dotDrawable.draw(canvas);
        dotDrawable.setBounds(dotCStartRect);
        dotDrawable.draw(canvas);
    }

    private void drawDotAtTravel(Canvas canvas) {
        // Alpha is reset to full because the pulled state may have left it lower.
        dotDrawable.setAlpha(255);
        dotDrawable.setBounds(dotATravelRect);
        dotDrawable.draw(canvas);
        dotDrawable.setBounds(dotBTravelRect);
        dotDrawable.draw(canvas);
        dotDrawable.setBounds(dotCTravelRect);
        dotDrawable.draw(canvas);
    }

    private void drawDotAtHome(Canvas canvas) {
        dotDrawable.setAlpha(255);
        dotDrawable.setBounds(dotAHomeSiteRect);
        dotDrawable.draw(canvas);
        dotDrawable.setBounds(dotBHomeSiteRect);
        dotDrawable.draw(canvas);
        dotDrawable.setBounds(dotCHomeSiteRect);
        dotDrawable.draw(canvas);
    }

    private void drawDone(Canvas canvas) {
        // The dots are drawn first, so the leaves paint over them.
        drawDotAtHome(canvas);

        leafADrawable.setAlpha(leafDoneAlphas[LEAF_A]);
        leafADrawable.setBounds(leafHomeSiteRect);
        leafADrawable.draw(canvas);

        leafBDrawable.setAlpha(leafDoneAlphas[LEAF_B]);
        leafBDrawable.setBounds(leafHomeSiteRect);
        leafBDrawable.draw(canvas);

        leafCDrawable.setAlpha(leafDoneAlphas[LEAF_C]);
        leafCDrawable.setBounds(leafHomeSiteRect);
        leafCDrawable.draw(canvas);
    }

    // Follow
    public boolean isWithFollow() {
        return withFollow;
    }

    public void setWithFollow(boolean withFollow) {
        // Affects the next evaluatePullDot only.
        this.withFollow = withFollow;
    }


    // Listener of refresh layout
    @Override
    public void onOffset(float offset) {
        // The offset is treated as a fraction of the current height and turned into pixels of
        // pull.
        evaluatePullDot((int) (offset * getHeight()));
        invalidate();
    }

    @Override
    public void onRelease(boolean atTriggerPoint) {
        // A release short of the trigger point leaves the status unchanged.
        if (atTriggerPoint) { //While scroll release, we will start to refresh
            setStatus(STATUS_REFRESHING);
        }
    }

    @Override
    public void onReset() {
        // Clears the pulled state only; refresh animators keep their state.
        reset();
    }

    @Override
    public boolean isIndicator() {
        return false;
    }


    // Reset state of the refresh leaves
    public void resetRefresh() {
        // Clears the stop request and hides all leaves so a new refresh starts without them.
        isNeedStopRefresh = false;

        leafDoneAlphas[LEAF_A] = 0;
        leafDoneAlphas[LEAF_B] = 0;
        leafDoneAlphas[LEAF_C] = 0;

        leafADrawable.setAlpha(0);
        leafBDrawable.setAlpha(0);
        leafCDrawable.setAlpha(0);
    }

    // Constructor
    public LenderRefreshHeaderView(Context context) {
        // Each constructor chains to the three-argument one.
        this(context, null);
    }

    public LenderRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LenderRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The animators are built first because startRefresh and the attach hooks use them.
        setupAnimator();
        reset();
        resetRefresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final ViewParent parent = getParent();
        // Registers this view as the layout's internal refresh listener; detaching clears it
        // again.
        if (parent instanceof LenderRefreshLayout) {
            ((LenderRefreshLayout) parent).setInternalOnRefreshListener(this);
        }
        // A refresh loop cancelled at detach starts again while the refresh is still on.
        if (status == STATUS_REFRESHING && !refreshAnimator.isStarted()) {
            refreshAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The loop repeats forever, and would go on running and holding this view.
        refreshAnimator.cancel();
        final ViewParent parent = getParent();
        if (parent instanceof LenderRefreshLayout) {
            ((LenderRefreshLayout) parent).setInternalOnRefreshListener(null);
        }
    }

    @Override
    public void onRefreshStart(boolean isHeader) {
        // Only header-started refreshes are completed here.
        mIsStart = isHeader;
    }

    @Override
    public boolean onRefreshComplete(LenderRefreshLayout.RefreshObservable observable) {
        // Returns false when no refresh was started with isHeader true. Otherwise it keeps the
        // observable, which is notified once all leaves finish, and clears the start flag, so a
        // second call returns false.
        if (!mIsStart) {
            return false;
        } else {
            mObservable = observable;
            // This only requests a stop; the observable is notified after the leaves finish.
            setStatus(STATUS_COMPLETED);
            mIsStart = false;
            return true;
        }
    }

    /**
     * A mutable polar coordinate pair holding rho as a distance in pixels and theta in radians.
     */
    private static class Polar {

        public Polar() {
        }

        public Polar(float rho, double theta) {
            this.rho = rho;
            this.theta = theta;
        }

        /**
         * the radial coordinate
         */
        public double rho;

        /**
         * the angular coordinate
         */
        public double theta;
    }
}
