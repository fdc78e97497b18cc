/*
 * Compound input field made of a label, an inner EditText inside a background container, a clear
 * button, an error line, an accessory slot and an optional floating zoom popup that repeats the
 * typed text above the field. The constructor builds the listeners first, inflates the layout,
 * then applies styled attributes, so every later call can assume the child views exist. Each text
 * change flows from the inner EditText's watcher into the zoom text, the popup position and the
 * clear button visibility. An error message shows the error line and sets mIsError, which adds
 * state_active to the drawable state so backgrounds can style the error case.
 */
package com.solmero.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solmero.graphics.Typefaces;
import com.solmero.uikit.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Describe: 输入框
 */
public class LenderEditText extends LinearLayout {

    public interface OnErrorListener {
        void onError(CharSequence error);
    }

    public interface ZoomFormatter {
        CharSequence format(CharSequence text);
    }

    /**
     * Extra drawable state merged in while in error, so state-list backgrounds that use
     * state_active select their error look.
     */
    private static final int[] STATE_ACTIVE = {
            android.R.attr.state_active
    };

    private TextView mLabel;
    private boolean mIsError;
    private TextView mError;
    private EditText mEdit;
    private View mEditContainer;
    private TextWatcher mEditChangeWatcher;
    private View.OnFocusChangeListener mOnEditFocusChangeListener;
    private View.OnFocusChangeListener mOuterOnFocusChangeListener;
    private View.OnClickListener mOnClearClickListener;
    private OnErrorListener mOnErrorListener;
    private ImageButton mClear;
    private ViewGroup mAccessories;
    private PopupWindow mPopupWindow;
    private TextView mZoomView;
    /**
     * Whether the zoom popup may show at all; set from the zoom attribute or by setZoom.
     */
    private boolean mZoom;
    private boolean mIsClearEnable;

    /**
     * Optional transform for the popup text only. The EditText content itself is never changed by
     * it.
     */
    private ZoomFormatter mZoomFormatter;

    public LenderEditText(final Context context) {
        this(context, null);
    }

    public LenderEditText(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, R.attr.lenderEditTextStyle);
    }

    public LenderEditText(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Built before inflation so the views found below can register it right away.
        mEditChangeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The formatter receives a String copy of the Editable; with no formatter, the
                // Editable itself is shown. A new formatter takes effect only at the next text
                // change.
                mZoomView.setText(mZoomFormatter != null ? mZoomFormatter.format(s.toString()) : s);
                popupZoomIfNeeded();
                showClearIfNeeded();
            }
        };
        mOnEditFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(final View v, final boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                popupZoomIfNeeded();
                if (mOuterOnFocusChangeListener != null) {
                    // Forwards with LenderEditText.this as the view, so outer listeners see the
                    // compound widget rather than the inner EditText.
                    mOuterOnFocusChangeListener.onFocusChange(LenderEditText.this, hasFocus);
                }
            }
        };
        // The popup's y offset depends on the zoom view's height, which is 0 before its first
        // layout. Re-running placement after each layout moves the popup to its measured position.
        mZoomLayoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                popupZoomIfNeeded();
            }
        };
        mOnClearClickListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(final View v) {
                VdsAgent.onClick(this, v);
                mEdit.getText().clear();
            }
        };

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.lender4_layout_edit_text, this);
        // Inflated without a parent; it lives only inside the popup window that ensureZoomPopup
        // creates later.
        mZoomView = (TextView) inflater.inflate(R.layout.lender4_layout_edit_text_zoom, null);
        mZoomView.addOnLayoutChangeListener(mZoomLayoutChangeListener);
        mLabel = (TextView) findViewById(android.R.id.text1);
        mEditContainer = findViewById(R.id.editContainer);
        mEdit = (EditText) findViewById(android.R.id.edit);
        mEdit.setOnFocusChangeListener(mOnEditFocusChangeListener);
        mEdit.addTextChangedListener(mEditChangeWatcher);
        mEdit.setTypeface(Typefaces.instance(context).CONDENSED_REGULAR);
        mClear = (ImageButton) findViewById(R.id.clear);
        mClear.setOnClickListener(mOnClearClickListener);
        mError = (TextView) findViewById(android.R.id.text2);
        mAccessories = (ViewGroup) findViewById(R.id.accessories);

        // Read after inflation because setLabel, addAccessory, setBackgroundResource and
        // applyEditTextAttributes all write into the child views.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LenderEditText, defStyleAttr, 0);
        mZoom = a.getBoolean(R.styleable.LenderEditText_zoom, false);
        setLabel(a.getString(R.styleable.LenderEditText_android_label));
        mIsClearEnable = a.getBoolean(R.styleable.LenderEditText_clearEnable, false);

        final int accessoryLayoutId = a.getResourceId(R.styleable.LenderEditText_accessoryLayout, 0);
        if (accessoryLayoutId != 0) {
            addAccessory(inflater.inflate(accessoryLayoutId, mAccessories, false));
        }

        // Routed to the inner container through the setBackgroundResource override, not to this
        // layout.
        if (a.hasValue(R.styleable.LenderEditText_android_background)) {
            setBackgroundResource(a.getResourceId(R.styleable.LenderEditText_android_background, 0));
        }

        // Defaults to enabled. The override below also pushes the value down to every child view.
        setEnabled(a.getBoolean(R.styleable.LenderEditText_android_enabled, true));

        applyEditTextAttributes(a);

        a.recycle();
    }

    /**
     * 将LenderEditText可以使用的EditText的属性进行转发
     *
     * @param a
     */
    private void applyEditTextAttributes(final TypedArray a) {
        // Each EditText attribute is copied only when it is present in the XML or style, so values
        // already set by the inflated layout otherwise stay in place.
        if (a.hasValue(R.styleable.LenderEditText_android_text)) {
            mEdit.setText(a.getText(R.styleable.LenderEditText_android_text));
        }
        if (a.hasValue(R.styleable.LenderEditText_android_hint)) {
            mEdit.setHint(a.getText(R.styleable.LenderEditText_android_hint));
        }
        if (a.hasValue(R.styleable.LenderEditText_android_textColor)) {
            mEdit.setTextColor(a.getColorStateList(R.styleable.LenderEditText_android_textColor));
        }
        if (a.hasValue(R.styleable.LenderEditText_android_textSize)) {
            // The 15 default is never used because of the hasValue guard. The size is applied in
            // pixels since getDimensionPixelSize has already converted it.
            mEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.LenderEditText_android_textSize, 15));
        }
        if (a.hasValue(R.styleable.LenderEditText_android_singleLine)) {
            mEdit.setSingleLine(a.getBoolean(R.styleable.LenderEditText_android_singleLine, false));
        }
        if (a.hasValue(R.styleable.LenderEditText_android_ellipsize)) {
            final int ellipsizeStyle = a.getInt(R.styleable.LenderEditText_android_ellipsize, -1);
            // Values 1 to 4 map to START, MIDDLE, END and MARQUEE. Any other value, such as 0,
            // leaves the current ellipsize unchanged.
            switch (ellipsizeStyle) {
                case 1 :
                    mEdit.setEllipsize(TextUtils.TruncateAt.START);
                    break;
                case 2 :
                    mEdit.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    break;
                case 3 :
                    mEdit.setEllipsize(TextUtils.TruncateAt.END);
                    break;
                case 4 :
                    mEdit.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    break;
            }
        }

        // Indexes 0 to 3 hold the left, top, right and bottom resource ids; an id left at 0 means
        // no drawable on that side.
        final int[] drawable = new int[4];
        if (a.hasValue(R.styleable.LenderEditText_android_drawableLeft)) {
            drawable[0] = a.getResourceId(R.styleable.LenderEditText_android_drawableLeft, 0);
        }
        if (a.hasValue(R.styleable.LenderEditText_android_drawableTop)) {
            drawable[1] = a.getResourceId(R.styleable.LenderEditText_android_drawableTop, 0);
        }
        if (a.hasValue(R.styleable.LenderEditText_android_drawableRight)) {
            drawable[2] = a.getResourceId(R.styleable.LenderEditText_android_drawableRight, 0);
        }
        if (a.hasValue(R.styleable.LenderEditText_android_drawableBottom)) {
            drawable[3] = a.getResourceId(R.styleable.LenderEditText_android_drawableBottom, 0);
        }
        // Always called, so compound drawables from the inflated layout are replaced even when no
        // drawable attributes are given.
        mEdit.setCompoundDrawablesWithIntrinsicBounds(drawable[0], drawable[1], drawable[2], drawable[3]);
        if (a.hasValue(R.styleable.LenderEditText_android_imeOptions)) {
            mEdit.setImeOptions(a.getInt(R.styleable.LenderEditText_android_imeOptions, 0));
        }

        if (a.hasValue(R.styleable.LenderEditText_android_drawablePadding)) {
            mEdit.setCompoundDrawablePadding(a.getDimensionPixelOffset(R.styleable.LenderEditText_android_drawablePadding, 0));
        }

        if (a.hasValue(R.styleable.LenderEditText_android_inputType)) {
            mEdit.setInputType(a.getInt(R.styleable.LenderEditText_android_inputType, mEdit.getInputType()));
        }

        if (a.hasValue(R.styleable.LenderEditText_android_maxLength)) {
            // Replaces the whole filter array with one LengthFilter, dropping any filters set
            // earlier.
            mEdit.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(a.getInt(R.styleable.LenderEditText_android_maxLength, -1))
            });
        }

        // 设置输入框tag
        final String tag = a.getString(R.styleable.LenderEditText_android_tag);
        // Set even when the attribute is absent, in which case the tag becomes null.
        mEdit.setTag(tag);
        //数字
        if (a.hasValue(R.styleable.LenderEditText_android_digits)) {
            // Applied last, so the digits key listener replaces the one that inputType set above.
            mEdit.setKeyListener(DigitsKeyListener.getInstance(a.getString(R.styleable.LenderEditText_android_digits)));
        }
    }


    public void setLabel(final CharSequence text) {
        mLabel.setText(text);
        // Hidden when the label is null or empty so it takes no space.
        mLabel.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setErrorMessage(@StringRes final int resId) {
        setErrorMessage(getContext().getString(resId));
    }

    public void setErrorMessage(final CharSequence error) {
        // A null or empty message clears the error: the error line is hidden, mIsError becomes
        // false and the listener is not called.
        final boolean hasErrorMessage = !TextUtils.isEmpty(error);

        mIsError = hasErrorMessage;

        mError.setText(error);
        mError.setVisibility(hasErrorMessage ? VISIBLE : GONE);
        if (hasErrorMessage && mOnErrorListener != null) {
            mOnErrorListener.onError(error);
        }

        // Refreshes the drawable state so the state_active look follows the new flag.
        setError(hasErrorMessage);
    }

    public void setError(final boolean isError) {
        mIsError = isError;

        refreshDrawableState();
    }

    public OnErrorListener getOnErrorListener() {
        return mOnErrorListener;
    }

    public void setOnErrorListener(final OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    @Override
    public void setBackgroundResource(@DrawableRes final int resource) {
        // mEditContainer is null while the superclass constructor runs, so background calls made
        // then are dropped. After that, all four background setters style the container, and the
        // outer layout keeps no background of its own.
        if (mEditContainer != null) {
            mEditContainer.setBackgroundResource(resource);
        }
    }

    @Override
    public void setBackground(final Drawable background) {
        if (mEditContainer != null) {
            mEditContainer.setBackground(background);
        }
    }

    @Override
    public void setBackgroundColor(@ColorInt final int color) {
        if (mEditContainer != null) {
            mEditContainer.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundDrawable(final Drawable d) {
        if (mEditContainer != null) {
            mEditContainer.setBackgroundDrawable(d);
        }
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        if (mIsError) {
            // One extra slot is reserved because mergeDrawableStates writes STATE_ACTIVE into the
            // array returned by super.
            final int drawableStatusExtraSpace = extraSpace + 1;
            return mergeDrawableStates(super.onCreateDrawableState(drawableStatusExtraSpace), STATE_ACTIVE);
        }
        return super.onCreateDrawableState(extraSpace);
    }

    @Override
    public void setOnFocusChangeListener(final View.OnFocusChangeListener l) {
        // Stored instead of registered on this view; it is invoked from the inner EditText's focus
        // listener.
        mOuterOnFocusChangeListener = l;
    }

    public void addTextChangedListener(final TextWatcher textWatcher) {
        mEdit.addTextChangedListener(textWatcher);
    }

    public void removeTextChangedListener(final TextWatcher textWatcher) {
        mEdit.removeTextChangedListener(textWatcher);
    }

    /**
     * Assigned in the constructor and attached to mZoomView there.
     */
    private View.OnLayoutChangeListener mZoomLayoutChangeListener;

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps an existing popup as wide as this view. A popup created later takes the width
        // current at that time.
        if (mPopupWindow != null) {
            mPopupWindow.setWidth(w);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The popup would outlive the screen that this input leaves.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void popupZoomIfNeeded() {
        if (!mZoom) {
            return;
        }

        ensureZoomPopup();

        final Editable text = getText();
        // The popup shows only while there is text and the inner EditText has focus; otherwise it
        // is dismissed.
        final boolean needShowPopup = !TextUtils.isEmpty(text) && mEdit.isFocused();
        if (needShowPopup) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.update(mEdit, 0, -mZoomView.getHeight() - mEdit.getHeight(), getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                final int xOff = 0;
                // showAsDropDown places the popup below the anchor, so lifting it by the
                // EditText's height plus the zoom view's height puts it just above the field. With
                // a zoom view 40px high and an EditText 48px high, yOff is -88.
                final int yOff = -mZoomView.getHeight() - mEdit.getHeight();
                mPopupWindow.showAsDropDown(mEdit, xOff, yOff);
                if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAsDropDown", "(Landroid/view/View;II)V",
                        "android/widget/PopupWindow")) {
                    VdsAgent.showAsDropDown(mPopupWindow, mEdit, xOff, yOff);
                }
            }
        } else {
            mPopupWindow.dismiss();
        }
    }

    private void showClearIfNeeded() {
        final Editable text = getText();
        // The clear button needs both the clearEnable flag and non-empty text.
        final boolean needShowClear = mIsClearEnable && !TextUtils.isEmpty(text);
        mClear.setVisibility(needShowClear ? VISIBLE : GONE);
    }

    private void ensureZoomPopup() {
        if (mPopupWindow == null) {
            final int width = getWidth();
            // Before the first layout getWidth is 0, so the popup falls back to MATCH_PARENT until
            // onSizeChanged sets a real width.
            mPopupWindow = new PopupWindow(mZoomView, width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Not touchable, so touches pass through to the field under it.
            mPopupWindow.setTouchable(false);
        }
    }

    public void addAccessory(final View view) {
        mAccessories.addView(view);
    }

    public final void setText(final CharSequence text) {
        mEdit.setText(text);
    }

    public final void setText(@StringRes final int resId) {
        mEdit.setText(resId);
    }

    public void setTextColor(@ColorInt final int color) {
        mEdit.setTextColor(color);
    }

    /**
     * The argument goes to TextView.setTextSize(float), which reads it as scaled pixels.
     */
    public void setTextSize(final float unit) {
        mEdit.setTextSize(unit);
    }

    public Editable getText() {
        return mEdit.getText();
    }

    public void setInputType(final int type) {
        mEdit.setInputType(type);
    }

    public void setCompoundDrawablePadding(final int pad) {
        mEdit.setCompoundDrawablePadding(pad);
    }

    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes final int left, @DrawableRes final int top, @DrawableRes final int right, @DrawableRes final int bottom) {
        mEdit.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public int getInputType() {
        return mEdit.getInputType();
    }

    public void setImeOptions(final int imeOptions) {
        mEdit.setImeOptions(imeOptions);
    }

    public void setOnEditorActionListener(final TextView.OnEditorActionListener l) {
        mEdit.setOnEditorActionListener(l);
    }

    public EditText getEditText() {
        return mEdit;
    }

    public void setZoom(final boolean zoom) {
        mZoom = zoom;

        popupZoomIfNeeded();
    }

    public void setClearEnable(final boolean isClearEnable) {
        mIsClearEnable = isClearEnable;

        showClearIfNeeded();
    }

    public void setZoomFormatter(final ZoomFormatter zoomFormatter) {
        mZoomFormatter = zoomFormatter;
    }

    @Override
    public Drawable getBackground() {
        // Returns the container's background, matching the setters above; it is null only before
        // the container is found.
        if (mEditContainer != null) {
            return mEditContainer.getBackground();
        } else {
            return null;
        }
    }

    public int getSelectionEnd(){
        return mEdit.getSelectionEnd();
    }

    public void setSelection(int selection){
        mEdit.setSelection(selection);
    }

    public void setSelection(int start,int stop) {
        mEdit.setSelection(start,stop);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes this as the root. The traversal skips the root, since calling setEnabled on it
        // would recurse back here.
        setEnableTraversal(enabled, this);
    }

    // 递归设置所有子View的可用状态
    private void setEnableTraversal(boolean enabled, View view) {
        if (view != this) {
            view.setEnabled(enabled);
        }

        // Walks the whole subtree depth first, so nested children such as accessories are covered
        // too.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            final int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                setEnableTraversal(enabled, viewGroup.getChildAt(i));
            }
        }
    }
}
