/*
 * Colors and resizes the first run of digits in a text.
 */
package cc.daldalio.tarot.uitls;

import android.support.annotation.ColorInt;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannedUtil {

    /**
     * With no flags, \d matches only the ASCII digits 0 to 9, so digits in other scripts or full
     * width are not found.
     */
    private static final String REGEX = "\\d+";

    /**
     * 将string中第一个数字变色并设置字号
     *
     * @param source string原文
     * @param color  目标变色
     * @return 变色后的文字
     */
    public static CharSequence formatFirstInteger(CharSequence source, @ColorInt int color, int
            textSize) {
        // Null or empty input returns null. Text with no digits comes back as a SpannableString
        // with no spans.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        Pattern p = Pattern.compile(REGEX);
        Matcher m = p.matcher(source);
        SpannableString spannableString = new SpannableString(source);
        if (m.find()) {
            // For "Draw 12 cards" the match is "12", with start 5 and end 7, and both spans cover
            // that range. AbsoluteSizeSpan reads textSize in pixels.
            int start = m.start();
            int end = m.end();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
            spannableString.setSpan(absoluteSizeSpan, start, end, Spanned
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
