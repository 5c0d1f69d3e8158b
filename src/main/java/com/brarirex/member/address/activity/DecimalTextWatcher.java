/*
 * Applies the same input rules as DecimalInputListener to EditItemActivity's content field, as a
 * plain TextWatcher. In decimal mode (inputFlag 1), onTextChanged trims digits beyond digitCount,
 * prefixes a lone point with zero and drops a digit typed after a leading zero. In other modes,
 * afterTextChanged truncates the text to maxCount bytes. Each correction goes through setText, so
 * it re-enters this watcher with the corrected text.
 */
package com.brarirex.member.address.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.brarirex.util.AppUtils;

class DecimalTextWatcher implements TextWatcher {
	final EditItemActivity activity;

	DecimalTextWatcher(EditItemActivity editItemActivity) {
		this.activity = editItemActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.clearButton.setVisibility(View.VISIBLE);
		if (activity.inputFlag == 1) {
			if (s.toString().contains(".")) {
				if (s.length() - 1
						- s.toString().indexOf(".") > activity.digitCount) {
					s = s.toString()
							.subSequence(
									0,
									s.toString().indexOf(".") + activity.digitCount + 1);
					activity.contentEdit.setText(s);
					activity.contentEdit.setSelection(s.length());
				}
			}
			// substring(0) returns the whole trimmed string, so only text that is exactly "."
			// after trimming matches. It becomes "0." with the cursor after the point.
			if (s.toString().trim().substring(0).equals(".")) {
				s = "0" + s;
				activity.contentEdit.setText(s);
				activity.contentEdit.setSelection(s.length());
			}

			// Rejects leading zeros in whole numbers: "07" is reset to "0" with the cursor at 1.
			// "0.7" passes because its second character is the point.
			if (s.toString().startsWith("0")
					&& s.toString().trim().length() > 1) {
				if (!s.toString().substring(1, 2).equals(".")) {
					activity.contentEdit.setText(s.subSequence(0, 1));
					activity.contentEdit.setSelection(1);
					return;
				}
			}
		} else {
			return;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The clear button hides only when the field is empty, while onTextChanged shows it on
		// every change.
		if (TextUtils.isEmpty(activity.contentEdit.getText().toString())) {
			activity.clearButton.setVisibility(View.GONE);
		}
		if (activity.inputFlag != 1) {
			// A zero maxCount means no length limit is applied.
			if (activity.maxCount != 0) {
				Editable editable = activity.contentEdit.getText();
				// This checks the text against maxCount by bytes and truncates by bytes.
				int len = AppUtils.getByteLength(editable.toString());
				if (len > activity.maxCount) {
					// Saved before setText and clamped to the new length afterwards, because the
					// truncated text can be shorter than the old cursor position.
					int selEndIndex = Selection.getSelectionEnd(editable);
					String str = editable.toString();
					String newStr = AppUtils.truncateByBytes(str,
							activity.maxCount);
					activity.contentEdit.setText(newStr);
					editable = activity.contentEdit.getText();

					int newLen = editable.length();
					if (selEndIndex > newLen) {
						selEndIndex = editable.length();
					}
					Selection.setSelection(editable, selEndIndex);
				}
			}
		}
	}
}
