/*
 * Opens ShowImageActivity when an image in the offer's attachment grid is tapped. It passes every
 * attachment URL and the tapped position.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.activity.ShowImageActivity;
import com.brarirex.bean.IconBean;

import java.util.ArrayList;
import java.util.List;

class OfferImageItemClickListener implements AdapterView.OnItemClickListener {
    final OfferInfoActivity activity;

    OfferImageItemClickListener(OfferInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        List<String> list = new ArrayList<>();
        // URLs are collected in getReqpicatt order, so grid position i matches list index i in the
        // viewer. detailBean must already be set by ImageSourceDetailRequestListener.
        for (int j = 0; j < activity.detailBean.getReqpicatt().size(); j++) {
            list.add(((IconBean) activity.detailBean.getReqpicatt().get(j)).getIconUrl());
        }
        intent.putExtra("position", i);
        // The cast holds because list was created as an ArrayList.
        intent.putStringArrayListExtra("data", (ArrayList<String>) list);
        activity.startActivity(intent);
    }
}
