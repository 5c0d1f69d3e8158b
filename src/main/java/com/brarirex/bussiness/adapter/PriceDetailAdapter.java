/*
 * List adapter that shows goods, each row with an image, title, quantity and a button whose text,
 * colour and background depend on isQuoted. getView recycles rows through a view holder, loads the
 * picture through the shared ImageLoader using placeholder and caching options, and attaches a
 * QuoteItemClickListener that carries the row position. updateGoods swaps the whole list and user
 * id and redraws, and getGoods returns the same list object the rows read from.
 */
package com.brarirex.bussiness.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.PriceDetailSellerBean;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailAdapter extends BaseAdapter{
	
	/**
	 * A single loader from getInstance; the options built in the constructor go with each
	 * displayImage call.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	Context context;
	/**
	 * This initial empty list is replaced by the constructor argument, so the argument must not be
	 * null or getCount throws.
	 */
	List<PriceDetailSellerBean.PriceDetailSellerGood> goods = new ArrayList<PriceDetailSellerBean.PriceDetailSellerGood>();
	private DisplayImageOptions displayOptions;
	String userId;
	
	public PriceDetailAdapter(Context context, List<PriceDetailSellerBean.PriceDetailSellerGood> goods, String userId){
		this.context = context;
		this.goods = goods;
		this.userId = userId;
		// The same drawable is shown while loading and on failure. RGB_565 uses two bytes per
		// pixel instead of four for ARGB_8888 and drops alpha. Images are cached both in memory
		// and on disk.
		this.displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.no_image_default)
		.showImageOnFail(R.drawable.no_image_default)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	
	@Override
	public int getCount() {
		return goods.size();
	}

	
	@Override
	@SuppressLint("ResourceAsColor") 
	public View getView(final int position, View convertView, ViewGroup parent) {
		PriceDetailViewHolder holder = null;
		// Inflate the row and look up its children only for a fresh row; a recycled row reuses the
		// holder stored in its tag.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.offer_detail_item, null);
			holder = new PriceDetailViewHolder();
			holder.actionButton = (Button) convertView.findViewById(R.id.bt_offer);
			holder.goodTitle = (TextView) convertView.findViewById(R.id.good_title);
			holder.goodImage = (ImageView) convertView.findViewById(R.id.iv_offer);
			holder.goodNum = (TextView) convertView.findViewById(R.id.good_num);
			convertView.setTag(holder);
		} else {
			holder = (PriceDetailViewHolder) convertView.getTag();
		}
		
		// Both branches set the text, colour and background, so a recycled row never keeps the
		// other state.
		if (goods.get(position).isQuoted()){
			holder.actionButton.setText("查看详情");
			holder.actionButton.setTextColor(context.getResources().getColor(R.color.cm_text_grey));
			holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.btn_gray));
		} else {
			holder.actionButton.setText("我要报价");
			holder.actionButton.setTextColor(context.getResources().getColor(R.color.cm_text_red));
			holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.btn_red));
		}
		
		imageLoader.displayImage(goods.get(position).getPicUrl(), holder.goodImage, displayOptions);
		holder.goodTitle.setText(goods.get(position).getGoodsTitle());
		// Quantity and unit are joined with no separator, for example num 10 and unit "kg" give
		// "10kg".
		holder.goodNum.setText(goods.get(position).getNum() + goods.get(position).getUnit());
		
		// A new listener is made on each bind, so the button reports the current position and not
		// the one the recycled row was first built for.
		holder.actionButton.setOnClickListener(new QuoteItemClickListener(this, position));
		
		return convertView;
	}

	public List<PriceDetailSellerBean.PriceDetailSellerGood> getGoods(){
		return this.goods;
	}
	
	public void updateGoods(List<PriceDetailSellerBean.PriceDetailSellerGood> goods, String userId){
		this.goods = goods;
		this.userId = userId;
		notifyDataSetChanged();
	}
	
	class PriceDetailViewHolder{
		Button actionButton;
		TextView goodTitle;
		TextView goodNum;
		ImageView goodImage;
	}
	
	@Override
	public Object getItem(int position) {
		// Always null; callers read data through getGoods instead.
		return null;
	}

	
	@Override
	public long getItemId(int position) {
		return position;
	}

}
