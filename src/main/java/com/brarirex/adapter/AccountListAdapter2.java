/*
 * Shows an array of account strings as a list with one text row per entry. Each row's text view is
 * cached in a holder stored in the view's tag, so recycled rows skip the lookup.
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
public class AccountListAdapter2 extends BaseAdapter {
	
	private Context context;
	private String[] accounts;
	
	public AccountListAdapter2(Context context, String[] accounts) {
		this.context = context;
		this.accounts = accounts;
	}

	@Override
	public int getCount() {
		// The row count follows the array length, so the array must be non-null. An empty array
		// gives an empty list.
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
			holder.accountView = (TextView)convertView.findViewById(R.id.tv_account);
			convertView.setTag(holder);
		} else {
			holder = (AccountViewHolder)convertView.getTag();
		}
		// The text is set on every call because a recycled row still shows the account from its
		// earlier position.
		holder.accountView.setText(accounts[position]);
		
		return convertView;
	}
	
	private class AccountViewHolder {
		TextView accountView;
	}
}
