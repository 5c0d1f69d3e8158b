/*
 * Lists return addresses in one of two modes chosen at construction. With showDefault, rows are
 * white and the entry whose isDefault is Y shows a marker. Otherwise, the row whose returnId
 * equals the selected address gets the selected background and the rest the normal one. Each row
 * shows the name, a phone number and a single-line address.
 */
package com.brarirex.orders.after.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.ReturnAddressListBean.ReturnAddressBean;
import com.brarirex.util.CommonUtils;

import java.util.List;

public class ReturnAddressAdapter extends BaseAdapter{
	private Activity activity;
	private List<ReturnAddressBean> addresses;
	/**
	 * May be null, in which case no row is highlighted. It is matched by returnId, not by object
	 * identity.
	 */
	private ReturnAddressBean selected;
	
	private boolean showDefault;

	public ReturnAddressAdapter(Activity activity,
			List<ReturnAddressBean> addresses,boolean showDefault,
			ReturnAddressBean selected) {
		this.addresses = addresses;
		this.activity = activity;
		this.showDefault = showDefault;
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return addresses == null ? 0 : addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView nameView;

		TextView mobileView;

		TextView addressView;

		TextView defaultView;
		
		LinearLayout bodyLayout;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_return_address, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.mobileView = (TextView) convertView
					.findViewById(R.id.tv_mobile);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.defaultView = (TextView) convertView
					.findViewById(R.id.tv_default);
			holder.bodyLayout = (LinearLayout)convertView
					.findViewById(R.id.ll_body);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ReturnAddressBean address = addresses.get(position);
		if(showDefault){
			holder.bodyLayout.setBackgroundColor(
					activity.getResources().getColor(R.color.white));
			// INVISIBLE rather than GONE keeps the marker's space. Setting it on every bind stops
			// a recycled row from keeping another address's marker.
			if("Y".equals(address.getIsDefault())){
				holder.defaultView.setVisibility(View.VISIBLE);
			}else{
				holder.defaultView.setVisibility(View.INVISIBLE);
			}
		}else{
			if(selected != null){
				if(selected.getReturnId().equals(address.getReturnId())){
					holder.bodyLayout.setBackgroundResource(R.drawable.return_address_select);
				}else{
					holder.bodyLayout.setBackgroundResource(R.drawable.return_address_nomal);
				}
			}else{
				holder.bodyLayout.setBackgroundResource(R.drawable.return_address_nomal);
			}
		}
		holder.nameView.setText(address.getReturnName());
		// The mobile number is preferred. When it is null or empty, the number from getTelPhone is
		// shown.
		if(TextUtils.isEmpty(address.getMobile())){
			holder.mobileView.setText(address
					.getTelPhone());
		}else{
			holder.mobileView.setText(address
					.getMobile());
		}
		// When city and province names match, the province is left out. Province X, city X,
		// district D and street S give XDS, while province P with city X gives PXDS.
		if(address.getCityName().equals(address.getProvinceName())){
			StringBuffer buffer = new StringBuffer();
			buffer.append(address.getCityName());
			buffer.append(address.getDistrictName());
			buffer.append(address.getReturnAddress());
			holder.addressView.setText(buffer.toString());
		}else{
			StringBuffer buffer = new StringBuffer();
			// Only the province goes through CommonUtils.nullToEmpty. The other parts are appended
			// as they are, and StringBuffer writes a null part as the text null.
			buffer.append(CommonUtils.nullToEmpty(address.getProvinceName()));
			buffer.append(address.getCityName());
			buffer.append(address.getDistrictName());
			buffer.append(address.getReturnAddress());
			holder.addressView.setText(buffer.toString());
		}

		return convertView;
	}

}
