/*
 * Lists the delivery modes, checks the one whose pay-mode tag is set, and shows extra detail for
 * the self-pickup and integrator-delivery modes. A tap on a checkbox goes to
 * DeliveryModeClickListener, which makes that mode the only selection and reports it through the
 * callback. setData must be called before rows are drawn, because the inflater is only created
 * there.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.DeliveryModeBean;
import com.brarirex.bean.PickUpTime;
import com.brarirex.callback2.ValueCallback;

import java.util.List;

public class DeliveryModeAdapter extends BaseAdapter {

	ValueCallback<DeliveryModeBean> callback;
	private Context context;

	public DeliveryModeAdapter(Context context, ValueCallback<DeliveryModeBean> callback) {
		this.callback = callback;
		this.context = context;
	}

	/**
	 * Set only by the three-argument constructor; when non-empty, the self-pickup row also shows
	 * this text and the pickup time list.
	 */
	private String pricePickUpCity;

	public DeliveryModeAdapter(Context context, ValueCallback<DeliveryModeBean> callback, String deliveryString) {
		this.callback = callback;
		this.context = context;
		this.pricePickUpCity = deliveryString;
	}

	private LayoutInflater inflater;
	List<DeliveryModeBean> deliveryModes;

	/**
	 * The context given here replaces the one from the constructor.
	 */
	public void setData(Context context, List<DeliveryModeBean> deliveryModes) {
		this.inflater = LayoutInflater.from(context);
		this.deliveryModes = deliveryModes;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows, so no row is drawn before setData.
		if (deliveryModes == null || deliveryModes.size() <= 0) {
			return 0;
		}
		
		return deliveryModes.size();

	}

	@Override
	public Object getItem(int position) {
		return deliveryModes.get(position);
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
			holder.radioButton = (CheckBox) convertView.findViewById(R.id.shipping_method_radiobutton);
			holder.nameText = (TextView) convertView.findViewById(R.id.shipping_method_name);
			holder.arrowText = (TextView) convertView.findViewById(R.id.shipping_method_arrow);
			holder.arrowOtherText = (TextView) convertView.findViewById(R.id.shipping_method_arrow_other);
			holder.timeListText = (TextView) convertView.findViewById(R.id.tv_time_list);
			convertView.setTag(holder);
		} else {
			holder = (DeliveryModeViewHolder) convertView.getTag();
		}
		
		holder.nameText.setText(deliveryModes.get(position).getName());
		holder.radioButton.setChecked(deliveryModes.get(position).isPayModeTag());
		// Each bind first resets all visibilities, because a recycled row may come from a mode
		// that showed the extra views or hid the arrow.
		holder.arrowText.setVisibility(View.VISIBLE);
		holder.arrowOtherText.setVisibility(View.GONE);
		holder.timeListText.setVisibility(View.GONE);
		// Self-pickup mode, matched by its display name: the arrow shows the pickup point name
		// followed by the mode's time, or empty text when no pickup point has been chosen.
		if ("上门自提".equals(deliveryModes.get(position).getName())) {
			if (deliveryModes.get(position).getSelfPickupBean() == null) {
				holder.arrowText.setText("");
			} else {
				holder.arrowText.setText(deliveryModes.get(position).getSelfPickupBean().getPickupName() + deliveryModes.get(position).getTime());
			}
			if (!TextUtils.isEmpty(pricePickUpCity)) {
				holder.arrowOtherText.setText(pricePickUpCity);
				holder.arrowOtherText.setVisibility(View.VISIBLE);
				holder.timeListText.setVisibility(View.VISIBLE);

				// One line per pickup time in the form "typeDesc : start - end", each ending in a
				// newline; for example, two entries give two lines.
				StringBuffer stringBuffer = new StringBuffer();
				List<PickUpTime> pickUpBeanList = deliveryModes.get(position).getPickUpTimeList();
				for (int i = 0; i < pickUpBeanList.size(); i++) {
					stringBuffer.append(pickUpBeanList.get(i).getTypeDesc() + " : " + pickUpBeanList.get(i).getStartTime() + " - " + pickUpBeanList.get(i).getEndTime() + "\n");
				}
				holder.timeListText.setText(stringBuffer);
			}

		} else if ("集成商配送".equals(deliveryModes.get(position).getName())) {
			// Integrator delivery: the arrow shows the corporation name, with the second-level
			// name appended when one is set, or empty text when there is no integrator.
			if (deliveryModes.get(position).getIntegrationBean() != null) {
				holder.arrowText.setText(deliveryModes.get(position).getIntegrationBean().getIgtctmCorpName());
				if (deliveryModes.get(position).getIntegrationBean().getBeanSecond() != null) {
					holder.arrowText.setText(deliveryModes.get(position).getIntegrationBean().getIgtctmCorpName() + deliveryModes.get(position).getIntegrationBean().getBeanSecond().getIgtctmName());
				}
			} else {
				holder.arrowText.setText("");
			}
		} else {
			// Every other mode hides the arrow but keeps its space, since it is INVISIBLE and not
			// GONE.
			holder.arrowText.setVisibility(View.INVISIBLE);
			holder.arrowText.setHint("");
			holder.arrowText.setText("");
		}

		holder.radioButton.setOnClickListener(new DeliveryModeClickListener(this, position));
		return convertView;
	}

	class DeliveryModeViewHolder {
		public CheckBox radioButton;
		public TextView nameText;
		public TextView arrowText;
		public TextView arrowOtherText;
		public TextView timeListText;
	}

}
