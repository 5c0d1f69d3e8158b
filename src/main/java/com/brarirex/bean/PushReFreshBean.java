/*
 * Keeps one lazily created shared instance that holds a push listener and a YYPushDataBean, so
 * code that sets them and code that reads them see the same values.
 */
package com.brarirex.bean;

import com.brarirex.receiver.PushInformationListener;

public class PushReFreshBean {

    /**
     * getInstance locks only while the instance is unset. The inner null check stops two racing
     * threads from both creating one, and volatile makes the fully built object visible to other
     * threads.
     */
    private static volatile PushReFreshBean pushReFreshBean;

    private PushInformationListener pushInformationTask;
    private YYPushDataBean yyPushDataBean;

    public static PushReFreshBean getInstance() {
        if (pushReFreshBean == null) {
            synchronized (PushReFreshBean.class) {
                if (pushReFreshBean == null) {
                    pushReFreshBean = new PushReFreshBean();
                }
            }
        }
        return pushReFreshBean;
    }

    public PushInformationListener getPushInformationTask() {
        return pushInformationTask;
    }

    public void setPushInformationTask(PushInformationListener pushInformationTask) {
        this.pushInformationTask = pushInformationTask;
    }

    public YYPushDataBean getYYPushDataBean() {
        return yyPushDataBean;
    }

    public void setYYPushDataBean(YYPushDataBean yyPushDataBean) {
        this.yyPushDataBean = yyPushDataBean;
    }
}
