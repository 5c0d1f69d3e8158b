/*
 * VCard row showing the contact's mobile number; a tap builds a tel: URI and opens it with
 * ACTION_DIAL, which fills in the dialer without placing a call.
 */
package com.brarirex.view.function.vcard;

import android.app.Activity;
import android.content.Intent;

import com.brarirex.R;
import com.brarirex.activity.VCardActivity;

/**
 * VCard row: the contact's mobile number; a tap opens the dialer with it.
 */
public class VCardMobileItem extends VCardFuncItemBase {

	public VCardMobileItem(Activity activity) {
		super(activity);
	}

	@Override
	public int getId() {
		return R.id.vcard_func_mobile;
	}

	@Override
	public int getNameRes() {
		return R.string.vcard_mobile;
	}

	@Override
	String getValue(VCardActivity activity) {
		// The value is empty when no contact is loaded, so a tap starts nothing.
		return activity.getVCardUser() == null ? "" : activity.getVCardUser().getMobile();
	}

	@Override
	public void onItemClick() {
		openValue(Intent.ACTION_DIAL, "tel:");
	}
}
