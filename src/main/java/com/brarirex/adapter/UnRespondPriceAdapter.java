/*
 * List adapter for price inquiries that await a response, showing each UnRespondPriceBean as a
 * card with logo, creation day, title, status label and remaining days. Logos load through the
 * ImageLoader with a placeholder while loading and on failure, cached in memory and on disk. The
 * detail button opens the inquiry's detail screen through UnRespondPriceDetailClickListener, which
 * reads this adapter's items by position.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.UnRespondPriceBean;
import com.brarirex.util.AppConstants;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UnRespondPriceAdapter extends BaseAdapter {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 包装成集合
	 */
	List<UnRespondPriceBean> items = new ArrayList<UnRespondPriceBean>();
	/**
	 * 上下文
	 */
	Context context;
	private DisplayImageOptions displayOptions;

	/**
	 * @param context
	 *            上下文
	 * @param items
	 *            集合数据源
	 */
	public UnRespondPriceAdapter(Context context, List<UnRespondPriceBean> items) {
		this.context = context;
		this.items = items;
		// RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888 for each
		// cached logo.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.no_image_default)
				.showImageOnFail(R.drawable.no_image_default).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// Returns null, and getItemId returns 0 for every row, so callers read entries through
		// getItems.
		return null;
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return 0L;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UnRespondPriceViewHolder holder;
		if (convertView == null) {
			holder = new UnRespondPriceViewHolder();
			convertView = View.inflate(context, R.layout.find_price_item, null);
			holder.topRight = (TextView) convertView
					.findViewById(R.id.tv_top_right);
			holder.topLeft = (TextView) convertView.findViewById(R.id.tv_top_left);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.productIcon = (ImageView) convertView
					.findViewById(R.id.iv_product_icon);
			holder.bottomLeft = (TextView) convertView
					.findViewById(R.id.tv_bottom_left);
			holder.priceButton = (Button) convertView.findViewById(R.id.bt_price);
			holder.detailButton = (Button) convertView
					.findViewById(R.id.bt_detail);
			convertView.setTag(holder);
		} else {
			holder = (UnRespondPriceViewHolder) convertView.getTag();
		}
		// No image is requested for an empty url; the row shows the default picture instead.
		if (items.get(position).getLogoUrl() != null && items.get(position).getLogoUrl().length() > 0) {
			imageLoader.displayImage(items.get(position).getLogoUrl(),
					holder.productIcon, displayOptions);
		} else {
			// Cancelling first stops a load started for this view's previous row from replacing
			// the placeholder afterwards.
			imageLoader.cancelDisplayTask(holder.productIcon);
			holder.productIcon.setImageResource(R.drawable.no_image_default);
		}
		// Only the text before the first space is kept, so a created value of "day time" shows
		// just "day"; the value must be non-null.
		holder.topRight.setText("发布时间:" + items.get(position).getDtcreate().split(" ")[0]);
		holder.title.setText(items.get(position).getTitle());
		// The state text is parsed as an int and used as an index into ORDER_STATUS_LABELS, so
		// state "2" shows the third label; it must be a number within the array's range, or the
		// bind throws.
		holder.bottomLeft.setText("状态:"
				+ AppConstants.ORDER_STATUS_LABELS[Integer.parseInt(items.get(position).getState())]);
		holder.topLeft.setText("剩余天数:"+items.get(position).getRemainTime());

		// The listener captures the position at bind time, and a recycled row gets a new listener
		// on each bind, so the position matches the row shown.
		holder.detailButton.setOnClickListener(new UnRespondPriceDetailClickListener(this, position));
		return convertView;
	}

	public List<UnRespondPriceBean> getItems() {
		return items;
	}

	/**
	 * Replaces the list reference and redraws; the detail listener reads this same field, so it
	 * follows the new list.
	 */
	public void setItems(List<UnRespondPriceBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	private class UnRespondPriceViewHolder {
		TextView topRight;
		TextView topLeft;
		TextView bottomLeft;
		TextView title;
		Button priceButton;
		Button detailButton;
		ImageView productIcon;
	}

}
