/*
 * Holds one request's detail: location ids and names, creation time, picture id and scope, price,
 * status, title, quotation unit, attached images in reqpicatt and quotation rows in quoRows, plus
 * a favourite flag and imId. It does not extend JsonResult. Every accessor reads or writes a field
 * directly, without checks or copies. Strings and lists start as null, and isFavorite starts as
 * false.
 */
package com.brarirex.bean;

import java.util.List;

public class ImageSourceDeatailBean {
    private String dName;
    /**
     * districtId, cityId and provinceId are plain strings, and no link to any other field is
     * enforced here.
     */
    private String districtId;
    /**
     * dtcreate is kept as a raw string, and no date format is parsed or checked here.
     */
    private String dtcreate;
    private String picId;
    private String picScope;
    /**
     * priceEnd is text, so any numeric comparison needs parsing first.
     */
    private String priceEnd;
    private String purchaseGc;
    private String addedInstructions;
    private String cName;
    private String cityId;
    private String pName;
    private String requestId;
    private String status;
    private String title;
    private String className;
    private String crpName;
    private String provinceId;
    private String quoDetailUnit;
    /**
     * reqpicatt and quoRows are null until set, so callers must null-check them before iterating.
     */
    private List<IconBean> reqpicatt;
    private List<QuoBill> quoRows;
    private boolean isFavorite;
    private String imId;

    /**
     * QuoBill is a non-static inner class, so each instance needs an enclosing
     * ImageSourceDeatailBean. Its one field is package-private and starts as "", so it reads as
     * empty text rather than null until set.
     */
    public class QuoBill {
        String quotationbillId = "";

        public String getQuotationbillId() {
            return quotationbillId;
        }

        public void setQuotationbillId(String quotationbillId) {
            this.quotationbillId = quotationbillId;
        }
    }

    /**
     * The lower-case d after get keeps the accessor name matching the field dName exactly;
     * getcName and getpName follow the same form.
     */
    public String getdName() {
        return dName;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDtcreate() {
        return dtcreate;
    }

    public void setDtcreate(String dtcreate) {
        this.dtcreate = dtcreate;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getPicScope() {
        return picScope;
    }

    public void setPicScope(String picScope) {
        this.picScope = picScope;
    }

    public String getPriceEnd() {
        return priceEnd;
    }

    public void setPriceEnd(String priceEnd) {
        this.priceEnd = priceEnd;
    }

    public String getPurchaseGc() {
        return purchaseGc;
    }

    public void setPurchaseGc(String purchaseGc) {
        this.purchaseGc = purchaseGc;
    }

    public List<IconBean> getReqpicatt() {
        return reqpicatt;
    }

    public void setReqpicatt(List<IconBean> reqpicatt) {
        this.reqpicatt = reqpicatt;
    }

    public String getAddedInstructions() {
        return addedInstructions;
    }

    public void setAddedInstructions(String addedInstructions) {
        this.addedInstructions = addedInstructions;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCrpName() {
        return crpName;
    }

    public void setCrpName(String crpName) {
        this.crpName = crpName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getQuoDetailUnit() {
        return quoDetailUnit;
    }

    public void setQuoDetailUnit(String quoDetailUnit) {
        this.quoDetailUnit = quoDetailUnit;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * The flag is stored in the field isFavorite but exposed through isFavorite() and setFavorite,
     * so its bean property name is favorite.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public List<QuoBill> getQuoRows() {
        return quoRows;
    }

    public void setQuoRows(List<QuoBill> quoRows) {
        this.quoRows = quoRows;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }
}
