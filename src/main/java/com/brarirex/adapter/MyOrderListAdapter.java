/*
 * Lists the line items of a single order, one row per entry in the order's item list. Each row
 * combines fields of its item (supplier and goods names) with fields of the parent order (code,
 * state, creation date and total), so the order-level text repeats on every row. Tapping a row's
 * center area opens the order details screen through OrderItemClickListener.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.OrderBDto;
import com.brarirex.bean.OrderHDto;

import java.util.List;

/**
 * 
 * @description: 我的订单列表Adapter
 */
public class MyOrderListAdapter extends BaseAdapter {

	/**
	 * Package-visible so OrderItemClickListener can start an activity from it.
	 */
	Context context;
	// 订单数据
	private List<OrderBDto> items;
	private OrderHDto order;

	public MyOrderListAdapter(Context context, OrderHDto order) {
		super();
		this.context = context;
		this.order = order;
		// The item list is taken once, here. The order must be non-null, and its list must be
		// non-null before getCount runs.
		this.items = order.getOrderBList();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.my_order_item, null);
			holder.centerLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_center);
			holder.topLeftView = (TextView) convertView
					.findViewById(R.id.tv_top_left);
			holder.topRightView = (TextView) convertView
					.findViewById(R.id.tv_top_right);
			holder.bottomLeftView = (TextView) convertView
					.findViewById(R.id.tv_bottom_left);
			holder.bottomRightView = (TextView) convertView
					.findViewById(R.id.bt_bottom_right);
			holder.orderTitleView = (TextView) convertView
					.findViewById(R.id.tv_order_title);
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.tv_order_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderBDto dto = items.get(position);
		holder.topLeftView.setText("订单号:" + order.getVcode());
		holder.topRightView.setText(dto.getSsname());
		// Maps the order state codes "1" to "6" to labels, calling equals on the literal so a null
		// state causes no exception. Any other value sets no text, so a recycled row keeps its
		// previous label.
		if ("1".equals(order.getOrderState())) {
			holder.bottomLeftView.setText("待付款");
		} else if ("2".equals(order.getOrderState())) {
			holder.bottomLeftView.setText("待发货");
		} else if ("3".equals(order.getOrderState())) {
			holder.bottomLeftView.setText("待收货");
		} else if ("4".equals(order.getOrderState())) {
			holder.bottomLeftView.setText("账期订单");
		} else if ("5".equals(order.getOrderState())) {
			holder.bottomLeftView.setText("交易关闭");
		} else if ("6".equals(order.getOrderState())) {
			holder.bottomLeftView.setText("交易完成");
		}
		holder.bottomRightView.setText(order.getDcreate());
		holder.orderTitleView.setText(dto.getGsname());
		// The order total is shown by plain string concatenation, with no currency formatting.
		holder.moneyView.setText(order.getAmountArTotal() + "");
		// A new listener is made on every bind. It holds only the adapter, not the position, so
		// every row opens the same screen.
		holder.centerLayout.setOnClickListener(new OrderItemClickListener(this));
		return convertView;
	}

	private class ViewHolder {
		// 中间布局
		RelativeLayout centerLayout;
		// 第一行的信息(订单号)
		private TextView topLeftView;
		// 第一行的信息(供应商)
		private TextView topRightView;
		// 第二行的信息(订单时间)
		private TextView bottomRightView;
		// 第二行的信息(订单状态)
		private TextView bottomLeftView;
		// 第三行的信息(订单标题)
		private TextView orderTitleView;
		// 第三行的信息(订单金额)
		private TextView moneyView;
	}

}
