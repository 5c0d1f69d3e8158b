/*
 * Negative-button handler for the delete dialog; a click on it runs no code of its own.
 */
package com.brarirex.im.sns.chat.adapter;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
