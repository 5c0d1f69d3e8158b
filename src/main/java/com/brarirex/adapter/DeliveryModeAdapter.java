/*
 * Lists delivery modes with a checkbox and a detail text, and keeps one mode checked at a time
 * through DeliveryModeClickListener. That listener flips each bean's pay-mode tag and reports the
 * chosen bean to the callback passed in the constructor. Rows can only be built after bindData has
 * supplied the inflater and the list; until then getCount reports 0.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.DeliveryModeBean;

import java.util.List;

public class DeliveryModeAdapter extends BaseAdapter {
	
	com.brarirex.callback2.ValueCallback<com.brarirex.bean.DeliveryModeBean> selectionListener;

	public DeliveryModeAdapter(com.brarirex.callback2.ValueCallback<com.brarirex.bean.DeliveryModeBean> selectionListener) {
		this.selectionListener = selectionListener;
	}

	private LayoutInflater inflater;
	List<DeliveryModeBean> modes;
	/**
	 * Must run before the list shows rows, since getView uses the inflater set here. It does not
	 * refresh the list by itself.
	 */
	public void bindData(Context context, List<DeliveryModeBean> modes) {
		this.inflater = LayoutInflater.from(context);
		this.modes = modes;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		if (modes != null && modes.size()>0) {
			return modes.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return modes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeliveryModeViewHolder holder = null;
		if (convertView == null) {
			holder = new DeliveryModeViewHolder();
			convertView = inflater.inflate(R.layout.item_shipping_method, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.shipping_method_radiobutton);
			holder.nameView = (TextView) convertView.findViewById(R.id.shipping_method_name);
			holder.arrowView = (TextView)convertView.findViewById(R.id.shipping_method_arrow);
			convertView.setTag(holder);
		} else {
			holder = (DeliveryModeViewHolder)convertView.getTag();
		}
		
		holder.nameView.setText(modes.get(position).getName());
		// The checkbox mirrors the bean's tag, which the click listener sets for exactly one mode.
		holder.checkBox.setChecked(modes.get(position).isPayModeTag());
		// Made visible first because the last branch may have hidden this recycled view.
		holder.arrowView.setVisibility(View.VISIBLE);
		// Two mode names get detail text. The first literal shows the pickup name plus the time
		// once a self-pickup bean is set. The second shows the integrator's corporation name,
		// extended with the second-level name when that bean is present. All other modes hide the
		// detail text and clear its text and hint.
		if("上门自提".equals(modes.get(position).getName())){
			if(modes.get(position).getSelfPickupBean()==null){
				holder.arrowView.setText("");
			}else{
				holder.arrowView.setText(modes.get(position).getSelfPickupBean().getPickupName()+modes.get(position).getTime());
			}
		}else if("集成商配送".equals(modes.get(position).getName())){
			if(modes.get(position).getIntegrationBean()!=null){
				holder.arrowView.setText(modes.get(position).getIntegrationBean().getIgtctmCorpName());
				if(modes.get(position).getIntegrationBean().getBeanSecond()!=null){
					holder.arrowView.setText(modes.get(position).getIntegrationBean().getIgtctmCorpName()+modes.get(position).getIntegrationBean().getBeanSecond().getIgtctmName());
				}
			}else{
				holder.arrowView.setText("");
			}
		}else{
			holder.arrowView.setVisibility(View.INVISIBLE);
			holder.arrowView.setHint("");
			holder.arrowView.setText("");
		}
		
		// A fresh listener on each bind keeps the clicked position in step with this row.
		holder.checkBox.setOnClickListener(new DeliveryModeClickListener(this, position));
		
		return convertView;
	}
	
	class DeliveryModeViewHolder {
		public CheckBox checkBox;
		public TextView nameView;
		public TextView arrowView;
	}
}
