/*
 * Positive-button listener for the connection-conflict dialog; it stores the receiver, but its
 * onClick body is empty.
 */
package com.brarirex.base;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener
{

	final BaseIMActivity.ConnectionReceiver receiver;

	ConfirmClickListener(BaseIMActivity.ConnectionReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
	}

}
