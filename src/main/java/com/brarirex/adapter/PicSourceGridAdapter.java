/*
 * Shows a grid of images loaded from each resource's icon URL and keeps each cell's delete view
 * invisible. One set of display options is shared by the class: a placeholder while loading, for
 * an empty URL and on failure, plus memory and disk caching and power-of-two downsampling. Cells
 * are recycled through a holder, and the ImageLoader singleton fills each image view
 * asynchronously.
 */
package com.brarirex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brarirex.R;
import com.brarirex.bean.SearchResourceUpload;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.assist.ImageScaleType;
import com.yy.imageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

public class PicSourceGridAdapter extends BaseAdapter {
	/**
	 * The field is static, so every instance uses these same options.
	 */
	private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.no_image_default) // resource or
																// drawable
			.showImageForEmptyUri(R.drawable.no_image_default) // resource or
																// drawable
			.showImageOnFail(R.drawable.no_image_default) // resource or
															// drawable
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.displayer(new SimpleBitmapDisplayer())
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

	Context context;
	List<SearchResourceUpload> resources;
	private LayoutInflater inflater;
	/**
	 * The loader is a process-wide singleton, so its caches are shared with every other user of
	 * it.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public PicSourceGridAdapter(Context context,
			List<SearchResourceUpload> resources) {

		inflater = LayoutInflater.from(context);
		this.context = context;
		this.resources = resources;
	}

	@Override
	public int getCount() {
		// A null list shows no cells rather than failing.
		return resources == null ? 0 : resources.size();
	}

	@Override
	public Object getItem(int position) {
		// Items and ids are not exposed; callers get null and 0 and must use the position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		PicSourceHolder holder;
		// A new cell gets a holder tagged on the view, and a recycled cell reads that holder back.
		// This means the method only works with views it built itself.
		if (null == view) {
			holder = new PicSourceHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.pic_source_grid_item, null);
			holder.imageView = (ImageView) view.findViewById(R.id.item_image);
			holder.deleteView = (ImageView) view.findViewById(R.id.iv_delete);
			view.setTag(holder);
		} else {
			holder = (PicSourceHolder) view.getTag();
		}
		// 显示图片
		imageLoader.displayImage(resources.get(position).getIconUrl(),
				holder.imageView, displayOptions);

		// 删除按钮不显示
		holder.deleteView.setVisibility(View.INVISIBLE);

		return view;
	}

	class PicSourceHolder {
		ImageView imageView, deleteView;
	}

}
