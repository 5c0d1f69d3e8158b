/*
 * Starts an IM login from a dialog button. The click dismisses the dialog and shows the fragment's
 * wait dialog, creating it on first use. It then calls ImConnector login with the fragment's
 * handler and credentials read from its user preferences.
 */
package com.brarirex.fragment;

import android.content.Context;
import android.view.View;

import com.brarirex.R;
import com.brarirex.im.sns.log.ImConnector;
import com.brarirex.view.CommonDialog;
import com.yy.andui.dialoge.WaitProgressDialog;

class ImLoginClickListener implements View.OnClickListener {
    final ChatFragment fragment;
    final CommonDialog popup;
    final Context context;

    ImLoginClickListener(ChatFragment chatFragment, CommonDialog commonDialog, Context context) {
        fragment = chatFragment;
        popup = commonDialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // The wait dialog is stored on the fragment so ImLoginHandler can cancel it when the
        // result message arrives.
        if (fragment.progressDialog == null) {
            fragment.progressDialog = new WaitProgressDialog(fragment.getActivity(), R.string.wait_string);
        }
        fragment.progressDialog.show();
        // loginName is passed as both the first and fourth argument, and missing preferences
        // become empty strings.
        ImConnector.getInstance(context).login(fragment.handler, fragment.userPrefs.getString("loginName", ""), fragment.userPrefs.getString("imToken", ""), fragment.userPrefs.getString("loginName", ""));

    }
}
