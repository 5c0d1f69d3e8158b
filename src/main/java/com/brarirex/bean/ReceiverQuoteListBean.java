/*
 * Holds a response listing the quotes a receiver got. It extends JsonResult and adds a list of
 * ReceiverQuoteBean entries. Each entry describes one quoting shop by id, IM id, company name and
 * level, along with quote time, quote id, order id, total price, a numeric quote status, a
 * shop-closed flag and a shop status. The class has only getters and setters, so it holds data as
 * given and derives nothing.
 */
package com.brarirex.bean;

import java.util.List;

public class ReceiverQuoteListBean extends JsonResult {


    private List<ReceiverQuoteBean> retDatas;

    public List<ReceiverQuoteBean> getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(List<ReceiverQuoteBean> retDatas) {
        this.retDatas = retDatas;
    }

    /**
     * Non-static, so each entry needs an enclosing ReceiverQuoteListBean instance.
     */
    public class ReceiverQuoteBean{
        private String shopId;
        private String imId;
        private String corpName;
        private String corpLevel;
        private String quoteTime;
        private String quoteId;
        private String orderId;
        /**
         * The total price is a string, so a caller must parse it before any arithmetic.
         */
        private String totalPrice;
        /**
         * Reads 0 when never set; the meaning of each status code is not defined in this class.
         */
        private int quoteStatus;
        /**
         * The accessors isShopClose()/setShopClose() make the bean property "shopClose"; the flag
         * starts false.
         */
        private boolean isShopClose;
        /**
         * The explicit 0 is the same as the int default, so an unset shop status and a status of 0
         * look alike.
         */
        private int shopStatus=0;

        public String getCorpLevel() {
            return corpLevel;
        }

        public String getCorpName() {
            return corpName;
        }

        public String getImId() {
            return imId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getQuoteId() {
            return quoteId;
        }

        public int getQuoteStatus() {
            return quoteStatus;
        }

        public String getQuoteTime() {
            return quoteTime;
        }

        public String getShopId() {
            return shopId;
        }

        public int getShopStatus() {
            return shopStatus;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public boolean isShopClose() {
            return isShopClose;
        }

        public void setCorpLevel(String corpLevel) {
            this.corpLevel = corpLevel;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setQuoteId(String quoteId) {
            this.quoteId = quoteId;
        }

        public void setQuoteStatus(int quoteStatus) {
            this.quoteStatus = quoteStatus;
        }

        public void setQuoteTime(String quoteTime) {
            this.quoteTime = quoteTime;
        }

        public void setShopClose(boolean shopClose) {
            isShopClose = shopClose;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopStatus(int shopStatus) {
            this.shopStatus = shopStatus;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
