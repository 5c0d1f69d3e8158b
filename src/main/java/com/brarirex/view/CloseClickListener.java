/*
 * Cancel-button handler for the commit dialog; it only dismisses the CommonDialog that wraps it.
 */
package com.brarirex.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
    final CommonDialog dialog ;

    CloseClickListener(CommonDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
