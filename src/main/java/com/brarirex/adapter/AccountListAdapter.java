/*
 * Shows an array of account strings as list rows, one text view per row. getView inflates the row
 * layout only when no recycled view is given, keeps the text view in a holder stored as the view's
 * tag, and on reuse reads that holder back, so each row's view is looked up once. The row count is
 * the array length.
 */
package com.brarirex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;

@SuppressLint("ViewHolder")
public class AccountListAdapter extends BaseAdapter {

	private Context context;
	private String[] accounts;
	
	public AccountListAdapter(Context context, String[] accounts) {
		this.context = context;
		this.accounts = accounts;
	}
	
	@Override
	public int getCount() {
		return accounts.length;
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
		AccountViewHolder holder;
		if (convertView == null) {
			holder = new AccountViewHolder();
			convertView = View.inflate(context, R.layout.item_login_account_adapter, null);
			holder.accountText = (TextView) convertView.findViewById(R.id.tv_account);
			convertView.setTag(holder);
		} else {
			holder = (AccountViewHolder) convertView.getTag();
		}
		// Set on every call, because a recycled row still shows the text of the position it last
		// held.
		holder.accountText.setText(accounts[position]);
		return convertView;
	}
	
	private class AccountViewHolder{
		TextView accountText;
	}
}
