/*
 * Lists goods as rows, as PurchaseExpandableAdapter does for its trailing group. Each row shows
 * the goods name and picture and a nested ListView of SKUs whose adapter gets the passed
 * SkuCheckCallback; clicking a row opens product details. The list is stored, not copied, and read
 * at bind and click time.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.GoodsMV;
import com.brarirex.bean.SkuMV;
import com.brarirex.callback2.ValueCallback;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.ListViewForScrollView;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.FadeInBitmapDisplayer;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;
import com.yy.imageloader.core.listener.ImageLoadingListener;
import com.yy.imageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PurchaseGoodsListAdapter extends BaseAdapter{
	
	/**
	 * Same image settings as the expandable adapter: default drawable for stub, empty URI and
	 * failure, memory and disk caching, corners of radius 20.
	 */
	private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.default_img)
	.showImageForEmptyUri(R.drawable.default_img)
	.showImageOnFail(R.drawable.default_img)
	.cacheInMemory(true)
	.cacheOnDisc(true)
	.displayer(new RoundedBitmapDisplayer(20))
	.build();

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener imageListener = new FadeInImageListener();
	/**
	 * Overwritten on every getView, so it holds only the SKU adapter of the last row bound.
	 */
	private PurchaseSkuAdapter skuAdapter = null;
	
	Context context;

	private LayoutInflater inflater;
	/**
	 * Backs getCount, getItem and the row click listener.
	 */
	List<GoodsMV> goodsList;
	private ValueCallback<SkuMV> skuCallback;
	public PurchaseGoodsListAdapter(Context context, List<GoodsMV> items,ValueCallback<SkuMV> skuCallback) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.goodsList = items;
		this.skuCallback = skuCallback;
	}

	public int getCount() {
		return goodsList.size();
	}

	public Object getItem(int position) {
		return goodsList.get(position);
	}

	/**
	 * Ids are plain positions.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodsViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).
					inflate(R.layout.item_purchase_add, null);
			viewHolder = new GoodsViewHolder();
			viewHolder.goodsName = (TextView) convertView.findViewById(R.id.purchase_goods_name);
			viewHolder.productList = (ListView) convertView.findViewById(R.id.purchase_product_list);
			viewHolder.goodsCheckBox = (CheckBox) convertView.findViewById(R.id.purchase_goods_checkbox);
			viewHolder.goodsImage = (ImageView) convertView.findViewById(R.id.purchase_goods_Img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodsViewHolder) convertView.getTag();
		}

		// Replaced on each bind so a recycled row opens the goods at its current position.
		convertView.setOnClickListener(new GoodsListItemClickListener(this, position));
		
		viewHolder.goodsName.setText(goodsList.get(position).getGoodsName());

		this.imageLoader.displayImage(goodsList.get(position).getGoodsPic(), viewHolder.goodsImage, displayOptions, imageListener);
		
		GoodsMV skuGoods = goodsList.get(position);
		
		// SKU adapters built here get null for the checked-state map, unlike those in
		// PurchaseExpandableAdapter, which share that adapter's map.
		if(skuGoods.getSkuList() != null){
			skuAdapter = new PurchaseSkuAdapter(context,	skuCallback);
			viewHolder.productList.setAdapter(skuAdapter);
			skuAdapter.setUp(context, skuGoods, null);
		}
		CommonUtils.setListViewHeight(viewHolder.productList);
		return convertView;
	}
	
	/**
	 * Its static URL list is separate from PurchaseExpandableAdapter's, so an image already faded
	 * in there fades in again here on first display.
	 */
	private static class FadeInImageListener extends SimpleImageLoadingListener {
		static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
			if (loadedBitmap != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !loadedUrls.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUrls.add(imageUri);
				}
			}
		}
	}
	
	/**
	 * getView fills only goodsName, productList, goodsCheckBox and goodsImage.
	 */
	class GoodsViewHolder {
		public LinearLayout showLayout;
		public CheckBox merchantCheckBox;
		public TextView merchantName;
		public TextView nameView;
		public TextView priceView;
		public TextView goodsName;
		public CheckBox goodsCheckBox;
		public CheckBox extraCheckBox;   
		public TextView countView;
		public ListView productList;
		public ImageView goodsImage;
		public ListViewForScrollView scrollList;
	}  
}
