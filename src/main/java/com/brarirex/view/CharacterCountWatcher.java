/*
 * Caps the text of a CalculatCharacterCountEditText at mCount bytes, as measured by AppUtils,
 * truncating after each change. Each TextWatcher callback is then passed on to the optional
 * mTextWatcherOther.
 */
package com.brarirex.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.brarirex.util.AppUtils;

class CharacterCountWatcher implements TextWatcher {
    final CalculatCharacterCountEditText editText;

    CharacterCountWatcher(CalculatCharacterCountEditText calculatCharacterCountEditText) {
        this.editText = calculatCharacterCountEditText;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An mCount of 0 turns the cap off.
        if (this.editText.mCount != 0) {
            Editable editable = this.editText.getText();
            if (AppUtils.getByteLength(editable.toString()) > this.editText.mCount) {
                // The cursor end is saved here because setText below replaces the whole text.
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                String newStr = AppUtils.truncateByBytes(str, this.editText.mCount);
                this.editText.setText(newStr);
                // Read the Editable again, since the one fetched before setText is no longer the
                // field's text.
                editable = this.editText.getText();
                int newLen = editable.length();
                // Clamp the old cursor to the shorter text: a cursor at 12 with only 10 chars left
                // lands at 10.
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                Selection.setSelection(editable, selEndIndex);
            }
        }
        // The original arguments are forwarded even when the text was just truncated.
        if (this.editText.mTextWatcherOther != null) {
            this.editText.mTextWatcherOther.onTextChanged(s, start, before, count);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (this.editText.mTextWatcherOther != null) {
            this.editText.mTextWatcherOther.beforeTextChanged(s, start, count, after);
        }
    }

    public void afterTextChanged(Editable s) {
        if (this.editText.mTextWatcherOther != null) {
            this.editText.mTextWatcherOther.afterTextChanged(s);
        }
    }
}
