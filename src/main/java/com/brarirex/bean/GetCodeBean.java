/*
 * Maps a bare status response whose retDatas is a plain string rather than a typed payload; it
 * stands alone instead of extending JsonResult. Flags are booleans and counts are ints, so absent
 * values read as false and 0.
 */
package com.brarirex.bean;

public class GetCodeBean {


    /**
     * errCode : null
     * execMsg : 成功!
     * execSuccess : true
     * loginErrTimes : 0
     * otherDatas : null
     * retDatas : null
     * success : true
     * totalCount : 1
     */

    private String errCode;
    private String execMsg;
    /**
     * execSuccess and success are two separate flags; the class does not derive one from the
     * other, so callers check whichever the response actually fills.
     */
    private boolean execSuccess;
    private int loginErrTimes;
    /**
     * otherDatas is typed Object, so callers must check its runtime type before casting, and it
     * may be null.
     */
    private Object otherDatas;
    private String retDatas;
    private boolean success;
    private int totalCount;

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

    public Object getOtherDatas() {
        return otherDatas;
    }

    public void setOtherDatas(Object otherDatas) {
        this.otherDatas = otherDatas;
    }

    public String getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(String retDatas) {
        this.retDatas = retDatas;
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
}
