/*
 * Binds the goods entries bought from one shop to rows. On every bind it hands the entry, together
 * with the shop name and delivery mode given to the constructor, to a new ConfirmOrderSkuAdapter.
 * The goodsItemAdapter and holder fields are shared by all rows and are overwritten on each
 * getView call, so they only refer to the last row bound.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.DeliveryModeBean;
import com.brarirex.bean.GoodsMV;
import com.brarirex.bean.PurchaseShopBean;
import com.brarirex.view.NoScrollListview;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.FadeInBitmapDisplayer;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;
import com.yy.imageloader.core.listener.ImageLoadingListener;
import com.yy.imageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Each row holds a non-scrolling inner list that shows one goods entry through ConfirmOrderSkuAdapter.
 */
public class ConfirmOrderGoodsAdapter extends BaseAdapter {

	private Context context;
	ConfirmOrderSkuAdapter goodsItemAdapter;

	private String defaultDate = "2014年8月23日 17:44";

	/**
	 * Shared by all instances: the stub, empty-URI and failure cases all show default_img, images
	 * are cached in memory and on disc, and corners are rounded with radius 20.
	 */
	private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.default_img)
			.showImageForEmptyUri(R.drawable.default_img)
			.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
			.cacheOnDisc(true)
			.displayer(new RoundedBitmapDisplayer(20))
			// 设置图片圆角角度
			.build();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener loadingListener = new FadeInImageListener();

	private LayoutInflater inflater;

	private String shopName;
	private DeliveryModeBean deliveryMode;
	/**
	 * Must not be null; getCount calls size on it without a check.
	 */
	private List<PurchaseShopBean.ShopListBean.GoodsListBean> goodsList;

	GoodsViewHolder holder = null;

	public ConfirmOrderGoodsAdapter(Context context, String shopName,
			DeliveryModeBean deliveryMode,
			List<PurchaseShopBean.ShopListBean.GoodsListBean> goodsList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.shopName = shopName;
		this.deliveryMode = deliveryMode;
		this.goodsList = goodsList;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new GoodsViewHolder();
			convertView = inflater.inflate(R.layout.item_listview, null);
			holder.goodsListView = (NoScrollListview) convertView
					.findViewById(R.id.mListView);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}

		// A fresh inner adapter is built even for a recycled row, so the inner list never keeps
		// the entry of the position it showed before.
		goodsItemAdapter = new ConfirmOrderSkuAdapter(context, shopName, deliveryMode);
		goodsItemAdapter.setGoods(goodsList.get(position));
		holder.goodsListView.setAdapter(goodsItemAdapter);

		goodsItemAdapter.notifyDataSetChanged();
		return convertView;
	}

	public void setGoods(List<GoodsMV> goods) {
	}

	class GoodsViewHolder {
		TextView titleText;
		TextView subtitleText;
		TextView priceText;
		TextView countText;
		TextView statusText;
		NoScrollListview goodsListView;
		ImageView imageView;
		LinearLayout footerLayout;
	}

	private static class FadeInImageListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so the record of URIs already faded in is shared by every
		 * listener instance and across loader threads; the shown code only adds to it.
		 */
		static final List<String> loadedUris = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap leaves the view untouched and records nothing, so a later successful
			// load of that URI still fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean isFirstDisplay = !loadedUris.contains(imageUri);
				// Only the first completed load of a URI animates, over 500 ms; for example, the
				// same image URI in two rows fades in on the first row and shows at once on the
				// second.
				if (isFirstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUris.add(imageUri);
				}
			}
		}
	}

}
