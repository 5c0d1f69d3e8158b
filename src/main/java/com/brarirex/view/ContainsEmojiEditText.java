/*
 * An EditText that registers an EmojiInputWatcher built on this view in every constructor, plus a
 * static check, containsEmoji, that reports whether a string holds any UTF-16 char outside a
 * whitelist of code ranges. An EmojiTextWatcher with the platform TextWatcher callbacks can be
 * stored and read back through the setter and getter.
 */
package com.brarirex.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 过滤Emoji表情
 */

public class ContainsEmojiEditText extends EditText {

    EmojiTextWatcher mTextWatcherOther;
    Context context;
    int length;
    String lastText;
    boolean hasEmoji;

    public EmojiTextWatcher getmTextWatcherOther() {
        return mTextWatcherOther;
    }

    public void setmTextWatcherOther(EmojiTextWatcher mTextWatcherOther) {
        this.mTextWatcherOther = mTextWatcherOther;
    }

    public ContainsEmojiEditText(Context context) {
        super(context);
        this.context = context;
        attachEmojiWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        attachEmojiWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        attachEmojiWatcher();
    }

    private  void attachEmojiWatcher(){
        addTextChangedListener(new EmojiInputWatcher(this));
    }


    //自定义监听器接口
    public static interface EmojiTextWatcher {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Checks one UTF-16 char at a time and stops at the first disallowed one; an empty string
        // gives false and a null one throws NullPointerException.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isAllowedChar(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是非Emoji的普通字符
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isAllowedChar(char codePoint) {
        // Surrogate halves 0xD800–0xDFFF lie outside every range, so any character beyond the
        // Basic Multilingual Plane counts as emoji: in 'a' followed by a surrogate pair, 'a'
        // (0x61) passes and the high surrogate fails. Control chars other than tab, line feed and
        // carriage return are rejected, as are 0xFFFE and 0xFFFF.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF))||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}
