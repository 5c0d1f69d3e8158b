/*
 * Message list response: JsonResult gives the status fields, and retDatas holds MessageItemBean
 * entries. Each item pairs an id, a title and timestamps with two contents: a mobile template and
 * the data that fills it. It also carries web content, a template id, read state, owner and a
 * category code. Every field is a String, so times and flags are left unparsed for whoever reads
 * them.
 */
package com.brarirex.bean;

import java.util.List;

public class MessageBean extends JsonResult {

    private List<MessageItemBean> retDatas;

    public List<MessageItemBean> getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(List<MessageItemBean> retDatas) {
        this.retDatas = retDatas;
    }

    /**
     * Non-static inner class, so each item is bound to an enclosing MessageBean instance.
     */
    public class MessageItemBean {
        /**
         * dataTime : 插入时间
         * innersmsId : 消息标识
         * innersmsTitle : 消息标题
         * mobileContent : 系统消息模板
         * mobileContentData : 模板替换内容；当前内容使用json相结合；
         * msgtplId : 模板标识
         * readDataTime : 阅读时间
         * readStatus : 是否阅读；
         * userId : 用户标识
         * webContent : WEB内容
         * webUrl : 内置链接,不使用
         */

        private String dataTime;
        /**
         * innersmsId identifies the message; MessageTypeBean.lastInnerSMSId carries an id under a
         * similar name.
         */
        private String innersmsId;
        private String innersmsTitle;
        /**
         * mobileContent and mobileContentData belong together: the first is the template text, and
         * the second is the JSON that supplies its replacement values.
         */
        private String mobileContent;
        private String mobileContentData;
        private String msgtplId;
        private String readDataTime;
        /**
         * readStatus is kept as text; no mapping to a boolean is done here.
         */
        private String readStatus;
        private String userId;
        private String webContent;
        /**
         * webUrl is stored and returned like the other fields, even though the note marks it as
         * not used.
         */
        private String webUrl;
        /**
         * mtcCode has no sample in the note above; it shares its name with the category code in
         * MessageTypeRetBean.MessageTypeBean.
         */
        private String mtcCode;

        public String getMtcCode() {
            return mtcCode;
        }

        public void setMtcCode(String mtcCode) {
            this.mtcCode = mtcCode;
        }

        public String getDataTime() {
            return dataTime;
        }

        public void setDataTime(String dataTime) {
            this.dataTime = dataTime;
        }

        public String getInnersmsId() {
            return innersmsId;
        }

        public void setInnersmsId(String innersmsId) {
            this.innersmsId = innersmsId;
        }

        public String getInnersmsTitle() {
            return innersmsTitle;
        }

        public void setInnersmsTitle(String innersmsTitle) {
            this.innersmsTitle = innersmsTitle;
        }

        public String getMobileContent() {
            return mobileContent;
        }

        public void setMobileContent(String mobileContent) {
            this.mobileContent = mobileContent;
        }

        public String getMobileContentData() {
            return mobileContentData;
        }

        public void setMobileContentData(String mobileContentData) {
            this.mobileContentData = mobileContentData;
        }

        public String getMsgtplId() {
            return msgtplId;
        }

        public void setMsgtplId(String msgtplId) {
            this.msgtplId = msgtplId;
        }

        public String getReadDataTime() {
            return readDataTime;
        }

        public void setReadDataTime(String readDataTime) {
            this.readDataTime = readDataTime;
        }

        public String getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(String readStatus) {
            this.readStatus = readStatus;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getWebContent() {
            return webContent;
        }

        public void setWebContent(String webContent) {
            this.webContent = webContent;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }
}
