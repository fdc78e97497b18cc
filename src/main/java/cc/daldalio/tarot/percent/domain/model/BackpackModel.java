/*
 * Backpack split into three lists: head frames, themes, and all other items.
 */
package cc.daldalio.tarot.percent.domain.model;

import java.util.ArrayList;

public class BackpackModel {

    /**
     * Stays null when the item-info call returns no items, because the service then returns a
     * fresh model without calling any setter.
     */
    private ArrayList<GoodsModel> headFrameList;

    private ArrayList<GoodsModel> themeList;

    /**
     * Receives every item whose type is neither the head-frame nor the theme constant.
     */
    private ArrayList<GoodsModel> otherList;

    public ArrayList<GoodsModel> getHeadFrameList() {
        return headFrameList;
    }

    public void setHeadFrameList(ArrayList<GoodsModel> headFrameList) {
        this.headFrameList = headFrameList;
    }

    public ArrayList<GoodsModel> getThemeList() {
        return themeList;
    }

    public void setThemeList(ArrayList<GoodsModel> themeList) {
        this.themeList = themeList;
    }

    public ArrayList<GoodsModel> getOtherList() {
        return otherList;
    }

    public void setOtherList(ArrayList<GoodsModel> otherList) {
        this.otherList = otherList;
    }
}
