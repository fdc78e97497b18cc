/*
 * One row of the bonus trade list response: item name, icon, count and a date-time string, filled
 * by deserialization and exposed through getters only.
 */
package cc.daldalio.tarot.percent.data.entity;

import com.solmero.android.datasource.http.Entity;

/**
 * Description: 积分交易实体类
 */
public class BonusTradeEntity implements Entity {

    /**
     * serialVersionUID long
     */
    private static final long serialVersionUID = -2524765785292331957L;

    private String itemname;

    private String itemicon;

    private int itemcount;

    /**
     * PercentServiceImpl parses this with the pattern yyyy-MM-dd HH:mm:ss, and text it cannot
     * parse becomes 0.
     */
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
     * Copied unchanged into the icon of BonusTradeModel.
     */
    public String getItemicon() {
        return itemicon;
    }

    /**
     * Description: 获取datetime
     * @return datetime
     */
    public String getDatetime() {
        return datetime;
    }

}
