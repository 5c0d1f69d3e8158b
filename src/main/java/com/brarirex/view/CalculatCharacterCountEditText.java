/*
 * An EditText that keeps an integer mCount, read from layout attributes when they are given, and
 * registers a CharacterCountWatcher built with this view as a text listener in every constructor.
 * A separate CountTextWatcher, with the same three callbacks as the platform TextWatcher, can be
 * stored and read back through the setter and getter; it stays null until set.
 */
package com.brarirex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brarirex.ResourceIds;

/**
 * 字数计算的EditText
 */

public class CalculatCharacterCountEditText extends EditText {
    int mCount;

    public CountTextWatcher getmTextWatcherOther() {
        return mTextWatcherOther;
    }

    public void setmTextWatcherOther(CountTextWatcher mTextWatcherOther) {
        this.mTextWatcherOther = mTextWatcherOther;
    }

    //自定义监听器接口
    public static interface CountTextWatcher {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    CountTextWatcher mTextWatcherOther;

    public int getmCount() {
        return mCount;
    }

    public void setmCount(int mCount) {
        this.mCount = mCount;
    }

    public CalculatCharacterCountEditText(Context context) {
        super(context);
        // Built from code with no attributes, so mCount stays 0.
        attachCountWatcher();
    }

    public CalculatCharacterCountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleables.CalculatCharacterCountEditText);
        // Index 0 of the styleable array, defaulting to 0 when the attribute is not set; the array
        // is recycled right after the read.
        mCount = typedArray.getInt(0, 0);
        typedArray.recycle();
        attachCountWatcher();
    }

    public CalculatCharacterCountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleables.CalculatCharacterCountEditText);
        mCount = typedArray.getInt(0, 0);
        typedArray.recycle();
        attachCountWatcher();
    }

    /**
     * Public, so each further call adds one more watcher on top of the one the constructor
     * attached.
     */
    public void attachCountWatcher() {
        CharacterCountWatcher characterCountWatcher = new CharacterCountWatcher(this);
        addTextChangedListener(characterCountWatcher);
    }

}
