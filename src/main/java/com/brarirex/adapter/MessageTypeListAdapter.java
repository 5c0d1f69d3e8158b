/*
 * Lists three fixed message categories, pairing the icon, title and body at the same index of
 * three arrays with a numbered bubble. Rows are inflated once and then reused through a ViewHolder
 * kept in each view's tag.
 */
package com.brarirex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;

/**
 * 
 * @description: 消息列表适配器
 */

@SuppressLint("ViewHolder")
public class MessageTypeListAdapter extends BaseAdapter {
	private Context context;

	private ImageView iconView;
	private TextView titleView;
	private TextView textView;

	/**
	 * Parallel arrays indexed by row position; getCount must not exceed their length of three.
	 */
	private int[] icons = new int[] { R.drawable.message_deal,
			R.drawable.message_transport, R.drawable.message_store };
	private String[] titles = new String[] { "交易提醒", "物流助手", "商铺" };
	private String[] bodies = new String[] { "卖家拒绝了退货申请",
			"您购买的[永胜机床]已经发货", "订单编号：88288345491948" };

	public MessageTypeListAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Object getItem(int position) {
		// Rows have no backing object, so getItem returns null and getItemId returns 0 for every
		// row.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.item_message_list_adapter, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_message);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_message_title);
			holder.textView = (TextView) convertView
					.findViewById(R.id.tv_message_text);
			holder.bubbleView = (TextView) convertView
					.findViewById(R.id.tv_message_bubble);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.iconView.setBackgroundResource(icons[position]);
		holder.titleView.setText(titles[position]);
		holder.textView.setText(bodies[position]);
		// The bubble shows the one-based row number, so row 0 shows 1 and row 2 shows 3.
		// Concatenating with an empty string makes a String, so setText takes the text overload
		// rather than the resource-id one.
		holder.bubbleView.setText((position + 1) + "");
		return convertView;
	}

	/**
	 * Caches the four looked-up views of each inflated row, so findViewById runs once per view.
	 */
	private class ViewHolder {
		private ImageView iconView;
		private TextView titleView;
		private TextView textView;
		private TextView bubbleView;
	}

}
