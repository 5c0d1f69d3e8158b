/*
 * Handler that writes the String in msg.obj into one of three EditUserInfoActivity text views
 * chosen by msg.what: 0 company address, 1 employee count, 2 enterprise type. Other codes are
 * ignored.
 */
package com.brarirex.member.activity;

import android.os.Handler;
import android.os.Message;

class EditUserInfoHandler extends Handler {

	final EditUserInfoActivity activity;

	EditUserInfoHandler(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a String or null, because it is cast before the switch even for codes
		// that are ignored.
		String str = (String) msg.obj;
		switch (msg.what) {
		case 0:
			activity.companyAddrText.setText(str);
			break;
		case 1:
			activity.employeesNumText.setText(str);
			break;
		case 2:
			activity.enterpriseTypeText.setText(str);
			break;
		default:
			break;
		}
	}

}
