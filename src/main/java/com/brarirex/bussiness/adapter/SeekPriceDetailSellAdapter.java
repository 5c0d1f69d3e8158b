/*
 * Lists an inquiry's products for a seller, binding each to the shared goods-item layout with a
 * picture, a stock notice and a quote button. A quote button click hands this adapter to
 * QuoteClickListener, which requests user authorization with code 1. onResult then either opens
 * CommitQuoteActivity with all products, the qualifications and inquiry data read from the hosting
 * activity, or shows the message as a toast. Because quoteEnabled starts false, no quote button
 * appears until updateProducts enables it.
 */
package com.brarirex.bussiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SeekPriceDetailSellBean.Product;
import com.brarirex.bean.qualificationBean;
import com.brarirex.bussiness.activity.CommitQuoteActivity;
import com.brarirex.bussiness.activity.SeekPriceDetailSellActivity;
import com.brarirex.util.ResultCallback;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.utils.MSharedPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeekPriceDetailSellAdapter extends BaseAdapter implements ResultCallback{

	/**
	 * Package-private so QuoteClickListener can read it. onResult casts it to
	 * SeekPriceDetailSellActivity, so it must be that activity.
	 */
	Context context;
	private List<Product> products = new ArrayList<Product>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	/**
	 * Starts false and is set only by updateProducts; while it is false, every quote button is
	 * hidden.
	 */
	private boolean quoteEnabled;
	/**
	 * Opens the "userInit" preferences, from which QuoteClickListener reads "userId".
	 */
	MSharedPreferences preferences;
	/**
	 * Passed unchanged to CommitQuoteActivity as the "fromFlag" extra.
	 */
	private int fromFlag = 0;
	private List<qualificationBean> qualifications = new ArrayList<qualificationBean>();
	public SeekPriceDetailSellAdapter(Context context, List<Product> products, int fromFlag, List<qualificationBean> qualifications) {
		this.context = context;
		this.products = products;
		this.fromFlag = fromFlag;
		this.qualifications = qualifications;
		
		preferences = new MSharedPreferences(this.context, "userInit", Context.MODE_PRIVATE);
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
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Child views looked up once at inflation, including the stock notice that this adapter's rows
	 * add to the shared layout.
	 */
	class SellViewHolder {
		private TextView labelView;
		private TextView titleView;
		private TextView contentView;
		private TextView countView;
		private TextView unitView;
		private ImageView headImage;
		private ImageView spareImage;
		private TextView quoteButton;
		private TextView disableText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SellViewHolder holder;
		if (convertView == null) {
			holder = new SellViewHolder();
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
			holder.disableText = (TextView) convertView.findViewById(R.id.isDisable);
			convertView.setTag(holder);
		} else {
			holder = (SellViewHolder) convertView.getTag();
		}

		holder.labelView.setText("" + (position + 1));
		holder.titleView.setText(products.get(position).getGoodsTitle());
		holder.contentView.setText(products.get(position).getDesc());
		holder.countView.setText("" + products.get(position).getNum());
		holder.unitView.setText(products.get(position).getUnit());

		imageLoader.displayImage(products.get(position).getPicUrl(),
				holder.headImage, options);
		
		// The text is shown for items not in inventory and hidden for in-stock items, so a
		// recycled row never keeps the state it had.
		if(!products.get(position).isInventory()){
			holder.disableText.setText("库存不足");
			holder.disableText.setVisibility(View.VISIBLE);
		} else {
			holder.disableText.setVisibility(View.GONE);
		}
		
		// Already-quoted products never show the button; other products show it only while quoting
		// is enabled.
		if (products.get(position).isQuoted()) {
			holder.quoteButton.setVisibility(View.GONE);
		} else {
			if (quoteEnabled) {
				holder.quoteButton.setVisibility(View.VISIBLE);
			} else {
				holder.quoteButton.setVisibility(View.GONE);
			}
		}

		// A new listener is attached on each bind. It holds only the adapter, not the position, so
		// every row's button leads to the same check and the same intent.
		holder.quoteButton.setOnClickListener(new QuoteClickListener(this));

		return convertView;
	}

	/**
	 * Replaces the list and the quote flag together, then redraws, so the button visibility and
	 * the rows always match the same update.
	 */
	public void updateProducts(List<Product> products, boolean quoteEnabled) {
		this.products = products;
		this.quoteEnabled = quoteEnabled;
		notifyDataSetChanged();
	}

	@Override
	public void onResult(boolean flag, String msg, int requestCode) {
		if(flag){
			switch (requestCode) {
			case 1:
				Intent intent = new Intent(context, CommitQuoteActivity.class);
				intent.putExtra("inquiryId", ((SeekPriceDetailSellActivity) context).getInquiryId());
				intent.putExtra("data", (Serializable) products);
				intent.putExtra("flag", true);
				intent.putExtra("fromFlag", fromFlag);
				intent.putExtra("quaList", (Serializable) qualifications);
				intent.putExtra("title", ((SeekPriceDetailSellActivity) context).getInquiryTitle());
				context.startActivity(intent);
				break;
	
			default:
				break;
			}
		}else{
			ToastUtil.showLong(context, msg);
		}
	}

	public List<qualificationBean> getQualifications() {
		return qualifications;
	}

	/**
	 * Does not notify the list view; it only changes what the next successful onResult puts in the
	 * intent.
	 */
	public void setQualifications(List<qualificationBean> qualifications) {
		this.qualifications = qualifications;
	}

}
