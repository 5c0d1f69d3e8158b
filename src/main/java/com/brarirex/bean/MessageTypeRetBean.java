/*
 * Message category list response: each MessageTypeBean names a category by id, code and name. It
 * summarizes the category with its latest message id, text and date and an unread count. Every
 * field is a String.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

public class MessageTypeRetBean extends JsonResult {

    private List<MessageTypeBean> retDatas;

    public List<MessageTypeBean> getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(List<MessageTypeBean> retDatas) {
        this.retDatas = retDatas;
    }

    /**
     * Serializable non-static inner class, bound to an enclosing MessageTypeRetBean instance.
     */
    public class MessageTypeBean implements Serializable {
        /**
         * mtcCode : 系统消息
         * mtcId : 消息类
         * mtcName : 系统消息
         */

        private String mtcCode;
        /**
         * lastDate, lastInnerSMS and lastInnerSMSId describe the newest message in the category.
         * They are set independently, so nothing here keeps them consistent.
         */
        private String lastDate;
        private String lastInnerSMS;
        private String mtcId;
        private String mtcName;
        private String lastInnerSMSId;
        /**
         * unReadCount is kept as text; turning it into a number is left to callers.
         */
        private String  unReadCount;

        public String getLastDate() {
            return lastDate;
        }

        public void setLastDate(String lastDate) {
            this.lastDate = lastDate;
        }

        public String getLastInnerSMS() {
            return lastInnerSMS;
        }

        public void setLastInnerSMS(String lastInnerSMS) {
            this.lastInnerSMS = lastInnerSMS;
        }

        public String getLastInnerSMSId() {
            return lastInnerSMSId;
        }

        public void setLastInnerSMSId(String lastInnerSMSId) {
            this.lastInnerSMSId = lastInnerSMSId;
        }

        public String getMtcCode() {
            return mtcCode;
        }

        public void setMtcCode(String mtcCode) {
            this.mtcCode = mtcCode;
        }

        public String getMtcId() {
            return mtcId;
        }

        public void setMtcId(String mtcId) {
            this.mtcId = mtcId;
        }

        public String getMtcName() {
            return mtcName;
        }

        public void setMtcName(String mtcName) {
            this.mtcName = mtcName;
        }

        public String getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(String unReadCount) {
            this.unReadCount = unReadCount;
        }
    }
}
