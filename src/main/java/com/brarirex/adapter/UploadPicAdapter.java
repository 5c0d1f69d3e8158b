/*
 * Shows picked local pictures in a grid, each with a delete button. While fewer than maxCount
 * pictures are held, a trailing add cell follows them. Both getCount and getView compare the path
 * list's size with maxCount to decide whether that extra cell exists. Pictures load through the
 * ImageLoader singleton as file URIs. Each bind attaches an UploadDeleteListener, which removes
 * its path from the list and redraws.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarirex.R;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.assist.ImageScaleType;
import com.yy.imageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class UploadPicAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Package-visible so the delete listener can remove entries. The constructor and setPicPaths
	 * replace this with the caller's list, which is then changed in place.
	 */
	List<String> picPaths = new ArrayList<String>();
	/**
	 * Static, but rebuilt by each constructor call, so every instance uses the options built by
	 * the most recent one.
	 */
	private static DisplayImageOptions displayOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private int maxCount;
	
	public UploadPicAdapter(Context context, List<String> picPaths, int maxCount) {

		this.context = context;
		this.picPaths = picPaths;
		this.maxCount = maxCount;
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher) // resource or
																// drawable
				.showImageForEmptyUri(R.drawable.ic_launcher) // resource or
																// drawable
				.showImageOnFail(R.drawable.ic_launcher) // resource or
														// drawable
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer())
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
	}

	@Override
	public int getCount() {
		
		// With maxCount 3, two paths give three cells (two pictures plus the add cell), and three
		// paths also give three cells.
		return picPaths.size() == maxCount ? picPaths.size() : picPaths.size() + 1;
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

		UploadPicHolder holder;
		if (convertView == null) {
			holder = new UploadPicHolder();
			convertView = View.inflate(context, R.layout.item_upload_pic, null);
			holder.picView = (ImageView) convertView.findViewById(R.id.head);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.del);
			holder.headLayout = (RelativeLayout) convertView
					.findViewById(R.id.head_layout);
			holder.defaultView = (ImageView) convertView
					.findViewById(R.id.default_image);
			convertView.setTag(holder);
		} else {
			holder = (UploadPicHolder) convertView.getTag();
		}

		// This limit follows maxCount; below it the trailing cell is the add cell.
		if (picPaths.size() < maxCount) {
			// Example: with two paths and maxCount 3, positions 0 and 1 show pictures and position
			// 2 is the add cell.
			if (position < picPaths.size()) {
				holder.defaultView.setVisibility(View.GONE);
				holder.headLayout.setVisibility(View.VISIBLE);
				// The path gets a "file:/" prefix so the loader treats it as a local file URI.
				imageLoader.displayImage("file:/" + picPaths.get(position),
						holder.picView, displayOptions);
				holder.deleteView.setVisibility(View.VISIBLE);
			} else if (position == picPaths.size()) {
				holder.defaultView.setVisibility(View.VISIBLE);
				holder.headLayout.setVisibility(View.GONE);
				holder.deleteView.setVisibility(View.GONE);
			}
		} else if (picPaths.size() == maxCount) {
			holder.defaultView.setVisibility(View.GONE);
			holder.headLayout.setVisibility(View.VISIBLE);
			imageLoader.displayImage("file:/" + picPaths.get(position),
					holder.picView, displayOptions);
			holder.deleteView.setVisibility(View.VISIBLE);
		}

		// The listener is attached to every cell, including the add cell, whose delete view is
		// hidden.
		holder.deleteView.setOnClickListener(new UploadDeleteListener(
				UploadPicAdapter.this, position));

		return convertView;
	}

	class UploadPicHolder {
		private ImageView picView, deleteView, defaultView;
		private RelativeLayout headLayout;
	}

	/**
	 * Only the reference is swapped; later deletions edit the new list.
	 */
	public void setPicPaths(List<String> picPaths) {

		this.picPaths = picPaths;
		notifyDataSetChanged();
	}
}
