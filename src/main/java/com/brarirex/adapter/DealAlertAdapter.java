/*
 * Shows a fixed list of three trade alert rows, each built from the icon, text and time at the
 * same index of three parallel arrays. getView inflates a row once and caches its child views in a
 * ViewHolder stored as the view's tag. On later calls it reuses a recycled view and only rebinds
 * the three values.
 */
package com.brarirex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;

/**
 * 
 * @description: 交易提醒适配器
 */

@SuppressLint("ViewHolder")
public class DealAlertAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The three arrays are read with the same position, so each must hold at least getCount
	 * entries.
	 */
	private int[] icons = new int[] { R.drawable.a_demo01, R.drawable.a_demo01,
			R.drawable.a_demo02 };
	private String[] descriptions = new String[] { "退款编号：880288345491948，您的卖家拒绝了你的退货申请，若您和卖家协商一致，您可以修改退货协议。",
			"退款编号：880288345491948，您的卖家拒绝了你的退货申请，若您和卖家协商一致，您可以修改退货协议。",
			"退款编号：880288345491948，您的卖家拒绝了你的退货申请，若您和卖家协商一致，您可以修改退货协议。" };
	private String[] times = new String[] { "今天 8:50", "昨天 14:45",
			"2015-01-05 14:45" };

	public DealAlertAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		// Fixed at 3 to match the array lengths; a larger count would index past the arrays in
		// getView.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		// No item object backs a row, so callers get null here and every row id is 0.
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
					R.layout.item_message_deal_alert_list_adapter, null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_message_deal_time);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_message_deal_iv);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_message_deal_content);
			holder.detailsLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_deal_alert_details);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Values are set on every call, recycled views included, so a reused row never keeps
		// another row's content.
		holder.iconView.setBackgroundResource(icons[position]);
		holder.contentView.setText(descriptions[position]);
		holder.timeView.setText(times[position]);
		return convertView;
	}

	private class ViewHolder {
		private ImageView iconView;
		private TextView contentView;
		private TextView timeView;
		private RelativeLayout detailsLayout;
	}
}
