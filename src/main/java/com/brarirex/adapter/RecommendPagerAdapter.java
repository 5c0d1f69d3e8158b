/*
 * Shows a pager of three pages, each an inflated grid of six cells that bind no data and all open
 * the same product through RecommendGoodsClickListener. Page views are cached in pages and reused
 * when the pager instantiates a position again.
 */
package com.brarirex.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendPagerAdapter extends PagerAdapter {

	Activity activity;
	/**
	 * Views by position; destroyItem detaches a page from the pager but keeps it here for reuse.
	 */
	private List<View> pages = new ArrayList<View>();
	public RecommendPagerAdapter(Activity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return 3;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView(pages.get(position));
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = null;
		// A new page is appended, so pages.get(position) finds it later only if positions 0, 1 and
		// 2 were first created in that order.
		if (pages.size() == 0 || pages.size() <= position || pages.get(position) == null ) {
			page = LayoutInflater.from(activity).inflate(R.layout.layout_recomment_goods, null);
			
			pages.add(page);
		}else{
			page = pages.get(position);
		}
		GridView gridView = (GridView) page.findViewById(R.id.gridView);
		// A new grid adapter is set on each instantiation, even for a cached page.
		gridView.setAdapter(new RecommendGridAdapter());
		((ViewPager)container).addView(page,0);
		// The page itself is the key object, matching the identity check in isViewFromObject.
		return page;
	}

	class RecommendViewHolder{
		ImageView image;
		TextView name;
		TextView price;
	}

	/**
	 * Six fixed cells; getItem and getItemId carry no data.
	 */
	class RecommendGridAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return 6;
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
			RecommendViewHolder holder = null;
			if (convertView == null) {
				holder = new RecommendViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.layout_recommend_goods_gridview_item, null);
				holder.image = (ImageView) convertView.findViewById(R.id.head);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				convertView.setTag(holder);
			}else{
				holder = (RecommendViewHolder) convertView.getTag();
			}
			// Cells keep the layout's own content; only the click listener is set.
			convertView.setOnClickListener(new RecommendGoodsClickListener(RecommendPagerAdapter.this));
			return convertView;
		}
	}
}
