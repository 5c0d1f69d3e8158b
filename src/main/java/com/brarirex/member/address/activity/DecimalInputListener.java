/*
 * Filters typing in EditItemActivity's content field through the emoji-aware watcher interface. In
 * decimal mode, onTextChanged cuts digits beyond digitCount after the point, turns a lone point
 * into "0.", and drops a digit typed after a leading zero. In other modes, afterTextChanged cuts
 * the text to maxCount bytes and keeps the cursor in range. Each correction calls setText on the
 * same field, so these callbacks run again on the corrected text.
 */
package com.brarirex.member.address.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;

import com.brarirex.util.AppUtils;
import com.brarirex.view.ContainsEmojiEditText;

/**
 * Input filter for the item edit screen. When inputFlag is 1 it keeps the decimal form, and
 * otherwise it limits the byte length to maxCount. The decimal rules run on the text after the
 * change.
 */
class DecimalInputListener implements ContainsEmojiEditText.EmojiTextWatcher {
	final EditItemActivity activity;

	DecimalInputListener(EditItemActivity editItemActivity) {
		this.activity = editItemActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before,
			int count) {
		activity.clearButton.setVisibility(View.VISIBLE);
		if (activity.inputFlag == 1) {
			if (sequence.toString().contains(".")) {
				// Example with digitCount 2: "3.456" has length 5 and its point at index 1, so 5 -
				// 1 - 1 = 3 decimals, which is more than 2. The text is cut to subSequence(0, 1 +
				// 2 + 1), giving "3.45".
				if (sequence.length() - 1
						- sequence.toString().indexOf(".") > activity.digitCount) {
					sequence = sequence.toString().subSequence(
							0,
							sequence.toString().indexOf(".")
									+ activity.digitCount + 1);
					activity.contentEdit.setText(sequence);
					// setText resets the cursor, so it is moved back to the end of the text.
					activity.contentEdit.setSelection(sequence.length());
				}
			}
			// A lone "." becomes "0.". The cursor is set to the end of the text.
			if (sequence.toString().trim().substring(0).equals(".")) {
				sequence = "0" + sequence;
				activity.contentEdit.setText(sequence);
				activity.contentEdit.setSelection(sequence.length());
			}

			// "05" has "5" as its second character, so the field is reset to "0" and the digit is
			// dropped. "0.5" passes because its second character is the point.
			if (sequence.toString().startsWith("0")
					&& sequence.toString().trim().length() > 1) {
				if (!sequence.toString().substring(1, 2).equals(".")) {
					activity.contentEdit.setText(sequence.subSequence(0, 1));
					activity.contentEdit.setSelection(1);
					return;
				}
			}
		} else {
			return;
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (TextUtils.isEmpty(activity.contentEdit.getText().toString())) {
			// Hidden once the field is empty; onTextChanged shows it again on the next change.
			activity.clearButton.setVisibility(View.GONE);
		}
		if (activity.inputFlag != 1) {
			// A maxCount of 0 turns the length limit off.
			if (activity.maxCount != 0) {
				Editable editable2 = activity.contentEdit.getText();
				int length = AppUtils.getByteLength(editable2.toString());
				if (length > activity.maxCount) {
					// The cursor end is read before setText replaces the content. It is clamped to
					// the shorter text afterwards so setSelection stays within range.
					int selEndIndex = Selection.getSelectionEnd(editable2);
					String str = editable2.toString();
					String newStr = AppUtils.truncateByBytes(str,
							activity.maxCount);
					activity.contentEdit.setText(newStr);
					editable2 = activity.contentEdit.getText();

					int newLen = editable2.length();
					if (selEndIndex > newLen) {
						selEndIndex = editable2.length();
					}
					Selection.setSelection(editable2, selEndIndex);
				}
			}
		}
	}
}
