/*
 * Keeps only a goods id, name and icon string, like the matching fields of GoodsListItemBean. Each
 * accessor reads or writes its field directly, and all three fields start as null.
 */
package com.brarirex.bean;

public class GoodsListItemBeanSell {

    private String goodsId;
    private String gsName;
    private String gsIcon;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGsName() {
        return gsName;
    }

    public void setGsName(String gsName) {
        this.gsName = gsName;
    }

    public String getGsIcon() {
        return gsIcon;
    }

    public void setGsIcon(String gsIcon) {
        this.gsIcon = gsIcon;
    }


}
