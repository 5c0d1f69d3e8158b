/*
 * Wraps a response around a single PurchaseShopBean in retDatas, alongside execution and success
 * flags, a message, a login error count, a total count and an id. toString renders every field and
 * descends into retDatas.
 */
package com.brarirex.bean;

public class PurchaseRequesRootBean {
        private int id;
        private boolean execSuccess;
        private String execMsg;
        private int loginErrTimes;
        private boolean success;
        private int totalCount;

        /**
         * retDatas holds one object, not a list. When it is null, toString prints the text "null"
         * for it, because string concatenation converts a null reference that way.
         */
        private PurchaseShopBean retDatas;

    public void setId(int id) {
        this.id = id;
    }

            public int getId() {
                return id;
            }

    public void setExecSuccess(boolean execSuccess) {
        this.execSuccess = execSuccess;
    }

            /**
             * The boolean accessors use the get prefix rather than is. JavaBeans introspection
             * accepts getX for booleans too, so the property names stay execSuccess and success.
             */
            public boolean getExecSuccess() {
                return execSuccess;
            }

    public void setExecMsg(String execMsg) {
        this.execMsg = execMsg;
    }

            public String getExecMsg() {
                return execMsg;
            }

    public void setLoginErrTimes(int loginErrTimes) {
        this.loginErrTimes = loginErrTimes;
    }

            public int getLoginErrTimes() {
                return loginErrTimes;
            }

    public void setRetDatas( PurchaseShopBean retDatas) {
        this.retDatas = retDatas;
    }

        public PurchaseShopBean getRetDatas() {
                return retDatas;
            }
    public void setSuccess(boolean success) {
        this.success = success;
    }

            public boolean getSuccess() {
                return success;
            }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

            public int getTotalCount() {
                return totalCount;
            }



    @Override
    public String toString() {
        return "PurchaseRequesRootBean{" +
                "execSuccess=" + execSuccess +
                ", loginErrTimes=" + loginErrTimes +
                ", retDatas=" + retDatas +
                ", success=" + success +
                ", totalCount=" + totalCount +
                ", execMsg='" + execMsg + '\'' +
                ", id=" + id +
                '}';
    }
}
