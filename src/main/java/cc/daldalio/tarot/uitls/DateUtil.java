/*
 * Formats and checks dates as yyyy-MM-dd strings, using the default locale and time zone for both
 * formatting and parsing.
 */
package cc.daldalio.tarot.uitls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String YEAR_MONTH_DAY = "yyyy-MM-dd";

    public static String formatDate(Calendar calendar) {
        return new SimpleDateFormat(YEAR_MONTH_DAY, Locale.getDefault()).format(new Date(calendar
                .getTimeInMillis()));
    }

    /**
     * 判断当前日期是否是今天
     */
    public static boolean isToday(String dateString) {
        // A new formatter is made on each call, since SimpleDateFormat keeps parse state and is
        // not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(YEAR_MONTH_DAY, Locale.getDefault());
        try {
            Date dateTime = format.parse(dateString);
            Calendar current = Calendar.getInstance(Locale.getDefault());
            Calendar today = Calendar.getInstance(Locale.getDefault());
            today.setTimeInMillis(dateTime.getTime());
            // The same year and the same day of year means today. A string that does not parse
            // gives false.
            return current.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    current.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
