/*
 * Carries one row of a buyer's list of quotes: the quoting shop's id and company name, a total
 * price, the quote time and id, progress, a level and a quote count. It does nothing beyond plain
 * getters and setters.
 */
package com.brarirex.bean;

public class QuoteListBuyerBean {

    private String shopId;
    private String corpName;
    /**
     * A primitive double, so an unset price reads as 0.0 and can't be told apart from a real zero;
     * binary floating point may also not hold decimal money exactly.
     */
    private double totalPrice;
    private String quoteTime;
    private String quoteId;
    private String progress;
    private String quoteLevel;
    /**
     * An int defaults to 0 when never set.
     */
    private int quoteTotalNum;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getQuoteTime() {
        return quoteTime;
    }

    public void setQuoteTime(String quoteTime) {
        this.quoteTime = quoteTime;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getQuoteLevel() {
        return quoteLevel;
    }

    public void setQuoteLevel(String quoteLevel) {
        this.quoteLevel = quoteLevel;
    }

    public int getQuoteTotalNum() {
        return quoteTotalNum;
    }

    public void setQuoteTotalNum(int quoteTotalNum) {
        this.quoteTotalNum = quoteTotalNum;
    }
}
