/*
 * Opens the message detail screen for one data item. On click it starts MessageDetailActivity with
 * the item's show URL under the extra key url. It uses the adapter's context as read at click
 * time.
 */
package com.brarirex.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bean.InformationBeanSY;
import com.brarirex.homepager.activity.MessageDetailActivity;

/**
 * 点击事件监听器
 *
 */
class MessageClickListener implements View.OnClickListener {
	final InformationBeanSY.retDatas data;
	final MessageListAdapter outer;
	
	MessageClickListener(MessageListAdapter outer, InformationBeanSY.retDatas data) {
		this.outer = outer;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(outer.context, MessageDetailActivity.class);
		intent.putExtra("url", data.getShowUrl());
		outer.context.startActivity(intent);
	}

}
