/*
 * Handles the IME done action on the product detail's quantity field. It refuses with a toast
 * until a specification is chosen, and it hides the keyboard only for a positive count.
 */
package com.brarirex.goods.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

class ProductDetailsEditorListener implements TextView.OnEditorActionListener {

	final ProductDetailsActivity activity;
	ProductDetailsEditorListener(ProductDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String countStr = activity.countEdit.getText().toString().trim();
		// Only the IME "done" action is handled.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// A selectedSkuIndex of -1 means no specification is chosen; returning false leaves
			// the action to default handling.
			if (activity.selectedSkuIndex == -1) {
				Toast.makeText(activity, "请选择规格参数", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (countStr != null) {
				if (countStr.length() > 0) {
					// Non-numeric text makes parseInt throw. A count of 0 or below, such as -3,
					// falls through to return false with the keyboard left open.
					int count = Integer.parseInt(countStr);
					if (count != 0) {
						if (count > 0) {
							((InputMethodManager) activity
									.getSystemService(Context.INPUT_METHOD_SERVICE))
									.toggleSoftInput(0,
											InputMethodManager.HIDE_NOT_ALWAYS);
							return true;
						}
					}
				}
			}
		}
		return false;
	}

}
