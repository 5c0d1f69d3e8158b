/*
 * Shared close handler that dismisses the wrapping CommonDialog; CommonDialog keeps one instance
 * for all its close buttons.
 */
package com.brarirex.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CommonDialog dialog ;
    DismissClickListener(CommonDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
