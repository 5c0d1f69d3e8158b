/*
 * Holds the detail of one withdrawal: the applicant's company name, shipping amount and number,
 * withdrawn amount, charge amount, application date and status description. It carries every field
 * of DrawMoneyRecordBean except pcardwithdrawId, plus corpName and shippingAmount, as a separate
 * class, so a change to one does not reach the other. It is Serializable with no declared
 * serialVersionUID, so field changes can break loading of earlier serialized copies.
 */
package com.brarirex.bean;

import java.io.Serializable;

public class DrawMoneyRecordDetailBean implements Serializable{

    /**   "corpName": "提现人信息",
     "shippingAmount": "运费",
     "shippingNo": "运单好",
     "withdrawalsAmount": "提现金额",
     "chargeAmount": "手续费",
     "applyAccountDate": "申请时间",
     "withdrawalsStatus": "提现状态 描述",
     *
     */
    private String corpName;
    /**
     * The three amounts are doubles, so an unset one reads 0.0 and sums or comparisons are subject
     * to floating-point rounding.
     */
    private double shippingAmount;
    private String shippingNo;
    private double withdrawalsAmount;
    private double chargeAmount;
    private String applyAccountDate;
    private String withdrawalsStatus;

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public double getShippingAmount() {
        return shippingAmount;
    }

    public void setShippingAmount(double shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public String getShippingNo() {
        return shippingNo;
    }

    public void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }

    public String getWithdrawalsStatus() {
        return withdrawalsStatus;
    }

    public void setWithdrawalsStatus(String withdrawalsStatus) {
        this.withdrawalsStatus = withdrawalsStatus;
    }

    public String getApplyAccountDate() {
        return applyAccountDate;
    }

    public void setApplyAccountDate(String applyAccountDate) {
        this.applyAccountDate = applyAccountDate;
    }

    public double getWithdrawalsAmount() {
        return withdrawalsAmount;
    }

    public void setWithdrawalsAmount(double withdrawalsAmount) {
        this.withdrawalsAmount = withdrawalsAmount;
    }

    public double getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }
}
