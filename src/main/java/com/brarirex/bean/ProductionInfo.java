/*
 * Holds one product's name, unit name, count, description, icon id and icon URL as a mutable,
 * serializable value object. Every field starts non-null and changes only through its setter.
 */
package com.brarirex.bean;

import java.io.Serializable;

public class ProductionInfo implements Serializable {
    /**
     * Fields start as empty strings and zero, so a new object reads back empty text rather than
     * null until a setter is given null.
     */
    private String prodNme = "";
    private String unitNme = "";
    private int number = 0;
    private String prodDesc = "";
    private String iconId = "";
    private String iconUrl = "";

    public String getProdNme() {
        return prodNme;
    }

    public void setProdNme(String prodNme) {
        this.prodNme = prodNme;
    }

    public String getUnitNme() {
        return unitNme;
    }

    public void setUnitNme(String unitNme) {
        this.unitNme = unitNme;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
