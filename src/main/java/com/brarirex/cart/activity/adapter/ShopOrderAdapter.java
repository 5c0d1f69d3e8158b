/*
 * Lists shop orders by shipping number, one row per ShopOrderListbean. Tapping a row stores its
 * position and runs an authorization check that answers through onResult with request code 0,
 * which opens the order details screen for that order. A failed check shows its message in a
 * toast. activity, preferences and selectedPosition are package-visible for the click listener,
 * while orders stays private and is replaced only through setOrders.
 */
package com.brarirex.cart.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.ShopOrderListbean;
import com.brarirex.orders.activity.MyOrderDetailsActivity;
import com.brarirex.util.ResultCallback;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.utils.MSharedPreferences;

import java.util.List;

public class ShopOrderAdapter extends BaseAdapter implements ResultCallback {

	Activity activity;
	MSharedPreferences preferences;
	int selectedPosition;
	private List<ShopOrderListbean> orders;
	public ShopOrderAdapter(Activity activity, List<ShopOrderListbean> orders) {
		// The click listener reads userId from this private userInit store, with an empty string
		// as default.
		preferences = new MSharedPreferences(activity, "userInit", Context.MODE_PRIVATE);
		this.activity = activity;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return orders ==null?0:orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; rows read their order from orders by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ShopOrderViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_shoppinglist,
					null);
			holder = new ShopOrderViewHolder();
			holder.orderNoText = (TextView) convertView
					.findViewById(R.id.tv_orderno);
			holder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_content);
			convertView.setTag(holder);
		} else {
			holder = (ShopOrderViewHolder) convertView.getTag();
		}

		holder.orderNoText.setText(orders.get(position)
				.getShippingNo());

		// A new listener per bind keeps recycled rows tied to their current position.
		holder.contentLayout
				.setOnClickListener(new ShopOrderQueryClickListener(this,
						position));
		return convertView;
	}

	@Override
	public void onResult(boolean isSuccessful, String resultMsg,
			int requestCode) {
		if (isSuccessful) {
			// Only request code 0 is handled; other successful codes do nothing.
			switch (requestCode) {
			case 0:
				Intent intent = new Intent(activity,
						MyOrderDetailsActivity.class);
				intent.putExtra("OrderId", orders.get(selectedPosition).getShippingId());
				intent.putExtra("sellURL","");
				activity.startActivity(intent);
				break;
			}
		} else {
			ToastUtil.showLong(activity, resultMsg);
		}
	}

	public void setOrders(List<ShopOrderListbean> orders) {
		this.orders = orders;
		notifyDataSetChanged();
	}

	static class ShopOrderViewHolder {
		TextView orderNoText;
		RelativeLayout contentLayout;
		ImageView imageView;
	}
}
