/*
 * One bingo bonus item as bound from JSON, with id, name, url and download links, icon, price,
 * stock and a type label. The is* methods classify the item by comparing that label with fixed
 * Chinese category names.
 */
package cc.daldalio.tarot.data.fortune;

import com.solmero.android.datasource.http.Entity;

/**
 * bonus_item json item
 * bingo bonus
 */
public class BonusItemEntity implements Entity{


    private static final long serialVersionUID = 1L;
    /**
     * bonus id
     */
    private String id;

    /**
     * bonus name
     */
    private String name;

    /**
     * bonus url
     */
    private String url;

    /**
     * bonus description
     */
    private String descript;

    private String icon;
    /**
     * bonus price
     */
    private int price;

    /**
     * 库存
     */
    private String stock;
    /**
     * bonus type like product,coin and so on
     */
    private String type;

    private String download;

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

    /**
     * Each is* check calls equals on getType(), so type must be set or a NullPointerException is
     * thrown. At most one check is true, and an unlisted label makes every check false.
     */
    public boolean isProduct(){

        return getType().equals("商品");
    }

    public boolean isTarot(){

        return getType().equals("占卜");
    }

    public boolean isCoin(){

        return getType().equals("货币");
    }

    public boolean isAvatar(){

        return getType().equals("头像");
    }

    public boolean isTheme(){

        return getType().equals("主题");
    }
}
