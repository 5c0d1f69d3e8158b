package com.brarirex.bean;

import java.util.List;

/**
 * Here retDatas is a wrapper holding a goods list and a total, not a bare list as in
 * ProviderNewestProductListBean.
 */
public class ProviderProductListBean extends JsonResult {

    RetDataProductListBean retDatas;

    public RetDataProductListBean getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(RetDataProductListBean retDatas) {
        this.retDatas = retDatas;
    }

    /**
     * This is a non-static inner class, so every instance is tied to an outer
     * ProviderProductListBean instance.
     */
    public class RetDataProductListBean {
        private List<ProviderProductBean> goodsList ;
        /**
         * Stored apart from goodsList. Nothing here ties it to the list's size.
         */
        private int total;

        public List<ProviderProductBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<ProviderProductBean> goodsList) {
            this.goodsList = goodsList;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
