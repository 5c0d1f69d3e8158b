/*
 * Lists payment modes as rows, each with a check box and a name, and keeps a single selection
 * through each mode's tag flag. The constructor stores only the callback. setData must run before
 * rows are drawn, because it creates the inflater that getView uses and supplies the list. Each
 * bind attaches a PayModeCheckListener for its position; the listener rewrites every flag, reports
 * the tapped mode and redraws.
 */
package com.brarirex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.PayModeBean;
import com.brarirex.callback2.ValueCallback;

import java.util.List;

public class PayModeAdapter extends  BaseAdapter {

	private  LayoutInflater inflater;
	List<PayModeBean> payModes;
    /**
     * Receives the tapped mode from PayModeCheckListener.
     */
    ValueCallback<PayModeBean> listener;
	public PayModeAdapter(ValueCallback<PayModeBean> listener) {
		this.listener = listener;
	}

	public void setData(Context context, List<PayModeBean> payModes) {

		inflater = LayoutInflater.from(context);
		this.payModes = payModes;
	}

	@Override
	public int getCount() {

		// A null list and an empty list both give zero rows, so the adapter can be attached before
		// setData.
		if (payModes != null && payModes.size() > 0)
			return payModes.size();
		return 0;
	}

	@Override
	public Object getItem(int position) {

		// Unlike getCount, this assumes setData has already supplied a list.
		return payModes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Cached child views of one row, stored as that row's tag.
	 */
	class PayModeRowHolder {
		public CheckBox radioButton;
		public TextView nameText;
		public TextView arrowText;
	}

	@SuppressLint("WrongViewCast")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PayModeRowHolder holder;

		if (convertView == null) {

			holder = new PayModeRowHolder();
			convertView = inflater.inflate(R.layout.item_shipping_method, null);
			holder.radioButton = (CheckBox) convertView
					.findViewById(R.id.shipping_method_radiobutton);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.shipping_method_name);			
			holder.arrowText = (TextView) convertView
					.findViewById(R.id.shipping_method_arrow);

			convertView.setTag(holder);

		} else {
			holder = (PayModeRowHolder) convertView.getTag();
		}

		// The radio button shows the mode's tag, so a recycled row does not keep a stale state.
		holder.nameText.setText(payModes.get(position).getName());
		holder.radioButton.setChecked(payModes.get(position).isPayModeTag());

		// A new listener is attached on each bind, so a recycled check box reports its current
		// position.
		holder.radioButton.setOnClickListener(new PayModeCheckListener(
				PayModeAdapter.this, position));

		return convertView;
	}

}
