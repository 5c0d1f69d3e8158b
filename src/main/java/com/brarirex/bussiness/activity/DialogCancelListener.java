package com.brarirex.bussiness.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements android.view.View.OnClickListener {
final EnquiryPublishActivity activity;
    final AlertDialog dialog;
    DialogCancelListener(EnquiryPublishActivity enquirypublishactivity, AlertDialog alertdialog)
    {
activity=enquirypublishactivity;
        dialog = alertdialog;
    }

    public void onClick(View view)
    {
        dialog.cancel();
    }
}
