/*
 * Caps the quantity field at five characters on every edit and then asks the activity to recompute
 * its total. The cursor stays where it was, or moves to the end when the cut removed its position.
 */
package com.brarirex.bussiness.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class CommitOfferTextWatcher implements TextWatcher {
    final CommitOfferActivity activity;

    CommitOfferTextWatcher(CommitOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 超出长度时截断输入，并保持光标位置
        Editable viewTextEdit = activity.quantityEdit.getText();
        int maxLen = 5;
        int len = viewTextEdit.length();
        // Read before setText, because replacing the text resets the selection.
        int cursorPos = Selection.getSelectionEnd(viewTextEdit);
        String orignalStr = viewTextEdit.toString();
        if (len > maxLen) {
            String subString = orignalStr.substring(0, 5);
            activity.quantityEdit.setText(subString);
            viewTextEdit = activity.quantityEdit.getText();
            // Clamps the saved cursor to the new length. For example, a cursor at 7 in a
            // 7-character input becomes 5 after the cut.
            cursorPos = cursorPos > viewTextEdit.length() ? viewTextEdit.length() : cursorPos;
            Selection.setSelection(viewTextEdit, cursorPos);
        }
        activity.updateTotal();
    }
}
