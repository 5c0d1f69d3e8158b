/*
 * Wraps a list of entries in retDatas alongside the inherited JsonResult fields. Each entry keeps
 * a column code, content, creation time, id, display URL and title as plain strings.
 */
package com.brarirex.bean;

import java.util.List;

public class InformationBeanSY extends JsonResult {
    /**
     * The element type is the inner class retDatas, which shares its name with this field; inside
     * the angle brackets, the name resolves to the class.
     */
    private List<retDatas> retDatas;

    public void setRetDatas(List<retDatas> retDatas) {
        this.retDatas = retDatas;
    }

    public List<retDatas> getRetDatas() {
        return retDatas;
    }

    /**
     * retDatas is a non-static inner class, so each entry needs an enclosing InformationBeanSY;
     * all six of its fields start as null.
     */
    public class retDatas {
        private String columnCode;
        private String content;
        private String dtcreate;
        private String informationId;
        private String showUrl;
        private String title;

        public String getColumnCode() {
            return columnCode;
        }

        public void setColumnCode(String columnCode) {
            this.columnCode = columnCode;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setDtcreate(String dtcreate) {
            this.dtcreate = dtcreate;
        }

        public String getDtcreate() {
            return dtcreate;
        }

        public void setInformationId(String informationId) {
            this.informationId = informationId;
        }

        public String getInformationId() {
            return informationId;
        }

        public void setShowUrl(String showUrl) {
            this.showUrl = showUrl;
        }

        public String getShowUrl() {
            return showUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

    }
}
