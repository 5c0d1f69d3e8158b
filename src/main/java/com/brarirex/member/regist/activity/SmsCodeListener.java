/*
 * Handles the reply to a verification-code request on PhoneVerifyActivity and records the outcome
 * in shared activity fields. Success sets tickCount to 1 and saves the code from retDatas onto the
 * activity and its user. It also disables the verify button and starts a 120-second countdown
 * through SmsCountdownTask. Failure sets tickCount to 2, and PhoneVerifyCodeListener reads these
 * values later.
 */
package com.brarirex.member.regist.activity;

import com.android.volley.VolleyError;
import com.brarirex.util.CommonUtils;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码回调函数
 */
class SmsCodeListener implements RequestListener {

    final PhoneVerifyActivity activity;

    SmsCodeListener(PhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String resposeJson) {
        // The dialog is cancelled before parsing, so it closes even when the JSON is malformed.
        activity.progressDialog.cancel();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resposeJson);
            boolean flag = jsonObject.getBoolean("execSuccess");
            if (flag) {
                activity.tickCount = 1;
                activity.savedCode = jsonObject.getString("retDatas");
                activity.user.setSMSCode(activity.savedCode);
                activity.verifyButton.setEnabled(false);
                activity.countdownTask = new SmsCountdownTask(this);
                activity.countdownSeconds = 120;
                activity.countdownTimer.schedule(activity.countdownTask, 0, 1000);
            } else {
                activity.tickCount = 2;
                // On failure the server message is stored in the activity's account field and then
                // shown.
                activity.account = jsonObject.getString("execMsg");
                CommonUtils.showSingleToast(activity, activity.account);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void requestError(VolleyError error) {
        activity.progressDialog.cancel();
        error.printStackTrace();
    }
}
