/*
 * Shows a fixed two-row list of item_buy_consulting rows and binds no data to them. The holder is
 * empty, and each bind prints the position to standard output.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarirex.R;

public class BuyConsultingAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	
	public BuyConsultingAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return 2;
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
		BuyConsultingHolder holder;
		// Printed on every bind, including for recycled rows.
		System.out.println("position===>"+position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_buy_consulting, null);
			holder = new BuyConsultingHolder();
			convertView.setTag(holder);
		} else {
			holder = (BuyConsultingHolder)convertView.getTag();
		}
		
		return convertView;
	}
	
	class BuyConsultingHolder {
	}
}
