/*
 * Lists failed orders, one row per ShopOrderListbean, showing the shipping number and the failure
 * reason. Tapping the row body records the position and runs an authorization check, whose answer
 * comes back through onResult with request code 0 and opens the order details screen for that
 * order. Tapping the repay text opens card payment directly. The fields are package-visible
 * because the click listeners read activity, preferences and orders and write selectedPosition.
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

public class FailedOrderAdapter extends BaseAdapter implements ResultCallback {

	Activity activity;
	MSharedPreferences preferences;
	int selectedPosition;
	List< com.brarirex.bean.ShopOrderListbean> orders;
	public FailedOrderAdapter(Activity activity,
			List< ShopOrderListbean> orders) {
		// The click listeners read userId from this private userInit store, using an empty string
		// when it is absent.
		preferences = new MSharedPreferences(activity, "userInit", Context.MODE_PRIVATE);
		this.activity = activity;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders ==null?0:orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; rows read their order from orders by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FailedOrderViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(activity,
					R.layout.item_shoppinglist_fail, null);
			holder = new FailedOrderViewHolder();
			holder.repayText = (TextView) convertView
					.findViewById(R.id.tv_repay);
			holder.orderNoText = (TextView) convertView
					.findViewById(R.id.tv_orderno);
			holder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_content);
			holder.errorText = (TextView) convertView
					.findViewById(R.id.tv_error_reason);
			convertView.setTag(holder);
		} else {
			holder = (FailedOrderViewHolder) convertView.getTag();
		}

		holder.orderNoText.setText(orders.get(position)
				.getShippingNo());
		holder.errorText.setText("失败原因：" + orders.get(position).getErrDesc());
		// Listeners are recreated on every bind so a recycled row targets its current position,
		// not the one it first showed.
		holder.contentLayout
				.setOnClickListener(new FailedOrderQueryClickListener(this,
						position));

		holder.repayText.setOnClickListener(new PayOrderClickListener(this, position));
		return convertView;
	}

	@Override
	public void onResult(boolean isSuccessful, String resultMsg,
			int requestCode) {
		if (isSuccessful) {
			switch (requestCode) {
			// Only request code 0 is handled; a success with any other code does nothing.
			case 0:
				Intent intent = new Intent(activity,
						MyOrderDetailsActivity.class);
				// selectedPosition was written by the click that started the check, and it is read
				// against whatever list orders holds when the answer arrives.
				intent.putExtra("OrderId", orders.get(selectedPosition)
						.getShippingId());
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

	static class FailedOrderViewHolder {
		TextView orderNoText;
		TextView repayText;
		TextView errorText;
		RelativeLayout contentLayout;
		ImageView imageView;
	}
}
