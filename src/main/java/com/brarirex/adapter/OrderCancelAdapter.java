/*
 * Shows the goods lines of an order in a list, each row with a picture, name, unit price, quantity
 * and a discount editor. getView loads the picture through the shared ImageLoader and fills in the
 * text. As a side effect, it writes price times quantity back into each bean's skuTotal. The row's
 * modify icon gets an OrderCancelClickListener bound to that row's holder, which shows the save
 * button and opens the discount field for input. FadeInImageListener fades each picture in on its
 * first successful load.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.OrderStatusGroupBean;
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
 * 
 * @description: 订单取消的Adapter
 */
public class OrderCancelAdapter extends BaseAdapter {

	/**
	 * This is a field, not a local. It holds the holder of the row bound most recently, which is
	 * handed to that row's OrderCancelClickListener.
	 */
	OrderCancelViewHolder holder = null;
	private List<OrderStatusGroupBean.BOrderListMV> orders;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Shared by every instance. The stub, empty-URI and failure cases all show default_img, and
	 * loaded bitmaps are cached in memory and on disc.
	 */
	private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.default_img)
			.showImageForEmptyUri(R.drawable.default_img)
			.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
			.cacheOnDisc(true)
			.displayer(new RoundedBitmapDisplayer(0)).build();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener loadingListener = new FadeInImageListener();

	public OrderCancelAdapter(Context context, List<OrderStatusGroupBean.BOrderListMV> orders) {
		super();
		this.orders = orders;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new OrderCancelViewHolder();
			convertView = inflater.inflate(R.layout.order_cancel_item, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_order_icon);
			holder.modifyView = (ImageView) convertView
					.findViewById(R.id.iv_modify);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.quantityView = (TextView) convertView
					.findViewById(R.id.tv_num);
			holder.saveButton = (Button) convertView
					.findViewById(R.id.bt_price_save);
			holder.discountEdit = (EditText) convertView
					.findViewById(R.id.et_discount_price);
			convertView.setTag(holder);
		} else {
			holder = (OrderCancelViewHolder) convertView.getTag();
		}
		// displayImage runs on every bind, so a recycled view is pointed at the new row's picture
		// instead of keeping the old one.
		imageLoader.displayImage(orders.get(position).getGsPic(),
				holder.iconView, displayOptions, loadingListener);
		holder.titleView.setText(orders.get(position).getGsName());
		holder.priceView.setText("含税单价：¥" + orders.get(position).getSkuPrice());
		holder.quantityView.setText("数量:" + orders.get(position).getNumber());
		// Binding also updates the model: skuTotal becomes unit price times quantity, so a price
		// of 3 and a quantity of 4 store 12. Rows that are never displayed get no total from here.
		orders.get(position).setSkuTotal(
				orders.get(position).getSkuPrice()
						* orders.get(position).getNumber());
		// The listener captures the current holder object, so it acts on this row even after the
		// holder field is reassigned by later binds.
		holder.modifyView.setOnClickListener(new OrderCancelClickListener(holder));
		return convertView;
	}

	class OrderCancelViewHolder {
		ImageView iconView;
		ImageView modifyView;
		ImageView extraIconView;
		TextView titleView;
		TextView priceView;
		TextView quantityView;
		EditText discountEdit;
		Button saveButton;
		boolean editing;
	}

	private static class FadeInImageListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so the list of faded URIs is shared by all adapters and threads
		 * and lives as long as the class. It grows by one entry for each distinct URI that loads.
		 */
		static final List<String> animatedUris = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap gets no animation. Otherwise the 500 ms fade runs only the first time
			// a URI completes, so scrolling back to a row shows the picture without fading again.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				if (!animatedUris.contains(imageUri)) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					animatedUris.add(imageUri);
				}
			}
		}
	}
}
