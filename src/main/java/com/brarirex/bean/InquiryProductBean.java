/*
 * Holds one inquiry product line as five strings (prodNme, unitNme, number, prodDesc and iconId),
 * each null until set.
 */
package com.brarirex.bean;

import java.io.Serializable;

/**
 * The class is Serializable without a declared serialVersionUID, so the runtime derives one from
 * the class shape, and a field change makes older serialized forms unreadable.
 */
public class InquiryProductBean implements Serializable {

    private String prodNme;
    private String unitNme;
    private String number;
    private String prodDesc;
    private String iconId;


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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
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
}
