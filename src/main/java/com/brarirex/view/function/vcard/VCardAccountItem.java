/*
 * VCard row showing the contact's user id, taken straight from VCardActivity; it keeps the base
 * class's lack of an icon, an arrow and a tap action.
 */
package com.brarirex.view.function.vcard;

import android.app.Activity;

import com.brarirex.R;
import com.brarirex.activity.VCardActivity;

/**
 * VCard row: the contact's account id.
 */
public class VCardAccountItem extends VCardFuncItemBase {

	public VCardAccountItem(Activity activity) {
		super(activity);
	}

	@Override
	public int getId() {
		return R.id.vcard_func_account;
	}

	@Override
	public int getNameRes() {
		return R.string.vcard_account;
	}

	@Override
	String getValue(VCardActivity activity) {
		return activity.getVCardUserId();
	}
}
