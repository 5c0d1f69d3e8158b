/*
 * Handler that reacts to message 10000, which carries a VersionBean, by comparing it with the
 * installed version name and showing the matching dialog. A compareVersion result of 2 forces an
 * upgrade. A result of 1 forces it only when the install mark is "Y" and otherwise offers it. A
 * result of 0 shows nothing. The dialog is created on first use and kept on the activity, so the
 * download click listeners later reuse it.
 */
package com.brarirex.me;

import android.os.Handler;
import android.os.Message;

import com.brarirex.bean.VersionBean;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.util.AppUtils;
import com.brarirex.view.CommonDialog;

class VersionCheckHandler extends Handler {
    final MainFragmentActivity activity;

    /* package */ VersionCheckHandler(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10000:
                // 比较版本号
                activity.versionInfo = (VersionBean) msg.obj;
                String currentVersion = AppUtils.getAppVersionName();
                AppLog.logInfo(getClass(), "当前版本号：" + currentVersion);
                int result = AppUtils.compareVersion(currentVersion, activity.versionInfo);
                if (activity.progressDialog == null) {
                    activity.progressDialog = new CommonDialog(activity);
                }
                // Any result other than 0, 1 or 2 also falls through to break with no dialog
                // shown.
                if (result == 2) {
                    AppLog.logError(getClass(), "需要强制更新");
                    activity.progressDialog.showMandatoryUpgrade(activity.versionInfo, activity.selectClickListener);
                } else if (result == 1) {
                    if ("Y".equals(activity.versionInfo.getInstallMark())) {
                        AppLog.logError(getClass(), "需要强制更新");
                        activity.progressDialog.showMandatoryUpgrade(activity.versionInfo, activity.selectClickListener);
                    } else {
                        AppLog.logError(getClass(), "需要提示更新");
                        activity.progressDialog.showNonMandatoryUpgrade(activity.versionInfo, activity.selectClickListener);
                    }
                } else if (result == 0) {
                    AppLog.logError(getClass(), "不需要更新");
                    return;
                }
                break;
            default:
                break;
        }
    }
}
