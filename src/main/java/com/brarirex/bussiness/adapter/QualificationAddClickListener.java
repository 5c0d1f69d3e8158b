/*
 * Appends an empty qualificationBean to the adapter's items and redraws, which moves the add row
 * down one; at five items getCount leaves no add row.
 */
package com.brarirex.bussiness.adapter;

import android.view.View;

import com.brarirex.bean.qualificationBean;

class QualificationAddClickListener implements View.OnClickListener {
    QualificationAdapter adapter;
    public QualificationAddClickListener(QualificationAdapter adapter) {
        super();
        this.adapter=adapter;
    }

    @Override
    public void onClick(View view) {
        qualificationBean bean = new qualificationBean();
        adapter.items.add(bean);
        adapter.notifyDataSetChanged();
    }
}
