/*
 * Negative-button listener for the connection-conflict dialog; it keeps the receiver, but onClick
 * does nothing.
 */
package com.brarirex.base;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{

	final BaseIMActivity.ConnectionReceiver receiver;

	CancelClickListener(BaseIMActivity.ConnectionReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
	}
}
