/*
 * Turns the shipping list of an order-creation result into list rows, one per shipping entry, each
 * showing that entry's number and payable amount plus two names shared by the whole order. Each
 * row's pay button gets a PaymentClickListener, which opens a one-button dialog and stores it in
 * the package-visible dialog field. PaymentDismissClickListener later dismisses it from that
 * field, and context is read on the same click path.
 */
package com.brarirex.cart.activity.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.AddOrderRetDatasBean;

public class CheckoutAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private AddOrderRetDatasBean data;
	private boolean hidePayButton;
/**
 * Only the value 4 changes the pay button label, to the first-payment text; any other value keeps
 * the label from the layout.
 */
private int payType;
	public CheckoutAdapter(Context context, AddOrderRetDatasBean data,
			boolean hidePayButton,int payType) {
		this.context=context;
		inflater = LayoutInflater.from(context);
		this.data = data;
		this.hidePayButton = hidePayButton;
		this.payType = payType;
	}

	/**
	 * 数据总数量
	 */
	public int getCount() {
		// A null shipping list counts as zero rows, so the list view asks for no positions in it.
		return data.getShippingList() == null ? 0 : data.getShippingList()
				.size();
	}

	/**
	 * 对象
	 */
	public Object getItem(int position) {
		return data.getShippingList().get(position);
	}

	/**
	 * item的id
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取view
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		final CheckoutViewHolder holder;
		if (null == convertView) {
			holder = new CheckoutViewHolder();
			convertView = inflater.inflate(R.layout.item_checkout, null);
			holder.numberText = (TextView) convertView
					.findViewById(R.id.checkout_number);
			holder.deliveryText = (TextView) convertView
					.findViewById(R.id.checkout_delivery);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.checkout_money);
			holder.payText = (TextView) convertView
					.findViewById(R.id.checkout_pay);
			holder.payButton = (Button) convertView.findViewById(R.id.go_money);
			convertView.setTag(holder);
		} else {
			holder = (CheckoutViewHolder) convertView.getTag();
		}
		holder.numberText.setText("订单编号："
				+ data.getShippingList().get(position).getShippingNo());
		holder.moneyText.setText("应付金额："
				+ data.getShippingList().get(position).getTotalAmount());
		holder.payText.setText("支付方式：" + data.getShippingName());
		holder.deliveryText.setText(data.getPayWayName());
		// INVISIBLE keeps the button's space in the row; the flag is fixed per adapter, so every
		// row, recycled or not, gets the same treatment.
		if (hidePayButton) {
			holder.payButton.setVisibility(View.INVISIBLE);
		}
		if(payType==4){
			holder.payButton.setText("付首款");
		}
		holder.payButton.setOnClickListener(new PaymentClickListener(this));
		return convertView;
	}

	private class CheckoutViewHolder {
		TextView numberText;
		TextView deliveryText;
		TextView moneyText;
		TextView payText;
		Button payButton;
	}

	/**
	 * Null until the first pay click.
	 */
	Dialog dialog;

	Context context;

}
