/*
 * Lists pay modes, each with a checkbox, and shows a refund warning on online modes; the chosen
 * mode is reported through a ValueCallback. setup must run before the list is drawn, because it
 * supplies the inflater, the list and the preferences that getView reads. Each row's checkbox gets
 * a PayModeClickListener. That listener rewrites the selection flags in the shared payModes list
 * and then refreshes this adapter.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.PayModeBean;
import com.brarirex.callback2.ValueCallback;
import com.yy.utils.MSharedPreferences;

import java.util.List;

public class PayModeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	public List<PayModeBean> payModes;
	ValueCallback<PayModeBean> listener;

	public PayModeAdapter(ValueCallback<PayModeBean> listener) {
		this.listener = listener;
	}

	public void setup(Context context, List<PayModeBean> payModes) {
		this.inflater = LayoutInflater.from(context);
		this.payModes = payModes;
		// Preferences are created only on the first setup call. Later calls reuse them and only
		// swap the inflater and the list.
		if (prefs == null) {
			prefs = new MSharedPreferences(context, "userInit", Context.MODE_PRIVATE);
		}
	}

	public int getCount() {
		// A null list, as before setup, counts as empty. getItem and getView still need a non-null
		// list.
		return payModes == null ? 0 : payModes.size();
	}

	public Object getItem(int position) {
		return payModes.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	private MSharedPreferences prefs;

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_pay_mode, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.pay_mode_name);
			holder.introText = (TextView) convertView.findViewById(R.id.pay_mode_intro);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.pay_mode_radioButton);
			holder.warnLayout = (LinearLayout) convertView.findViewById(R.id.ll_warn);
			holder.warnText = (TextView) convertView.findViewById(R.id.tv_warn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only names containing "在线" show the warning. Other rows set it to GONE, so a recycled
		// view drops a warning left over from an earlier row.
		if (payModes.get(position).getName().contains("在线")) {
			holder.warnLayout.setVisibility(View.VISIBLE);
			//根据用户类型显示不同的退款提示
			if ("1".endsWith(prefs.getString("memberType", ""))) {
				holder.warnText.setText(R.string.refund_notice_person);
			} else {
				holder.warnText.setText(R.string.refund_notice_comp);
			}
		} else {
			holder.warnLayout.setVisibility(View.GONE);
		}
		holder.nameText.setText(payModes.get(position).getName());
		holder.introText.setText(payModes.get(position).getDesc());
		// The checked state comes from the bean's payModeTag, not from the widget. A redraw after
		// a click therefore shows the flags the listener just wrote.
		holder.checkBox.setChecked(payModes.get(position).isPayModeTag());
		holder.checkBox.setOnClickListener(new PayModeClickListener(this, position));
		return convertView;
	}

	class ViewHolder {
		public TextView nameText, introText, warnText;
		public CheckBox checkBox;
		public LinearLayout warnLayout;
	}
}
