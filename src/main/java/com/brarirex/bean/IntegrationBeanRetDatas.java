/*
 * Holds a list response: the status fields come from JsonResult, and retDatas carries the entries.
 * Each entry pairs a corp id and name with a detail bean from IntegrationBeanDetailRetDatas and a
 * selection flag that only setSelect changes.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

public class IntegrationBeanRetDatas extends JsonResult {

    private List<IntegrationBean> retDatas;


    public List<IntegrationBean> getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(List<IntegrationBean> retDatas) {
        this.retDatas = retDatas;
    }



    /**
     * As a non-static inner class, each IntegrationBean keeps a reference to the
     * IntegrationBeanRetDatas instance it was created from.
     */
    public class IntegrationBean implements  Serializable {

        /**
         * The per-entry detail bean; it stays null until setBeanSecond is called.
         */
        private IntegrationBeanDetailRetDatas.IntegrationBeanDetailBean beanSecond;
        private String igtctmCorpId;
        /**
         * 主体名称
         */
        private String igtctmCorpName;
        private boolean isSelect;


        public IntegrationBeanDetailRetDatas.IntegrationBeanDetailBean getBeanSecond() {
            return beanSecond;
        }

        public void setBeanSecond(IntegrationBeanDetailRetDatas.IntegrationBeanDetailBean beanSecond) {
            this.beanSecond = beanSecond;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getIgtctmCorpId() {
            return igtctmCorpId;
        }

        public void setIgtctmCorpId(String igtctmCorpId) {
            this.igtctmCorpId = igtctmCorpId;
        }

        public String getIgtctmCorpName() {
            return igtctmCorpName;
        }

        public void setIgtctmCorpName(String igtctmCorpName) {
            this.igtctmCorpName = igtctmCorpName;
        }
    }
}
