/*
 * Rejects emoji typed or pasted into a ContainsEmojiEditText. beforeTextChanged saves a snapshot
 * of the text and the cursor. onTextChanged checks any insertion of two or more chars with
 * containsEmoji, and on a hit it shows a toast and restores the snapshot. The hasEmoji flag marks
 * that restore, so the change it causes is neither saved nor checked, and the flag is then
 * cleared. Every callback is passed on to mTextWatcherOther.
 */
package com.brarirex.view;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

class EmojiInputWatcher implements TextWatcher {
    final ContainsEmojiEditText editText;

    EmojiInputWatcher(ContainsEmojiEditText containsEmojiEditText) {
        this.editText = containsEmojiEditText;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Skipped while restoring, so the rejected text never replaces the saved snapshot.
        if (!this.editText.hasEmoji) {
            this.editText.length = this.editText.getSelectionEnd();
            this.editText.lastText = s.toString();
        }
        if (this.editText.mTextWatcherOther != null) {
            this.editText.mTextWatcherOther.beforeTextChanged(s, start, count, after);
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.i("ContainsEmoji", "s.lengh:" + s.length() + "count:" + count + "cursorPos:" + this.editText.length);
        CharSequence tempChar;
        if (!this.editText.hasEmoji) {
            // Insertions of a single char are not checked.
            if (count >= 2) {
                // The inserted slice is read at the saved cursor, so cursor 3 with count 2 gives
                // chars 3 to 5. When that would run past the end, it falls back to start.
                if (s.length() >= this.editText.length + count) {
                    tempChar = s.subSequence(this.editText.length, this.editText.length + count);
                } else {
                    tempChar = s.subSequence(start, start + count);
                }
                if (ContainsEmojiEditText.containsEmoji(tempChar.toString())) {
                    this.editText.hasEmoji = true;
                    Toast.makeText(this.editText.context, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                    // setText fires these callbacks again with hasEmoji set, and the else branch
                    // below resets the flag.
                    this.editText.setText(this.editText.lastText);
                    tempChar = this.editText.getText();
                    if (tempChar instanceof Spannable) {
                        Selection.setSelection((Spannable) tempChar, tempChar.length());
                    }
                }
            }
        } else {
            this.editText.hasEmoji = false;
        }
        if (this.editText.mTextWatcherOther != null) {
            this.editText.mTextWatcherOther.onTextChanged(s, start, before, count);
        }
    }

    public void afterTextChanged(Editable s) {
        if (this.editText.mTextWatcherOther != null) {
            this.editText.mTextWatcherOther.afterTextChanged(s);
        }
    }
}
