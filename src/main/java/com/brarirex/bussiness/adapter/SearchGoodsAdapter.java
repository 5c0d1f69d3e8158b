/*
 * Binds SearchGoodsBean items to item_quote_search_goods rows of a list view. getView inflates a
 * row only when no recycled one is given, and caches its child views in a SearchGoodsViewHolder
 * kept as the row's tag. On every bind it refills the image, title, price, stock with unit, and up
 * to two SKU description fields. setGoods swaps the whole list and redraws.
 */
package com.brarirex.bussiness.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SearchGoodsBean;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 搜索商品列表适配器.
 * 
 */
public class SearchGoodsAdapter extends BaseAdapter {

	private final static int VIEW_TYPE_DEFAULT = 0;

	private final static int VIEW_TYPE_ALT = 1;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;

	private Context context;

	private List<SearchGoodsBean> goods;



	public SearchGoodsAdapter(Context context, List<SearchGoodsBean> goods) {
		this.context = context;
		this.goods = goods;

		// The same placeholder shows while loading and on failure, bitmaps are cached in memory
		// and on disk, and RGB_565 takes 2 bytes per pixel instead of 4 by dropping alpha.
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
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Static, so it holds no adapter reference; one instance per inflated row, reused whenever
	 * that row is recycled.
	 */
	static class SearchGoodsViewHolder {
		ImageView imageView;
		TextView titleText;
		
		TextView specText;
		TextView colorText;
		
		TextView priceText;

		TextView numberText;
		
		CheckBox checkBox;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchGoodsViewHolder holder;

		// Only a fresh row pays for inflation and the findViewById lookups; a recycled row already
		// carries its holder in the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_quote_search_goods, null);
			holder = new SearchGoodsViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_msg_img);

			holder.titleText = (TextView) convertView.findViewById(R.id.tv_msg_title);
			holder.specText = (TextView) convertView.findViewById(R.id.tv_gg);
			holder.colorText = (TextView) convertView.findViewById(R.id.tv_color);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price_value);
			holder.numberText = (TextView) convertView.findViewById(R.id.tv_num_value);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_btn);

			convertView.setTag(holder);
		} else {
			holder = (SearchGoodsViewHolder) convertView.getTag();		
		}
		
		imageLoader.displayImage(goods.get(position).getGsPic(), holder.imageView);
		holder.titleText.setText(goods.get(position).getGsName());
		holder.priceText.setText(goods.get(position).getUnitPrice());
		holder.numberText.setText(goods.get(position).getInventoryActual() + goods.get(position).getSkuUnit());
		
		// When the SKU description list is null or empty, both spec and colour fields are
		// hidden.
		if (goods.get(position).getSkuDesc() != null 
				&& goods.get(position).getSkuDesc().size() > 0) {
			// One description fills only spec, and two fill spec then colour; three or more hide
			// both fields. Every branch sets visibility because a recycled row keeps the state of
			// the item it showed last.
			if (goods.get(position).getSkuDesc().size() == 1) {
				holder.specText.setVisibility(View.VISIBLE);
				holder.colorText.setVisibility(View.GONE);
				holder.specText.setText(goods.get(position).getSkuDesc().get(0));
			} else if (goods.get(position).getSkuDesc().size() == 2) {
				holder.specText.setVisibility(View.VISIBLE);
				holder.colorText.setVisibility(View.VISIBLE);
				holder.specText.setText(goods.get(position).getSkuDesc().get(0));
				holder.colorText.setText(goods.get(position).getSkuDesc().get(1));
			} else {
				holder.specText.setVisibility(View.GONE);
				holder.colorText.setVisibility(View.GONE);
			}
		} else {
			holder.specText.setVisibility(View.GONE);
			holder.colorText.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * Returns the adapter's own list, not a copy, so changes made through it show only after
	 * notifyDataSetChanged.
	 */
	public List<SearchGoodsBean> getGoods() {
		return goods;
	}

	/**
	 * Replacing the reference and then notifying makes the list view re-read getCount and rebind
	 * the visible rows.
	 */
	public void setGoods(List<SearchGoodsBean> goods) {
		this.goods = goods;
		
		notifyDataSetChanged();
	}

}
