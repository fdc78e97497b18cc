package com.solmero.widget.toast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.solmero.lender.widget.tracker.WidgetTrackerClient;

/**
 * A toast is a view containing a quick little message for the user. The toast class helps you create
 * and show those.
 *
 * <p>
 * When the view is shown to the user, appears as a floating view over the
 * application. With {@link #LENGTH_FOREVER} it is shown in a non-cancelable dialog instead.
 *
 * <p>
 * To make a basic toast that just contains a text view, you can use
 * LenderToast.makeText()
 *
 * <pre class="prettyprint">
 * LenderToast.makeText(context, text, duration)
 *  .show();
 * </pre>
 *
 * <p>
 * You can change the shape of the toast LenderToast.THEME_NORMAL, LenderToast.THEME_SUCCESS, LenderToast.THEME_FAIL
 *
 * <pre class="prettyprint">
 * LenderToast.makeText(context, text, duration, LenderToast.THEME_SUCCESS)
 *  .show();
 * </pre>
 */
public class LenderToast {
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;
    public static final int LENGTH_FOREVER = 2;

    public static final int THEME_NORMAL = R.style.Theme_Lender4_Toast;
    public static final int THEME_SUCCESS = R.style.Theme_Lender4_Toast_Success;
    public static final int THEME_FAIL = R.style.Theme_Lender4_Toast_Fail;

    /**
     * Never reset, so the icon animation plays at most once per instance, even over repeated
     * show() calls.
     */
    private boolean mIsAnimationPlayed;
    /**
     * Set by show() and cleared only by cancel(). It stays true after the toast times out on its
     * own.
     */
    private boolean mIsShowing;
    private ImageView mIcon;
    private TextView mText;
    private View mContentContainer;
    private LottieAnimationView mAnimationIcon;
    private ViewGroup mViewContainer;
    private View mRoot;

    private Context mContext;
    private Toast mToast;
    private Dialog mPersistToast;
    @StyleRes
    private int mTheme;
    private int mDuration;
    private int mGravity;
    private int mXOffset;
    private int mYOffset;
    private float mHorizontalMargin;
    private float mVerticalMargin;

    public LenderToast(Context context) {
        mContext = context;

        // Inflated without a parent so the same root can go into a Toast or a dialog later.
        mRoot = LayoutInflater.from(context).inflate(R.layout.lender4_layout_toast, null, false);
        mIcon = (ImageView) mRoot.findViewById(android.R.id.icon);
        mText = (TextView) mRoot.findViewById(android.R.id.text1);
        mAnimationIcon = (LottieAnimationView) mRoot.findViewById(R.id.animationIcon);
        mContentContainer = mRoot.findViewById(R.id.contentContainer);
        mViewContainer = (ViewGroup) mRoot.findViewById(R.id.viewContainer);

        // Resolved against the context's theme. makeText wraps the context in the chosen theme, so
        // each theme can supply its own icon. If the attribute is not resolved, resourceId stays 0
        // and setIcon does nothing.
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.toastIcon, value, true);
        setIcon(value.resourceId);
        // The same TypedValue is reused. A data value of 0 keeps the default gravity and offsets.
        context.getTheme().resolveAttribute(R.attr.toastGravity, value, true);
        if (value.data != 0) setGravity(value.data, 0, 0);
    }

    /**
     * Only recorded for the tracking extra. The styling itself comes from the context wrapper in
     * makeText.
     */
    void setTheme(@StyleRes int theme) {
        mTheme = theme;
    }

    /**
     * Make a standard toast with the normal theme.
     *
     * @param context  The context to use.  Usually your {@link android.app.Application}
     *                 or {@link android.app.Activity} object.
     * @param text     The text to show.  Can be formatted text.
     * @param duration How long to display the message.  Either {@link #LENGTH_SHORT},
     *                 {@link #LENGTH_LONG} or {@link #LENGTH_FOREVER}
     */
    public static LenderToast makeText(Context context, CharSequence text,
                                       @IntRange(from = LENGTH_SHORT, to = LENGTH_FOREVER) int duration) {
        return makeText(context, text, duration, THEME_NORMAL);
    }

    /**
     * Make a standard toast that just contains a text view.
     *
     * @param context  The context to use.  Usually your {@link android.app.Application}
     *                 or {@link android.app.Activity} object.
     * @param resId    The resource id of the string resource to use.  Can be formatted text.
     * @param duration How long to display the message.  Either {@link #LENGTH_SHORT},
     *                 {@link #LENGTH_LONG} or {@link #LENGTH_FOREVER}
     */
    public static LenderToast makeText(Context context, @StringRes int resId,
                                       @IntRange(from = LENGTH_SHORT, to = LENGTH_FOREVER) int duration) {
        return makeText(context, context.getString(resId), duration);
    }

    /**
     * Make a standard toast with the given theme.
     *
     * @param context  The context to use.  Usually your {@link android.app.Application}
     *                 or {@link android.app.Activity} object.
     * @param text     The text to show.  Can be formatted text.
     * @param duration How long to display the message.  Either {@link #LENGTH_SHORT},
     *                 {@link #LENGTH_LONG} or {@link #LENGTH_FOREVER}
     * @param theme    The theme to apply, or 0 to use the context's theme.
     */
    public static LenderToast makeText(Context context, CharSequence text,
                                       @IntRange(from = LENGTH_SHORT, to = LENGTH_FOREVER) int duration,
                                       @StyleRes int theme) {
        // With theme 0 the caller's context is used unchanged, and 0 is reported as the theme.
        LenderToast result = new LenderToast(theme == 0 ? context : new ContextThemeWrapper(context,
                theme));
        result.setText(text);
        result.setDuration(duration);
        result.setTheme(theme);

        return result;
    }

    /**
     * Close the view if it's showing, or don't show it if it isn't showing yet.
     * You do not normally have to call this.  Normally view will disappear on its own
     * after the appropriate duration.
     */
    public void cancel() {
        // Both may exist if the duration changed between shows, so each is cancelled
        // independently.
        if (mToast != null) {
            mToast.cancel();
        }
        if (mPersistToast != null) {
            mPersistToast.cancel();
        }
        mIsShowing = false;
    }

    /**
     * Return the duration.
     *
     * @return one of {@link #LENGTH_SHORT}, {@link #LENGTH_LONG} or {@link #LENGTH_FOREVER}
     *
     * @see #setDuration
     */
    public int getDuration() {
        return mDuration;
    }

    /**
     * Get the gravity which controls the toast's position on the screen.
     *
     * @see Gravity#TOP
     */
    public int getGravity() {
        return mGravity;
    }

    /**
     * Return the horizontal margin.
     */
    public float getHorizontalMargin() {
        return mHorizontalMargin;
    }

    /**
     * Return the vertical margin.
     */
    public float getVerticalMargin() {
        return mVerticalMargin;
    }

    /**
     * Return the view.
     *
     * @see #setView
     */
    @Nullable
    public View getView() {
        // The custom view is the container's only child, or null if none was set.
        return hasView() ? mViewContainer.getChildAt(0) : null;
    }

    /**
     * Return the X offset in pixels to apply to the gravity's location.
     */
    public int getXOffset() {
        return mXOffset;
    }

    /**
     * Return the Y offset in pixels to apply to the gravity's location.
     */
    public int getYOffset() {
        return mYOffset;
    }

    /**
     * Set how long to show the view for.
     *
     * @see #LENGTH_SHORT
     * @see #LENGTH_LONG
     * @see #LENGTH_FOREVER
     */
    public void setDuration(@IntRange(from = LENGTH_SHORT, to = LENGTH_FOREVER) int duration) {
        mDuration = duration;
    }

    /**
     * Set the location at which the notification should appear on the screen.
     *
     * @see Gravity
     * @see #getGravity
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        mGravity = gravity;
        mXOffset = xOffset;
        mYOffset = yOffset;
    }

    /**
     * Set the margins of the view.
     *
     * @param horizontalMargin The horizontal margin, in percentage of the container width, between
     *                         the container's edges and the notification
     * @param verticalMargin   The vertical margin, in percentage of the container height, between the
     *                         container's edges and the notification
     */
    public void setMargin(float horizontalMargin, float verticalMargin) {
        mHorizontalMargin = horizontalMargin;
        mVerticalMargin = verticalMargin;
    }

    /**
     * Update the text in a Toast that was previously created using one of the makeText() methods.
     *
     * @param resId The new text for the Toast.
     */
    public void setText(@StringRes int resId) {
        mText.setText(resId);
    }

    /**
     * Update the text in a Toast that was previously created using one of the makeText() methods.
     *
     * @param s The new text for the Toast.
     */
    public void setText(CharSequence s) {
        mText.setText(s);
    }

    /**
     * Set the icon, either a drawable or a raw Lottie animation resource.
     */
    public void setIcon(@DrawableRes @RawRes int resId) {
        // The resource type name decides the path. Drawables go to the ImageView, raw resources
        // are loaded as Lottie compositions, and any other type is ignored.
        if (resId != 0) {
            String typeName = mContext.getResources().getResourceTypeName(resId);
            if ("drawable".equals(typeName)) {
                mIcon.setVisibility(View.VISIBLE);
                mIcon.setImageResource(resId);
            } else if ("raw".equals(typeName)) {
                LottieComposition.Factory.fromInputStream(mContext.getResources().openRawResource(resId),
                        new OnCompositionLoadedListener() {
                            @Override
                            public void onCompositionLoaded(LottieComposition composition) {
                                // The composition may load before or after show(), so playback is
                                // attempted here as well.
                                mAnimationIcon.setVisibility(View.VISIBLE);
                                mAnimationIcon.setComposition(composition);
                                playAnimationIfNeed();
                            }
                        });
            }
        }
    }

    /**
     * Update the view for a Toast.
     */
    public void setView(View view) {
        // Only one custom view is kept; a new one replaces the previous one.
        mViewContainer.removeAllViews();
        mViewContainer.addView(view);
    }

    private boolean hasView() {
        return mViewContainer.getChildCount() != 0;
    }

    /**
     * Show the view for the specified duration.
     */
    public void show() {
        // The root may still sit in the previous dialog's hierarchy. A view can have only one
        // parent, so detach it before reuse.
        if (mRoot.getParent() != null && mRoot.getParent() instanceof ViewManager) {
            ((ViewManager) mRoot.getParent()).removeView(mRoot);
        }

        // A custom view and the default icon and text are never shown together.
        boolean hasView = hasView();
        mViewContainer.setVisibility(
                hasView
                        ? View.VISIBLE
                        : View.GONE
        );
        mContentContainer.setVisibility(
                hasView
                        ? View.GONE
                        : View.VISIBLE
        );

        int type = ToastInfo.TYPE_TOAST;

        if (mDuration == LENGTH_FOREVER) {
            type = ToastInfo.TYPE_ALERT;
            // The dialog is created once and reused. It cannot be dismissed by back or outside
            // touches.
            if (mPersistToast == null) {
                mPersistToast = new AlertDialog.Builder(mContext, R.style.Theme_Lender4_Dialog_Toast)
                        .setCancelable(false)
                        .create();
            }
            // Cancelling first makes a repeated show() restart the dialog instead of stacking
            // calls.
            mPersistToast.cancel();
            mPersistToast.show();
            // Set after show(), because AlertDialog installs its own layout when it is first
            // created. Setting it earlier would be overwritten.
            mPersistToast.setContentView(mRoot);

        } else {

            if (mToast == null) {
                // The empty text and LENGTH_LONG only produce an instance whose view and duration
                // are then replaced.
                mToast = Toast.makeText(mContext, "", Toast.LENGTH_LONG);
            }
            mToast.setView(mRoot);
            // LENGTH_SHORT and LENGTH_LONG have the values of Toast's own.
            mToast.setDuration(mDuration);
            // Without a gravity the toast keeps the system's default position.
            if (mGravity != 0) mToast.setGravity(mGravity, mXOffset, mYOffset);
            mToast.setMargin(mHorizontalMargin, mVerticalMargin);
            mToast.show();
        }

        // Must be set before playAnimationIfNeed, which checks it.
        mIsShowing = true;
        playAnimationIfNeed();

        CharSequence msg = mText.getText();
        // Toasts with empty text, such as custom-view-only ones, are not reported.
        if (msg != null && msg.length() > 0) {
            WidgetTrackerClient.newWidgetMessageClient(getClass())
                    .setMessage(msg.toString())
                    .setExtra(new ToastInfo(mTheme, type))
                    .push(mContext);
        }
    }

    private void playAnimationIfNeed() {
        // The first call while showing posts playback and sets the flag, whether or not a
        // composition has loaded yet. Later calls do nothing.
        if (mIsShowing && !mIsAnimationPlayed) {
            mAnimationIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The range 0 to 1 plays the whole composition.
                    mAnimationIcon.setMinAndMaxProgress(0, 1);
                    mAnimationIcon.playAnimation();
                }
            }, 350);
            mIsAnimationPlayed = true;
        }
    }

    /**
     * Extra attached to the tracking message. The type is TYPE_TOAST for a system toast or
     * TYPE_ALERT for the LENGTH_FOREVER dialog. The theme is the style given to makeText, or 0.
     */
    public static class ToastInfo {
        public static final int TYPE_TOAST = 1;
        public static final int TYPE_ALERT = 2;

        private int mType;
        private int mTheme;

        ToastInfo(int theme, int type) {
            mTheme = theme;
            mType = type;
        }

        public int getType() {
            return mType;
        }

        public int getTheme() {
            return mTheme;
        }
    }
}
