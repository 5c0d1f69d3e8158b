/*
 * VCard row showing the contact's e-mail address; a tap hands it to openValue as a mailto: URI for
 * ACTION_SENDTO.
 */
package com.brarirex.view.function.vcard;

import android.app.Activity;
import android.content.Intent;

import com.brarirex.R;
import com.brarirex.activity.VCardActivity;

/**
 * VCard row: the contact's e-mail; a tap starts a mail to it.
 */
public class VCardEmailItem extends VCardFuncItemBase {

	public VCardEmailItem(Activity activity) {
		super(activity);
	}

	@Override
	public int getId() {
		return R.id.vcard_func_email;
	}

	@Override
	public int getNameRes() {
		return R.string.vcard_email;
	}

	@Override
	String getValue(VCardActivity activity) {
		// With no contact loaded the value is empty, which makes openValue do nothing on a tap.
		return activity.getVCardUser() == null ? "" : activity.getVCardUser().getEmail();
	}

	@Override
	public void onItemClick() {
		openValue(Intent.ACTION_SENDTO, "mailto:");
	}
}
