/*
 * Opens ShowImageActivity at the tapped picture of one message, passing that message's picture
 * URLs as data and the tap index as position.
 */
package com.brarirex.orders.after.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.activity.ShowImageActivity;

import java.util.ArrayList;

class PicClickListener implements AdapterView.OnItemClickListener {
	final MessageBoardAdapter adapter;
	final int position;

	PicClickListener(final MessageBoardAdapter adapter, final int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int picPosition, final long id) {
        final Intent intent = new Intent(adapter.context, ShowImageActivity.class);
        // The list is also stored on the adapter's shared picUrls field before being sent.
        this.adapter.picUrls = this.adapter.messages.get(this.position).getMsgPicUrl();
        intent.putExtra("position", picPosition);
        intent.putStringArrayListExtra("data", (ArrayList) this.adapter.picUrls);
        adapter.context.startActivity(intent);
    }
}
