/*
 * Flat holder for the values a message's content data can carry. It covers brand records with
 * enable and audit marks, and refund and return forms with their keys, numbers, a date and the
 * refunded amount. It also covers shipments with a key, a number and a composed id. Every field is
 * a String, and every accessor is a plain get or set.
 */
package com.brarirex.bean;

public class MobileContentDataBean {


    //退单退款单拼接

    /**
     * enableMark : 1：弃用
     * auditState : 审核状态 1:通过 2：不通过，应用时，传递service接口里的audit_state
     */
    private String enableMark;
    /**
     * auditState keeps the server's code as text, so compare it as "1" or "2", not as a number.
     */
    private String auditState;
    /**
     * brandcode, brandname and brandId describe a brand and sit beside enableMark and auditState
     * in the brand group.
     */
    private String brandcode;
    private String brandname;
    private String brandId;


    /**
     * 单号
     */
    private String pk_refundform;

    /**
     * refundform_no : 退款单的时候传递单号，appservice接口里的系统号。非系统号
     */

    private String refundform_no;

    /**
     * datetime is an unparsed string; no format is enforced here.
     */
    private String datetime;

    /**
     * amount_ar_total : 实际退款金额
     */
    private String amount_ar_total;

    /**
     * pk_returnform is the return form's key, paired with returnform_no below in the same way
     * pk_refundform is paired with refundform_no.
     */
    private String pk_returnform;

    /**
     * returnform_no : returnform_no 退单单据号码
     */
    private String returnform_no;

    private String userId;

    /**
     * shippingId : 此字段为拼接值
     */
    private String shippingId;

    /**
     * pk_shipping and shipping_no follow the same pattern as the form pairs, for shipments.
     * shippingId, per its note, is a composed value.
     */
    private String pk_shipping;

    /**
     * shipping_no : shipping_no发货单号码
     */
    private String shipping_no;

    /**
     * sealmark has no note and is read and written only through its accessors.
     */
    private String sealmark;

    public String getSealmark() {
        return sealmark;
    }

    public void setSealmark(String sealmark) {
        this.sealmark = sealmark;
    }

    public String getPk_shipping() {
        return pk_shipping;
    }

    public void setPk_shipping(String pk_shipping) {
        this.pk_shipping = pk_shipping;
    }

    public String getShipping_no() {
        return shipping_no;
    }

    public void setShipping_no(String shipping_no) {
        this.shipping_no = shipping_no;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * The amount stays a String, so any sum or comparison needs parsing first; it is returned
     * exactly as set.
     */
    public String getAmount_ar_total() {
        return amount_ar_total;
    }

    public void setAmount_ar_total(String amount_ar_total) {
        this.amount_ar_total = amount_ar_total;
    }

    public String getPk_returnform() {
        return pk_returnform;
    }

    public void setPk_returnform(String pk_returnform) {
        this.pk_returnform = pk_returnform;
    }

    public String getReturnform_no() {
        return returnform_no;
    }

    public void setReturnform_no(String returnform_no) {
        this.returnform_no = returnform_no;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShippingId() {
        return shippingId;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }

    public String getRefundform_no() {
        return refundform_no;
    }

    public void setRefundform_no(String refundform_no) {
        this.refundform_no = refundform_no;
    }

    public String getPk_refundform() {
        return pk_refundform;
    }

    public void setPk_refundform(String pk_refundform) {
        this.pk_refundform = pk_refundform;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandcode() {
        return brandcode;
    }

    public void setBrandcode(String brandcode) {
        this.brandcode = brandcode;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getEnableMark() {
        return enableMark;
    }

    public void setEnableMark(String enableMark) {
        this.enableMark = enableMark;
    }
}
