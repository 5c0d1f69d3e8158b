/*
 * Lists history keywords as rows, each with an icon, the keyword text and a divider. The divider
 * is hidden on the last row so the list ends without one. setKeywords swaps the array and redraws.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;

public class SupplierHistoryAdapter extends BaseAdapter {

	private String[] keywords;
	private Context context;
	private static final int TYPE_FIRST = 0;
	private static final int TYPE_SECOND = 1;

	public SupplierHistoryAdapter(Context context, String[] keywords) {
		this.context = context;
		this.keywords = keywords;
	}

	@Override
	public int getCount() {
		// The array must not be null; an empty array gives no rows.
		return keywords.length;
	}

	@Override
	public Object getItem(int position) {
		// No item is exposed, so callers read keywords by position through getKeywords.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SupplierHistoryHolder holder;
		if (convertView == null) {
			holder = new SupplierHistoryHolder();
			convertView = View.inflate(context,
					R.layout.search_history_supplier_product_item, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_history_image);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_history_content);
			holder.bottomLine = convertView.findViewById(R.id.bootom_line);
			convertView.setTag(holder);
		} else {
			holder = (SupplierHistoryHolder) convertView.getTag();
		}
		holder.contentView.setText(keywords[position]);

		// With three keywords, only position 2 hides the divider. The else branch shows it again
		// when a recycled view lands on an earlier row.
		if (position == keywords.length - 1)
			holder.bottomLine.setVisibility(View.GONE);
		else
			holder.bottomLine.setVisibility(View.VISIBLE);

		return convertView;
	}

	public String[] getKeywords() {
		return keywords;
	}

	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
		notifyDataSetChanged();
	}

	class SupplierHistoryHolder {
		ImageView iconView;
		TextView contentView;
		View bottomLine;
	}

}
