package cc.daldalio.tarot.percent.data.entity;

import com.solmero.android.datasource.http.Entity;

/**
 * Same shape as BonusTradeEntity but without an icon. The service turns datetime into epoch
 * milliseconds, using 0 on a bad format.
 */
public class TradeEntity implements Entity {

    /**
     * serialVersionUID long
     */
    private static final long serialVersionUID = -3661015394285017885L;

    private String itemname;

    private int itemcount;

    private String datetime;

    /**
     * Description: 获取itemname
     * @return itemname
     */
    public String getItemname() {
        return itemname;
    }

    /**
     * Description: 获取itemcount
     * @return itemcount
     */
    public int getItemcount() {
        return itemcount;
    }

    /**
     * Description: 获取datetime
     * @return datetime
     */
    public String getDatetime() {
        return datetime;
    }


}
