/*
 * Mutable bean that has a setter for every field and is filled one field at a time. url, descript
 * and stock have setters but no getters here, so they can be written but not read from outside.
 * Each field starts null, 0 or false until it is set.
 */
package cc.daldalio.tarot.percent.domain.model;

/**
 * One backpack item, copied from GoodsEntity by PercentServiceImpl. selected marks the head
 * frame or theme that the profile currently uses.
 */
public class GoodsModel {

    private String id;

    private String name;

    private String url;

    private String descript;

    /**
     * Price as a whole number, 0 until set.
     */
    private int price;

    /**
     * One of the GoodsEntity TYPE_ values.
     */
    private String type;

    private String icon;

    /**
     * Skin package url of a theme.
     */
    private String download;

    /**
     * Stock is kept as text, not as a number.
     */
    private String stock;

    /**
     * Stays false until setSelected(true), so a newly built model is unselected.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
