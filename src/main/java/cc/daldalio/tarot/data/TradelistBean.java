/*
 * A serializable trade-list item whose name, icon link and date start as fixed literals and whose
 * count starts at zero; with no setters, only those defaults or deserialization give it values.
 */
package cc.daldalio.tarot.data;

import java.io.Serializable;

public class TradelistBean implements Serializable {

    private String itemname = "一对一占卜";
    private int itemcount;
    private String itemicon = "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=51334012,3626751150&fm=27&gp=0.jpg";
    private String datetime = "2018-9-01";

    public TradelistBean() {

    }

    public String getItemname() {
        return itemname;
    }

    public int getItemcount() {
        return itemcount;
    }

    public String getItemicon() {
        return itemicon;
    }

    public String getDatetime() {
        return datetime;
    }
}
