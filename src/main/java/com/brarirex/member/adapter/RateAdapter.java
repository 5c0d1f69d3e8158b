/*
 * Single-choice grid of rates for EnsureDrawMoneyActivity, each cell showing an account date, rate
 * percent and charge amount. selectionStates keeps one value per rate: 1 draws red, while 0 and -1
 * draw grey, and -1 cells get no click listener. setRates marks rates dated before today as -1,
 * and marks the last rate -1 too when its date is not after today. Otherwise it preselects the
 * first rate after the last past one and reports it to the activity. Clicks go through
 * RateClickListener.
 */
package com.brarirex.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.RateListBean;
import com.brarirex.member.activity.EnsureDrawMoneyActivity;
import com.brarirex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RateAdapter extends BaseAdapter {

	Context context;
	/**
	 * selectionStates must stay parallel to rates, and setRates rebuilds it.
	 */
	List<RateListBean.RateBean> rates = new ArrayList<RateListBean.RateBean>();
	List<Integer> selectionStates = new ArrayList<Integer>();
	/**
	 * Set only by clicks and selectPosition, so it stays -1 after a preselection made by setRates.
	 */
	int selectedPosition = -1;
	/**
	 * Index of the last rate dated before today, recomputed in setRates, or -1 when none is.
	 */
	private int lastExpiredIndex = -1;

	/**
	 * Every state starts at 0 until setRates runs, and the list passed here must not be null.
	 */
	public RateAdapter(Context context, List<RateListBean.RateBean> rates) {
		this.context = context;
		this.rates = rates;
		for (int i = 0; i < this.rates.size(); i++) {
			selectionStates.add(0);
		}
	}

	@Override
	public int getCount() {
		return rates == null ? 0 : rates.size();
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.rate_item_gridviewl, null);
			holder = new ViewHolder();
			holder.skuText = (TextView) convertView.findViewById(R.id.sku_des);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (selectionStates.get(position) == 1) {
			holder.layout.setBackground(context.getResources().getDrawable(
					R.drawable.btn_red_normal));
			holder.skuText.setTextColor(context.getResources().getColor(
					R.color.cm_text_red));
		} else if (selectionStates.get(position) == 0 || selectionStates.get(position) == -1) {
			holder.skuText.setTextColor(context.getResources().getColor(
					R.color.cm_text_grey));
			holder.layout.setBackground(context.getResources().getDrawable(
					R.drawable.sku_normal));
		}

		holder.skuText.setText(rates.get(position).getAccountDate()+"\n"+rates.get(position).getRatePercent()+" "+rates.get(position).getChargeAmount());

		// Only cells not in state -1 get a listener bound to this position.
		if (selectionStates.get(position) != -1) {
			// 子项目的click处理
				holder.layout.setOnClickListener(new RateClickListener(this, position));
		}
		return convertView;
	}

	/** 单选的核心方法 */
	public void selectPosition(int position) {
		// Sets the chosen index to 1 and every other index to 0, including -1 cells, and does not
		// call selectRate.
		for (int i = 0; i < rates.size(); i++) {
			selectedPosition = position;
			if (i == position) {
				selectionStates.set(i, 1);
			} else {
				selectionStates.set(i, 0);
			}
		}
		notifyDataSetChanged();
	}

	public void setRates(List<RateListBean.RateBean> rates) {
		this.rates = rates;
		notifyDataSetChanged();
		String currentDate = CommonUtils.getCurrentDate();
		// A null or empty list returns before the rebuild and keeps the old states, but getCount
		// then reports no rows.
		if (rates == null || rates.size() == 0) {
			return;
		}
		// States are rebuilt so that indices line up with rates.
		selectionStates.clear();
		lastExpiredIndex = -1;
		for (int i = 0; i < rates.size(); i++) {
			// Dates are compared as strings, so both sides need the same fixed-width, year-first
			// layout. After the loop, lastExpiredIndex holds the last past index, or -1.
			if (rates.get(i).getAccountDate().compareTo(currentDate) < 0) {
				selectionStates.add(-1);
				lastExpiredIndex = i;
			} else {
				selectionStates.add(0);
			}
		}
		// Example: with four rates where the first two are past, states are -1,-1,0,0 and
		// lastExpiredIndex is 1. If the last date is after today, index 2 becomes 1 and is passed
		// to selectRate.
		if (rates.size() >= 1
				&& rates.get(rates.size() - 1).getAccountDate()
						.compareTo(currentDate) <= 0) {
			selectionStates.set(rates.size() - 1, -1);
		} else if (lastExpiredIndex + 1 < rates.size()) {
			// The context must be an EnsureDrawMoneyActivity for the cast below.
			selectionStates.set(lastExpiredIndex + 1, 1);
			((EnsureDrawMoneyActivity) context).selectRate(
					rates.get(lastExpiredIndex + 1));
		}
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}



	class ViewHolder {
		TextView skuText;
		LinearLayout layout;
	}
}
