/*
 * Frame layout that gives every child the full window insets instead of letting the first child
 * consume them. Both inset paths do this: the compat listener dispatches a copy of the insets to
 * each child, and the older fitSystemWindows(Rect) path calls each child through reflection with
 * its own Rect. On attach it asks for insets again so children added before attachment receive
 * them.
 */
package cc.daldalio.tarot.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AllApplyWindowInsetFrameLayout extends FrameLayout {
    private Method mFitSystemWindows;
    /**
     * Consumed insets are passed through untouched; otherwise each child gets a fresh copy, so one
     * child consuming its copy leaves the siblings' copies intact, and the consumed result is
     * returned so the insets go no further.
     */
    private android.support.v4.view.OnApplyWindowInsetsListener mOnApplyWindowInsetsListener = new android.support.v4.view.OnApplyWindowInsetsListener() {
        @Override
        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
            if (insets.isConsumed()) {
                return insets;
            }
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                ViewCompat.dispatchApplyWindowInsets(getChildAt(i), new WindowInsetsCompat(insets));
            }
            return insets.consumeSystemWindowInsets();
        }
    };

    public AllApplyWindowInsetFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public AllApplyWindowInsetFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllApplyWindowInsetFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewCompat.setOnApplyWindowInsetsListener(this, mOnApplyWindowInsetsListener);
        try {
            // View.fitSystemWindows is protected, and Java lets a subclass call it only on its own
            // type, so the method is looked up by reflection and made accessible to be invoked on
            // the children.
            mFitSystemWindows = View.class.getDeclaredMethod("fitSystemWindows", Rect.class);
            mFitSystemWindows.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Requests a new inset pass once attached, so the listener runs and reaches the current
        // children.
        ViewCompat.requestApplyInsets(this);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            try {
                // Each child gets its own Rect copy, so a change the child makes to its rect does
                // not reach the next child.
                mFitSystemWindows.invoke(child, new Rect(insets));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Returning true reports the insets as handled by this layout.
        return true;
    }
}
