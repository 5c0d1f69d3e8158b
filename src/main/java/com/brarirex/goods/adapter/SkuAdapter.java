/*
 * Shows a product's SKU options with single selection. selectionStates runs parallel to skus and
 * holds 1 only for the chosen index. The context must be a ProductDetailsActivity, because each
 * selection change calls its selectSku. A tap runs SkuClickListener, which does the same as
 * selectPosition. A one-item list is selected automatically at construction and in setSkus.
 */
package com.brarirex.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SkuNewBean;
import com.brarirex.goods.activity.ProductDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class SkuAdapter extends BaseAdapter {
	List<SkuNewBean> skus = new ArrayList<SkuNewBean>();
	Context context;
	/**
	 * Index of the last tapped SKU; -1 until a tap or selectPosition.
	 */
	int selectedPosition = -1;
	List<Integer> selectionStates = new ArrayList<Integer>();
	private String unit;

	public SkuAdapter(Context context, List<SkuNewBean> skus,String unit) {
		super();
		this.context = context;
		this.skus = skus;
		this.unit = unit;
		// A lone SKU is preselected and reported to the activity as index 0. An empty list adds no
		// states.
		if(this.skus.size()==1){
			this.selectionStates.add(1);
			((ProductDetailsActivity)this.context).selectSku(0);
		}else{
			for (int i = 0; i < this.skus.size(); i++) {
				this.selectionStates.add(0);
			}
		}
		
		
	}

	public int getCount() {
		return skus.size();
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(final int i, View view, ViewGroup viewGroup) {
		SkuViewHolder holder;
		// A fresh row is inflated and its holder is cached via setTag; recycled rows reuse it.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.sku_item_goods_detail, null);
			holder = new SkuViewHolder();
			holder.skuDesc = (TextView) view.findViewById(R.id.sku_des);
			holder.skuCount = (TextView) view.findViewById(R.id.sku_count);
			holder.layout = (LinearLayout) view.findViewById(R.id.layout);
			holder.count = (TextView) view.findViewById(R.id.count);
			view.setTag(holder);
		} else {
			holder = (SkuViewHolder) view.getTag();
		}
		
		// A 0 state gets grey text on the normal background, a 1 state red text on the selected
		// background; both are set every bind for recycled rows.
		if(selectionStates.get(i)==0){
			holder.skuDesc.setTextColor(context.getResources().getColor(R.color.cm_text_grey));
			
			holder.layout.setBackground(context.getResources().getDrawable(R.drawable.sku_normal));
		}else if(selectionStates.get(i)==1){
			holder.layout.setBackground(context.getResources().getDrawable(R.drawable.sku_select));
			holder.skuDesc.setTextColor(context.getResources().getColor(R.color.cm_text_red));
		}
		
		
		holder.skuDesc.setText(skus.get(i).getSkuDesc());
		// The stock number is joined directly to the unit, for example 12 and "kg" give "12kg".
		holder.skuCount.setText(skus.get(i).getInventoryActual()+unit);
		// The count badge shows only for positive counts and is hidden otherwise, so recycled rows
		// don't keep an old number.
		if (skus.get(i).getCount()>0) {
			holder.count.setVisibility(View.VISIBLE);
			holder.count.setText(skus.get(i).getCount() + "");
		} else {
			holder.count.setVisibility(View.GONE);
		}
		// A new listener per bind ties the tap to the index this row now shows.
		holder.layout.setOnClickListener(new SkuClickListener(this, i));
		return view;
	}



	/**
	 * The activity is told first, then only position is marked 1. An out-of-range position leaves
	 * every state 0.
	 */
	public void selectPosition(int position) {
		((ProductDetailsActivity) context).selectSku(position);
		for (int i = 0; i < skus.size(); i++) {
			selectedPosition = position;
			if (i == position) {
				selectionStates.set(i, 1);
			} else {
				selectionStates.set(i, 0);
			}

		}
		notifyDataSetChanged();

	}
	/**
	 * The old states are cleared and new ones are built for the new list, so no earlier
	 * selection carries over.
	 */
	public void setSkus(List<SkuNewBean> skus,String unit) {
		
		this.skus = skus;
		this.unit = unit;
		this.selectionStates.clear();
		this.selectedPosition = -1;
		notifyDataSetChanged();
		if(this.skus.size()==1){
			this.selectionStates.add(1);
			((ProductDetailsActivity)this.context).selectSku(0);
		}else{
			for (int i = 0; i < this.skus.size(); i++) {
				this.selectionStates.add(0);
			}
		}
		
		
		
	}

	/**
	 * -1 means no SKU has been chosen by tap or selectPosition.
	 */
	public int getSelectedPosition() {
		return selectedPosition;
	}

	class SkuViewHolder {
		LinearLayout layout;
		TextView skuDesc;
		TextView skuCount;

		TextView count;

	}

}
