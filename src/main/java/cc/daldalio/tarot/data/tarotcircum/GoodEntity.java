/*
 * Describes one shop item as received from the server; GoodListEntity holds a list of these. The
 * accessors return the raw fields, except getUrl, which splits a '#'-joined url into its parts.
 * The is… checks classify the item by comparing its type text. alredyGeted is the only field with
 * a setter, so callers can mark the item locally after it is loaded.
 */
package cc.daldalio.tarot.data.tarotcircum;

import android.text.TextUtils;

import com.solmero.android.datasource.http.Entity;

public class GoodEntity implements Entity {

    private static final long serialVersionUID = 1;
    private String id;
    private String name;
    private String url;
    private String descript;
    private int price;
    private String type;
    private String icon;
    private String download;
    private String stock;
    /**
     * Stays false until setAlredyGeted changes it.
     */
    private boolean alredyGeted;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Always returns at least one element. A null or empty url gives a single empty string, "a#b"
     * gives ["a","b"], and a url without '#' comes back as a one-element array.
     */
    public String[] getUrl() {
        if (TextUtils.isEmpty(url)) {
            return new String[]{""};
        } else {
            return url.contains("#") ? url.split("#") : new String[]{url};
        }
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

    /**
     * 商品类型中不含“商品”字样时视为虚拟物品
     */
    public boolean isVirtual(){
        return !type.contains("商品");
    }

    /**
     * Uses exact equality, unlike the containment test in isVirtual, so a type of exactly "商品" is
     * a product and is not virtual.
     */
    public boolean isProduct() {
        return getType().equals("商品");
    }

    public boolean isTarot(){
        return  getType().equals("占卜");
    }

    public boolean isCoin(){
        return  getType().equals("货币");
    }

    public boolean isAvatar(){
        return  getType().equals("头像");
    }

    public boolean isTheme(){
        return  getType().equals("主题");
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

    public boolean isAlredyGeted() {
        return alredyGeted;
    }

    public void setAlredyGeted(boolean alredyGeted) {
        this.alredyGeted = alredyGeted;
    }
}
