/*
 * Binds a list of ProductionInfo records to list-view rows, one inflated goods-item layout per
 * row, with a holder cached in the row's tag so recycled rows are reused. The constructor builds
 * one image display configuration that getView applies to every row's picture. setProductList
 * swaps the backing list and asks the list view to redraw.
 */
package com.brarirex.bussiness.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.ProductionInfo;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductionAdapter extends BaseAdapter {

	/**
	 * Caches a row's child views, looked up once when the row is inflated, so a recycled row skips
	 * findViewById.
	 */
	class ProductionViewHolder {
		private TextView labelView;
		private TextView titleView;
		private TextView contentView;
		private TextView countView;
		private TextView unitView;
		private ImageView headImage;
		private ImageView spareImage;
		private TextView quoteButton;
	}

	/**
	 * Read by getCount and getView. The constructor and setProductList replace it with the
	 * caller's list reference, so the caller's later changes to that list appear after
	 * notifyDataSetChanged.
	 */
	private List<ProductionInfo> productList = new ArrayList<ProductionInfo>();
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	public ProductionAdapter(Context context, List<ProductionInfo> productList) {
		this.context = context;
		this.productList = productList;
		// The same placeholder drawable covers loading, failure and an empty URI. Images are
		// cached in memory and on disk and decoded as RGB_565, which uses two bytes per pixel
		// instead of four for ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.no_image_default)
				.showImageOnFail(R.drawable.no_image_default)
				.showImageForEmptyUri(R.drawable.no_image_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

	}

	@Override
	public int getCount() {
		return productList.size();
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
		ProductionViewHolder holder;
		// A null convertView means there is no row to recycle, so a row is inflated and its holder
		// stored in the tag; otherwise the holder comes back from the tag.
		if (convertView == null) {
			holder = new ProductionViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_seek_price_detail_good, null);
			holder.labelView = (TextView) convertView.findViewById(R.id.label);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.content);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			holder.unitView = (TextView) convertView.findViewById(R.id.unit);
			holder.headImage = (ImageView) convertView.findViewById(R.id.head);
			holder.quoteButton = (TextView) convertView
					.findViewById(R.id.btn_quote);
			convertView.setTag(holder);
		} else {
			holder = (ProductionViewHolder) convertView.getTag();
		}
		// The shared layout has a quote button, and this list always hides it.
		holder.quoteButton.setVisibility(View.GONE);
		// The label is the one-based position, so position 0 shows "1"; concatenating with ""
		// turns the int into text.
		holder.labelView.setText("" + (position + 1));
		holder.titleView.setText(productList.get(position).getProdNme());
		holder.contentView.setText(productList.get(position).getProdDesc());
		holder.countView.setText("" + productList.get(position).getNumber());
		holder.unitView.setText(productList.get(position).getUnitNme());
		imageLoader.displayImage(productList.get(position).getIconUrl(),
				holder.headImage, options);
		return convertView;
	}

	/**
	 * Replaces the list reference and calls notifyDataSetChanged so the list view asks getCount
	 * and getView again.
	 */
	public void setProductList(List<ProductionInfo> productList) {
		this.productList = productList;
		notifyDataSetChanged();
	}

}
