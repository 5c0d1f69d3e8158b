/*
 * Holds a rate-list response. It extends JsonResult and adds a list of RateBean rows plus one
 * OtherData object carrying a withdraw amount. Each RateBean row holds a charge amount, an account
 * date, a rate percentage and a withdraw-rate id; nothing here computes or checks them.
 */
package com.brarirex.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 费率列表
 */

public class RateListBean extends JsonResult {

    private List<RateBean> retDatas;//数据的集合
    private OtherData otherDatas;

    public OtherData getOtherDatas() {
        return otherDatas;
    }

    public void setOtherDatas(OtherData otherDatas) {
        this.otherDatas = otherDatas;
    }

    public List<RateBean> getRetDatas() {
        return retDatas;
    }

    public void setRetData(List<RateBean> retDatas) {
        this.retDatas = retDatas;
    }

    public class RateBean{

        /**
         * The charge is a BigDecimal, which keeps decimal amounts exact, while the rate percentage
         * next to it is plain text.
         */
        private BigDecimal chargeAmount;
        private String accountDate;
        private String ratePercent;
        private String withdrawrateId;

        public String getWithdrawrateId() {
            return withdrawrateId;
        }

        public void setWithdrawrateId(String withdrawrateId) {
            this.withdrawrateId = withdrawrateId;
        }

        public String getAccountDate() {
            return accountDate;
        }

        public void setAccountDate(String accountDate) {
            this.accountDate = accountDate;
        }

        public String getRatePercent() {
            return ratePercent;
        }

        public void setRatePercent(String ratePercent) {
            this.ratePercent = ratePercent;
        }

        public BigDecimal getChargeAmount() {
            return chargeAmount;
        }

        public void setChargeAmount(BigDecimal chargeAmount) {
            this.chargeAmount = chargeAmount;
        }
    }
    /**
     * Non-static like RateBean, so an instance needs an enclosing RateListBean; its withdraw
     * amount is a string.
     */
    public class OtherData{
        private String withdrawAmount;

        public String getWithdrawAmount() {
            return withdrawAmount;
        }

        public void setWithdrawAmount(String withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }
    }

}
