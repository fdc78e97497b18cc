/*
 * Keeps decimal input in an Editable to at most two digits after the point, and supplies a
 * replacement span that draws extra symbols to the left and right of the characters it covers.
 * InputNumberFormatter is a TextWatcher that trims the text after every change. AppendSymbolSpan
 * measures its symbols in getSize and reuses those widths in draw, so the text layout must call
 * getSize before draw.
 */
package com.solmero.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 数字格式化
 * 将长串数字数字以三位为一组用 “，”隔开
 * 小数保留两位
 */
public class LenderNumDecimalEditTextUtils {

    /**
     * 示例
     */
    public static class InputNumberFormatter implements TextWatcher {

        // 用于分隔数字的符号
        private final String mSplit = ",";

        // 当前添加的分隔符span
        private final List<Object> mSpans;

        public InputNumberFormatter() {
            mSpans = new ArrayList<>();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Each edit reaches here after it is applied. The delete in formatDecimalTwo changes the
         * Editable again, so this method runs again on the shortened text.
         */
        @Override
        public void afterTextChanged(Editable et) {
            formatDecimalTwo(et);

        }

        /**
         * Trims input to two decimal places. A pointPos of -1 (no point) leaves the text
         * unchanged.
         */
        private void formatDecimalTwo(Editable et){
            String source = et.toString();
            int pointPos = source.indexOf(".");
            if (pointPos<0){
                return;
            }
            //如果有小数点后超过2位的输入，自动过滤掉多余的输入
            if (source.length()-pointPos-1>2){
                et.delete(pointPos+2+1,pointPos+2+2);
            }
        }
        /**
         * @return 格式化后的数字分组
         */
        private CharSequence formatNumberSplit(final CharSequence et) {

            final Spannable text;
            if (et instanceof Spannable) {
                text = (Spannable) et;
            } else {
                text = new SpannableString(et);
            }

            int decimalLength = 0;
            int integerEndPosition = text.length();
            if (text.toString().contains(".")) {
                decimalLength = text.length() - text.toString().indexOf(".");
            }

            for (final Object span : mSpans) {
                text.removeSpan(span);
            }
            mSpans.clear();
            integerEndPosition--;
            integerEndPosition -= 2 + decimalLength;
            while (0 < integerEndPosition) {
                mSpans.add(new AppendSymbolSpan(mSplit, null));
                text.setSpan(mSpans.get(mSpans.size() - 1), integerEndPosition, integerEndPosition + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                integerEndPosition -= 3;
            }
            return text;
        }
    }

    /**
     * 左右插入的货币
     */
    public static class AppendSymbolSpan extends ReplacementSpan {

        private String mSymbolLeft;
        private String mSymbolRight;

        /**
         * Symbol widths cached by getSize. draw reads them, so they stay 0 until the first
         * measure.
         */
        private float mSymbolLeftWidth;
        private float mSymbolRightWidth;

        public AppendSymbolSpan(final String symbolLeft, final String symbolRight) {
            mSymbolLeft = symbolLeft;
            mSymbolRight = symbolRight;
        }

        @Override
        public int getSize(@NonNull final Paint paint, final CharSequence text, @IntRange(from = 0) final int start, @IntRange(from = 0) final int end, @Nullable final Paint.FontMetricsInt fm) {
            // An empty or null symbol counts as width 0 and is never drawn. The reported size is
            // both symbol widths plus the covered text: with a left "," 4px wide, no right symbol
            // and a "5" 8px wide, it returns 12.
            mSymbolLeftWidth = TextUtils.isEmpty(mSymbolLeft) ? 0 : paint.measureText(mSymbolLeft);
            mSymbolRightWidth = TextUtils.isEmpty(mSymbolRight) ? 0 : paint.measureText(mSymbolRight);
            return (int) (mSymbolLeftWidth + mSymbolRightWidth + paint.measureText(text, start, end));
        }

        @Override
        public void draw(@NonNull final Canvas canvas, final CharSequence text, @IntRange(from = 0) final int start, @IntRange(from = 0) final int end, final float x, final int top, final int y, final int bottom, @NonNull final Paint paint) {
            if (0 < mSymbolLeftWidth) {
                canvas.drawText(mSymbolLeft, x, y, paint);
            }
            // The translations are wrapped in save/restore so the shifted origin does not leak
            // into the rest of the line's drawing. The left symbol sits at x, and the covered text
            // is pushed right by its width.
            canvas.save();
            canvas.translate(mSymbolLeftWidth, 0);
            canvas.drawText(text, start, end, x, y, paint);
            if (0 < mSymbolRightWidth) {
                // Added to the left-width shift already in effect, so the right symbol starts
                // after both the left symbol and the covered text.
                canvas.translate(paint.measureText(text, start, end), 0);
                canvas.drawText(mSymbolRight, x, y, paint);
            }
            canvas.restore();

        }
    }
}
