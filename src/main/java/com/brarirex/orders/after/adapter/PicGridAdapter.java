/*
 * Shows a read-only grid of picture URLs, each cell loaded by the shared ImageLoader with its
 * delete icon hidden. Items are the URLs themselves and item ids are their positions.
 */
package com.brarirex.orders.after.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brarirex.R;
import com.brarirex.bean.SearchResourceUpload;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.List;

public class PicGridAdapter extends BaseAdapter{
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	private List<String> picUrls;
	/**
	 * Static, so every instance shares it, and each constructor rebuilds it with the same
	 * placeholder, caching and RGB_565 settings.
	 */
	private static DisplayImageOptions displayOptions; // 图片显示配置

	private LayoutInflater inflater;

	List<SearchResourceUpload> uploads;

	public PicGridAdapter(Context context, List<String> picUrls) {
		this.context = context;
		this.picUrls = picUrls;
		this.inflater = LayoutInflater.from(context);
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.no_image_default)
		.showImageOnFail(R.drawable.no_image_default).cacheInMemory(true)
		.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		// A null list yields an empty grid.
		return picUrls == null ? 0 : picUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return picUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		ImageView image;
		ImageView deleteButton;
		boolean selected;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		// Cells are inflated once and then reused through the ViewHolder tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.pic_source_grid_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Hidden on every bind, recycled views included, so no cell of this grid offers deletion.
		holder.deleteButton.setVisibility(View.GONE);
		imageLoader.displayImage(
				picUrls.get(position), 
				holder.image, displayOptions);
		return convertView;

	}

}
