/*
 * Limits the feedback text to the activity's maxLength: after each change it shows the current
 * length out of 200 and, when the text is too long, cuts it and restores the cursor.
 */
package com.brarirex.member.setting.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class FeedbackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;

    FeedbackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	Editable editable = activity.contentEdit.getText();
    	int len = editable.length();

    	activity.leftCountView.setText(len + "/" + 200);

    	if (len > activity.maxLength) {
           int selEndIndex = Selection.getSelectionEnd(editable);
    		String str = editable.toString();
    		//截取新字符串
    		String newStr = str.substring(0, activity.maxLength);
    		// setText fires this watcher again, but the text is now exactly maxLength, so no
    		// second cut happens. Example: maxLength 200, a paste reaching 205 chars with cursor
    		// at 205 leaves 200 chars and the cursor at 200.
    		activity.contentEdit.setText(newStr);
    		editable = activity.contentEdit.getText();

    		//新字符串的长度
    		int newLen = editable.length();
    		//旧光标位置超过字符串长度
    		if(selEndIndex > newLen) {
    			selEndIndex = editable.length();
    		}
    	//设置新光标所在的位置
    		Selection.setSelection(editable, selEndIndex);
    		}

    	}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
