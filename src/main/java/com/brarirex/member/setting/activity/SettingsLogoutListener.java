/*
 * Handles the logout request's reply: success closes the settings activity, an error only prints
 * its stack trace, and dismissProgress does nothing, so a failed request leaves the screen open.
 */
package com.brarirex.member.setting.activity;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

class SettingsLogoutListener implements RequestListener {
    final SettingsOtherActivity activity;

    SettingsLogoutListener(SettingsOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String result) {
        activity.finish();
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }

    @Override
    public void dismissProgress() {

    }
}
