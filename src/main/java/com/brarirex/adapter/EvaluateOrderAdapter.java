/*
 * List adapter that shows exactly ten rows of the evaluate-order layout with no backing data, so
 * getItem returns null and every id is 0. Each row hides its show view on the first position only
 * and wires its send button to an EvaluateClickListener that opens the evaluate screen.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.brarirex.R;

public class EvaluateOrderAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;

	public EvaluateOrderAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return 10;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final EvaluateOrderViewHolder holder;
		if (convertView == null) {
			holder = new EvaluateOrderViewHolder();
			convertView = inflater.inflate(R.layout.item_evaluate_order, null);
			holder.showView = convertView.findViewById(R.id.item_evaluate_order_view_show);
			holder.sendButton = (Button) convertView.findViewById(R.id.item_evaluate_order_send);
			convertView.setTag(holder);
		} else {
			holder = (EvaluateOrderViewHolder) convertView.getTag();
		}

		// Visibility is set both ways because recycled rows keep the state of their previous
		// position; without the else branch, a view hidden at row 0 could stay hidden when reused
		// for a later row.
		if (position == 0) {
			holder.showView.setVisibility(View.GONE);
		} else {
			holder.showView.setVisibility(View.VISIBLE);
		}
		// A fresh listener is made on every bind and carries no position, so every row's button
		// opens the same screen.
		holder.sendButton.setOnClickListener(new EvaluateClickListener(this));
		return convertView;
	}

	class EvaluateOrderViewHolder {
		View showView;
		Button sendButton;
	}
}
