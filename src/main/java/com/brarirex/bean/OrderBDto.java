/*
 * Carries one order line: ids for the line, its order, goods, sku, shop and organisation unit,
 * plus price, quantity, amounts paid, adjusted and refundable, and after-sale and refund status
 * codes. Values go in and out through plain getters and setters with no conversion or checks, and
 * no field is derived from another. The fixed serialVersionUID lets Java serialization read
 * instances written before compatible field changes, such as an added field.
 */
package com.brarirex.bean;

import java.io.Serializable;

/**
 * Unlike MyOrderDetailsBean, this is a top-level class that does not extend JsonResult, so it can
 * be created with plain new and serialized without any enclosing object. equals and hashCode are
 * not overridden, so comparison is by identity.
 */
public class OrderBDto implements Serializable {
    /**
     * 序列号
     */
    private static final long serialVersionUID = 537817366209251775L;

    /**
     * 商品明细ID
     */
    private String orderBId;
    /**
     * 销售订单主表商品ID
     */
    private String orderHId;

    /**
     * 商品ID
     */
    private String goodsId;

    /**
     * KUDOC_ID
     */
    private String kudocId;
    /**
     * skuID
     */
    private String vsku;

    /**
     * 商品价格
     */
    private double gsprice;
    /**
     * 商品数量
     */
    private double gsnumber;
    /**
     * 合计金额
     */
    private double amount;
    /**
     * 配送费用
     */
    private double postage;

    /**
     * 商品状态
     */
    private Integer gsstatus;
    /**
     * 商品名称
     */
    private String gsname;
    /**
     * 商店名称
     */
    private String ssname;
    /**
     * 商店ID
     */
    private String shopId;
    /**
     * 组织ID
     */
    private String orgunitId;
    /**
     * 支付金额
     */
    private double amountAr;
    /**
     * 调整金额小计
     */
    private double adjGsSum;
    /**
     * 调整后运费小计
     */
    private double adjPostageSum;
    /**
     * 售后类型
     */
    private Integer custserviceType;
    /**
     * 售后状态
     */
    private Integer statusReturn;
    /**
     * 商品退款状态（3,申请中 2拒绝状态 0 未退款,1 已退款,4未包含 超过7天不可退）
     */
    private Integer statusRefund;

    /**
     * 可以退款的金额
     */
    private double amountApplyRefund;
    /**
     * 商品申请退款金额  StatusRefund=（1 退款成功 0 发起支付）下的总退款金额
     * 单个商品如果数量大于1可能申请多次退款总和=amount
     */
    private String amountRefund;

    /**
     * 商品图片地址
     */
    private String picUrl;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSsname() {
        return ssname;
    }

    public void setSsname(String ssname) {
        this.ssname = ssname;
    }

    public String getGsname() {
        return gsname;
    }

    public void setGsname(String gsname) {
        this.gsname = gsname;
    }

    public String getOrderBId() {
        return orderBId;
    }

    public void setOrderBId(String orderBId) {
        this.orderBId = orderBId;
    }

    public String getOrderHId() {
        return orderHId;
    }

    public void setOrderHId(String orderHId) {
        this.orderHId = orderHId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getKudocId() {
        return kudocId;
    }

    public void setKudocId(String kudocId) {
        this.kudocId = kudocId;
    }

    public String getVsku() {
        return vsku;
    }

    public void setVsku(String vsku) {
        this.vsku = vsku;
    }

    /**
     * The price is a double and passes through unchanged; no rounding to currency units happens
     * here.
     */
    public double getGsprice() {
        return gsprice;
    }

    public void setGsprice(double gsprice) {
        this.gsprice = gsprice;
    }

    /**
     * Quantity is a double, so a value such as 1.5 can be stored; code that needs a whole count
     * has to convert it.
     */
    public double getGsnumber() {
        return gsnumber;
    }

    public void setGsnumber(double gsnumber) {
        this.gsnumber = gsnumber;
    }

    /**
     * Returns whatever was set; it is not computed from gsprice and gsnumber. For example, a price
     * of 10.0 and a quantity of 3.0 do not by themselves make this 30.0.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    /**
     * Status and type codes here are Integer rather than int, so they are null when unset, and
     * unboxing a null into an int throws NullPointerException.
     */
    public Integer getGsstatus() {
        return gsstatus;
    }

    public void setGsstatus(Integer gsstatus) {
        this.gsstatus = gsstatus;
    }

    public String getOrgunitId() {
        return orgunitId;
    }

    public void setOrgunitId(String orgunitId) {
        this.orgunitId = orgunitId;
    }

    /**
     * amountAr, adjGsSum and adjPostageSum are separate stored values; none is derived from amount
     * or postage here.
     */
    public double getAmountAr() {
        return amountAr;
    }

    public void setAmountAr(double amountAr) {
        this.amountAr = amountAr;
    }

    public double getAdjGsSum() {
        return adjGsSum;
    }

    public void setAdjGsSum(double adjGsSum) {
        this.adjGsSum = adjGsSum;
    }

    public double getAdjPostageSum() {
        return adjPostageSum;
    }

    public void setAdjPostageSum(double adjPostageSum) {
        this.adjPostageSum = adjPostageSum;
    }

    public Integer getCustserviceType() {
        return custserviceType;
    }

    public void setCustserviceType(Integer custserviceType) {
        this.custserviceType = custserviceType;
    }

    public Integer getStatusReturn() {
        return statusReturn;
    }

    public void setStatusReturn(Integer statusReturn) {
        this.statusReturn = statusReturn;
    }

    /**
     * Holds whatever code is set, null included. No check limits it to the codes listed on the
     * field.
     */
    public Integer getStatusRefund() {
        return statusRefund;
    }

    public void setStatusRefund(Integer statusRefund) {
        this.statusRefund = statusRefund;
    }

    /**
     * amountApplyRefund is a double while amountRefund is a String, so both must be converted to
     * one type before refundable and requested amounts are compared.
     */
    public double getAmountApplyRefund() {
        return amountApplyRefund;
    }

    public void setAmountApplyRefund(double amountApplyRefund) {
        this.amountApplyRefund = amountApplyRefund;
    }

    public String getAmountRefund() {
        return amountRefund;
    }

    public void setAmountRefund(String amountRefund) {
        this.amountRefund = amountRefund;
    }

    /**
     * Returned as stored; no URL form is checked or built here.
     */
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }


}
