/*
 * Describes an invoice list response as a standalone Serializable class rather than a JsonResult
 * subclass, so it declares the status fields itself, all as Strings. retDatas holds RetDatas rows.
 * Each row has an id, a title, an invoice type, edit and delete flags, a taxpayer number and two
 * booleans for row state. The sample in the field comment shows the expected JSON shape.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

public class InvoiceBean implements Serializable {



    /**
     * retDatas : [{"id":"单据的某个字段we","title":"标题","type":"发票类型we","isModify":"是否可以编辑修改we","isDelete":"是否可以删除we"}]
     * totalCount : 1
     * success : true
     * loginErrTimes : 0
     */

    private List<RetDatas> retDatas;
    /**
     * Unlike JsonResult, totalCount is a String here, so callers must parse it before doing
     * arithmetic.
     */
    private String totalCount;
    private String success;
    private String loginErrTimes;
    private String execSuccess;
    private String execMsg;

    public void setRetDatas(List<RetDatas> retDatas) {
        this.retDatas = retDatas;
    }

    public List<RetDatas> getRetDatas() {
        return retDatas;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getSuccess() {
        return success;
    }

    public void setLoginErrTimes(String loginErrTimes) {
        this.loginErrTimes = loginErrTimes;
    }

    public String getLoginErrTimes() {
        return loginErrTimes;
    }

    public void setExecSuccess(String execSuccess) {
        this.execSuccess = execSuccess;
    }

    public String getExecMsg() {
        return execMsg;
    }

    public void setExecMsg(String execMsg) {
        this.execMsg = execMsg;
    }

    public String getExecSuccess() {
        return execSuccess;
    }

    /**
     * Static nested class, so rows can be created and serialized without an enclosing InvoiceBean.
     */
    public static class RetDatas implements Serializable{
        /**
         * id : 单据的某个字段we
         * isRetDatas : true
         * title : 标题
         * type : 发票类型we
         * isModify : 是否可以编辑修改we
         * isDelete : 是否可以删除we
         */

        private boolean isRetDatas;
        private String id;
        private String title;
        private String type;
        /**
         * isModify and isDelete are held as text, not booleans, so any check on them works on the
         * string value.
         */
        private String isModify;
        private String isDelete;
        /**
         * 得到纳税人识别号
         */
        private String taxpayerNo;
        private boolean ischecked;
        /**
         * Fixes the version of the serialized form, so serialized rows stay readable while this
         * value is unchanged; altering it makes rows serialized earlier fail to load.
         */
        private static final long serialVersionUID=1279867138727703505L;
        /**
         * The setter for isRetDatas is named setRetDatas, which shares its name but not its
         * parameter type with InvoiceBean.setRetDatas(List).
         */
        public boolean isRetDatas() {
            return isRetDatas;
        }

        public void setRetDatas(boolean retDatas) {
            isRetDatas = retDatas;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsModify(String isModify) {
            this.isModify = isModify;
        }

        public String getIsModify() {
            return isModify;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public String getTaxpayerNo() {
            return taxpayerNo;
        }

        public void setTaxpayerNo(String taxpayerNo) {
            this.taxpayerNo = taxpayerNo;
        }

        /**
         * Getter for ischecked; the doubled "is" comes from the field name.
         */
        public boolean isIschecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }
    }
}
