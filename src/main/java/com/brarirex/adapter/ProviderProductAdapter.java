/*
 * Shows a shop's newest products as list rows. Each bound row loads the product image, name, price
 * and a line of name:value parameters, and opens product details when its goods area is tapped.
 * Only the last row shows the all-goods button and divider, which open the shop's full goods list
 * using the shopId and corpId given at construction. The click listeners read products, activity,
 * shopId and corpId straight from the adapter's package-private fields.
 */
package com.brarirex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.ProviderNewestProductBean;
import com.brarirex.bean.StoreParmers;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewHolder") public class ProviderProductAdapter extends BaseAdapter {
	
	/**
	 * One holder field shared by all rows; getView reassigns it at the start of each call, so it
	 * points only at the row being bound.
	 */
	private ProductViewHolder holder = null;
	
	/**
	 * The constructor replaces this default with the caller's list, which may be null; getCount
	 * treats null as empty.
	 */
	List<ProviderNewestProductBean> products = new ArrayList<ProviderNewestProductBean>();
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Built per instance: one placeholder for loading and failure, memory and disk caching, and
	 * RGB_565 to use two bytes per pixel instead of four for ARGB_8888.
	 */
	private DisplayImageOptions displayOptions;
	Activity activity;
	
	public ProviderProductAdapter(Activity activity , List<ProviderNewestProductBean> products , String shopId , String corpId) {
		this.activity = activity;
		this.products = products;
		this.displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.no_image_default)
			.showImageOnFail(R.drawable.no_image_default)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		this.shopId = shopId;
		this.corpId = corpId;
	}

	/**
	 * Passed as extras when the all-goods button is tapped.
	 */
	String shopId, corpId;
	
	private int[] demoImages = new int[] {R.drawable.pro_demo05 , R.drawable.pro_demo06 , R.drawable.pro_demo07 , R.drawable.pro_demo05 , R.drawable.pro_demo06 , R.drawable.pro_demo07 , R.drawable.pro_demo05};
	
	private String [] titles = new String[] {"飞机牌/斯米克 纯钛捏铁焊条 z308 3.2m飞机牌/斯米克 纯钛捏铁焊条 z308 3.2m" , "飞机牌/斯米克 纯钛捏铁焊条 z308 3.2m飞机牌/斯米克 纯钛捏铁焊条 z308 3.2m" ,
											 "飞机牌/斯米克 纯钛捏铁焊条 z308 3.2m飞机牌/斯米克 纯钛捏铁焊条 z308 3.2m" , "飞机牌/斯米克 纯钛捏铁焊条 z308 3.2m飞机牌/斯米克 纯钛捏铁焊条 z308 3.2m" ,
											 "飞机牌/斯米克 纯钛捏铁焊条 z308 3.2m飞机牌/斯米克 纯钛捏铁焊条 z308 3.2m" , "飞机牌/斯米克 纯钛捏铁焊条 z308 3.2m飞机牌/斯米克 纯钛捏铁焊条 z308 3.2m" ,
											 "飞机牌/斯米克 纯钛捏铁焊条 z308 3.2m飞机牌/斯米克 纯钛捏铁焊条 z308 3.2m" };
	
	private String [] prices = new String[] {"¥:178.00" , "¥:178.00" , "¥:178.00" , "¥:178.00" , "¥:178.00" , "¥:178.00" , "¥:178.00"};
	
	@Override
	public int getCount() {
		return products == null ? 0 : products.size();
	}

	/**
	 * Returns null for any position; row data is reached through products.
	 */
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
		View view = null;
		// The all-goods listener is set once at inflation because it needs only adapter-level
		// fields.
		if (convertView == null) {
			holder = new ProductViewHolder();
			view = View.inflate(activity, R.layout.item_provider_details, null);
			holder.allGoodsButton = (Button) view.findViewById(R.id.bt_allgoods);
			holder.allGoodsButton.setOnClickListener(new AllGoodsClickListener(this));
			holder.goodsLayout = (RelativeLayout) view.findViewById(R.id.rl_goods);
			holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.priceView = (TextView) view.findViewById(R.id.tv_price);
			holder.standardView = (TextView) view.findViewById(R.id.tv_standard);
			holder.dividerView = view.findViewById(R.id.view);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ProductViewHolder) view.getTag();
		}
		//获取商品图片地址,name,产品规格参数
		imageLoader.displayImage(products.get(position).getFileUrl(), holder.icon, displayOptions);
		holder.titleView.setText(products.get(position).getGsName()==null?"":products.get(position).getGsName());
		// A null price leaves just the currency prefix.
		holder.priceView.setText("¥:"+(products.get(position).getUnitPrice()==null?"":products.get(position).getUnitPrice()));
		StringBuffer paramerBuffer = new StringBuffer();
		List<StoreParmers> goodsParmers = products.get(position).getGoodsParam();
		// getGoodsParam() must not return null here. When the list is empty the text is cleared,
		// so a recycled row shows no parameters.
		if(goodsParmers.size()>0){
			for(int i = 0;i<goodsParmers.size();i++){
				// Each parameter adds name, colon, value and two spaces; for example weight 5kg
				// and length 3m give "weight:5kg  length:3m  ".
				paramerBuffer.append(goodsParmers.get(i).getParamName()+":"+goodsParmers.get(i).getParamValue()+"  ");
			}
			holder.standardView.setText(paramerBuffer);
		} else {
			holder.standardView.setText("");
		}
		// A fresh listener on each bind keeps a recycled row tied to its current position.
		holder.goodsLayout.setOnClickListener(new ProductClickListener(this, position));
		System.out.println(position);
		System.out.println(products.size());
		// 最后一项显示"全部商品"按钮和分隔线
		if(position == products.size() - 1){
			holder.allGoodsButton.setVisibility(View.VISIBLE);
			holder.dividerView.setVisibility(View.VISIBLE);
		} else {
			holder.allGoodsButton.setVisibility(View.GONE);
			holder.dividerView.setVisibility(View.GONE);
		}
		return view;
	}
	
	private class ProductViewHolder {
		Button allGoodsButton;
		RelativeLayout goodsLayout;
		ImageView icon;
		TextView titleView;
		TextView priceView;
		TextView standardView;
		View dividerView;
	}
	
	/**
	 * Starts cls from the given context with no extras.
	 */
	public void launchActivity (Context context , Class<?> cls) {
		Intent intent = new Intent(context , cls);
		context.startActivity(intent);
	}

	public List<ProviderNewestProductBean> getProducts() {
		return products;
	}

	/**
	 * Replaces the list and redraws the rows, so the last-row check in getView follows the new
	 * size.
	 */
	public void setProducts(List<ProviderNewestProductBean> products) {
		this.products = products;
		notifyDataSetChanged();
	}
}
