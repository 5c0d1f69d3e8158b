/*
 * Caps SourceExplainActivity's edit text by byte length rather than character count. After each
 * change, if maxCount is nonzero and the byte length from AppUtils exceeds it, the text is
 * replaced with a copy cut to maxCount bytes. The cursor is then put back at its old end, clamped
 * to the new text's length.
 */
package com.brarirex.activity;

import android.text.Editable;
import android.text.Selection;

import com.brarirex.util.AppUtils;
import com.brarirex.view.ContainsEmojiEditText;

class SourceExplainTextWatcher implements ContainsEmojiEditText.EmojiTextWatcher {
    final SourceExplainActivity activity;

    SourceExplainTextWatcher(SourceExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //获得文本长度
        if (activity.maxCount != 0) {
            // A maxCount of 0 skips the check, so there is then no limit.
            Editable tmp = activity.editText.getText();
            int len = AppUtils.getByteLength(tmp.toString());

            //当输入字符个数超过限制的大小时，进行截断操作
            if (len > activity.maxCount) {
                // The cursor end is saved before setText replaces the content, so it can be
                // restored afterwards.
                int selEndIndex = Selection.getSelectionEnd(tmp);
                String str = tmp.toString();
                //截取新字符串
                String newStr = AppUtils.truncateByBytes(str, activity.maxCount);
                activity.editText.setText(newStr);
                // The Editable is fetched again because setText puts new content into the field;
                // the old tmp no longer reflects it.
                tmp = activity.editText.getText();

                //新字符串的长度
                int newLen = tmp.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = tmp.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(tmp, selEndIndex);
            }
        }
    }
}
