/*
 * Holds one list entry of a price request together with an optional nested OfferVo, using plain
 * getters and setters with no logic. Every outer field starts as null or 0, unlike
 * SeekPriceDetailBuyBean, while OfferVo's four strings start empty.
 */
package com.brarirex.bean;

public class SeekPriceListBuyBean {
    private String transactionStatus;
    private String title;
    private int status;
    private String dtcreate;
    /**
     * offerNumber, totalNumber and remainingDays are kept as Strings. Arithmetic on them needs
     * parsing first, and Integer.parseInt throws on the null they hold until set.
     */
    private String offerNumber;
    private String pricesId;
    private String totalNumber;
    private String rejectReason;
    private String inquireDate;
    private String remainingDays;
    /**
     * Null until setOfferVO is called, so getOfferVO().getProgress() throws a NullPointerException
     * on a bean whose offer was never set.
     */
    private OfferVo offerVO;

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getOfferNumber() {
        return offerNumber;
    }

    public void setOfferNumber(String offerNumber) {
        this.offerNumber = offerNumber;
    }

    public String getPricesId() {
        return pricesId;
    }

    public void setPricesId(String pricesId) {
        this.pricesId = pricesId;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getInquireDate() {
        return inquireDate;
    }

    public void setInquireDate(String inquireDate) {
        this.inquireDate = inquireDate;
    }

    public String getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(String remainingDays) {
        this.remainingDays = remainingDays;
    }

    public OfferVo getOfferVO() {
        return offerVO;
    }

    public void setOfferVO(OfferVo offerVO) {
        this.offerVO = offerVO;
    }

    /**
     * A non-static inner class that does not implement Serializable. Each OfferVo holds a
     * reference to its enclosing SeekPriceListBuyBean and is created through one, as in
     * listBean.new OfferVo().
     */
    public class OfferVo{
//        progress	执行进度
//        offerNumber	报价编号
//        offerName	报价用户名称
//        offerLevel	报价用户认证等级
        private String progress = "";
        /**
         * Separate from the outer class's offerNumber field; setting one does not change the
         * other.
         */
        private String offerNumber = "";
        private String offerName = "";
        private String offerLevel = "";

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getOfferNumber() {
            return offerNumber;
        }

        public void setOfferNumber(String offerNumber) {
            this.offerNumber = offerNumber;
        }

        public String getOfferName() {
            return offerName;
        }

        public void setOfferName(String offerName) {
            this.offerName = offerName;
        }

        public String getOfferLevel() {
            return offerLevel;
        }

        public void setOfferLevel(String offerLevel) {
            this.offerLevel = offerLevel;
        }
    }
}
