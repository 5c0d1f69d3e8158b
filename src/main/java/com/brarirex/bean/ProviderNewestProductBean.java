/*
 * Describes one goods item by id, name, unit price, file URL, actual inventory and feedback rate,
 * all as text, plus a list of StoreParmers entries. It has the same shape as ProviderProductBean
 * except that the name property is spelled gsName instead of gsname.
 */
package com.brarirex.bean;

import java.util.List;

public class ProviderNewestProductBean {

    private String goodsId;
    private String gsName;
    /**
     * Price and inventory stay as unparsed text, so anything that compares or sums them must parse
     * them first.
     */
    private String unitPrice;
    private String fileUrl;
    private String inventoryActual;
    private String feedbackRate;//好评率
    /**
     * The setter stores the given list itself, so changes made through the list returned by the
     * getter are seen by every holder of this bean. It is null until set.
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

    public String getGsName() {
        return gsName;
    }

    public void setGsName(String gsName) {
        this.gsName = gsName;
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
