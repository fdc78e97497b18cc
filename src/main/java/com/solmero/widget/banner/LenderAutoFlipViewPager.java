package com.solmero.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves to the next page every mFlipInterval milliseconds on the main thread,
 * wrapping from the last page to the first, while it is attached to a window.
 */
public class LenderAutoFlipViewPager extends ViewPager implements Runnable {

  private static final long DEFAULT_FLIP_INTERVAL = 5000;

  private long mFlipInterval;
  /**
   * Shared by all instances. Each pager posts itself as the Runnable, so removeCallbacks(this)
   * cancels only this pager's pending flip.
   */
  private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

  public LenderAutoFlipViewPager(Context context) {
    super(context);
    this.mFlipInterval = DEFAULT_FLIP_INTERVAL;
  }

  public LenderAutoFlipViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mFlipInterval = DEFAULT_FLIP_INTERVAL;
  }

  /**
   * Gets the duration of a scroll transition interval.
   *
   * @return interval milliseconds
   */
  public long getFlipInterval() {
    return mFlipInterval;
  }

  /**
   * Sets the duration of an auto-scroll transition interval and restarts flipping.
   *
   * @param flipInterval interval milliseconds, zero or less falls back to the default interval
   */
  public void setFlipInterval(long flipInterval) {
    this.mFlipInterval = flipInterval > 0 ? flipInterval : DEFAULT_FLIP_INTERVAL;
    start();
  }

  public void start() {
    // Cleared first so repeated start calls never stack several flip loops.
    MAIN_HANDLER.removeCallbacks(this);
    if (isFlipable()) {
      MAIN_HANDLER.postDelayed(this, mFlipInterval);
    }
  }

  @Override
  public void run() {
    if (isFlipable()) {
      int current = getCurrentItem();
      // Wraps around: with 3 pages, index 2 goes to 0.
      setCurrentItem((current + 1) % getAdapter().getCount());
      MAIN_HANDLER.postDelayed(this, mFlipInterval);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    start();
  }

  @Override
  protected void onDetachedFromWindow() {
    // The shared handler would otherwise keep this pager, and its screen, alive after it is gone.
    MAIN_HANDLER.removeCallbacks(this);
    super.onDetachedFromWindow();
  }

  private boolean isFlipable() {
    // A count above zero keeps the modulo from dividing by zero. run checks this again, so
    // emptying the adapter stops the loop without reposting.
    return mFlipInterval > 0 && getAdapter() != null && getAdapter().getCount() > 0;
  }
}
