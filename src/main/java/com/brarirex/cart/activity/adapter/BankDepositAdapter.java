/*
 * Shows bank-of-deposit entries as single-line text rows, one row per entry. setData replaces the
 * whole list and asks the list view to redraw. getView reuses a recycled row when one is offered
 * and keeps its TextView in a holder stored as the row's tag, so the id lookup happens only when a
 * row is first inflated.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.BankofDepositBean;
import com.brarirex.bean.BankofDepositBean.BankofDeposit;

import java.util.ArrayList;
import java.util.List;

public class BankDepositAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;
	/**
	 * Starts as an empty list so getCount returns 0 before setData is called. setData stores the
	 * caller's list reference directly, so it must not be given null, because getCount calls
	 * size() on it.
	 */
	private List<BankofDeposit> deposits = new ArrayList<BankofDepositBean.BankofDeposit>();

	public BankDepositAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<BankofDeposit> deposits) {
		this.deposits = deposits;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return deposits.size();
	}

	@Override
	public Object getItem(int position) {
		return deposits.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		BankDepositViewHolder depositVH;
		if (convertView == null) {
			view = inflater.inflate(R.layout.bank_deposit_list_item, null);
			depositVH = new BankDepositViewHolder();
			depositVH.nameText = (TextView) view.findViewById(R.id.tv_bankName);
			// Storing the holder as the tag lets recycled rows skip findViewById.
			view.setTag(depositVH);

		} else {
			view = convertView;
			depositVH = (BankDepositViewHolder) view.getTag();
		}

		BankofDeposit item = (BankofDeposit) getItem(position);
		// Only the open-bank name is drawn, read from the item at this position.
		depositVH.nameText.setText(item.getOpenBankName());

		return view;

	}

	class BankDepositViewHolder {

		TextView nameText;

	}
}
