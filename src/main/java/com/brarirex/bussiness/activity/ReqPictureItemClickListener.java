/*
 * Opens ShowImageActivity for a tapped inquiry picture. It passes the tapped position together
 * with the icon URLs of every picture in activity.detailedSource, in the order given by
 * getReqpicatt. Because the adapter list is filled from that same getReqpicatt list, the position
 * matches the URL at that index.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.activity.ShowImageActivity;

import java.util.ArrayList;
import java.util.List;

class ReqPictureItemClickListener implements AdapterView.OnItemClickListener {

    final SearchAndEnquiryActivity activity;

    ReqPictureItemClickListener(SearchAndEnquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity,
                ShowImageActivity.class);
        List<String> urlStrings = new ArrayList<String>();

        // detailedSource and its getReqpicatt list must be non-null when an item is clicked.
        for (int i = 0; i < activity.detailedSource.getReqpicatt().size(); i++) {
            urlStrings.add(activity.detailedSource
                    .getReqpicatt().get(i).getIconUrl());
        }

        intent.putExtra("position", position);
        intent.putStringArrayListExtra(
                "data", (ArrayList<String>) urlStrings);
        activity.startActivity(intent);
    }
}
