/*
 * List response of labels: JsonResult supplies the status fields, and retDatas holds LabelListBean
 * entries, each a label id and a name.
 */
package com.brarirex.bean;

import java.util.List;

public class LabelListBeanReuslt extends JsonResult {

    private List<LabelListBean> retDatas;

    public void setRetDatas(List<LabelListBean> retDatas) {
        this.retDatas = retDatas;
    }

    public List<LabelListBean> getRetDatas() {
        return retDatas;
    }

    /**
     * Non-static inner class with no Serializable marker, unlike the row classes of
     * IntegrationBeanRetDatas and MessageBoardRetBean.
     */
    public class LabelListBean {
        /**
         * evallabelId : 标签ID
         * labelName : 标签名称
         */

        private String evallabelId;
        private String labelName;

        public String getEvallabelId() {
            return evallabelId;
        }

        public void setEvallabelId(String evallabelId) {
            this.evallabelId = evallabelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }
}
