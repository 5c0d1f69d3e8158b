/*
 * Holds one goods entry as shown in a list: goods and shop ids and names, price, status, grade,
 * city, favorite id, creation time, icon address, deal count and an int gsDr. Values pass through
 * plain getters and setters with no conversion or checks.
 */
package com.brarirex.bean;

/**
 * Only the implicit no-argument constructor exists, so the String fields start as null and gsDr as
 * 0. It neither implements Serializable nor overrides equals or hashCode.
 */
public class MyStoreBean {

    private String shopsId;
    private String goodsName;
    /**
     * Price and dealNum are Strings, so sorting them as text misorders numbers ("9.9" sorts after
     * "10"), and they must be parsed for any arithmetic.
     */
    private String goodsPrice;
    private String cityName;
    private String goodsStatus;
    private String goodsId;
    private String shopsName;
    private String grade;
    private String favoriteId;
    private String goodsDtcreate;
    private String goodsIconUrl;
    private String dealNum;
    /**
     * The only primitive field: an unset value reads 0 rather than null, so an absent value cannot
     * be told apart from an explicit 0.
     */
    private int gsDr;

    public int getGsDr() {
        return gsDr;
    }

    public void setGsDr(int gsDr) {
        this.gsDr = gsDr;
    }

    public String getDealNum() {
        return dealNum;
    }

    public void setDealNum(String dealNum) {
        this.dealNum = dealNum;
    }

    public String getShopsId() {
        return shopsId;
    }

    public void setShopsId(String shopsId) {
        this.shopsId = shopsId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getShopsName() {
        return shopsName;
    }

    public void setShopsName(String shopsName) {
        this.shopsName = shopsName;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getGoodsDtcreate() {
        return goodsDtcreate;
    }

    public void setGoodsDtcreate(String goodsDtcreate) {
        this.goodsDtcreate = goodsDtcreate;
    }

    public String getGoodsIconUrl() {
        return goodsIconUrl;
    }

    public void setGoodsIconUrl(String goodsIconUrl) {
        this.goodsIconUrl = goodsIconUrl;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }}
