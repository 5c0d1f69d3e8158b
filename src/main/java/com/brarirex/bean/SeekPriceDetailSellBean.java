/*
 * Holds one inquiry as serializable data: its scalar details, the inquiring user in an InquiryVO,
 * a goods list of Product, an attachment list and a quaList. The work is all getters and setters.
 * The outer class and its three inner classes all implement Serializable, and because the inner
 * classes are non-static, serializing any of them also writes out the enclosing bean. Every outer
 * String and all three lists start non-null, but inquiryVO starts null, and so do most inner-class
 * fields.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeekPriceDetailSellBean implements Serializable {
    //询价内容
    private int inquiryStatus;                  //询价状态
    private String title = "";   		//名称
    /**
     * Starts at 0, the same value inquiryStatus gets by default. The two are separate fields, and
     * nothing here keeps them in step.
     */
    private int state = 0;      		//状态
    private String inquiryCreateDate = "";      //创建时间
    private String inquiryEndDate = "";         //截止时间
    private String receiveAddress = "";         //收货地址
    private String addedInstructions = "";      //附加说明
    /**
     * Starts at 1 instead of 0, the same default that SeekPriceDetailBuyBean uses for its
     * invoiceType.
     */
    private int invoiceType = 1;                //发票类型
    private String quotationId = "";            //报价编号
    private String range= "";                   //询价范围
    private String inquiryImId = "";
    /**
     * Exposed through isFavoriteinq and setFavoriteinq, so the bean property name is favoriteinq,
     * not isFavoriteinq.
     */
    private boolean isFavoriteinq = false;
    //询价人信息
    private InquiryVO inquiryVO;
    //产品列表
    private List<Product> goodsList = new ArrayList<>();
    //附件列表
    private List<Attachment> attList = new ArrayList<>();

    /**
     * A stored number, not computed from goodsList or any other list. It can differ from their
     * sizes unless the caller keeps it in step.
     */
    private int quotationCount = 0;

    /**
     * Empty on a fresh bean, and getQuaList hands out this same list object rather than a copy.
     */
    private List<String> quaList = new ArrayList<>();


    public int getQuotationCount() {
        return quotationCount;
    }

    public void setQuotationCount(int quotationCount) {
        this.quotationCount = quotationCount;
    }

    public List<String> getQuaList() {
        return quaList;
    }

    public void setQuaList(List<String> quaList) {
        this.quaList = quaList;
    }

    public int getInquiryStatus() {
        return inquiryStatus;
    }

    public void setInquiryStatus(int inquiryStatus) {
        this.inquiryStatus = inquiryStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getInquiryCreateDate() {
        return inquiryCreateDate;
    }

    public void setInquiryCreateDate(String inquiryCreateDate) {
        this.inquiryCreateDate = inquiryCreateDate;
    }

    public String getInquiryEndDate() {
        return inquiryEndDate;
    }

    public void setInquiryEndDate(String inquiryEndDate) {
        this.inquiryEndDate = inquiryEndDate;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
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

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public List<Product> getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the caller's list as is, so a null argument makes getGoodsList return null from then
     * on.
     */
    public void setGoodsList(List<Product> goodsList) {
        this.goodsList = goodsList;
    }

    public List<Attachment> getAttList() {
        return attList;
    }

    public void setAttList(List<Attachment> attList) {
        this.attList = attList;
    }

    public boolean isFavoriteinq() {
        return isFavoriteinq;
    }

    public void setFavoriteinq(boolean favoriteinq) {
        isFavoriteinq = favoriteinq;
    }

    /**
     * Returns null until setInquiryVO is called, because the field has no initializer.
     */
    public InquiryVO getInquiryVO() {
        return inquiryVO;
    }

    public void setInquiryVO(InquiryVO inquiryVO) {
        this.inquiryVO = inquiryVO;
    }

    public String getInquiryImId() {
        return inquiryImId;
    }

    public void setInquiryImId(String inquiryImId) {
        this.inquiryImId = inquiryImId;
    }

    /**
     * Three of its four strings start null; only logoUrl starts as an empty string. Code using
     * logoUrl on a fresh instance gets "" back, while the other three need a null check.
     */
    public class InquiryVO implements Serializable {
        //inquiryBuyLevel	询价用户认证等级
        //inquiryName	询价用户名称
        //logoUrl	询价用户头像
        //procurementCategory	询价用户采购品类
        private String inquiryName;
        private String inquiryBuyLevel;
        private String procurementCategory;
        private String logoUrl = "";

        public String getInquiryName() {
            return inquiryName;
        }

        public void setInquiryName(String inquiryName) {
            this.inquiryName = inquiryName;
        }

        public String getInquiryBuyLevel() {
            return inquiryBuyLevel;
        }

        public void setInquiryBuyLevel(String inquiryBuyLevel) {
            this.inquiryBuyLevel = inquiryBuyLevel;
        }

        public String getProcurementCategory() {
            return procurementCategory;
        }

        public void setProcurementCategory(String procurementCategory) {
            this.procurementCategory = procurementCategory;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }

    /**
     * Both name and url start null and are stored exactly as given, with no checks.
     */
    public class Attachment implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * picUrl and desc start as empty strings, while goodsTitle, billState, unit, quotationBId and
     * itemNo start null. num starts at 0 and both booleans start false.
     */
    public class Product implements Serializable {
        private String picUrl = "";
        private String goodsTitle;	//名称
        private String desc = "";
        private int num;        		    //数量
        private String billState;
        private String unit;  	        //单位
        /**
         * The accessors are isQuoted and setQuoted, so the bean property is named quoted.
         * isInventory follows the same pattern and becomes the property inventory.
         */
        private boolean isQuoted;
        private String quotationBId;
        private String itemNo;
        private boolean isInventory;

        public boolean isInventory() {
            return isInventory;
        }

        public void setInventory(boolean inventory) {
            isInventory = inventory;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getBillState() {
            return billState;
        }

        public void setBillState(String billState) {
            this.billState = billState;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public boolean isQuoted() {
            return isQuoted;
        }

        public void setQuoted(boolean quoted) {
            isQuoted = quoted;
        }

        public String getQuotationBId() {
            return quotationBId;
        }

        public void setQuotationBId(String quotationBId) {
            this.quotationBId = quotationBId;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
