/*
 * Wraps a query response around a list of QuerySubscription entries in retDatas, with execSuccess
 * and success flags, a login error count, a total count, an error code and a message.
 */
package com.brarirex.bean;

import java.util.List;

public class QuerySubscriptionBean {

    private boolean execSuccess;
    private int loginErrTimes;
    private boolean success;
    /**
     * totalCount is independent of retDatas; nothing here makes it equal to the list size.
     * retDatas is null until set, so check it before iterating.
     */
    private int totalCount;
    private List<QuerySubscription> retDatas;
    /**
     * errCode and execMsg are plain text and are null until their setters run; nothing here
     * interprets their values.
     */
    private String errCode;
    private String execMsg;

    public boolean isExecSuccess() {
        return execSuccess;
    }

    public void setExecSuccess(boolean execSuccess) {
        this.execSuccess = execSuccess;
    }

    public int getLoginErrTimes() {
        return loginErrTimes;
    }

    public void setLoginErrTimes(int loginErrTimes) {
        this.loginErrTimes = loginErrTimes;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<QuerySubscription> getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(List<QuerySubscription> retDatas) {
        this.retDatas = retDatas;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getExecMsg() {
        return execMsg;
    }

    public void setExecMsg(String execMsg) {
        this.execMsg = execMsg;
    }



}
