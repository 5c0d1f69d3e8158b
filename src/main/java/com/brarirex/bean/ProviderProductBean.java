/*
 * Describes one goods item with text fields for id, name, unit price, file URL, inventory and
 * feedback rate, plus a list of StoreParmers parameters. It is the element type of the goods list
 * in ProviderProductListBean's wrapper.
 */
package com.brarirex.bean;

import java.util.List;

public class ProviderProductBean {

    private String goodsId;
    private String gsname;
    /**
     * These values are stored exactly as given, with no parsing, range check or null check.
     */
    private String unitPrice;
    private String fileUrl;
    private String inventoryActual;
    private String feedbackRate;//好评率
    /**
     * The setter keeps the caller's list rather than a copy, so later changes to that list show
     * through this bean. It is null until set.
     */
    private List<StoreParmers> goodsParam;


    public List<StoreParmers> getGoodsParam() {
        return goodsParam;
    }

    public void setGoodsParam(List<StoreParmers> goodsParam) {
        this.goodsParam = goodsParam;
    }

    public String getFeedbackRate() {
        return feedbackRate;
    }

    public void setFeedbackRate(String feedbackRate) {
        this.feedbackRate = feedbackRate;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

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

    public String getInventoryActual() {
        return inventoryActual;
    }

    public void setInventoryActual(String inventoryActual) {
        this.inventoryActual = inventoryActual;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
