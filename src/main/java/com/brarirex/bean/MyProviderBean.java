/*
 * Holds one shop/company entry: ids, display name, icon address, grade, level, registered capital,
 * category names, city and shop status. Every field is a String reached through plain getters and
 * setters, with no conversion or checks.
 */
package com.brarirex.bean;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null. The class does
 * not implement Serializable and does not override equals or hashCode, so two instances holding
 * the same values are still unequal.
 */
public class MyProviderBean {

    private String favoriteId;
    private String grade;
    private String shopsIconUrl;
    /**
     * Like grade and corpLevel, this is a String, so numeric comparison needs parsing first. For
     * example, compared as text, "9" sorts after "10".
     */
    private String registeredCapital;
    private String corpbasId;
    private String corpId;
    private String shopsId;
    private String corpLevel;
    private String cateNames;
    private String shopsName;
    /**
     * cityId and cityName are set independently, and nothing here keeps the name matching the id.
     */
    private String cityId;
    private String cityName;
    /**
     * Compared as text by any caller, since nothing here maps it to fixed codes.
     */
    private String shopStatus;

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getCorpbasId() {
        return corpbasId;
    }

    public void setCorpbasId(String corpbasId) {
        this.corpbasId = corpbasId;
    }

    public String getCorpLevel() {
        return corpLevel;
    }

    public void setCorpLevel(String corpLevel) {
        this.corpLevel = corpLevel;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getShopsIconUrl() {
        return shopsIconUrl;
    }

    public void setShopsIconUrl(String shopsIconUrl) {
        this.shopsIconUrl = shopsIconUrl;
    }

    public String getShopsId() {
        return shopsId;
    }

    public void setShopsId(String shopsId) {
        this.shopsId = shopsId;
    }

    public String getCateNames() {
        return cateNames;
    }

    public void setCateNames(String cateNames) {
        this.cateNames = cateNames;
    }

    public String getShopsName() {
        return shopsName;
    }

    public void setShopsName(String shopsName) {
        this.shopsName = shopsName;
    }

}
