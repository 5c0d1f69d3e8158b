/*
 * Carries a list of SearchSource records on top of whatever JsonResult holds, and gives each
 * record a readable toString for logging.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

public class SearchSourceBeanList extends JsonResult {
    /**
     * Null until setRetDatas is called, so callers must check before iterating. The setter keeps
     * the list it is passed rather than a copy.
     */
    private List<SearchSource> retDatas;

    public List<SearchSource> getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(List<SearchSource> retDatas) {
        this.retDatas = retDatas;
    }

    /**
     * A non-static inner class, so each SearchSource is tied to an enclosing SearchSourceBeanList.
     * Its six string fields are null until set.
     */
    public class SearchSource implements Serializable {
        private String dtcreate;
        private String leftTime;
        private String offerNumber;
        private String picId;
        private String picsource_status;
        private String title;

        public String getLeftTime() {
            return leftTime;
        }

        public void setLeftTime(String leftTime) {
            this.leftTime = leftTime;
        }

        public void setDtcreate(String dtcreate) {
            this.dtcreate = dtcreate;
        }

        public String getDtcreate() {
            return dtcreate;
        }

        public void setOfferNumber(String offerNumber) {
            this.offerNumber = offerNumber;
        }

        public String getOfferNumber() {
            return offerNumber;
        }

        public void setPicId(String picId) {
            this.picId = picId;
        }

        public String getPicId() {
            return picId;
        }

        public String getPicsource_status() {
            return picsource_status;
        }

        public void setPicsource_status(String picsource_status) {
            this.picsource_status = picsource_status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String toString() {
            // Wraps each value in single quotes and prints unset fields as 'null'. For example,
            // with only title set to "abc" the result is SearchSource{dtcreate='null',
            // leftTime='null', offerNumber='null', picId='null', picsource_status='null',
            // title='abc'}.
            return "SearchSource{" +
                    "dtcreate='" + dtcreate + '\'' +
                    ", leftTime='" + leftTime + '\'' +
                    ", offerNumber='" + offerNumber + '\'' +
                    ", picId='" + picId + '\'' +
                    ", picsource_status='" + picsource_status + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
