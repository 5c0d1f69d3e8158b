/*
 * Shows suppliers as a list of radio buttons and tracks which ones are checked. checkStates holds
 * one entry per supplier, 0 for unchecked and 1 for checked, and getView sets each button from it.
 * The constructor starts every entry at 0, and updateSuppliers rebuilds the list by matching shop
 * ids against selectedSuppliers. Each bind attaches a SupplierCheckListener given this adapter,
 * the position and the holder.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.brarirex.R;
import com.brarirex.bean.SupplierBean;

import java.util.ArrayList;
import java.util.List;

public class SupplierAdapter extends BaseAdapter {

	private Context context;
	List<SupplierBean> suppliers = new ArrayList<SupplierBean>();
	/**
	 * Must stay the same size as suppliers, since getView reads both lists by the same position.
	 */
	List<Integer> checkStates = new ArrayList<Integer>();
	List<SupplierBean> selectedSuppliers;
	public SupplierAdapter(Context context, List<SupplierBean> suppliers, List<SupplierBean> selectedSuppliers) {
		this.context = context;
		this.suppliers = suppliers;
		this.selectedSuppliers = selectedSuppliers;
		// Starts every supplier unchecked, even if selectedSuppliers already names some of them;
		// updateSuppliers is what marks those.
		for (int i = 0; i < suppliers.size(); i++) {
			checkStates.add(0);
		}
	}

	@Override
	public int getCount() {
		return suppliers.size();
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
		SupplierViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback, null);
			holder = new SupplierViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (SupplierViewHolder) convertView.getTag();
		}
		holder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_btn);
		// The check state is written on each bind, because a recycled button keeps the check of
		// the row it last showed.
		if (checkStates.get(position) == 0) {
			holder.radioButton.setChecked(false);			
		} else if (checkStates.get(position) == 1) {
			holder.radioButton.setChecked(true);
		}
		holder.radioButton.setText(suppliers.get(position).getName());
		//给RadioButton添加点击监听器
		holder.radioButton.setOnClickListener(new SupplierCheckListener(this, position, holder));
		
		return convertView;
	}

	class SupplierViewHolder{
		RadioButton radioButton;
	}
	
	/**
	 * 用于重新赋值suppliers，同时对checkState进行赋值
	 * @param suppliers 新的供应商列表
	 */
	public void updateSuppliers(List<SupplierBean> suppliers) {
		//替换数据源
		this.suppliers = suppliers;
		// Cleared and refilled so that its size matches the new list.
		checkStates.clear();
		for (int i = 0; i < suppliers.size(); i++) {
			boolean flag = false;
			for (int j = 0; j < selectedSuppliers.size(); j++) {
				// Example: new ids [A, B, C] with selected [B] give checkStates [0, 1, 0]. Ids are
				// compared with equals, so they must be non-null, and the inner loop stops at the
				// first match.
				if (suppliers.get(i).getShopId().equals(selectedSuppliers.get(j).getShopId())) {
					flag = true;
					break;
				}
			}
			if (flag) {
				checkStates.add(1);
			} else {
				checkStates.add(0);
			}
		}
		//刷新数据
		notifyDataSetChanged();
	}
	
	/**
	 * @return 选中的供应商
	 */
	public List<SupplierBean> getSelectedSuppliers(){
		return selectedSuppliers;
	}
	
	/**
	 * 清除checkStates的选定状态
	 */
	public void clearSelection() {
		// Resets only the displayed checks and leaves selectedSuppliers as it is.
		// notifyDataSetChanged runs even when there is nothing to reset.
		if (checkStates != null && checkStates.size() > 0) {
			for (int i = 0; i < checkStates.size(); i++) {
				checkStates.set(i, 0);
			}
		}
		notifyDataSetChanged();
	}
}
