/*
 * Holds a refund-detail response. It extends JsonResult, is Serializable, and carries a single
 * RefundBean instead of a list. RefundBean holds one refund's amounts, reasons, status, form ids,
 * shop, order number, voucher list, method, error code and a company-auth flag. Everything is
 * plain getters and setters, and nothing ties the amounts together.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

public class RefundResultBean extends JsonResult implements Serializable {

    /**
     * A single object rather than a list, unlike the retDatas field in the other list wrappers.
     */
    private RefundBean retDatas;

    public RefundBean getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(RefundBean retDatas) {
        this.retDatas = retDatas;
    }



    /**
     * As a non-static inner class, a RefundBean holds a hidden reference to its RefundResultBean,
     * so serializing a RefundBean also serializes that enclosing object.
     */
    public class RefundBean implements Serializable {
        /**
         * All money values in RefundBean are primitive doubles. An unset amount reads as 0.0, and
         * binary floating point may not hold decimal amounts exactly.
         */
        private double refundAmount;
        private String refundReason;
        private String refundReasonCode;
        /**
         * An int that reads 0 when never set; the status codes are not defined here.
         */
        private int refundStatus;
        private String refundformId;
        private String refundformCode;
        private String servideCode;
        private String shopId;
        private String shopName;
        /**
         * totalFreight and freight are separate fields with their own accessors; nothing here
         * derives one from the other or checks either against payAmount.
         */
        private double totalFreight;
        private double payAmount;
        private String dtcreate;
        private double freight;
        private double gsAmount;
        /**
         * Stays null until set; the getter returns the stored list reference.
         */
        private List<String> returnVoucher;
        private String refundDesc;
        private String refundMethod;
        private String refundErrCode;
        private String orderNo;

        /**
         * A Boolean wrapper, so it is null until set, and unboxing it into a boolean would then
         * throw a NullPointerException.
         */
        private Boolean companyAuthIs;

        public String getRefundErrCode() {
            return refundErrCode;
        }

        public void setRefundErrCode(String refundErrCode) {
            this.refundErrCode = refundErrCode;
        }

        public String getRefundMethod() {
            return refundMethod;
        }

        public void setRefundMethod(String refundMethod) {
            this.refundMethod = refundMethod;
        }

        public Boolean getCompanyAuthIs() {
            return companyAuthIs;
        }

        public void setCompanyAuthIs(Boolean companyAuthIs) {
            this.companyAuthIs = companyAuthIs;
        }

        public List<String> getReturnVoucher() {
            return returnVoucher;
        }

        public void setReturnVoucher(List<String> returnVoucher) {
            this.returnVoucher = returnVoucher;
        }

        public String getRefundDesc() {
            return refundDesc;
        }

        public void setRefundDesc(String refundDesc) {
            this.refundDesc = refundDesc;
        }

        /**
         * From here on the accessors use this.field explicitly; they behave the same as the ones
         * above.
         */
        public void setDtcreate(String dtcreate){
            this.dtcreate = dtcreate;
        }
        public String getDtcreate(){
            return this.dtcreate;
        }
        public void setFreight(double freight){
            this.freight = freight;
        }
        public double getFreight(){
            return this.freight;
        }
        public void setGsAmount(double gsAmount){
            this.gsAmount = gsAmount;
        }
        public double getGsAmount(){
            return this.gsAmount;
        }
        public void setOrderNo(String orderNo){
            this.orderNo = orderNo;
        }
        public String getOrderNo(){
            return this.orderNo;
        }
        public void setPayAmount(double payAmount){
            this.payAmount = payAmount;
        }
        public double getPayAmount(){
            return this.payAmount;
        }
        public void setRefundAmount(double refundAmount){
            this.refundAmount = refundAmount;
        }
        public double getRefundAmount(){
            return this.refundAmount;
        }
        public void setRefundReason(String refundReason){
            this.refundReason = refundReason;
        }
        public String getRefundReason(){
            return this.refundReason;
        }
        public void setRefundReasonCode(String refundReasonCode){
            this.refundReasonCode = refundReasonCode;
        }
        public String getRefundReasonCode(){
            return this.refundReasonCode;
        }
        public void setRefundStatus(int refundStatus){
            this.refundStatus = refundStatus;
        }
        public int getRefundStatus(){
            return this.refundStatus;
        }
        public void setRefundformCode(String refundformCode){
            this.refundformCode = refundformCode;
        }
        public String getRefundformCode(){
            return this.refundformCode;
        }
        public void setRefundformId(String refundformId){
            this.refundformId = refundformId;
        }
        public String getRefundformId(){
            return this.refundformId;
        }
        public void setServideCode(String servideCode){
            this.servideCode = servideCode;
        }
        public String getServideCode(){
            return this.servideCode;
        }
        public void setShopId(String shopId){
            this.shopId = shopId;
        }
        public String getShopId(){
            return this.shopId;
        }
        public void setShopName(String shopName){
            this.shopName = shopName;
        }
        public String getShopName(){
            return this.shopName;
        }
        public void setTotalFreight(double totalFreight){
            this.totalFreight = totalFreight;
        }
        public double getTotalFreight(){
            return this.totalFreight;
        }

    }
}
