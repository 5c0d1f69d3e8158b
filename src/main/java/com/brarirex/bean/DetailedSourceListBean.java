/*
 * Carries a response payload (extends JsonResult) whose retDatas is a single DetailedSourceBean
 * holding the full record of one sourcing request: title, place, company, order and shop ids,
 * prices, status, dates, a list of supplier entries and a list of uploaded attachments.
 * DetailedSourceBean is a non-static inner class, so each instance needs an enclosing
 * DetailedSourceListBean. Accessors only store and return values; nothing is checked, converted or
 * derived.
 */
package com.brarirex.bean;

import java.util.List;

public class DetailedSourceListBean extends JsonResult {
  private DetailedSourceBean retDatas;

    public DetailedSourceBean getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(DetailedSourceBean retDatas) {
        this.retDatas = retDatas;
    }

    /**
     * Every field except addedInstructions starts as null, so readers of a partly filled bean must
     * expect null.
     */
    public class DetailedSourceBean{
        private String className;
        /**
         * Province, city and district each come as an id and a name, plus a combined
         * provinceCityName; these are stored separately and setting one never updates the others,
         * so a caller that changes a location must set every related field.
         */
        private String provinceName;
        private String districtName;
        private String cityName;
        private String provinceCityName;
        private String  provinceId;
        private String cityId;
        private String districtId;
        private String  crpName;
        private String requestId;
        private String companybasicId;
        private String sCorpName;
        /**
         * date, dtcreate and newDate are plain strings, so their format is whatever the sender
         * supplied and any ordering or comparison needs parsing first.
         */
        private String date;
        private String refuseReason;
        private String orderNo;
        private String shopId;
        private String picId;
        private String userId;
        /**
         * Held by reference: the list passed to setSuppilers is the one getSuppilers returns, so
         * edits through either side change this bean.
         */
        private List<SourcingSuppliersBean> suppilers;
        private String title;
        private String purchaseGc;
        /**
         * priceEnd is text rather than a number, so arithmetic on it needs an explicit parse that
         * can fail on non-numeric input.
         */
        private String priceEnd;
        private String picScope;
        /**
         * Starting as an empty string lets display code read it without a null check, until a
         * setter stores null.
         */
        private String addedInstructions="";//附加说明
        private List<SearchResourceUpload> reqpicatt;
        /**
         * status and transactionStatus are separate values, and no link between them is enforced
         * here.
         */
        private String transactionStatus;
        private String status;
        private String dtcreate;
        /**
         * offerNumber is also text, not a count.
         */
        private String offerNumber;
        private String newDate;

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public List<SourcingSuppliersBean> getSuppilers() {
            return suppilers;
        }

        public void setSuppilers(List<SourcingSuppliersBean> suppilers) {
            this.suppilers = suppilers;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getTransactionStatus() {
            return transactionStatus;
        }

        public void setTransactionStatus(String transactionStatus) {
            this.transactionStatus = transactionStatus;
        }

        /**
         * Returns the stored attachment list itself, or null if none was set.
         */
        public List<SearchResourceUpload> getReqpicatt() {
            return reqpicatt;
        }

        public void setReqpicatt(List<SearchResourceUpload> reqpicatt) {
            this.reqpicatt = reqpicatt;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getNewDate() {
            return newDate;
        }

        public void setNewDate(String newDate) {
            this.newDate = newDate;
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

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getProvinceCityName() {
            return provinceCityName;
        }

        public void setProvinceCityName(String provinceCityName) {
            this.provinceCityName = provinceCityName;
        }

        public String getPicScope() {
            return picScope;
        }

        public void setPicScope(String picScope) {
            this.picScope = picScope;
        }

        public String getCompanybasicId() {
            return companybasicId;
        }

        public void setCompanybasicId(String companybasicId) {
            this.companybasicId = companybasicId;
        }

        /**
         * The accessor pair for sCorpName is named getsCorpName and setsCorpName; renaming them
         * changes the property name seen by callers and by bean-introspection tools.
         */
        public String getsCorpName() {
            return sCorpName;
        }

        public void setsCorpName(String sCorpName) {
            this.sCorpName = sCorpName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }


        public String getRefuseReason() {
            return refuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getPicId() {
            return picId;
        }

        public void setPicId(String picId) {
            this.picId = picId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPurchaseGc() {
            return purchaseGc;
        }

        public void setPurchaseGc(String purchaseGc) {
            this.purchaseGc = purchaseGc;
        }

        public String getPriceEnd() {
            return priceEnd;
        }

        public void setPriceEnd(String priceEnd) {
            this.priceEnd = priceEnd;
        }

        public String getAddedInstructions() {
            return addedInstructions;
        }

        public void setAddedInstructions(String addedInstructions) {
            this.addedInstructions = addedInstructions;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDtcreate() {
            return dtcreate;
        }

        public void setDtcreate(String dtcreate) {
            this.dtcreate = dtcreate;
        }

        public String getOfferNumber() {
            return offerNumber;
        }

        public void setOfferNumber(String offerNumber) {
            this.offerNumber = offerNumber;
        }
    }

}
