/*
 * Models a response envelope: error code, message, two success flags, a login-error count and a
 * total count, plus a Datas payload with an id, a corpbas_id and an int type. Accessors only pass
 * values through, and both classes override toString to print every field.
 */
package com.brarirex.bean;

public class TransURLtoID {

    private String errCode;
    private String execMsg;
    /**
     * execSuccess and success are separate flags. Neither is derived from the other or from
     * errCode.
     */
    private boolean execSuccess;
    private int loginErrTimes;
    private Datas retDatas;
    private boolean success;
    private int totalCount;

    public String getErrCode() {
        return errCode;
    }

    public String getExecMsg() {
        return execMsg;
    }

    public int getLoginErrTimes() {
        return loginErrTimes;
    }

    public Datas getRetDatas() {
        return retDatas;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isExecSuccess() {
        return execSuccess;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setExecMsg(String execMsg) {
        this.execMsg = execMsg;
    }

    public void setExecSuccess(boolean execSuccess) {
        this.execSuccess = execSuccess;
    }

    public void setLoginErrTimes(int loginErrTimes) {
        this.loginErrTimes = loginErrTimes;
    }

    public void setRetDatas(Datas retDatas) {
        this.retDatas = retDatas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // Prints retDatas through Datas.toString, or as null when no payload was set. String
        // fields are wrapped in single quotes, so a null errCode prints as 'null'.
        return "TransURLtoID{" +
                "errCode='" + errCode + '\'' +
                ", execMsg='" + execMsg + '\'' +
                ", execSuccess=" + execSuccess +
                ", loginErrTimes=" + loginErrTimes +
                ", retDatas=" + retDatas +
                ", success=" + success +
                ", totalCount=" + totalCount +
                '}';
    }

    /**
     * Static, so it can be created without an enclosing TransURLtoID instance.
     */
    public static class Datas {
        private String corpbas_id;
        private String id;
        /**
         * type is an int and reads 0 when never set. This class gives no meaning to its values.
         */
        private int type;

        public String getCorpbas_id() {
            return corpbas_id;
        }

        public void setCorpbas_id(String corpbas_id) {
            this.corpbas_id = corpbas_id;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Lists id before corpbas_id, the reverse of the field order.
            return "Datas{" +
                    "id='" + id + '\'' +
                    ", corpbas_id='" + corpbas_id + '\'' +
                    ", type=" + type +
                    '}';
        }
    }
}
