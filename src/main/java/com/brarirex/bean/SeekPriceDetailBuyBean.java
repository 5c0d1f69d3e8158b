/*
 * Holds the detail of one price request as a mutable data object: scalar fields, four lists and a
 * nested Quote type, all reached through getters and setters with no validation. Every String
 * starts as an empty string and every list as an empty ArrayList, so a freshly built bean reads as
 * blank rather than null. A setter given null breaks that guarantee for its field. Neither this
 * class nor Quote implements Serializable.
 */
package com.brarirex.bean;

import java.util.ArrayList;
import java.util.List;

public class SeekPriceDetailBuyBean {
    private String pricesId = "";
    private String requestId = "";
    /**
     * Starts at 1 rather than the int default of 0, as do invoiceType and picScope, so a blank
     * bean reports 1 for all three.
     */
    private int status = 1;
    private String dtcreate= "";
    private String priceEnd= "";
    private String newDate= "";
    private String date= "";
    private String pricesName= "";
    /**
     * An int starting at 0 here, while SearchSource and SeekPriceListBuyBean keep their
     * offerNumber as a String. Moving a value between them needs explicit conversion.
     */
    private int offerNumber = 0;
    private String title= "";
    private String purchaseGId= "";
    private String purchaseGName= "";
    private String provinceId= "";
    private String cityId= "";
    private String districtId= "";
    private String provinceCity= "";
    private String addedInstructions= "";
    private int invoiceType = 1;
    private int picScope = 1;
    private String reson= "";
    private String orderNo= "";
    /**
     * getProdInfo returns this same ArrayList instance, so a caller can add items directly without
     * calling setProdInfo. The other three lists work the same way.
     */
    private List<ProductionInfo> prodInfo = new ArrayList<>();
    /**
     * Spelled suppilers, and getSuppilers and setSuppilers follow that spelling. Any code or
     * mapping that reads this property must therefore use the name suppilers.
     */
    private List<SupplierBean> suppilers = new ArrayList<>();
    private List<Quote> quoteList = new ArrayList<>();
    private List<String> quaList = new ArrayList<>();

    public String getPricesId() {
        return pricesId;
    }

    public void setPricesId(String pricesId) {
        this.pricesId = pricesId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDtcreate() {
        return dtcreate;
    }

    public void setDtcreate(String dtcreate) {
        this.dtcreate = dtcreate;
    }

    public String getPriceEnd() {
        return priceEnd;
    }

    public void setPriceEnd(String priceEnd) {
        this.priceEnd = priceEnd;
    }

    public String getNewDate() {
        return newDate;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPricesName() {
        return pricesName;
    }

    public void setPricesName(String pricesName) {
        this.pricesName = pricesName;
    }

    public int getOfferNumber() {
        return offerNumber;
    }

    public void setOfferNumber(int offerNumber) {
        this.offerNumber = offerNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPurchaseGId() {
        return purchaseGId;
    }

    public void setPurchaseGId(String purchaseGId) {
        this.purchaseGId = purchaseGId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getProvinceCity() {
        return provinceCity;
    }

    public void setProvinceCity(String provinceCity) {
        this.provinceCity = provinceCity;
    }

    public String getAddedInstructions() {
        return addedInstructions;
    }

    public void setAddedInstructions(String addedInstructions) {
        this.addedInstructions = addedInstructions;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getPicScope() {
        return picScope;
    }

    public void setPicScope(int picScope) {
        this.picScope = picScope;
    }

    /**
     * Spelled reson, as are the field and setter, so the bean property is reson.
     */
    public String getReson() {
        return reson;
    }

    public void setReson(String reson) {
        this.reson = reson;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public List<ProductionInfo> getProdInfo() {
        return prodInfo;
    }

    /**
     * Replaces the list with the caller's reference, not a copy. Passing null makes getProdInfo
     * return null from then on, ending the non-null default.
     */
    public void setProdInfo(List<ProductionInfo> prodInfo) {
        this.prodInfo = prodInfo;
    }

    public List<SupplierBean> getSuppilers() {
        return suppilers;
    }

    public void setSuppilers(List<SupplierBean> suppilers) {
        this.suppilers = suppilers;
    }

    public List<Quote> getQuoteList() {
        return quoteList;
    }

    public void setQuoteList(List<Quote> quoteList) {
        this.quoteList = quoteList;
    }

    public List<String> getQuaList() {
        return quaList;
    }

    public void setQuaList(List<String> quaList) {
        this.quaList = quaList;
    }

    public String getPurchaseGName() {
        return purchaseGName;
    }

    public void setPurchaseGName(String purchaseGName) {
        this.purchaseGName = purchaseGName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    /**
     * A non-static inner class that does not implement Serializable; each Quote holds a reference
     * to its enclosing SeekPriceDetailBuyBean. Its six string fields start null, unlike the outer
     * bean's empty-string defaults.
     */
    public class Quote{
        private String imId;
        private String progress;
        private String quoteId;
        private String quoteLevel;
        private String quoteName;
        private String quoteStatus;
        /**
         * The explicit 0 is the same as the int default, so a new Quote reports shopStatus 0 until
         * setShopStatus is called.
         */
        private int shopStatus = 0;

        public String getQuoteStatus() {
            return quoteStatus;
        }

        public void setQuoteStatus(String quoteStatus) {
            this.quoteStatus = quoteStatus;
        }

        public String getQuoteId() {
            return quoteId;
        }

        public void setQuoteId(String quoteId) {
            this.quoteId = quoteId;
        }

        public String getQuoteName() {
            return quoteName;
        }

        public void setQuoteName(String quoteName) {
            this.quoteName = quoteName;
        }

        public String getQuoteLevel() {
            return quoteLevel;
        }

        public void setQuoteLevel(String quoteLevel) {
            this.quoteLevel = quoteLevel;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getImId() {
            return imId;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }

        public int getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(int shopStatus) {
            this.shopStatus = shopStatus;
        }
    }
}
