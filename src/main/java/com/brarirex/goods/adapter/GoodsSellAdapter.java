/*
 * Lists goods with an image, a name and an optional check box for multi-selection. selectedStates
 * runs parallel to goodsList by index (0 unchecked, 1 checked), and selectedGoodsIds holds the ids
 * of checked rows. GoodsCheckListener updates both on each tap from within the package. selectAll,
 * clearSelection and setGoodsList keep the two lists in step and redraw.
 */
package com.brarirex.goods.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.GoodsListItemBeanSell;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsSellAdapter extends BaseAdapter {
	List<GoodsListItemBeanSell> goodsList;
	private Context context;
	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * When true, selectedStates stays empty and getView never reads it.
	 */
	private boolean hideCheckBox;
	/**
	 * Package-visible so GoodsCheckListener can write it. It is filled only when check boxes are
	 * shown.
	 */
	List<Integer> selectedStates = new ArrayList<Integer>();
	/**
	 * getSelectedGoodsIds returns this same list, so callers see later changes.
	 */
	List<String> selectedGoodsIds = new ArrayList<String>();

	/**
	 * Loops over selectedStates, not goodsList, so with hidden check boxes nothing is selected.
	 * The contains check stops rows that are already checked from adding their id twice.
	 */
	public void selectAll() {
		for (int i = 0; i < selectedStates.size(); i++) {
			selectedStates.set(i, 1);
			if (!selectedGoodsIds.contains(goodsList.get(i).getGoodsId())) {
				selectedGoodsIds.add(goodsList.get(i).getGoodsId());
			}
		}
		notifyDataSetChanged();

	}

	/**
	 * Resets every state to 0 and empties the ids, then redraws so the check boxes clear.
	 */
	public void clearSelection() {
		for (int i = 0; i < selectedStates.size(); i++) {
			selectedStates.set(i, 0);
		}
		selectedGoodsIds.clear();
		notifyDataSetChanged();

	}

	public GoodsSellAdapter(Context context, List<GoodsListItemBeanSell> goodsList, boolean hideCheckBox) {
		super();
		this.context = context;
		this.goodsList = goodsList;
		this.hideCheckBox = hideCheckBox;
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_image_default).showImageOnFail(R.drawable.no_image_default)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// One 0 per item, so selectedStates.get(i) in getView matches row i.
		if(!hideCheckBox){
			for (int i = 0; i < this.goodsList.size(); i++) {
				this.selectedStates.add(0);
			}
		}

	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		GoodsSellViewHolder holder;
		// A fresh row is inflated and its holder is cached via setTag; recycled rows reuse it.
		if (view == null) {
			holder = new GoodsSellViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.adapter_salegoodslist_item_sell, null);
			holder.checkBox = (CheckBox) view.findViewById(R.id.check_btn);
			holder.goodsImage = (ImageView) view.findViewById(R.id.goods_image);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.arrow = (ImageView) view.findViewById(R.id.arrow);

			view.setTag(holder);
		} else {

			holder = (GoodsSellViewHolder) view.getTag();
		}
		imageLoader.displayImage(goodsList.get(i).getGsIcon(), holder.goodsImage, imageOptions);
		holder.title.setText(goodsList.get(i).getGsName());
		if (hideCheckBox) {
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			// Any value other than 0 or 1 leaves the box's previous checked state as it is.
			if (selectedStates.get(i) == 1) {
				holder.checkBox.setChecked(true);

			} else if (selectedStates.get(i) == 0) {
				holder.checkBox.setChecked(false);
			}
			// A new listener is attached on every bind, so a recycled box toggles the index it now
			// shows, not an older one.
			holder.checkBox.setOnClickListener(new GoodsCheckListener(this, i));
		}

		return view;
	}

	/**
	 * The live list, not a copy.
	 */
	public List<GoodsListItemBeanSell> getGoodsList() {
		return goodsList;
	}

	/**
	 * With clean, every row becomes unselected and selectedGoodsIds is emptied. Otherwise existing
	 * states are kept and only new rows get a 0, e.g. going from 10 to 15 items adds five zeros. A
	 * shorter list adds nothing, because the loop count is negative.
	 */
	public void setGoodsList(List<GoodsListItemBeanSell> goodsList, boolean clean) {
		this.goodsList = goodsList;
		if (!hideCheckBox) {
			if (clean) {
				selectedStates.clear();
				selectedGoodsIds.clear();
				for (int i = 0; i < goodsList.size(); i++) {
					selectedStates.add(0);
				}
			} else {
				int add = goodsList.size() - selectedStates.size();
				for (int i = 0; i < add; i++) {
					selectedStates.add(0);
				}
			}
		}
		notifyDataSetChanged();
	}

	public List<String> getSelectedGoodsIds() {
		return selectedGoodsIds;
	}

	class GoodsSellViewHolder {
		CheckBox		checkBox;
		ImageView	goodsImage;
		TextView	title;
		ImageView	arrow;

	}

}
