/*
 * One item returned by the item-info call. Its type string is compared against the TYPE_ constants
 * to sort items into head frames, themes and everything else.
 */
package cc.daldalio.tarot.percent.data.entity;

import com.solmero.android.datasource.http.Entity;

public class GoodsEntity implements Entity {

    /**
     * 商品
     */
    public static final String TYPE_GOODS = "商品";

    /**
     * 占卜次数
     */
    public static final String TYPE_DIVINE = "占卜";

    /**
     * 头像框
     */
    public static final String TYPE_HEAD_FRAME = "头像";

    /**
     * 主题包
     */
    public static final String TYPE_THEME = "主题";


    /**
     * 货币
     */
    public static final String TYPE_COIN = "货币";

    /**
     * serialVersionUID long
     */
    private static final long serialVersionUID = -6748958634899103945L;

    /**
     * Compared with the profile's faceselect or themeselect to decide which head frame or theme is
     * marked selected.
     */
    private String id;

    private String name;

    private String url;

    private String descript;

    private int price;

    /**
     * Matched by exact string equality against TYPE_HEAD_FRAME and TYPE_THEME; any other value,
     * null included, sends the item to the other list.
     */
    private String type;

    private String icon;

    private String download;

    /**
     * Kept as a String, unlike price, which is an int and defaults to 0 when absent.
     */
    private String stock;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDescript() {
        return descript;
    }

    public int getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getDownload() {
        return download;
    }

    public String getStock() {
        return stock;
    }

}
