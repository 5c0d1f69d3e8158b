/*
 * Holds one withdrawal record: an id, a shipping number, a status description, the application
 * date, and the withdrawn and charge amounts. It is Serializable without a declared
 * serialVersionUID, so the JVM computes one from the class shape, and any change to fields or
 * methods can make previously serialized records fail to load.
 */
package com.brarirex.bean;

import java.io.Serializable;

public class DrawMoneyRecordBean implements Serializable{


    /**
     * shippingNo : 1505882530019
     * applyAccountDate : 提现时间
     * withdrawalsAmount : 500.00
     * chargeAmount : 500.00
     *
     * withdrawalsStatus : 提现状态 描述
     * pcardwithdrawId： 单号
     *
     */
private String pcardwithdrawId;
    private String shippingNo;

    public String getPcardwithdrawId() {
        return pcardwithdrawId;
    }

    public void setPcardwithdrawId(String pcardwithdrawId) {
        this.pcardwithdrawId = pcardwithdrawId;
    }

    private String withdrawalsStatus;
    private String applyAccountDate;
    /**
     * Amounts are doubles; an unset amount reads 0.0 just like a real zero, and binary floating
     * point can show rounding when amounts are added or compared.
     */
    private double withdrawalsAmount;
    private double chargeAmount;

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
