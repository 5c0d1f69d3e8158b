/*
 * Shows message entries as list rows with a title and creation time, and opens a detail screen
 * when a row is tapped. Data and context arrive through the constructor or setData. A null list is
 * ignored and the old one kept; with no list the count is 0 and getView binds nothing. Rows are
 * inflated once and recycled through a holder in the view tag. Each bind attaches a fresh
 * MessageClickListener that reads the package-visible context. A static block builds rounded image
 * options, and a nested listener fades each URL in on its first load.
 */
package com.brarirex.adapter;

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

public class MessageListAdapter extends BaseAdapter {
	private static final String LOG_TAG = "an";
	private static DisplayImageOptions displayOptions;
	
	/**
	 * 占位图片
	 */
	private int[] placeholderIcons = {
		R.drawable.hp_message_item,
		R.drawable.hp_message_item2,
		R.drawable.hp_message_item3,
		R.drawable.hp_message_item,
		R.drawable.hp_message_item2,
		R.drawable.hp_message_item3,
		R.drawable.hp_message_item,
		R.drawable.hp_message_item2,
		R.drawable.hp_message_item3,
		R.drawable.hp_message_item,
		R.drawable.hp_message_item2,
		R.drawable.hp_message_item3
	};
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * 设置图片加载监听
     */
    private ImageLoadingListener loadingListener = new FadeInLoadingListener();
	
    List<Integer> loadedPositions = new ArrayList<Integer>();
    
	/**
	 * 上下文
	 */
	Context context;
	/**
	 * 数据
	 */
	private List<InformationBeanSY.retDatas> dataList;//数据实体类
	
	/**
	 * A null list leaves dataList null, which getCount turns into 0 rows.
	 */
	public MessageListAdapter(Context context, List<InformationBeanSY.retDatas> dataList) {
		this.context = context;
		if (dataList != null) {
			this.dataList = dataList;
		}
	}
	
	/**
	 * Leaves context and data null. setData must run before any row is inflated, since
	 * View.inflate needs the context.
	 */
	public MessageListAdapter() {
		super();
	}

	/**
	 * Always replaces the context, but replaces the list only when it is non-null. It does not
	 * call notifyDataSetChanged, so the caller must refresh the list view.
	 */
	public void setData(Context context, List<InformationBeanSY.retDatas> dataList){
		this.context = context;
		if (dataList != null) {
			this.dataList = dataList;
		}
	}
	@Override
	public int getCount() {
		if (dataList != null) {
			return dataList.size();
		}
		return 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MessageViewHolder holder;
		if (convertView == null) {//无缓存
			Log.i(LOG_TAG, "加载新的布局" + position);
			convertView = View.inflate(context, R.layout.fragment_homepage_new, null);
			holder = new MessageViewHolder();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_msg);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_msg_img);
			holder.title = (TextView) convertView.findViewById(R.id.tv_msg_title);
			holder.content = (TextView) convertView.findViewById(R.id.tv_msg_content);
			convertView.setTag(holder);
		} else {
			Log.i(LOG_TAG, "复用历史缓存" + position);
			holder = (MessageViewHolder) convertView.getTag();
		}
		// Guards the read when no data is set; getCount is then 0, so normal list use does not
		// reach this branch.
		if (dataList != null) {
			final InformationBeanSY.retDatas data = dataList.get(position);//得到list中Bean对象
			// A new listener is bound on every call; otherwise a recycled row would open the item
			// it showed before.
			holder.layout.setOnClickListener(new MessageClickListener(this, data));
			holder.title.setText(data.getTitle());
			// The second line shows the creation time.
			holder.content.setText(data.getDtcreate());
		}
		return convertView;
	}
	
	/**
	 * 控件
	 *
	 */
	static class MessageViewHolder{
		LinearLayout layout;
		ImageView image;
		TextView title;
		TextView content;
	}
	
	//渐现式图片加载
		static {
			// Built once per class load and shared by all instances. It uses the default image
			// while loading, for an empty URI and on failure, caches in memory and on disk, and
			// rounds corners with radius 20.
			displayOptions = new DisplayImageOptions.Builder() 
					.showStubImage(R.drawable.default_img) // 设置图片下载期间显示的图片  
					.showImageForEmptyUri(R.drawable.default_img) // 设置图片Uri为空或是错误的时候显示的图片  
					.showImageOnFail(R.drawable.default_img) // 设置图片加载或解码过程中发生错误显示的图片
					.cacheInMemory(true) // 设置下载的图片是否缓存在内存中  
					.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中 
					.displayer(new RoundedBitmapDisplayer(20)) // 设置图片显示方式  
					.build(); // 创建配置过得DisplayImageOption对象
		}
		private static class FadeInLoadingListener extends SimpleImageLoadingListener{
			/**
			 * Static to this nested class, so it is separate from any other adapter's list and
			 * spans all instances here. It gains one URL per first successful load and is never
			 * trimmed.
			 */
			static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage != null){
					ImageView imageView = (ImageView) view;
					// Example: URL u loads for row 3 and fades in over 500 ms. When row 3 comes
					// back and u loads again from cache, contains is true and no fade runs.
					boolean firstDisplay = !loadedUrls.contains(imageUri);
					if (firstDisplay){
						FadeInBitmapDisplayer.animate(imageView, 500);
						loadedUrls.add(imageUri);
					}
				}
			}
		}
	
}
