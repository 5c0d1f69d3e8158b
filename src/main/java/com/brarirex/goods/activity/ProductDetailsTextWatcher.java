/*
 * Guards the quantity field of the product detail screen. After each edit it cuts input longer
 * than activity.maxCount and clamps a value above the selected specification's actual inventory
 * down to that inventory.
 */
package com.brarirex.goods.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;


class ProductDetailsTextWatcher implements TextWatcher {
final ProductDetailsActivity activity;

	ProductDetailsTextWatcher(ProductDetailsActivity activity){
		this.activity = activity;
	}

	CharSequence text;
	int selectionStart;
	int selectionEnd;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Saved here for afterTextChanged, which reads both the length and the number from this
		// text.
		text = s;

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		selectionStart = activity.countEdit.getSelectionStart();
		selectionEnd = activity.countEdit.getSelectionEnd();
		if (activity.selectedSkuIndex != -1) {
			if (text.length() > activity.maxCount) {
				Toast.makeText(activity.getApplicationContext(), "你输入的字数已经超过了限制！",
						Toast.LENGTH_LONG).show();
				// Removes the character before the cursor and puts the text back with the cursor
				// at its old start position.
				s.delete(selectionStart - 1, selectionEnd);
				int tempSelection = selectionStart;
				activity.countEdit.setText(s);
				activity.countEdit.setSelection(tempSelection);
			}
			if (text != null) {
				if (text.length() > 0) {
					// For example, inventory "50" and input 80 give the text 50 with the cursor
					// after it at index 2. setText here fires this watcher again, and that call
					// then finds 50 within stock.
					if (Integer.parseInt(text.toString()) > Integer
							.parseInt(activity.skuBeans.get(activity.selectedSkuIndex)
									.getInventoryActual())) {
						activity.countEdit.setText(activity.skuBeans.get(
								activity.selectedSkuIndex).getInventoryActual());
						activity.countEdit.setSelection(activity.skuBeans.get(
								activity.selectedSkuIndex).getInventoryActual()
								.length());
						Toast.makeText(activity, "请输入小于库存的数值!", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		} else {
			Toast.makeText(activity, "请选择规格参数", Toast.LENGTH_SHORT).show();
		}
	}

}
