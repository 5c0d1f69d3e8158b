/*
 * Wraps a list of DeliveryModeBean entries with the server's status fields: a message, a total
 * count, success and exec-success flags and a login error count. Every status value is kept as a
 * String, so callers compare text instead of reading booleans or numbers.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

public class DeliveryModeRootBean implements Serializable{
    private static final long serialVersionUID = 6535696916028924758L;
    private String execMsg;
    /**
     * Serializing this root also serializes each entry, so the list and its elements must be
     * serializable.
     */
    private List<DeliveryModeBean> retDatas;
    private String totalCount;
    private String success;
    private String loginErrTimes;
    private String execSuccess;

    public void setExecMsg(String execMsg) {
        this.execMsg = execMsg;
    }

    public String getExecMsg() {
        return execMsg;
    }

    public void setRetDatas(List<DeliveryModeBean> retDatas) {
        this.retDatas = retDatas;
    }

    public List<DeliveryModeBean> getRetDatas() {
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

    public String getExecSuccess() {
        return execSuccess;
    }

}
