/*
 * Lists self-pickup points with a checkbox each and keeps at most one of them selected through
 * each bean's select flag. The constructor sets the flags from the given index. The checkbox and
 * row-body click listeners reset the flags to the tapped position and call notifyDataSetChanged,
 * after which getView copies each flag into its row's checkbox. pickups is package-visible so
 * those listeners can change it.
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
import com.brarirex.bean.SelfPickupBeanRetDatas;
import com.brarirex.util.CommonUtils;

import java.util.List;

public class SelfPickupAdapter extends BaseAdapter {

	private Context context;
	List<SelfPickupBeanRetDatas.SelfPickupBean> pickups;
	private int selected;

	/**
	 * @param selected
	 *            选择的自提点的序号
	 */
	public SelfPickupAdapter(Context context, List<SelfPickupBeanRetDatas.SelfPickupBean> pickups,
			int selected) {
		this.context = context;
		this.pickups = pickups;
		this.selected = selected;
		// pickups must be non-null here even though getCount allows null. For example, selected 2
		// out of 4 points flags only the third, and an index outside the list flags none.
		for (int i = 0; i < pickups.size(); i++) {
			if (selected == i) {
				pickups.get(i).setSelect(true);
			} else {
				pickups.get(i).setSelect(false);
			}
		}
	}

	public int getCount() {
		return pickups == null ? 0 : pickups.size();
	}

	public Object getItem(int position) {
		return pickups.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final SelfPickupViewHolder holder;
		if (convertView == null) {
			holder = new SelfPickupViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_pointself, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_self_point);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_select);
			holder.bodyLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_body);
			convertView.setTag(holder);
		} else {
			holder = (SelfPickupViewHolder) convertView.getTag();
		}

		// Set on every bind because a recycled row still carries the previous row's check state.
		if (pickups.get(position).isSelect()) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		holder.nameText.setText(pickups.get(position).getPickupName());
		// Province and city go through nullToEmpty; all five parts are joined with no separator.
		holder.addressText.setText(CommonUtils.nullToEmpty(pickups.get(position)
				.getProvinceName()) + CommonUtils.nullToEmpty(pickups.get(position)
				.getCityName()) + pickups.get(position).getDistrictName() + pickups.get(position)
				.getPickupAddress()+pickups.get(position)
				.getPickupTel());
		// The listeners get this row's checkbox so they can check it before the list is refreshed.
		final CheckBox checkBox =holder.checkBox;
		holder.checkBox.setOnClickListener(new SelfPickupCheckClickListener(this, checkBox,
				position));
		holder.bodyLayout.setOnClickListener(new SelfPickupItemClickListener(this, checkBox,
				position));
		return convertView;
	}

	class SelfPickupViewHolder {
		TextView nameText;
		TextView addressText;
		CheckBox checkBox;
		LinearLayout bodyLayout;
	}
	
}
