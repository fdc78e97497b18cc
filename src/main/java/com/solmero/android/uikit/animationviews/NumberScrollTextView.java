/*
 * Shows a number as a row of per-character AutoScrollTextView children that animate from the
 * previously shown value to a new one, followed by a unit TextView. Text goes from setText to
 * addNumberView, which validates it, skips an unchanged value and, while digits are still
 * animating, rebuilds from scratch through setStartText. Otherwise addChildViews aligns the old
 * and new character arrays, gives each child its target character and styling, and removes surplus
 * leading digits once they finish scrolling. mCurChars and mChildViews are the shared state:
 * mCurChars holds the last accepted text, and the child count is compared against it to detect
 * pending removals.
 */
package com.solmero.android.uikit.animationviews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmero.android.uikit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberScrollTextView extends LinearLayout {
    /**
     * getDimensionPixelSize returns this default as a raw pixel value when the attribute is
     * absent, so the fallback is 15px, not 15sp.
     */
    private final int DEFAULT_TEXT_SIZE = 15;
    private final int DEFAULT_TEXT_COLOR = Color.BLACK;
    /**
     * One entry per displayed character, in the same order as the children of llNumberContainer;
     * addChildView and removeChildView change both together.
     */
    private List<AutoScrollTextView> mChildViews = new ArrayList<>();
    /**
     * Null before the first value and after setStartText; it is replaced only after addChildViews
     * has compared it with the new text.
     */
    private char[] mCurChars;     // 当前的数字
    private int mTextSize;
    private int mTextColor;
    /**
     * Size and color for characters after the decimal point; they fall back to the integer-part
     * values when the dcimal attributes are not set.
     */
    private int mDcmTextSize;
    private int mDcmTextColor;
    /**
     * Unit from the latest setText call; showNumberText restores it after hideNumberText has shown
     * a different label.
     */
    private String unit;
    private TextView tvUnit;
    private LinearLayout llNumberContainer;

    public NumberScrollTextView(Context context) {
        this(context, null);
    }

    public NumberScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NumberScrollTextView);
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.NumberScrollTextView_android_textSize, DEFAULT_TEXT_SIZE);
        mTextColor = typedArray.getColor(R.styleable.NumberScrollTextView_android_textColor, DEFAULT_TEXT_COLOR);
        mDcmTextSize = typedArray.getDimensionPixelSize(R.styleable.NumberScrollTextView_dcimalTextSize, mTextSize);
        mDcmTextColor = typedArray.getColor(R.styleable.NumberScrollTextView_dcimalTextColor, mTextColor);
        typedArray.recycle();

        // The inflated layout must contain llNumberContainer and tvUnit; the unit label uses pixel
        // units because mTextSize came from getDimensionPixelSize.
        inflate(getContext(), R.layout.dr_uikit_view_numberscroll, this);
        llNumberContainer = (LinearLayout) findViewById(R.id.llNumberContainer);
        tvUnit = (TextView) findViewById(R.id.tvUnit);
        tvUnit.setTextColor(mTextColor);
        tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    private String charToString(char[] chars) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            stringBuilder.append(chars[i]);
        }
        return stringBuilder.toString();
    }


    /**
     * 隐藏数字文本
     *
     * @param unit    单位
     */
    public void hideNumberText(String unit) {
        // Only the digit views become GONE; the unit label stays visible and shows the given text,
        // while the remembered unit field is left unchanged.
        hideNumber();
        tvUnit.setText(unit);
    }

    public void showNumberText() {
        showNumber();
        tvUnit.setText(this.unit);
    }

    /**
     * 设置起始数字
     *
     * @param startText
     */
    public void setStartText(String startText) {
        setStartText(startText, null);
    }

    /**
     * 设置起始数字
     *
     * @param startText
     * @param unit
     */
    public void setStartText(String startText, String unit) {
        // Clearing mCurChars, the child list and the container makes addChildViews take its
        // first-display branch, so the text is built fresh instead of being aligned against an
        // older value.
        mCurChars = null;
        mChildViews.clear();
        llNumberContainer.removeAllViews();
        setText(startText, unit);
    }

    /**
     * 设置文本
     *
     * @param text
     */
    public void setText(String text) {
        setText(text, null);
    }

    /**
     * 设置文本和单位
     *
     * @param text
     * @param unit
     */
    public void setText(String text, String unit) {
        // The unit is stored before the emptiness checks, so even a call with both arguments empty
        // replaces the remembered unit.
        this.unit = unit;

        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(unit)) {
            // 两个都为空 不操作
        } else {      // 至少其中有一个不为空
            if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(unit)) {   // 只显示单位
                tvUnit.setText(unit);
            } else if (!TextUtils.isEmpty(text) && TextUtils.isEmpty(unit)) {   // 只显示文本
                tvUnit.setText(unit);
                addNumberView(text);
            } else {    // 两个都不为空
                tvUnit.setText(unit);
                addNumberView(text);
            }
        }
    }

    /**
     * 添加文本
     *
     * @param text
     */
    private void addNumberView(String text) {
        // Text must start with '-' or a digit and then contain only digits, commas and dots; for
        // example "1,234.5" and "-0.5" pass, while "a12" and "" fail.
        if (!checkText(text)) {
            Log.e("NumberScrollTextView: ", "Exception : Argument is not meet the requirement");
            return;
        }
        // 当前和要显示的数字相同 则不操作
        if (isEqual(text, mCurChars)) {
            return;
        }
        // 如果动画没有执行完 则直接设置文本到正确值
        if (isAnimationing()) {
            setStartText(text, unit);
            return;
        }
        char[] charArray = text.toCharArray();
        addChildViews(charArray);
        mCurChars = charArray;
    }

    private void hideNumber() {
        final int childCount = mChildViews.size();
        for (int i = 0; i < childCount; i++) {
            mChildViews.get(i).setVisibility(GONE);
        }
        invalidateChildViews();
    }

    private void showNumber() {
        final int childCount = mChildViews.size();
        for (int i = 0; i < childCount; i++) {
            mChildViews.get(i).setVisibility(VISIBLE);
        }
        invalidateChildViews();
    }

    /**
     * 是否正在执行动画
     *
     * @return
     */
    private boolean isAnimationing() {
        // This returns true as soon as any single digit has not finished its animation, or while
        // leading digits of a shorter number are still fading out before their removal.
        final int childCount = mChildViews.size();
        // Example: going from "123" to "7" leaves three children and a one-character mCurChars
        // until two of them have been removed.
        if (mCurChars != null && childCount != mCurChars.length) {
            return true;
        }
        for (int i = 0; i < childCount; i++) {
            if (!mChildViews.get(i).isAnimationEnd()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 比较两个数组是否一样
     *
     * @param str
     * @param chars
     * @return
     */
    private boolean isEqual(String str, char[] chars) {
        // Both null counts as equal; a null on either side or a length difference makes them
        // unequal, and otherwise every character must match.
        if (str == null && chars == null) {
            return true;
        } else if (chars == null || str == null
                || str.length() != mCurChars.length) {
            return false;
        }
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i] != mCurChars[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置文本颜色
     *
     * @param textColor
     */
    public void setTextColor(@ColorInt int textColor) {
        // Existing digits are recolored at once, and digits added later read the same field in
        // addChildViews; the unit label keeps its constructor color.
        this.mTextColor = textColor;
        updateTextColor();
    }

    /**
     * 设置文本大小
     *
     * @param textSize
     */
    public void setTextSize(int textSize) {
        // Existing digits are resized through updateTextSize; the unit label is not resized by
        // this call.
        this.mTextSize = textSize;
        updateTextSize();
    }

    /**
     * 设置小数点之后文本颜色
     *
     * @param dcmTextColor
     */
    public void setDcmTextColor(@ColorInt int dcmTextColor) {
        this.mDcmTextColor = dcmTextColor;
        updateTextColor();
    }

    /**
     * 设置小数点之后文本大小
     *
     * @param dcmTextSize
     */
    public void setDcmTextSize(int dcmTextSize) {
        this.mDcmTextSize = dcmTextSize;
        updateTextSize();
    }

    /**
     * 设置字体
     *
     * @param tf
     */
    public void setTypeface(Typeface tf) {
        // The typeface is not stored, so digit views created by later setText calls do not receive
        // it.
        updateTypeface(tf);
    }

    private boolean checkText(String text) {
        // matches() must cover the whole string, so a single disallowed character anywhere, such
        // as a space, rejects the text.
        Pattern pattern = Pattern.compile("^[-0-9][0-9,\\.]*");
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    /**
     * 添加ChildView
     *
     * @param chars
     */
    private void addChildViews(char[] chars) {
        // 联系mCurChars和chars的值生成最终需要显示的数组newChars
        char[] newChars = chars.clone();
        // 新数字的位数
        int newCharSize = newChars.length;
        // On first display one child per character is appended in order, so no padding or
        // alignment is needed.
        if (mCurChars == null || mCurChars.length == 0) {
            // 第一次显示数字 不需要进行数组拼接
            for (int i = 0; i < newChars.length; i++) {
                addChildView(newChars[i], mChildViews.size());
            }
        } else {
            // 根据和上次显示的数字作比较 拼接需要显示动画的数组
            // 根据两个数组的长度差获取新数组
            int remLength = newChars.length - mCurChars.length;
            // A longer value gets placeholder '0' children inserted at the front, keeping old
            // digits right-aligned; for example "99" to "100" gives children 0,9,9 that scroll
            // toward 1,0,0.
            if (remLength > 0) {
                // 位数比原来多 在前面补充位数
                for (int i = 0; i < remLength; i++) {
                    addChildView('0', 0);
                }
            } else if (remLength < 0) {
                // 位数变少，最终显示数组加上需要回退的数字
                char[] rChars = new char[mCurChars.length];
                // A shorter value is right-aligned into an array as long as the old one, with the
                // leading gap filled with '0'; old "1234" and new "56" give "0056", so the first
                // two children scroll to 0 before removal.
                for (int i = rChars.length - 1, j = newChars.length - 1; i >= 0; i--) {
                    if (j >= 0) {
                        rChars[i] = newChars[j--];
                    } else {
                        rChars[i] = '0';
                    }
                }
                newChars = rChars;
            }
        }
        // The decimal index is taken from the aligned array so that it matches child positions.
        int decimalPointIndex = getDecimalPointIndex(newChars);
        // 在这里不能提前赋值
        final int childCount = mChildViews.size();
        // Both bounds keep the index valid for the child list and the character array.
        for (int i = 0; i < childCount && i < newChars.length; i++) {
            final AutoScrollTextView autoScrollTextView = mChildViews.get(i);
            int textSize = getTextSize(i, decimalPointIndex);
            int textColor = getTextColor(i, decimalPointIndex);
            autoScrollTextView.setTextSize(textSize);
            autoScrollTextView.setTextColor(textColor);
            autoScrollTextView.setTargetNumber(newChars[i]);
            // 监听一下动画监听事件 如果为增加动画则不需要处理
            final int curIndex = i;
            // childCount - newCharSize > curIndex selects the leading surplus positions: with 4
            // children and 2 new characters, indices 0 and 1 are removed when their scroll ends,
            // while indices 2 and 3 stay.
            autoScrollTextView
                    .setAnimationListenner(new AutoScrollTextView.AnimationListenner() {
                        @Override
                        public void onAnimationEnd() {
                            // 当前新的文本长度小于原来文本长度时 回退执行删除动画
                            if (childCount - newCharSize > curIndex) {
                                removeChildView(autoScrollTextView);
                            }
                        }
                    });
        }
        invalidateChildViews();
    }

    /**
     * 移除View
     *
     * @param usv
     */
    private void removeChildView(final AutoScrollTextView usv) {
        // Scale on X and alpha run together for 100 ms, shrinking and fading the digit before it
        // is detached.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(usv, View.SCALE_X, 1,
                0);
        scaleXAnimator.setDuration(100);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(usv, View.ALPHA, 1, 0);
        alphaAnimator.setDuration(100);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(alphaAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal is posted to a Handler on the current thread's looper instead of running
                // in the callback; until it runs, isAnimationing still sees the count mismatch.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mChildViews.remove(usv);
                        llNumberContainer.removeView(usv);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animatorSet.start();
    }

    /**
     * 添加ChildView
     *
     * @param no
     * @param i
     */
    private void addChildView(char no, int i) {
        // Inserting at the same index in the container and in mChildViews keeps both in step;
        // bottom gravity lines up digits of different sizes on their bottom edge.
        AutoScrollTextView usv = new AutoScrollTextView(getContext());
        usv.setNumber(no);
        llNumberContainer.addView(usv, i);
        mChildViews.add(i, usv);
        LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        usv.setLayoutParams(layoutParams);
    }

    /**
     * 重新计算子view
     */
    private void invalidateChildViews() {
        // measure(0, 0) passes UNSPECIFIED specs, so each view measures to its content before the
        // parent is laid out and redrawn.
        for (AutoScrollTextView usv : mChildViews) {
            usv.forceLayout();
            usv.measure(0, 0);
            usv.invalidate();
        }
        forceLayout();
        measure(0, 0);
        requestLayout();
        invalidate();
    }

    /**
     * 获取指定位置控件textSize
     *
     * @param index
     * @param decimalPointIndex
     * @return
     */
    private int getTextSize(int index, int decimalPointIndex) {
        // Only positions after the decimal point use the decimal style, and a point at index 0 or
        // no point (-1) keeps the integer style; in "12.34" the '.' is at 2, so indices 3 and 4
        // get mDcmTextSize.
        return index > decimalPointIndex && decimalPointIndex > 0 ? mDcmTextSize
                : mTextSize;
    }

    /**
     * 获取指定位置控件textColor
     *
     * @param index
     * @param decimalPointIndex
     * @return
     */
    private int getTextColor(int index, int decimalPointIndex) {
        // Applies the same rule as getTextSize to choose between mDcmTextColor and mTextColor.
        return index > decimalPointIndex && decimalPointIndex > 0 ? mDcmTextColor
                : mTextColor;
    }

    /**
     * 获取小数点的下标
     *
     * @param chars
     * @return
     */
    private int getDecimalPointIndex(char[] chars) {
        // Finds the first '.' only and returns -1 for null or when there is no point; commas never
        // count as decimal points.
        if (chars != null) {
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] == '.') {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 更新文本颜色信息
     */
    private void updateTextColor() {
        // Does nothing until a value has been shown; the decimal position comes from mCurChars.
        if (mCurChars == null
                || mChildViews == null) {
            return;
        }
        int decimalPointIndex = getDecimalPointIndex(mCurChars);
        for (int i = 0; i < mChildViews.size(); i++) {
            int textColor = getTextColor(i, decimalPointIndex);
            mChildViews.get(i).setTextColor(textColor);
        }
        invalidateChildViews();
    }

    /**
     * 更新文本大小
     */
    private void updateTextSize() {
        // Follows the same flow as updateTextColor, but applies sizes.
        if (mCurChars == null
                || mChildViews == null) {
            return;
        }
        int decimalPointIndex = getDecimalPointIndex(mCurChars);
        for (int i = 0; i < mChildViews.size(); i++) {
            int textSize = getTextSize(i, decimalPointIndex);
            mChildViews.get(i).setTextSize(textSize);
        }
        invalidateChildViews();
    }

    /**
     * 更新字体
     *
     * @param tf
     */
    private void updateTypeface(Typeface tf) {
        // A null typeface is ignored; otherwise every digit view and the unit label receive it.
        if (mChildViews == null
                || tf == null) {
            return;
        }
        for (int i = 0; i < mChildViews.size(); i++) {
            mChildViews.get(i).setTypeface(tf);
        }
        tvUnit.setTypeface(tf);
        invalidateChildViews();
    }

    /**
     * 检测当前字符是否是数字
     *
     * @param text
     * @return
     */
    private boolean checkNumber(char text) {
        // True only for the ASCII digits '0' through '9'.
        if (text >= '0' && text <= '9') {
            return true;
        }
        return false;
    }
}
