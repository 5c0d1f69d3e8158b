/*
 * Holds one row of goods summary data: id, name, price, stock, icon, review count, feedback rate
 * and shop name. Every field is a string that is passed through unchanged and starts as null.
 */
package com.brarirex.bean;

public class GoodsListItemBean {

    private String goodsId;
    private String gsName;
    /**
     * unitPrice, inventoryActual, evalNumber and feedbackRate are text rather than numbers, so
     * sorting or totalling them needs parsing first, and nothing here rejects non-numeric values.
     */
    private String unitPrice;
    private String inventoryActual;
    /**
     * gsIcon is a single string here, unlike the list of icons in GoodsDetailBean.
     */
    private String gsIcon;
    private String evalNumber;
    private String feedbackRate;
    private String shopName;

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

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getGsIcon() {
        return gsIcon;
    }

    public void setGsIcon(String gsIcon) {
        this.gsIcon = gsIcon;
    }

    public String getInventoryActual() {
        return inventoryActual;
    }

    public void setInventoryActual(String inventoryActual) {
        this.inventoryActual = inventoryActual;
    }

    public String getFeedbackRate() {
        return feedbackRate;
    }

    public void setFeedbackRate(String feedbackRate) {
        this.feedbackRate = feedbackRate;
    }

    public String getEvalNumber() {
        return evalNumber;
    }

    public void setEvalNumber(String evalNumber) {
        this.evalNumber = evalNumber;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
