/*
 * Logistics query response built on JsonResult. Here retDatas is a single LogisticsList object
 * whose logisticsList field carries the shipments, matching the nested shape in the field comment.
 * The sibling result beans use a list for retDatas instead. Each LogisticsBean holds one
 * shipment's tracking number, carrier name, modify time and track info. LogistBean models one
 * tracking step, and no field in this file refers to it.
 */
package com.brarirex.bean;

import java.util.List;

public class LogisticsListResultBean extends JsonResult{

    /**
     * retDatas : {"logisticsList":[{"modifyTime":"修改时间","logisticsNo":"物流单号","lgtcorpName":"物流体名称"}]}
     */

    private LogisticsList retDatas;

    public LogisticsList getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(LogisticsList retDatas) {
        this.retDatas = retDatas;
    }

    /**
     * One tracking step: time and ftime hold two time strings and context holds the step text.
     * first starts as false and changes only through setFirst.
     */
    public class LogistBean{
        private boolean first=false;

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        private String time;
        private String context;
        private String ftime;

        public void setTime(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getContext() {
            return context;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public String getFtime() {
            return ftime;
        }
    }

    /**
     * trackInfo is a single String rather than a list of steps, so the steps are not split out in
     * this class.
     */
    public class LogisticsBean{
        /**
         * trackInfo : 面单详情
         * modifyTime : 修改时间
         * logisticsNo : 物流单号
         * lgtcorpName : 物流体名称
         */

        private String trackInfo;
        private String modifyTime;
        private String logisticsNo;
        private String lgtcorpName;

        public void setTrackInfo(String trackInfo) {
            this.trackInfo = trackInfo;
        }

        public String getTrackInfo() {
            return trackInfo;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public String getLgtcorpName() {
            return lgtcorpName;
        }

        public void setLgtcorpName(String lgtcorpName) {
            this.lgtcorpName = lgtcorpName;
        }
    }

    /**
     * Exists to match the object wrapper around the shipment list; getLogisticsList returns null
     * until setLogisticsList is called.
     */
    public class LogisticsList {
        private List<LogisticsBean> logisticsList;

        public void setLogisticsList(List<LogisticsBean> logisticsList) {
            this.logisticsList = logisticsList;
        }

        public List<LogisticsBean> getLogisticsList() {
            return logisticsList;
        }
    }
}
