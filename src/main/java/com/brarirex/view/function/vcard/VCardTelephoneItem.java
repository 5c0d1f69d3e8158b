/*
 * VCard row for the contact's telephone number; it works like the mobile row, opening the dialer
 * with a tel: URI, but reads getTelephone.
 */
package com.brarirex.view.function.vcard;

import android.app.Activity;
import android.content.Intent;

import com.brarirex.R;
import com.brarirex.activity.VCardActivity;

/**
 * VCard row: the contact's office telephone; a tap opens the dialer with it.
 */
public class VCardTelephoneItem extends VCardFuncItemBase {

	public VCardTelephoneItem(Activity activity) {
		super(activity);
	}

	@Override
	public int getId() {
		return R.id.vcard_func_telephone;
	}

	@Override
	public int getNameRes() {
		return R.string.vcard_telephone;
	}

	@Override
	String getValue(VCardActivity activity) {
		// No loaded contact yields the empty string, which openValue treats as nothing to open.
		return activity.getVCardUser() == null ? "" : activity.getVCardUser().getTelephone();
	}

	@Override
	public void onItemClick() {
		openValue(Intent.ACTION_DIAL, "tel:");
	}
}
