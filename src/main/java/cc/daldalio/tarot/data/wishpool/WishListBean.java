/*
 * One entry of the wish pool list, with a nickname, the wish text and its timestamp string.
 */
package cc.daldalio.tarot.data.wishpool;

import com.solmero.android.datasource.http.Entity;

public class WishListBean implements Entity {


    private static final long serialVersionUID = 1;

    private String nickname;
    private String wish;
    private String datetime;

    public String getNickname() {
        return nickname;
    }

    public String getWish() {
        return wish;
    }

    public String getDatetime() {
        // Keeps the text before the first space, so "<date> <time>" yields "<date>". A value
        // without a space is returned whole, and null yields an empty string.
        return datetime != null ? datetime.split(" ")[0] : "";    // 只取日期部分
    }
}
