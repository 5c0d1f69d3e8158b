/*
 * Fills a grid with remote images from a list of icon beans, each shown by its URL through the
 * shared ImageLoader instance. getView reuses recycled cells through a holder kept in the view
 * tag, hides the delete icon and hands the URL, target view and display options to the loader. The
 * options are built once per adapter: they show a default image while loading and on failure, and
 * they cache in memory and on disk.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brarirex.R;
import com.brarirex.bean.IconBean;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class IconGridAdapter extends BaseAdapter {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The constructor overwrites this with the caller's list, so the caller must pass a non-null
	 * list.
	 */
	private List<IconBean> icons = new ArrayList<IconBean>();
	private DisplayImageOptions displayOptions;
	private Context context;
	
	public IconGridAdapter(Context context, List<IconBean> icons) {
		this.context = context;
		this.icons = icons;
		// RGB_565 uses two bytes per pixel, against four for ARGB_8888. This halves bitmap memory
		// but drops alpha.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.no_image_default)
		.showImageOnFail(R.drawable.no_image_default)
		.cacheInMemory(true).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	
	@Override
	public int getCount() {
		return icons.size();
	}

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
		IconViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.pic_source_grid_item, null);
			holder = new IconViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
			convertView.setTag(holder);
		} else {
			holder = (IconViewHolder) convertView.getTag();
		}
		//删除按钮隐藏
		holder.deleteButton.setVisibility(View.GONE);
		// The URL is read on each bind, so a recycled cell is always handed the image of its
		// current position.
		final String url = icons.get(position).getIconUrl();
		imageLoader.displayImage(url, holder.image, displayOptions);
		return convertView;
	}
	
	/**
	 * Returns the same list the adapter reads, not a copy. Changes made to it show in the grid
	 * after notifyDataSetChanged.
	 */
	public List<IconBean> getIcons() {
		return icons;
	}
	
	class IconViewHolder {
		ImageView image;
		ImageView deleteButton;
	}
}
