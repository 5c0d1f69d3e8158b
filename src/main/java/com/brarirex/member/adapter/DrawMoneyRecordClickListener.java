/*
 * Click handler for a withdrawal record row. It opens CardRecordDetailActivity with the record at
 * its captured position as the serializable "DrawMoneyRecordBean" extra.
 */
package com.brarirex.member.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.member.activity.CardRecordDetailActivity;

import java.io.Serializable;

/* package */ class DrawMoneyRecordClickListener implements View.OnClickListener {
    final DrawMoneyRecordAdapter adapter;
    final int position;

    /* package */ DrawMoneyRecordClickListener(DrawMoneyRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CardRecordDetailActivity.class);
        // The record is read from the adapter's list at click time, and the cast throws if that
        // record is not Serializable.
        intent.putExtra("DrawMoneyRecordBean", (Serializable) adapter.records.get(position));
        adapter.context.startActivity(intent);
    }
}
