/*
 * Removes the entry at the row's bound position and redraws; when only one item remains it is kept
 * and its picName cleared instead, with a toast, so deleting does not empty a one-item list.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;
import android.widget.Toast;

class QualificationDeleteClickListener implements View.OnClickListener {
  int position;
    QualificationAdapter adapter;
    public QualificationDeleteClickListener(QualificationAdapter adapter,int position){
        super();
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.items.size() == 1) {
            adapter.items.get(0).setPicName("");
            Toast.makeText(adapter.context, "已清空所有内容，请保存", Toast.LENGTH_SHORT).show();
        } else {
            adapter.items.remove(position);
        }
        adapter.notifyDataSetChanged();
    }
}
