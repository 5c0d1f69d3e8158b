package com.brarirex.shop.activity.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Without location service the page falls back to Shanghai, the default city code 310000.
 */
class ShanghaiClickListener implements View.OnClickListener {
	final NearSupplierFragment fragment;
	final Dialog dialog;

	ShanghaiClickListener(NearSupplierFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.setCity("上海市", "310000");
	}
}
