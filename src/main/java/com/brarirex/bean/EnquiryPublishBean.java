/*
 * Collects everything for publishing an enquiry: request and user ids, title, price and location
 * fields, invoice and qualification requirements, contact details, supplier, status, memo, a date
 * range and the list of EnquiryDetailEntity lines. Accessors only store and return values with no
 * checks, so required fields and valid ranges must be enforced by whoever fills the bean.
 */
package com.brarirex.bean;

import java.util.List;

public class EnquiryPublishBean {
    /**
     * request_id here and the request_id in each EnquiryDetailEntity are set separately; nothing
     * makes the detail lines carry the same value.
     */
    private String request_id;
    private String pk_user;
    private String title;
    private String purchase_gc;
    /**
     * price_end and price_scope are strings, so any numeric use means parsing and handling
     * non-numeric input.
     */
    private String price_end;
    /**
     * Province and city are stored as separate ids, independent of each other; setting one never
     * clears or checks the other.
     */
    private String receive_pk_province;
    private String receive_pk_city;
    private String invoice_req;
    private String added_instructions;
    private String price_scope;
    private String suppiler;
    /**
     * contact and phone are unvalidated strings; any format check belongs to the caller.
     */
    private String contact;
    private String phone;

    /**
     * The five qualification requirements are separate fields rather than a list, so supporting a
     * sixth means adding a field and accessor pair here.
     */
    private String qualification_req1;
    private String qualification_req2;
    private String qualification_req3;
    private String qualification_req4;
    private String qualification_req5;
    private String sealmark;
    /**
     * dtcreate and pk_prices are plain strings set by callers; the bean does not generate them.
     */
    private String dtcreate;
    private String pk_prices;
    /**
     * status is an Integer, not an int: it is null until set, and unboxing it into an int then
     * throws NullPointerException.
     */
    private Integer status;

    /**
     * Holds the enquiry's lines; the getter returns the stored list itself, so changes through it
     * alter this bean, and it is null when no lines were set.
     */
    private List<EnquiryDetailEntity> pricesDetailList;

    private String memo;

    /**
     * dateStr and dateEnd are plain strings; nothing here parses them or compares one with the
     * other.
     */
    private String dateStr;
    private String dateEnd;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public List<EnquiryDetailEntity> getPricesDetailList() {
        return pricesDetailList;
    }

    public void setPricesDetailList(List<EnquiryDetailEntity> pricesDetailList) {
        this.pricesDetailList = pricesDetailList;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getDtcreate() {
        return dtcreate;
    }

    public void setDtcreate(String dtcreate) {
        this.dtcreate = dtcreate;
    }

    public String getPk_prices() {
        return pk_prices;
    }

    public void setPk_prices(String pk_prices) {
        this.pk_prices = pk_prices;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getPk_user() {
        return pk_user;
    }

    public void setPk_user(String pk_user) {
        this.pk_user = pk_user;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPurchase_gc() {
        return purchase_gc;
    }

    public void setPurchase_gc(String purchase_gc) {
        this.purchase_gc = purchase_gc;
    }

    public String getPrice_end() {
        return price_end;
    }

    public void setPrice_end(String price_end) {
        this.price_end = price_end;
    }

    public String getReceive_pk_province() {
        return receive_pk_province;
    }

    public void setReceive_pk_province(String receive_pk_province) {
        this.receive_pk_province = receive_pk_province;
    }

    public String getReceive_pk_city() {
        return receive_pk_city;
    }

    public void setReceive_pk_city(String receive_pk_city) {
        this.receive_pk_city = receive_pk_city;
    }

    public String getInvoice_req() {
        return invoice_req;
    }

    public void setInvoice_req(String invoice_req) {
        this.invoice_req = invoice_req;
    }

    public String getAdded_instructions() {
        return added_instructions;
    }

    public void setAdded_instructions(String added_instructions) {
        this.added_instructions = added_instructions;
    }

    public String getPrice_scope() {
        return price_scope;
    }

    public void setPrice_scope(String price_scope) {
        this.price_scope = price_scope;
    }

    public String getSuppiler() {
        return suppiler;
    }

    public void setSuppiler(String suppiler) {
        this.suppiler = suppiler;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSealmark() {
        return sealmark;
    }

    public void setSealmark(String sealmark) {
        this.sealmark = sealmark;
    }

    public String getQualification_req1() {
        return qualification_req1;
    }

    public void setQualification_req1(String qualification_req1) {
        this.qualification_req1 = qualification_req1;
    }

    public String getQualification_req2() {
        return qualification_req2;
    }

    public void setQualification_req2(String qualification_req2) {
        this.qualification_req2 = qualification_req2;
    }

    public String getQualification_req3() {
        return qualification_req3;
    }

    public void setQualification_req3(String qualification_req3) {
        this.qualification_req3 = qualification_req3;
    }

    public String getQualification_req4() {
        return qualification_req4;
    }

    public void setQualification_req4(String qualification_req4) {
        this.qualification_req4 = qualification_req4;
    }

    public String getQualification_req5() {
        return qualification_req5;
    }

    public void setQualification_req5(String qualification_req5) {
        this.qualification_req5 = qualification_req5;
    }
}
