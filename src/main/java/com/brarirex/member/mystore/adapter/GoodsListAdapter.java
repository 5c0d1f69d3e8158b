/*
 * Binds a list of goods beans to reusable product rows. getView inflates a row once and caches its
 * child views in a ViewHolder stored as the view's tag. On every call it fills the picture, name,
 * price and shop, and attaches a click listener that opens product details. setGoods swaps the
 * backing list and triggers a redraw.
 */
package com.brarirex.member.mystore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.GoodsListItemBean;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {

	/**
	 * context and goods are package-private so GoodsItemClickListener can reach them.
	 */
	Context context;

	List<GoodsListItemBean> goods;

	private DisplayImageOptions displayOptions;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	public GoodsListAdapter(Context context, List<GoodsListItemBean> goods) {

		this.context = context;
		this.goods = goods;

		// A placeholder drawable shows while loading and on failure. Images are cached in memory
		// and on disk and decoded as RGB_565, which uses two bytes per pixel.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.no_image_default)
				.showImageOnFail(R.drawable.no_image_default)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {

		return goods.size();
	}

	@Override
	public Object getItem(int posititon) {

		return null;
	}

	@Override
	public long getItemId(int posititon) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		View v = null;

		// With no recycled row, the layout is inflated and its children are looked up once;
		// recycled rows reuse the holder kept in the tag.
		if (convertView == null) {

			holder = new ViewHolder();

			v = View.inflate(context, R.layout.product_item, null);

			holder.productPic = (ImageView) v.findViewById(R.id.iv_product_pic);
			holder.nameView = (TextView) v.findViewById(R.id.tv_product_name);
			holder.priceView = (TextView) v.findViewById(R.id.tv_product_price);
			holder.shopView = (TextView) v.findViewById(R.id.shopName);
			// 库存不足图标
			holder.outOfStockIcon = (ImageView) v
					.findViewById(R.id.outofstock);
			v.setTag(holder);
		} else {

			v = convertView;
			holder = (ViewHolder) convertView.getTag();
		}

		imageLoader.displayImage(goods.get(position).getGsIcon(),
				holder.productPic, displayOptions);

		holder.nameView.setText(goods.get(position).getGsName());
		// Concatenating with an empty string turns the price value into text.
		holder.priceView.setText(goods.get(position).getUnitPrice() + "");
		holder.shopView.setText(goods.get(position).getShopName());

		// A new listener is set on every bind so a recycled row points at its new position.
		v.setOnClickListener(new GoodsItemClickListener(this, position));

		return v;
	}

	public List<GoodsListItemBean> getGoods() {

		return goods;
	}

	public void setGoods(List<GoodsListItemBean> goods) {

		this.goods = goods;

		notifyDataSetChanged();
	}

	class ViewHolder {

		ImageView productPic;

		TextView nameView;

		TextView priceView;

		TextView shopView;
		
		ImageView outOfStockIcon;

	}

}
