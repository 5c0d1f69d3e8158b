/*
 * Opens ProductInformationActivity for a tapped row of EnquiryPublishActivity's product list. It
 * passes the product itself and its row index.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class EnquiryItemClickListener implements AdapterView.OnItemClickListener {
    final EnquiryPublishActivity activity;

    EnquiryItemClickListener(EnquiryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Start the product information activity for the selected item
        Intent intent = new Intent(activity, ProductInformationActivity.class);
        // Row position i indexes productInfos directly, so the list rows must line up one to one
        // with productInfos. The cast needs the element to be Serializable, or it throws
        // ClassCastException.
        intent.putExtra("data", (Serializable) activity.productInfos.get(i));
        intent.putExtra("delId", i);
        // The result comes back tagged with request code 11222, and delId carries the same index
        // i.
        activity.startActivityForResult(intent, 11222);
    }
}
