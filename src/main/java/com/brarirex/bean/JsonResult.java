/*
 * Common status envelope for server responses; the list and result beans in this package extend it
 * and add their own retDatas field. The field comment shows the values of a failed call.
 */
package com.brarirex.bean;

public class JsonResult {


    /**
     * execMsg : 执行失败
     * totalCount : 0
     * success : false
     * loginErrTimes : 0
     * execSuccess : false
     */

    private String execMsg;
    /**
     * Only totalCount is numeric; it reads as 0 when never set.
     */
    private int totalCount;
    /**
     * success and execSuccess are held as Strings, so checks on them must compare text.
     */
    private String success;
    private String loginErrTimes;
    private String execSuccess;

    public String getExecMsg() {
        return execMsg;
    }

    public void setExecMsg(String execMsg) {
        this.execMsg = execMsg;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getLoginErrTimes() {
        return loginErrTimes;
    }

    public void setLoginErrTimes(String loginErrTimes) {
        this.loginErrTimes = loginErrTimes;
    }

    public String getExecSuccess() {
        return execSuccess;
    }

    public void setExecSuccess(String execSuccess) {
        this.execSuccess = execSuccess;
    }
}
