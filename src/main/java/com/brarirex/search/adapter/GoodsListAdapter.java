/*
 * Binds each GoodsGBean to an item_search_goods row with its icon, name, price and shop name.
 * setData replaces the list and refreshes the view.
 */
package com.brarirex.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.GoodsGBean;
import com.yy.imageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of a goods search result: picture, name, price and shop.
 */
public class GoodsListAdapter extends BaseAdapter {
	Context context;
	List<GoodsGBean> goods;

	public GoodsListAdapter(Context context, List<GoodsGBean> goods) {
		this.context = context;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the root layout params from the row XML are not applied.
			convertView = View.inflate(context, R.layout.item_search_goods, null);
		}
		GoodsGBean item = goods.get(position);
		// This runs on every bind, so a recycled row is always pointed at the current item's icon
		// URL.
		ImageLoader.getInstance().displayImage(item.getGsIcon(),
				(ImageView) convertView.findViewById(R.id.iv_goods_pic));
		((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(item.getGsName());
		((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("￥" + item.getUnitPrice());
		((TextView) convertView.findViewById(R.id.tv_goods_shop)).setText(item.getShopName());
		return convertView;
	}

	/**
	 * The new list is kept by reference. It must not be null, because getCount reads its size.
	 */
	public void setData(List<GoodsGBean> goods) {
		this.goods = goods;
		notifyDataSetChanged();
	}
}
