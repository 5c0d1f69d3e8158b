/*
 * Per-user order counters, all primitive ints. Five counts carry the Chinese notes above them
 * (refunded, unpaid, undelivered, unreceived, unrated), and five more follow the waitPayment
 * sample. Unlike most beans in this package, it does not extend JsonResult and has no retDatas.
 */
package com.brarirex.bean;

public class MeInfoBean{

    /**
     * 已退货
     */
    private int  refundNum;

    /**
     * 未付款
     */
    private int unpaidNum;

    /**
     * 未发货
     */
    private int undeliverNum;

    /**
     * 未收货
     */
    private int unreceiveNum;

    /**
     * 未评价
     */
    private int unestimateNum;


    /**
     * waitPayment : 5
     * waitShipment : 2
     * waitReceiving : 3
     * normal : 1
     * cancel : 1
     */

    private int waitPayment;
    /**
     * Because these are ints, any counter that is never set reads as 0, so a missing count cannot
     * be told apart from a real zero.
     */
    private int waitShipment;
    private int waitReceiving;
    private int normal;
    private int cancel;

    /**
     * Plain accessors without checks, so negative values pass through unchanged.
     */
    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public int getUnpaidNum() {
        return unpaidNum;
    }

    public void setUnpaidNum(int unpaidNum) {
        this.unpaidNum = unpaidNum;
    }

    public int getUndeliverNum() {
        return undeliverNum;
    }

    public void setUndeliverNum(int undeliverNum) {
        this.undeliverNum = undeliverNum;
    }

    public int getUnreceiveNum() {
        return unreceiveNum;
    }

    public void setUnreceiveNum(int unreceiveNum) {
        this.unreceiveNum = unreceiveNum;
    }

    public int getUnestimateNum() {
        return unestimateNum;
    }

    public void setUnestimateNum(int unestimateNum) {
        this.unestimateNum = unestimateNum;
    }



    /**
     * This second group of accessors reads the fields from the waitPayment sample. The group is
     * independent of the first, and nothing in this class keeps the two in step.
     */
    public int getWaitPayment() {
        return waitPayment;
    }

    public void setWaitPayment(int waitPayment) {
        this.waitPayment = waitPayment;
    }

    public int getWaitShipment() {
        return waitShipment;
    }

    public void setWaitShipment(int waitShipment) {
        this.waitShipment = waitShipment;
    }

    public int getWaitReceiving() {
        return waitReceiving;
    }

    public void setWaitReceiving(int waitReceiving) {
        this.waitReceiving = waitReceiving;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getCancel() {
        return cancel;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }
}
