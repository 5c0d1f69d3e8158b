/*
 * Click handler that cancels the dialog it was built with; the activity it also receives plays no
 * part in the click.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final CurrentCityActivity activity;
    final Dialog dialog;

    DialogCancelListener(CurrentCityActivity currentCityActivity, Dialog dialog) {
        this.activity = currentCityActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }

}
