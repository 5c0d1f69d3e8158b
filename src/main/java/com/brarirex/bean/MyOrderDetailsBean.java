/*
 * Carries an order-details response: the JsonResult subclass wraps one MyOrderDetailsRetDatas.
 * That object holds the order-level data: recipient, shop, invoice, logistics, deposit/balance
 * split and several amounts. It also holds a list of MyOrderDetails line items and a list of
 * PointDesc start/end time entries. Values go in and out through plain getters and setters, and
 * nothing is computed, validated or copied, so what a caller sets is exactly what is read back.
 * The three nested types are non-static inner classes, so each instance belongs to an enclosing
 * MyOrderDetailsBean, and Java serialization of any of them also writes that enclosing bean.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Adds one payload field to the inherited JsonResult response and neither reads nor changes
 * inherited state. No serialVersionUID is declared in this class or its nested classes, so Java
 * serialization derives one from the class structure. Adding, removing or retyping a field
 * therefore changes it, and instances serialized before the change fail to deserialize with
 * InvalidClassException.
 */
public class MyOrderDetailsBean extends JsonResult implements Serializable {

    /**
     * Stays null until setRetDatas is called. Because MyOrderDetailsRetDatas is an inner class, it
     * can only be created from an existing bean (outer.new MyOrderDetailsRetDatas()), and that
     * outer bean need not be the one it is later stored in.
     */
    private MyOrderDetailsRetDatas retDatas;

    public void setRetDatas(MyOrderDetailsRetDatas retDatas) {
        this.retDatas = retDatas;
    }

    /**
     * Returns the stored object itself, so changes made through it are seen by every other holder
     * of this bean.
     */
    public MyOrderDetailsRetDatas getRetDatas() {
        return retDatas;
    }

    /**
     * Start and end times are raw Strings with no parsing or ordering check, so a start later than
     * its end, or any text format, is kept as given. Callers that compare or sort entries must
     * parse them first.
     */
    public class PointDesc implements Serializable {
        private String endTime;
        private String startTime;
        private String typeDesc;

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Amounts here come in three forms: BigDecimal (remainRfdFreight), double (postage,
     * totalAmount, gsAmount, discount) and String (initialPayAmt, finalPayAmt, amountArTotal,
     * availableBalance and the two proportions). Any arithmetic across them needs explicit
     * conversion, and nothing in this class keeps them consistent with one another or with the
     * line items.
     */
    public class MyOrderDetailsRetDatas implements Serializable {
        /**
         * Unlike the other fields, this one has no access modifier, so code in com.brarirex.bean can
         * reach it without going through the accessors.
         */
        List<PointDesc> pickUpTimeList;
        /**
         * Line items of the order, null until set. The getter hands out this same list, so adding
         * or removing elements through it changes the order held here.
         */
        private List<MyOrderDetails> bOrderList;
        /**
         * The only BigDecimal amount. It can be null, whereas the primitive double amounts read
         * 0.0 when never set, so a null check is needed before doing arithmetic on it.
         */
        private BigDecimal remainRfdFreight; // 货到付款剩余运费
        private String corpbasName; //直客admin（运营团队）
        private String deliveryName;
        private String corpId;
        private String recName;
        private String recPhone;
        private String recAddress;
        private String buyUserId;
        /**
         * The field name starts with an uppercase letter, while its accessors are
         * getOrderId/setOrderId. Accessor-based mapping therefore sees a property named orderId,
         * but field-based mapping sees OrderId; renaming either side changes the key one of them
         * uses.
         */
        private String OrderId;
        private String orderNo;
        private String msgtobuyer;
        private String orderState;
        private String payName;
        private String initialProportion;//定金比例
        private String finalProportion;//尾款比例
        /**
         * Kept as Strings, so "12.50" and "12.5" are different values here. They must be parsed
         * before being added to or compared with the double totals.
         */
        private String initialPayAmt;//定金支付金额
        private String finalPayAmt;//尾款支付金额
        private String shopId;
        private String shopName;
        private double postage;
        /**
         * Primitive int, so an unset value reads 0 and cannot be told apart from an explicit 0.
         */
        private int invoiceType;//0普通发票,1增值税发票
        /**
         * Because the boolean field name starts with "is", its accessors are
         * isEvaluate/setEvaluate. JavaBeans rules map these to a property named evaluate, while
         * field-based mapping uses the name isEvaluate.
         */
        private boolean isEvaluate;//是否已经评价过了,true 是 false 否
        private String invoiceTitle;//发票抬头
        /**
         * Stored as given and never recomputed from postage, discount or the line items, so
         * changing any of those through their setters leaves this total unchanged.
         */
        private double totalAmount;// 总价包括运费+telePromoPay+telePromoHair+总价
        private String exparriveDate;//预计到货时间
        /**
         * An unset value reads 0, which is not among the codes listed beside it, so a switch over
         * those codes finds no match for an unset value.
         */
        private int logisticsType;// 1、物流类型 -- (1  本地直配; 2  物流配送; 3  直营门店配送; 4  到店自提; 5 电子卡)
        private String igtProvinceName; // 省份
        private String igtCityName; // 市名
        private String igtDistrictName;// 区名
        private String igtsevrangeAddress;// 具体地址
        private String igtsevrangePhone; // 客服电话
        private String taxpayerNo; //发票纳税人识别号
        /**
         * 是否可以申请售后
         */
        private int refundStatus;
        /**
         * 0—发起支付  1—支付成功
         */
        private String amountArTotal;

        private String availableBalance;// 可用余额
        /**
         * 实付金额=商品总售价　　已退商品售价　　　　 调整商品售价  + 运费　　 已退运费 调整运费
         * 用于申便发票金额，可申便开票为0时不可以申请发票
         */
        private double gsAmount;
        private String receiptDate;
        /*1配送 4自提  5电子卡*/
        private int transactionType;
        private String pickupAddress;
        /**
         * 0-普通，1-预售
         */
        private int afterSaleType;
        /**
         * 延长天数
         */
        private int delayTimes;
        private String pickupName;
        /**
         * poscode 是否需要校验(p卡是 1 否 0)
         */
        private int pCardPaymentStatus;

        /**
         * An order-level discount, separate from the discount on each MyOrderDetails line. Nothing
         * here sums the line discounts into this field or spreads it over them.
         */
        private double discount;// 数量折扣

        public double getDiscount() {
            return discount;
        }

        public String getBuyUserId() {
            return buyUserId;
        }

        public void setBuyUserId(String buyUserId) {
            this.buyUserId = buyUserId;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public BigDecimal getRemainRfdFreight() {
            return remainRfdFreight;
        }

        public void setRemainRfdFreight(BigDecimal remainRfdFreight) {
            this.remainRfdFreight = remainRfdFreight;
        }

        /**
         * Returns the package-visible list directly, so the same list can be changed either
         * through this getter or by direct field access within the package.
         */
        public List<PointDesc> getPickUpTimeList() {
            return pickUpTimeList;
        }

        public void setPickUpTimeList(List<PointDesc> pickUpTimeList) {
            this.pickUpTimeList = pickUpTimeList;
        }

        /**
         * The field read here is declared below these accessors. Java allows members in any order,
         * so moving the declaration does not change behaviour.
         */
        public String getGoodsReviewsState() {
            return goodsReviewsState;
        }

        public void setGoodsReviewsState(String goodsReviewsState) {
            this.goodsReviewsState = goodsReviewsState;
        }

        /**
         * 商品评价状态---
         * 0未评价
         * 4！=0 已评价
         */
        private String goodsReviewsState;

        public int getLogisticsType() {
            return logisticsType;
        }

        public void setLogisticsType(int logisticsType) {
            this.logisticsType = logisticsType;
        }

        public String getIgtProvinceName() {
            return igtProvinceName;
        }

        public void setIgtProvinceName(String igtProvinceName) {
            this.igtProvinceName = igtProvinceName;
        }

        public String getIgtCityName() {
            return igtCityName;
        }

        public void setIgtCityName(String igtCityName) {
            this.igtCityName = igtCityName;
        }

        public String getIgtDistrictName() {
            return igtDistrictName;
        }

        public void setIgtDistrictName(String igtDistrictName) {
            this.igtDistrictName = igtDistrictName;
        }

        public String getIgtsevrangePhone() {
            return igtsevrangePhone;
        }

        public void setIgtsevrangePhone(String igtsevrangePhone) {
            this.igtsevrangePhone = igtsevrangePhone;
        }

        public String getTaxpayerNo() {
            return taxpayerNo;
        }

        public void setTaxpayerNo(String taxpayerNo) {
            this.taxpayerNo = taxpayerNo;
        }

        /**
         * The lowercase b keeps the JavaBeans property name equal to the field name bOrderList.
         * Renaming the accessors to getBOrderList would make introspection report a property named
         * BOrderList, because names starting with two capitals keep their case.
         */
        public List<MyOrderDetails> getbOrderList() {
            return bOrderList;
        }

        public void setbOrderList(List<MyOrderDetails> bOrderList) {
            this.bOrderList = bOrderList;
        }

        public String getExparriveDate() {
            return exparriveDate;
        }

        public void setExparriveDate(String exparriveDate) {
            this.exparriveDate = exparriveDate;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public boolean isEvaluate() {
            return isEvaluate;
        }

        public void setEvaluate(boolean evaluate) {
            isEvaluate = evaluate;
        }

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String orderId) {
            this.OrderId = orderId;
        }

        public String getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(String availableBalance) {
            this.availableBalance = availableBalance;
        }

        public String getInitialPayAmt() {
            return initialPayAmt;
        }

        public void setInitialPayAmt(String initialPayAmt) {
            this.initialPayAmt = initialPayAmt;
        }

        public String getFinalPayAmt() {
            return finalPayAmt;
        }

        public void setFinalPayAmt(String finalPayAmt) {
            this.finalPayAmt = finalPayAmt;
        }

        public String getInitialProportion() {
            return initialProportion;
        }

        public void setInitialProportion(String initialProportion) {
            this.initialProportion = initialProportion;
        }

        public String getFinalProportion() {
            return finalProportion;
        }

        public void setFinalProportion(String finalProportion) {
            this.finalProportion = finalProportion;
        }

        public String getPickupName() {
            return pickupName;
        }

        public void setPickupName(String pickupName) {
            this.pickupName = pickupName;
        }

        public String getPickupAddress() {
            return pickupAddress;
        }

        public void setPickupAddress(String pickupAddress) {
            this.pickupAddress = pickupAddress;
        }

        public String getCorpbasName() {
            return corpbasName;
        }

        public void setCorpbasName(String corpbasName) {
            this.corpbasName = corpbasName;
        }

        public String getIgtsevrangeAddress() {
            return igtsevrangeAddress;
        }

        public void setIgtsevrangeAddress(String igtsevrangeAddress) {
            this.igtsevrangeAddress = igtsevrangeAddress;
        }

        public int getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(int transactionType) {
            this.transactionType = transactionType;
        }

        public int getDelayTimes() {
            return delayTimes;
        }

        public void setDelayTimes(int delayTimes) {
            this.delayTimes = delayTimes;
        }

        public String getAmountArTotal() {
            return amountArTotal;
        }

        public void setAmountArTotal(String amountArTotal) {
            this.amountArTotal = amountArTotal;
        }

        public int getAfterSaleType() {
            return afterSaleType;
        }

        public void setAfterSaleType(int afterSaleType) {
            this.afterSaleType = afterSaleType;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getReceiptDate() {
            return receiptDate;
        }

        public void setReceiptDate(String receiptDate) {
            this.receiptDate = receiptDate;
        }


        public String getCorpId() {
            return corpId;
        }

        public void setCorpId(String corpId) {
            this.corpId = corpId;
        }

        public String getMsgtobuyer() {
            return msgtobuyer;
        }

        public void setMsgtobuyer(String msgtobuyer) {
            this.msgtobuyer = msgtobuyer;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public void setDeliveryName(String deliveryName) {
            this.deliveryName = deliveryName;
        }

        public String getRecName() {
            return recName;
        }

        public void setRecName(String recName) {
            this.recName = recName;
        }

        public String getRecPhone() {
            return recPhone;
        }

        public void setRecPhone(String recPhone) {
            this.recPhone = recPhone;
        }

        public String getRecAddress() {
            return recAddress;
        }

        public void setRecAddress(String recAddress) {
            this.recAddress = recAddress;
        }

        /**
         * Stores any double as given, zero and negative included, without checking it against the
         * other amounts.
         */
        public void setGsAmount(double gsAmount) {
            this.gsAmount = gsAmount;
        }

        public double getGsAmount() {
            return gsAmount;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceType(int invoiceType) {
            this.invoiceType = invoiceType;
        }

        public int getInvoiceType() {
            return invoiceType;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public String getPayName() {
            return payName;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public double getPostage() {
            return postage;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopName() {
            return shopName;
        }



        /**
         * As with getbOrderList, the lowercase p after set/get makes introspection report a
         * property named pCardPaymentStatus, matching the field. A capital P would give
         * PCardPaymentStatus instead.
         */
        public void setpCardPaymentStatus(int pCardPaymentStatus) {
            this.pCardPaymentStatus = pCardPaymentStatus;
        }

        public int getpCardPaymentStatus() {
            return pCardPaymentStatus;
        }

    }

    /**
     * A single order line. Like the other nested types, it is an inner class and can only be
     * created from an enclosing MyOrderDetailsBean instance. It holds prices as doubles but the
     * purchased quantity as a String.
     */
    public class MyOrderDetails implements Serializable {
        private String goodsCode;
        private String skuCode;
        private String returnId;//日退换货主表ID
        private String skuDesc;//商品描述
        private String gsId;//订单商品详情ID
        /**
         * g卡二维码，只有在drStatus=2的时候才显示此信息
         */
        private String gsPic; // 商品二维码图片路径

        /**
         * The underscored field names are mirrored by getPk_sp_1/setPk_sp_1 and
         * getSp_name_1/setSp_name_1. Accessor-based and field-based mapping therefore both use the
         * names pk_sp_1 and sp_name_1.
         */
        private String pk_sp_1; //片区ID
        private String sp_name_1;//片区名字


        /*商品金额 = 商品售价*数量- 商品折扣后的金额*/
        private double discount; // 数量折扣
        /**
         * Line amounts are independent stored values: skuTotal is not computed from skuPrice and
         * number, and subAmountAr is not computed from skuTotal, discount and subFreight. Each
         * must be set from the source data.
         */
        private double subFreight;
        private double skuPrice; //销售价
        private double skuTotal;//商品总价
        private double subAmountAr; // 商品实际付款金额
        /**
         * Separate from subAmountAr; setting one does not update the other.
         */
        private double subAmountArNew;// 商品退款金额
        /**
         * Reads 0 when never set.
         */
        private int returnStatus;

        /**
         * An int, while the purchased quantity in number is a String, so number must be parsed
         * before the two are compared. An unset canReturnNum reads 0.
         */
        private int canReturnNum;//可退数量

        private String subItemId;//退货商品ID


        private String goodsId;//商品ID
        private String gsName;//商品名字
        private String number;//购买数量
        private String taxRate;// 税率


        public String getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(String taxRate) {
            this.taxRate = taxRate;
        }

        public String getReturnId() {
            return returnId;
        }

        public void setReturnId(String returnId) {
            this.returnId = returnId;
        }

        public double getSubAmountArNew() {
            return subAmountArNew;
        }

        public void setSubAmountArNew(double subAmountArNew) {
            this.subAmountArNew = subAmountArNew;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getSubFreight() {
            return subFreight;
        }

        public void setSubFreight(double subFreight) {
            this.subFreight = subFreight;
        }

        public double getSkuPrice() {
            return skuPrice;
        }

        public void setSkuPrice(double skuPrice) {
            this.skuPrice = skuPrice;
        }

        public double getSkuTotal() {
            return skuTotal;
        }

        public void setSkuTotal(double skuTotal) {
            this.skuTotal = skuTotal;
        }

        public double getSubAmountAr() {
            return subAmountAr;
        }

        public void setSubAmountAr(double subAmountAr) {
            this.subAmountAr = subAmountAr;
        }

        public int getCanReturnNum() {
            return canReturnNum;
        }

        public void setCanReturnNum(int canReturnNum) {
            this.canReturnNum = canReturnNum;
        }

        public int getReturnStatus() {
            return returnStatus;
        }

        public void setReturnStatus(int returnStatus) {
            this.returnStatus = returnStatus;
        }

        public String getSubItemId() {
            return subItemId;
        }

        public void setSubItemId(String subItemId) {
            this.subItemId = subItemId;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getSkuDesc() {
            return skuDesc;
        }

        public String getGsId() {
            return gsId;
        }

        public void setGsId(String gsId) {
            this.gsId = gsId;
        }

        public void setSkuDesc(String skuDesc) {
            this.skuDesc = skuDesc;
        }

        public String getGsPic() {
            return gsPic;
        }

        public void setGsPic(String gsPic) {
            this.gsPic = gsPic;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGsName(String gsName) {
            this.gsName = gsName;
        }

        public String getGsName() {
            return gsName;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }

        public void setPk_sp_1(String pk_sp_1) {
            this.pk_sp_1 = pk_sp_1;
        }

        public String getPk_sp_1() {
            return pk_sp_1;
        }

        public void setSp_name_1(String sp_name_1) {
            this.sp_name_1 = sp_name_1;
        }

        public String getSp_name_1() {
            return sp_name_1;
        }
    }
}
