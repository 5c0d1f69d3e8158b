/*
 * Binds each SKU of one goods entry into a confirm-order row showing up to two SKU description
 * lines, the unit price (red for agreement prices), the quantity, the expected arrival date and
 * the goods image. Tapping a row's time area goes through DatePickClickListener, which either
 * refuses the change or opens a picker whose result comes back to DateSelectedHandler. That
 * handler stores the date on the SKU, posts it to the server via postExpectDate, recomputes
 * ConfirmOrderActivity.hasExpectDate over all SKUs and refreshes the list. setGoods must be called
 * before the adapter is attached, because every list method reads goods.
 */
package com.brarirex.cart.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.DeliveryModeBean;
import com.brarirex.bean.PurchaseShopBean;
import com.brarirex.callback2.ResultListener;
import com.brarirex.cart.activity.ConfirmOrderActivity;
import com.brarirex.util.CommonUtils;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.FadeInBitmapDisplayer;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;
import com.yy.imageloader.core.listener.ImageLoadingListener;
import com.yy.imageloader.core.listener.SimpleImageLoadingListener;
import com.yy.utils.MSharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderSkuAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private PurchaseShopBean.ShopListBean.GoodsListBean goods;
	/**
	 * Shared by all instances; the default image covers loading, empty URIs and failures, and the
	 * 20 passed to RoundedBitmapDisplayer rounds the image corners.
	 */
	private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img).showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img).cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20)).build();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * One listener per adapter, but the set of already-faded URLs it consults is static, so a URL
	 * faded in by any adapter is not faded again.
	 */
	private ImageLoadingListener imageLoadingListener = new FadeInImageListener();
	/**
	 * Passed to every date picker this adapter opens, so all picker results for this goods entry
	 * go through the same handler.
	 */
	public DateSelectedHandler callback;
	private MSharedPreferences preferences;
	/**
	 * When it carries a non-empty time, that time overrides each row's date and picking is
	 * blocked.
	 */
	DeliveryModeBean deliveryMode;

	public void setGoods(PurchaseShopBean.ShopListBean.GoodsListBean goods) {
		this.goods = goods;
	}

	/**
	 * The preferences opened here are read again in postExpectDate for the user id, and extra is
	 * kept so DatePickClickListener can block picking when it is non-empty.
	 */
	public ConfirmOrderSkuAdapter(Context context, String extra, DeliveryModeBean deliveryMode) {
		this.context = context;
		preferences = new MSharedPreferences(context, "userInit", Context.MODE_PRIVATE);
		this.inflater = LayoutInflater.from(context);
		callback = new DateSelectedHandler();
		this.extra = extra;
		this.deliveryMode = deliveryMode;
	}

	/**
	 * A null SKU list counts as zero rows; a null goods, from setGoods never being called, is not
	 * handled.
	 */
	@Override
	public int getCount() {
		return goods.getSkuList() == null ? 0 : goods.getSkuList().size();
	}

	@Override
	public Object getItem(int position) {
		return goods.getSkuList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Passed to the picker dialog as its starting text; nothing in these files changes it from
	 * empty.
	 */
	String defaultText = "";
	/**
	 * Read by DatePickClickListener: any non-empty value makes the date read-only.
	 */
	String extra;

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SkuViewHolder holder = null;
		if (convertView == null) {
			holder = new SkuViewHolder();
			convertView = inflater.inflate(R.layout.item_confirm_order_goods_and_sku, null);
			holder.skuText1 = (TextView) convertView.findViewById(R.id.sku1);
			holder.skuText2 = (TextView) convertView.findViewById(R.id.sku2);
			holder.skuText3 = (TextView) convertView.findViewById(R.id.sku3);
			holder.shopNameText = (TextView) convertView.findViewById(R.id.order_shop_name);
			holder.expectDateText = (TextView) convertView.findViewById(R.id.confirm_time);
			holder.unitPriceText = (TextView) convertView.findViewById(R.id.order_unit);
			// Captured only when the row is first inflated, so the layout's own colors can be
			// restored after a recycled row was turned red.
			holder.defaultPriceColors = holder.unitPriceText.getTextColors();
			holder.quantityText = (TextView) convertView.findViewById(R.id.order_number);
			holder.imageView = (ImageView) convertView.findViewById(R.id.order_img);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
			holder.timeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_time);
			convertView.setTag(holder);
		} else {

			holder = (SkuViewHolder) convertView.getTag();
		}
		// Both lines are cleared first because a recycled row would otherwise keep the previous
		// SKU's text when this SKU has fewer than two descriptions.
		holder.skuText1.setText("");
		holder.skuText2.setText("");
		if (goods.getSkuList().get(position).getSkuDesc() != null) {

			if (goods.getSkuList().get(position).getSkuDesc().size() > 0) {

				holder.skuText1.setText("" + goods.getSkuList().get(position).getSkuDesc().get(0));

				if (goods.getSkuList().get(position).getSkuDesc().size() > 1) {

					holder.skuText2.setText("" + goods.getSkuList().get(position).getSkuDesc().get(1));
				}
			}
		}

		// The else branch is needed for the same recycling reason: without it, a row reused from
		// an agreement-price SKU would stay red.
		if (goods.getSkuList().get(position).isAgreementPrice()) {
			holder.unitPriceText.setTextColor(context.getResources().getColor(R.color.cm_text_red));
		} else {
			holder.unitPriceText.setTextColor(holder.defaultPriceColors);
		}
		holder.shopNameText.setText(goods.getGoodsName());
		holder.unitPriceText.setText("含税单价：" + goods.getSkuList().get(position).getUnitPrice());
		holder.quantityText.setText("数量：" + goods.getSkuList().get(position).getNum());
		// Cleared when blank so a recycled row does not show another SKU's date.
		if (CommonUtils.isNotBlank(goods.getSkuList().get(position).getExpectDate())) {
			holder.expectDateText.setText(" " + goods.getSkuList().get(position).getExpectDate());
		} else {
			holder.expectDateText.setText("");
		}

		if (CommonUtils.isNotBlank(goods.getGoodsPic())) {
			imageLoader.displayImage(goods.getGoodsPic(), holder.imageView, displayOptions, imageLoadingListener);
		}

		// A new listener is attached on every bind so the position it captures matches the row
		// currently shown.
		holder.timeLayout.setOnClickListener(new DatePickClickListener(this, holder.expectDateText, position));

		// a preset delivery time overrides the item's date and is synced to the server
		if (deliveryMode != null && !TextUtils.isEmpty(deliveryMode.getTime())) {
			holder.expectDateText.setText(deliveryMode.getTime());
			postExpectDate(deliveryMode.getTime(), position);
		}
		return convertView;
	}

	class SkuViewHolder {
		TextView skuText1;
		TextView skuText2;
		TextView skuText3;
		TextView shopNameText;
		TextView unitPriceText;
		ColorStateList defaultPriceColors;
		TextView quantityText;
		TextView expectDateText;
		ImageView imageView;
		LinearLayout itemLayout;
		RelativeLayout timeLayout;
	}

	private static class FadeInImageListener extends SimpleImageLoadingListener {

		/**
		 * Static and wrapped in a synchronized list so concurrent add and contains calls do not
		 * corrupt it; it grows by one entry for each distinct URL displayed.
		 */
		static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Only the first successful load of a URL fades in over 500 ms; later loads, for
				// example from the memory cache, appear at once.
				boolean firstDisplay = !loadedUrls.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUrls.add(imageUri);
				}
			}
		}
	}

	public class DateSelectedHandler implements ResultListener {
		/**
		 * Called by the picker with the chosen date string as extra. The order is: post to the
		 * server, store the date on the SKU, recompute the flag, then redraw so the new date
		 * shows.
		 */
		@Override
		public <T> void onResult(T resultObject, String extra, int position) {
			postExpectDate(extra, position);
			goods.getSkuList().get(position).setExpectDate(extra);

			// Tomorrow is the current time plus 24 h, formatted as a yyyy-MM-dd string in the
			// default time zone.
			Date date = new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String format = sdf.format(date);
			// every item needs an expected date later than tomorrow
			for (int i = 0; i < goods.getSkuList().size(); i++) {
				// Comparison is on strings, so it follows date order only when stored dates use
				// the same zero-padded yyyy-MM-dd form. A date equal to tomorrow gives compareTo
				// of 0 and clears the flag. The first failing SKU stops the loop, so the flag ends
				// true only if every SKU passes. An empty list leaves the flag unchanged.
				if (CommonUtils.isNotBlank(goods.getSkuList().get(i).getExpectDate()) && goods.getSkuList().get(i).getExpectDate().compareTo(format) > 0) {
					ConfirmOrderActivity.hasExpectDate = true;
				} else {
					ConfirmOrderActivity.hasExpectDate = false;
					break;
				}
			}
			ConfirmOrderSkuAdapter.this.notifyDataSetChanged();
		}

		@Override
		public void onWarning(String warning) {
		}

		@Override
		public void onNavigate(String target, Bundle fix) {
		}
	}

	/**
	 * 向服务器同步期望到货时间的动作
	 */
	private void postExpectDate(String extra, int position) {
		// Without a stored user id, nothing is sent.
		String userId = preferences.getString("userId", "");
		Log.i("TAG", "用户名： " + userId);
		if (CommonUtils.isNotBlank(userId)) {
			JSONObject object = new JSONObject();
			try {
				object.put("AR-S", "MAS-S-CART-ShoppingCart");
				object.put("AR-S-M", "updateExpectDate");
				object.put("userId", userId);
				object.put("cartItemId", goods.getSkuList().get(position).getCartItemId());
				object.put("skuId", goods.getSkuList().get(position).getSkuId());
				object.put("expectDate", extra);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			// The whole JSON body goes as one form field; the reply only reaches
			// DateUpdateListener, which prints it.
			params.put("AR-WI", object.toString());
			System.out.println(object.toString());
			YYRequest.post(context, "http://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new DateUpdateListener(this));
		}
	}

}
