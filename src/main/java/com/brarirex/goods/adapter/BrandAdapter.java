/*
 * Backs a brand picker list whose SortModel rows are grouped by sort letter. getView asks
 * getSectionForPosition for a row's letter code, then asks getPositionForSection where that letter
 * first appears, and shows the letter header only on that first row. The row at selectedPosition
 * gets a check mark and red name. Each row's logo loads through the shared ImageLoader.
 */
package com.brarirex.goods.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SortModel;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.List;

public class BrandAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Must not be null: getCount and getView read it directly. setSortModels replaces it.
	 */
	private List<SortModel> list = null;
	private Context context;
	/**
	 * Index of the highlighted row, fixed at construction; -1 highlights none.
	 */
	private int selectedPosition;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions imageOptions;

	public BrandAdapter(Context context, List<SortModel> list, int position) {
		this.context = context;
		this.list = list;
		this.selectedPosition = position;
		// The default image shows while loading, on failure and for an empty URI. RGB_565 stores 2
		// bytes per pixel instead of 4.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * selectedPosition is kept, so it now points at the same index in the new list.
	 */
	public void setSortModels(List<SortModel> list) {
		this.list = list;
		notifyDataSetChanged();

	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final SortModel mContent = list.get(position);
		BrandViewHolder viewHolder = null;
		// A fresh row is inflated and its views are cached in a holder via setTag, so recycled
		// rows skip findViewById.
		if (convertView == null) {
			viewHolder = new BrandViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
			viewHolder.brandName = (TextView) convertView.findViewById(R.id.title);
			viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			viewHolder.matchView = convertView.findViewById(R.id.view_match);
			viewHolder.check = (ImageView) convertView.findViewById(R.id.v);
			viewHolder.brandLogo = (ImageView) convertView.findViewById(R.id.brand_logo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BrandViewHolder) convertView.getTag();
		}

		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			viewHolder.catalog.setVisibility(View.VISIBLE);
			viewHolder.matchView.setVisibility(View.VISIBLE);
			String catalog = mContent.getSortLetters();
			// The "other" bucket is shown as "#", matching the '#' section code.
			if (catalog.equals("other")) {
				viewHolder.catalog.setText("#");
			} else {
				viewHolder.catalog.setText(catalog);
			}
		} else {
			// A recycled row may still show a header from an earlier position, so it must be
			// hidden explicitly.
			viewHolder.catalog.setVisibility(View.GONE);
			viewHolder.matchView.setVisibility(View.GONE);
		}

		if (selectedPosition != -1) {
			if (position == selectedPosition) {

				viewHolder.check.setVisibility(View.VISIBLE);
				viewHolder.brandName.setTextColor(context.getResources().getColor(R.color.cm_text_red));
			} else {
				// The check and colour are reset for recycled rows that earlier showed the
				// selected item.
				viewHolder.check.setVisibility(View.INVISIBLE);
				viewHolder.brandName.setTextColor(context.getResources().getColor(R.color.black));
			}
		} else {
			viewHolder.check.setVisibility(View.INVISIBLE);
			viewHolder.brandName.setTextColor(context.getResources().getColor(R.color.black));
		}

		viewHolder.brandName.setText(list.get(position).getBrand().getBrandName());
		Log.i("test", "getView: " + list.get(position).getBrand().getBrandLogo());
		imageLoader.displayImage(list.get(position).getBrand().getBrandLogo(), viewHolder.brandLogo, imageOptions);
		return convertView;
	}

	final static class BrandViewHolder {
		TextView	catalog;
		TextView	brandName;
		View		matchView;
		ImageView	check;
		ImageView	brandLogo;
	}

	/**
	 * Returns the char code of the row's first sort letter, or '#' (35) for "other".
	 */
	public int getSectionForPosition(int position) {
		if (list.get(position).getSortLetters().equals("other")) {
			return "#".charAt(0);
		} else {
			return list.get(position).getSortLetters().charAt(0);
		}
	}

	/**
	 * Linear search for the first index whose letter, upper-cased, equals section. Returns -1 when
	 * no row matches.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar;
			if (sortStr.equals("other")) {
				firstChar = "#".charAt(0);
			} else {
				firstChar = sortStr.toUpperCase().charAt(0);
			}
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Trims the text, takes its first character in upper case, and keeps it only if it is A–Z. For
	 * example " b" gives "B" and "3x" gives "#". The input must contain a non-blank character, or
	 * substring throws.
	 */
	private String getFirstLetter(String catalog) {
		String firstLetter = catalog.trim().substring(0, 1).toUpperCase();
		if (firstLetter.matches("[A-Z]")) {
			return firstLetter;
		} else {
			firstLetter = "#";
			return firstLetter;
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
