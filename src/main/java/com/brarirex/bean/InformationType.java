/*
 * Holds a list of InfoType entries, each with a classname, columnCode and columnId, together with
 * totalCount, success, loginErrTimes and execSuccess. It does not extend JsonResult. All these
 * fields are declared here, and every one is a String that is null until set.
 */
package com.brarirex.bean;

import java.util.List;

public class InformationType {
    private List<InfoType> retDatas;

    public void setRetDatas(List<InfoType> retDatas) {
        this.retDatas = retDatas;
    }

    public List<InfoType> getRetDatas() {
        return retDatas;
    }

    /**
     * totalCount is text, so using it as a number needs parsing, and nothing here ties it to the
     * size of retDatas.
     */
    private String totalCount;

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalCount() {
        return totalCount;
    }


    /**
     * success and execSuccess are separate strings, so callers compare them as text, and the two
     * values can differ.
     */
    private String success;

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getSuccess() {
        return success;
    }

    private String loginErrTimes;

    public void setLoginErrTimes(String loginErrTimes) {
        this.loginErrTimes = loginErrTimes;
    }

    public String getLoginErrTimes() {
        return loginErrTimes;
    }

    private String execSuccess;

    public void setExecSuccess(String execSuccess) {
        this.execSuccess = execSuccess;
    }

    public String getExecSuccess() {
        return execSuccess;
    }

    /**
     * InfoType is a non-static inner class, so each instance needs an enclosing InformationType.
     */
    public class InfoType {
        private String classname;

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        private String columnCode;


        public String getColumnCode() {
            return columnCode;
        }

        public void setColumnCode(String columnCode) {
            this.columnCode = columnCode;
        }

        private String columnId;

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

    }
}
