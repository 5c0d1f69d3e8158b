/*
 * Shows information items as list rows with a rounded thumbnail, a title and a time line. Rows are
 * inflated once and reused through a holder in the view tag, and a log line under a short tag
 * records whether each row was new or recycled. Images go through the shared ImageLoader with
 * options built once for the class in a static block. A listener fades each URL in only the first
 * time it loads, tracked in a list shared by all instances.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.InformationBean;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.FadeInBitmapDisplayer;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;
import com.yy.imageloader.core.listener.ImageLoadingListener;
import com.yy.imageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class InformationListAdapter extends BaseAdapter {

	private static final String LOG_TAG = "az";
	private Context context;
	private List<InformationBean> items;
	/**
	 * 图片显示配置
	 */
	private static DisplayImageOptions displayOptions;
	/**
	 * 图片加载器
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 图片加载显示方式
	 */
	private ImageLoadingListener loadingListener = new ImageFadeLoadingListener();
	
	/**
	 * Uses a new empty linked list, so the adapter starts with zero rows.
	 */
	public InformationListAdapter(Context context) {
		this.context = context;
		this.items = new LinkedList<InformationBean>();
	}
	
	/**
	 * Keeps the caller's list as it is, so later changes to it appear after notifyDataSetChanged.
	 * The list must not be null, because getCount reads its size.
	 */
	public InformationListAdapter(Context context, List<InformationBean> items) {
		this.context = context;
		this.items = items;
	}
		
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not follow an item if it moves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InformationViewHolder holder;
		if (convertView == null) {//无缓存
			Log.i(LOG_TAG, "加载新的布局" + position);
			convertView = View.inflate(context, R.layout.fragment_homepage_industry_focus_item, null);
			holder = new InformationViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.iv_msg_img);
			holder.title = (TextView) convertView.findViewById(R.id.tv_msg_title);
			holder.content = (TextView) convertView.findViewById(R.id.tv_msg_content);
			convertView.setTag(holder);
		} else {
			Log.i(LOG_TAG, "复用历史缓存" + position);
			holder = (InformationViewHolder) convertView.getTag();
		}
		
		// With the default LinkedList, get walks from the nearer end, so each bind costs time in
		// proportion to that distance.
		InformationBean info = items.get(position);
		imageLoader.displayImage(info.getUrl(), holder.image, displayOptions, loadingListener);
		holder.title.setText(info.getTitle());
		// The second text line shows the item's time.
		holder.content.setText(info.getTime());
		return convertView;
	}

	
	static {
		// Built once when the class loads and shared by every adapter. The default image stands in
		// while loading, for an empty URI and on failure; both caches are on, and corners are
		// drawn with radius 20.
		displayOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_img)
		.showImageForEmptyUri(R.drawable.default_img)
		.showImageOnFail(R.drawable.default_img)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.displayer(new RoundedBitmapDisplayer(20))//圆角显示
		.build();
	}
	
	private static class ImageFadeLoadingListener extends SimpleImageLoadingListener {
		/**
		 * Static, so it spans all adapters and grows by one entry per distinct URL. The
		 * synchronized wrapper guards each contains and add call on its own, not the pair
		 * together.
		 */
		static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap is not recorded, so a later successful load of that URL still fades
			// in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Example: the first time URL u completes, it fades in over 500 ms and is
				// recorded. When the row scrolls back and u completes again, contains is true and
				// the image appears at once.
				boolean firstDisplay = !loadedUrls.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUrls.add(imageUri);
				}
			}
		}
	}
	
	static class InformationViewHolder {
		ImageView image;
		TextView title;
		TextView content;
	}
}
