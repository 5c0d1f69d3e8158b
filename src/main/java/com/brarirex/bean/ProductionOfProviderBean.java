/*
 * Carries one provider goods item as six text fields: id, name, unit price, file URL, actual
 * inventory and feedback rate. None has a default, so each getter returns null until its setter
 * runs.
 */
package com.brarirex.bean;

public class ProductionOfProviderBean {
    private String goodsId;
    private String gsname;
    /**
     * Price, inventory and rate are kept as Strings, so nothing is parsed or computed here.
     * Callers that do arithmetic must parse them and handle null or malformed text.
     */
    private String unitPrice;
    private String fileUrl;
    private String inventoryActual;
    private String feedbackRate;


    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGsname() {
        return gsname;
    }

    public void setGsname(String gsname) {
        this.gsname = gsname;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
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
}
