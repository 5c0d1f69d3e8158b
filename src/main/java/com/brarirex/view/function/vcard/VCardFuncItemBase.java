package com.brarirex.view.function.vcard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.activity.VCardActivity;
import com.brarirex.view.function.FunctionItem;

/**
 * One VCard row: a label and the contact's value for it, read again from the VCardActivity's user
 * each time onViewCreated() runs.
 */
abstract class VCardFuncItemBase extends FunctionItem {
	private TextView valueText;

	VCardFuncItemBase(Activity activity) {
		super(activity);
	}

	/** The value shown for the activity's current contact; may be empty. */
	abstract String getValue(VCardActivity activity);

	@Override
	protected void initCustomLayout(LinearLayout layout) {
		valueText = new TextView(getActivity());
		layout.addView(valueText);
	}

	@Override
	public void onViewCreated() {
		// Assumes the row only lives on a VCardActivity; any other activity fails the cast.
		VCardActivity activity = (VCardActivity) getActivity();
		if (activity != null && valueText != null) {
			valueText.setText(getValue(activity));
		}
	}

	@Override
	public int getIconRes() {
		return 0;
	}

	@Override
	public boolean hasArrow() {
		return false;
	}

	@Override
	public void onItemClick() {
	}

	/**
	 * Opens the given uri scheme (tel:, mailto:) for the shown value; does nothing when it is empty.
	 */
	void openValue(String action, String scheme) {
		VCardActivity activity = (VCardActivity) getActivity();
		// The value is read again at click time rather than taken from the shown text. Example:
		// tel: with 12345 gives tel:12345.
		String value = activity == null ? null : getValue(activity);
		if (!TextUtils.isEmpty(value)) {
			activity.startActivity(new Intent(action, Uri.parse(scheme + value)));
		}
	}
}
