/*
 * Confirm button of the delete-message dialog. It closes that dialog, shows the wait dialog and
 * posts a delInnersms command carrying the id of the chosen message. DeleteMessageCallback handles
 * the reply and reaches the activity through this listener's fields.
 */
package com.brarirex.message.activity;

import android.view.View;

import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteMessageClickListener implements View.OnClickListener {
	final MessageLongClickListener longClickListener;
	/**
	 * Raw list position from onItemLongClick, header row included: position 1 maps to
	 * messages.get(0).
	 */
	final int position;

	DeleteMessageClickListener(MessageLongClickListener longClickListener,
			int position) {
		this.longClickListener = longClickListener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		longClickListener.dialog.cancel();
		longClickListener.activity.waitDialog.show();
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-MS-User");
			json.put("AR-S-M", "delInnersms");
			// list positions are offset by one for the list header
			json.put("innersmsParam",
					longClickListener.activity.messages.get(position - 1)
							.getInnersmsId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		// The whole JSON command travels as the single form parameter AR-WI, the same envelope the
		// list loaders use.
		params.put("AR-WI", json.toString());
		YYRequest.post(longClickListener.activity, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new DeleteMessageCallback(this));
	}
}
