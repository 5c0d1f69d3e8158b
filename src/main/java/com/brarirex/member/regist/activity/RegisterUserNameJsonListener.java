/*
 * Handles the final registration reply for a username. An execSuccess of "true" toasts success,
 * opens LoginActivity and closes the current screen; anything else shows the server's execMsg.
 * Network errors are only logged.
 */
package com.brarirex.member.regist.activity;

import android.widget.Toast;

import com.brarirex.bean.JsonResult;
import com.brarirex.member.login.activity.LoginActivity;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

/**
 * 注册回调方法
 *
 */
class RegisterUserNameJsonListener implements RequestJsonListener {

    final RegisterUserNameActivity activity;

    RegisterUserNameJsonListener(RegisterUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(Object result) {
        // The result must be a JsonResult; any other type throws ClassCastException.
        JsonResult entity = (JsonResult) result;
        handleResult(entity);
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }

    public void handleResult(JsonResult rs) {
        // Comparing from the literal side means a null execSuccess counts as failure instead of
        // throwing.
        if ("true".equals(rs.getExecSuccess())) {
            Toast.makeText(activity,
                    "注册成功", Toast.LENGTH_SHORT)
                    .show();
            activity.openActivity(LoginActivity.class);
            activity.finish();
        } else {
            Toast.makeText(activity, rs.getExecMsg(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
