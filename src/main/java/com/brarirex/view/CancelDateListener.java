/*
 * Negative-button handler for the date dialog. It does nothing itself, and the AlertDialog closes
 * after any of its buttons is pressed.
 */
package com.brarirex.view;

import android.content.DialogInterface;

class CancelDateListener implements DialogInterface.OnClickListener{
    final DateSelectDialog dialog ;
    CancelDateListener(DateSelectDialog dateSelectDialog){
        this.dialog = dateSelectDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
