/*
 * Lists local goods rows from a list of title strings. getView inflates the row layout when no
 * recycled view is given, and collects the icon, title, trade price, sum and start-number views
 * into a holder kept in the tag; on reuse it reads the holder back. Only the title is written per
 * row, and the other views keep what the layout sets.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.GoodsListItemBean;

import java.util.List;

public class LocalGoodsAdapter extends BaseAdapter {

	private Context context;
	private List<String> titles;
	private List<GoodsListItemBean> goodsItems;
	
	/**
	 * Sets only the context; titles stays null with this constructor, and getCount reads titles.
	 */
	public LocalGoodsAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list itself, so later edits to it show after notifyDataSetChanged.
	 */
	public LocalGoodsAdapter(Context context, List<String> titles) {
		this.context = context;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return titles.size();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocalGoodsViewHolder holder;
		if (convertView == null) {
			holder = new LocalGoodsViewHolder();
			convertView = View.inflate(context, R.layout.local_goods_item, null);
			//控件绑定赋值
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tradePrice = (TextView) convertView.findViewById(R.id.tv_trade_price);
			holder.sum = (TextView) convertView.findViewById(R.id.tv_sum);
			holder.startNum = (TextView) convertView.findViewById(R.id.tv_start_num);
			convertView.setTag(holder);
		} else {
			holder = (LocalGoodsViewHolder) convertView.getTag();
		}
		
		// Count and text both come from titles, so each position the list asks for indexes that
		// same list.
		String title = titles.get(position);
		holder.title.setText(title);
		
		return convertView;
	}
	private class LocalGoodsViewHolder {
		private ImageView icon;
		private TextView title;
		private TextView tradePrice;
		private TextView sum;
		private TextView startNum;
	}
}
