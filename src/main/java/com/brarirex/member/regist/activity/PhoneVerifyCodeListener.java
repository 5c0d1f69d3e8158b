/*
 * Handles the reply to the phone-verification step, using state that SmsCodeListener leaves on
 * PhoneVerifyActivity. That listener sets tickCount to 1 when a code was sent and 2 when sending
 * failed. Only 1 lets the flow continue to NewPasswordActivity with the saved SMS code and the
 * typed phone number.
 */
package com.brarirex.member.regist.activity;

import android.os.Bundle;

import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机验证码
 */
class PhoneVerifyCodeListener implements RequestListener {

    final PhoneVerifyActivity activity;

    PhoneVerifyCodeListener(PhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String resposeJson) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resposeJson);
            // getBoolean also accepts the strings "true" and "false"; a missing key throws
            // JSONException, which is only logged.
            boolean flag = jsonObject.getBoolean("execSuccess");
            if (flag) {
                // Example: after a successful send tickCount is 1 and the user moves on; after a
                // failed send it is 2 and the not-registered toast shows; any other value, such as
                // 0, asks for a code first.
                if (activity.tickCount == 1) {
                    activity.user.setSMSCode(activity.savedCode);
                    activity.user.setAccount(activity.phoneInput.getText().toString());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("User", activity.user);
                    activity.openActivityWithExtra(NewPasswordActivity.class, "userBundle", bundle);

                    activity.finish();
                } else {
                    if (activity.tickCount == 0) {
                        CommonUtils.showSingleToast(activity, "请先获取验证码");
                    } else {
                        CommonUtils.showSingleToast(activity, "此号码没有注册");
                    }
                }
            } else {
                // Shows the server's own message when execSuccess is false.
                CommonUtils.showSingleToast(activity, "" + jsonObject.getString("execMsg"));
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
        error.printStackTrace();
    }
}
