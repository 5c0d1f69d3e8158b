/*
 * Copies the edit field's text into picName of the item at its bound position after every change,
 * so the adapter's items hold what was typed without any explicit save step; the other two
 * callbacks do nothing.
 */
package com.brarirex.bussiness.adapter;

import android.text.Editable;

import com.brarirex.view.CalculatCharacterCountEditText;

class QualificationTextWatcher implements CalculatCharacterCountEditText.CountTextWatcher {

    int position;
    QualificationAdapter adapter;

    public QualificationTextWatcher(QualificationAdapter adapter,int position) {
        super();
        this.adapter=adapter;
        this.position = position;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.items.get(position).setPicName(s.toString());
    }
}
