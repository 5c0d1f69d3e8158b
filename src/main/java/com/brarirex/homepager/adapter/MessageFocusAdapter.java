/*
 * Feeds the home page message list: each row shows a title, a creation time and a rounded
 * thumbnail, and tapping it opens the detail screen through MessageClickListener. Views are
 * recycled through a tag-held holder. A shared FadeInImageListener fades a thumbnail in only the
 * first time its URL finishes loading, tracked across all instances. Data can be replaced with
 * setData, which refreshes the list, or with updateContextAndData, which does not.
 */
package com.brarirex.homepager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.InformationBeanSY;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.FadeInBitmapDisplayer;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;
import com.yy.imageloader.core.listener.ImageLoadingListener;
import com.yy.imageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MessageFocusAdapter extends BaseAdapter {

	//消息图标
	private int[] iconResIds = { R.drawable.hp_message_item, R.drawable.hp_message_item2,
			R.drawable.hp_message_item3, R.drawable.hp_message_item, R.drawable.hp_message_item2,
			R.drawable.hp_message_item3, R.drawable.hp_message_item, R.drawable.hp_message_item2,
			R.drawable.hp_message_item3, R.drawable.hp_message_item, R.drawable.hp_message_item2,
			R.drawable.hp_message_item3 };



	private static final String TAG = "c";

	/**
	 * Shared by all instances; corner radius 20 rounds thumbnails, unlike the square category
	 * icons.
	 */
	private static DisplayImageOptions roundedOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.default_img)          //设置图片下载期间显示的图片
			.showImageForEmptyUri(R.drawable.default_img)  //设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.default_img)       //设置图片加载/解码过程中错误时候显示的图片
			.cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
			.cacheOnDisc(true)                          //设置下载的图片是否缓存在SD卡中
			.displayer(new RoundedBitmapDisplayer(20))                  //设置成圆角图片
			.build();                                   //构建完成

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Fades thumbnails in on first load only.
	 */
	private ImageLoadingListener loadingListener = new FadeInImageListener();

	/**
	 * Package-visible so MessageClickListener can start the detail activity from it.
	 */
	Context context;

	List<Integer> positions = new ArrayList<>();

	/**
	 * May stay null, in which case getCount returns 0 and getView binds nothing.
	 */
	private List<InformationBeanSY.retDatas> data;

	/**
	 * Leaves context and data null; updateContextAndData must run before rows are shown.
	 */
	public MessageFocusAdapter(){

	}


	public MessageFocusAdapter(Context context, List<InformationBeanSY.retDatas> data) {

		this.context = context;

		// A null list leaves data unchanged instead of clearing it.
		if (data != null) {
			this.data = data;
		}

	}

	/**
	 * Does not call notifyDataSetChanged, so the list refreshes only when the caller triggers it.
	 */
	public void updateContextAndData(Context context, List<InformationBeanSY.retDatas> data) {
		this.context = context;

		if (data != null) {
			this.data = data;
		}

	}


	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	static class MessageViewHolder {
		 LinearLayout layout;
		 ImageView icon;
		 TextView title;
		 TextView content;
	}




	@Override
	public int getCount() {
		if (data != null) {
			return data.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the row id, so ids change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MessageViewHolder holder;

		// A null convertView means a fresh row must be inflated and its holder stored as the tag
		// for later reuse.
		if (convertView == null) {

			Log.i(TAG, "加载新的布局"+position);

			convertView = View.inflate(this.context, R.layout.fragment_homepage_focus_item, null);

			holder = new MessageViewHolder();

			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_msg);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_msg_img);

			holder.title = (TextView) convertView.findViewById(R.id.tv_msg_title);

			holder.content = (TextView) convertView.findViewById(R.id.tv_msg_content);

			convertView.setTag(holder);

		} else {
			Log.i(TAG, "复用历史缓存" + position);
			// A recycled row already carries its holder.
			holder = (MessageViewHolder) convertView.getTag();
		}

		// When data is null the row is returned with whatever text and image it last held.
		if (data != null) {

			InformationBeanSY.retDatas datas = data.get(position);

			// A new listener bound to this row's bean replaces the one left from the row's
			// previous use.
			holder.layout.setOnClickListener(new MessageClickListener(this, datas));

			holder.title.setText(datas.getTitle());
			// The content view shows the creation time, not a message body.
			holder.content.setText(datas.getDtcreate());

			//如果已经有了，则使用缓存，不然重复加载
			this.imageLoader.displayImage(datas.getShowUrl(),holder.icon,roundedOptions,this.loadingListener);

		}


		return convertView;
	}

	/**
	 * Unlike updateContextAndData, this accepts null and refreshes the list at once.
	 */
	public void setData(List<InformationBeanSY.retDatas> data) {
		this.data = data;
		this.notifyDataSetChanged();
	}

	/**
	 * Runs after each successful load and animates only URLs not yet seen.
	 */
	private static class FadeInImageListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so it is shared by every adapter and callback thread; it grows
		 * by one entry for each new URL and is searched linearly.
		 */
		static final List<String> loadedUrls = Collections.synchronizedList(
				new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap means nothing was shown, so the URL is not recorded and a later load
			// can still fade.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;

				// For example, scrolling back to a row whose URL is already in the list shows the
				// image without the fade.
				boolean firstDisplay = !loadedUrls.contains(imageUri);

				if (firstDisplay) {
					// Fades the image in over 500 milliseconds, then records the URL so later
					// loads skip the animation.
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUrls.add(imageUri);
				}
			}
		}
	}
}
