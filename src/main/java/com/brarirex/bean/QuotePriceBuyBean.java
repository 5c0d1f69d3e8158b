/*
 * Carries a supplier's quote as a buyer sees it: contact details, shop and company, quote id and
 * level, procurement category, total price, logo, IM id and bill state. It also holds three lists:
 * quoted SKUs, inquiry goods with a quoted flag, and shipping entries. The inner Sku, goodSkuDes
 * and InquiryBillBList classes are non-static, so each instance needs an enclosing
 * QuotePriceBuyBean. Apart from accessors, the only behaviour is toString, which renders every
 * field in one line.
 */
package com.brarirex.bean;

import java.util.List;

public class QuotePriceBuyBean {

    /**
     * Most string fields start as "", while quoteId, quoteLevel, totalPrice and the three lists
     * start null, so callers must handle both empty and null.
     */
    private String contact="";
    private String phone="";
    private String shopId="";
    private String telphone="";
    private String corpName="";
    private String quoteId;
    private String quoteLevel;
    private String procurementCategory="";
    private List<Sku> sku;
    /**
     * The total is a string here, whereas QuoteListBuyerBean keeps its total as a double.
     */
    private String totalPrice;
    private String logoUrl="";
    private String imId="";
    private String billState="";
    private List<InquiryBillBList> inquiryGoodsList;
    /**
     * Uses the same ShopOrderListbean element type as the shipping list in
     * QuoteDetailOfSourceBean.
     */
    private List<ShopOrderListbean> shippingList;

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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public List<ShopOrderListbean> getShippingList() {
        return shippingList;
    }

    public void setShippingList(List<ShopOrderListbean> shippingList) {
        this.shippingList = shippingList;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getQuoteLevel() {
        return quoteLevel;
    }

    public void setQuoteLevel(String quoteLevel) {
        this.quoteLevel = quoteLevel;
    }

    public String getProcurementCategory() {
        return procurementCategory;
    }

    public void setProcurementCategory(String procurementCategory) {
        this.procurementCategory = procurementCategory;
    }

    public List<Sku> getSku() {
        return sku;
    }

    public void setSku(List<Sku> sku) {
        this.sku = sku;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBillState() {
        return billState;
    }

    public void setBillState(String billState) {
        this.billState = billState;
    }

    public List<InquiryBillBList> getInquiryGoodsList() {
        return inquiryGoodsList;
    }

    public void setInquiryGoodsList(List<InquiryBillBList> inquiryGoodsList) {
        this.inquiryGoodsList = inquiryGoodsList;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    @Override
    public String toString() {
        return "QuotePriceBuyBean{" +
                "contact='" + contact + '\'' +
                ", phone='" + phone + '\'' +
                ", shopId='" + shopId + '\'' +
                ", telphone='" + telphone + '\'' +
                ", corpName='" + corpName + '\'' +
                ", quoteId='" + quoteId + '\'' +
                ", quoteLevel='" + quoteLevel + '\'' +
                ", procurementCategory='" + procurementCategory + '\'' +
                ", sku=" + sku +
                ", totalPrice='" + totalPrice + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", imId='" + imId + '\'' +
                ", billState='" + billState + '\'' +
                ", inquiryGoodsList=" + inquiryGoodsList +
                ", shippingList=" + shippingList +
                '}';
    }

    /**
     * Each quoted SKU line. Quantity and price are strings, while the stock and status flags are
     * booleans.
     */
    public class Sku {

        private String skuCode;
        private String goodsId;
        private String skuName="";
        private String skuUnit="";
        private String skuNum;
        private String price;
        private String skuDesc="";
        private String picUrl;
        private String quoDetailUnit="";
        /**
         * Both flags start true, so a Sku whose data never sets them reads true for each.
         */
        private boolean isInventory=true;
        private boolean goodsStatus=true;
        /**
         * Structured name/value descriptions held alongside the flat skuDesc string; nothing here
         * keeps the two in step.
         */
        private List<goodSkuDes> skuDescList;

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getSkuUnit() {
            return skuUnit;
        }

        public void setSkuUnit(String skuUnit) {
            this.skuUnit = skuUnit;
        }

        public String getSkuNum() {
            return skuNum;
        }

        public void setSkuNum(String skuNum) {
            this.skuNum = skuNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSkuDesc() {
            return skuDesc;
        }

        public void setSkuDesc(String skuDesc) {
            this.skuDesc = skuDesc;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getQuoDetailUnit() {
            return quoDetailUnit;
        }

        public void setQuoDetailUnit(String quoDetailUnit) {
            this.quoDetailUnit = quoDetailUnit;
        }

        public boolean isInventory() {
            return isInventory;
        }

        /**
         * The pair isInventory()/setInventory() forms the JavaBeans property "inventory", even
         * though the field is named isInventory.
         */
        public void setInventory(boolean inventory) {
            isInventory = inventory;
        }

        public boolean isGoodsStatus() {
            return goodsStatus;
        }

        public void setGoodsStatus(boolean goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        public List<goodSkuDes> getSkuDescList() {
            return skuDescList;
        }

        public void setSkuDescList(List<goodSkuDes> skuDescList) {
            this.skuDescList = skuDescList;
        }
    }

    /**
     * A single name/value pair used in Sku.skuDescList.
     */
    public class goodSkuDes  {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
    /**
     * Package-private, so only code in com.brarirex.bean can use this type, though the public getter
     * exposes lists of it.
     */
    class InquiryBillBList {
        private String goodsName;
        /**
         * A Boolean wrapper, so it is null until set, and unboxing it into a boolean would then
         * throw a NullPointerException.
         */
        private Boolean isQuoted;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }


        /**
         * getIsQuoted and getQuoted both read this one field, and both setters write it, so the
         * property names isQuoted and quoted always hold the same value.
         */
        public Boolean getIsQuoted() {
            return isQuoted;
        }

        public void setIsQuoted(Boolean quoted) {
            isQuoted = quoted;
        }

        public Boolean getQuoted() {
            return isQuoted;
        }

        public void setQuoted(Boolean quoted) {
            isQuoted = quoted;
        }
    }

}
