/*
 * After-sales message board response: retDatas holds MessageBoardBean entries, one per posted
 * message. Each entry has the author's id, name and avatar, the text, a time, the after-sales
 * record id and images. Images come in two forms, a single msgPic string and a msgPicUrl list;
 * avatars likewise come as headPic and headPicUrl. refundmsgId, per its note, separates buyer
 * messages from seller messages.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

public class MessageBoardRetBean extends JsonResult {

    private List<MessageBoardBean> retDatas;


    public List<MessageBoardBean> getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(List<MessageBoardBean> retDatas) {
        this.retDatas = retDatas;
    }

    /**
     * Serializable non-static inner class; each instance also holds a reference to its enclosing
     * MessageBoardRetBean.
     */
    public class MessageBoardBean implements Serializable{
        /**
         * msgPic : msg留言图片(大图)
         * headPicUrl : msg头像图片(小图)
         */

        private String returnmsgId;
        private String msgPic;
        private String userId;
        /**
         * aftersalesId links the message to its after-sales record.
         */
        private String aftersalesId;
        /**
         * headPic sits beside headPicUrl, which the note calls the small avatar image.
         */
        private String headPic;
        private String headPicUrl;
        private String msgContext;
        private String userName;
        private String msgTime;
        /**
         * msgPicUrl is a list, so a message may carry several image URLs; it stays null, not
         * empty, until set.
         */
        private List<String> msgPicUrl;
        /**
         * 为了区分 买家 卖家留言类型
         */
        private String refundmsgId;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMsgTime() {
            return msgTime;
        }

        public void setMsgTime(String msgTime) {
            this.msgTime = msgTime;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getAftersalesId() {
            return aftersalesId;
        }

        public void setAftersalesId(String aftersalesId) {
            this.aftersalesId = aftersalesId;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public String getMsgContext() {
            return msgContext;
        }

        public void setMsgContext(String msgContext) {
            this.msgContext = msgContext;
        }

        public String getMsgPic() {
            return msgPic;
        }

        public void setMsgPic(String msgPic) {
            this.msgPic = msgPic;
        }

        public String getReturnmsgId() {
            return returnmsgId;
        }

        public void setReturnmsgId(String returnmsgId) {
            this.returnmsgId = returnmsgId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public List<String> getMsgPicUrl() {
            return msgPicUrl;
        }

        public void setMsgPicUrl(List<String> msgPicUrl) {
            this.msgPicUrl = msgPicUrl;
        }


        /**
         * Accessors for refundmsgId; this class does not decide whether a message is the buyer's
         * or the seller's.
         */
        public String getRefundmsgId() {
            return refundmsgId;
        }

        public void setRefundmsgId(String refundmsgId) {
            this.refundmsgId = refundmsgId;
        }
    }
}
