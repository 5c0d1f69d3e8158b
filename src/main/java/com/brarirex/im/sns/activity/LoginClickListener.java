/*
 * Click handler for a login prompt dialog on the chat screen: it dismisses that dialog, shows a
 * wait dialog and starts an IM login whose result goes to the activity's uiHandler.
 */
package com.brarirex.im.sns.activity;

import android.content.Context;
import android.view.View;

import com.brarirex.R;
import com.brarirex.im.sns.log.ImConnector;
import com.brarirex.view.CommonDialog;
import com.yy.andui.dialoge.WaitProgressDialog;

class LoginClickListener implements View.OnClickListener {

    final ChatActivity activity;
    final CommonDialog dialog;
    final Context context;

    LoginClickListener(ChatActivity activity, CommonDialog dialog, Context context) {
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        // The wait dialog is created only once, on the first click, and the same dialog is reused
        // on later clicks.
        if (activity.waitDialog == null) {
            activity.waitDialog = new WaitProgressDialog(activity, R.string.wait_string);
        }
        activity.waitDialog.show();
        // Credentials come from the activity's prefs, and a missing key yields an empty string.
        // loginName is passed as both the first and the last argument.
        ImConnector
                .getInstance(context)
                .login(activity.uiHandler, activity.prefs.getString("loginName", ""), activity.prefs.getString("imToken", ""), activity.prefs.getString("loginName", ""));
    }
}
