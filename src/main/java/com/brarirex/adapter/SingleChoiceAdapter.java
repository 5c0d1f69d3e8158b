/*
 * Lists strings with one highlighted choice. The row whose position equals the selected index
 * shows a check icon and red text; every other row hides the icon and uses grey-black text. The
 * selection is only a stored index, so both setters notify to redraw, and an index outside the
 * list highlights no row.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceAdapter extends BaseAdapter {

	private Context context;
	private List<Integer> positions = new ArrayList<Integer>();
	private List<String> items;
	private int selectedIndex;

	public SingleChoiceAdapter(Context context, List<String> items, int selectedIndex) {
		this.context = context;
		this.items = items;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		// The item list must not be null.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Callers get a null item and an id of 0, so they must use the position, which is also
		// what selectedIndex compares against.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CityItemHolder holder;
		if(convertView == null) {
			holder = new CityItemHolder();
			convertView = View.inflate(context, R.layout.item_single_choice, null);
			holder.cityText = (TextView) convertView.findViewById(R.id.tv_city);
			holder.checkedIcon = (ImageView) convertView.findViewById(R.id.iv_checked);
			convertView.setTag(holder);
		}else {
			holder = (CityItemHolder) convertView.getTag();
		}
		
		// Both branches set the icon and the colour, so a recycled row never keeps the previous
		// row's highlight.
		if(position == selectedIndex) {
			holder.checkedIcon.setVisibility(View.VISIBLE);
			holder.cityText.setTextColor(context.getResources().getColor(R.color.cm_text_red));
		}else {
			holder.checkedIcon.setVisibility(View.INVISIBLE);
			holder.cityText.setTextColor(context.getResources().getColor(R.color.cm_text_black_grey));
		}
		
		holder.cityText.setText(items.get(position));		
		return convertView;
	}
	
	
	
	public List<String> getItems() {
		return items;
	}

	/**
	 * selectedIndex is kept as it is, so the same position stays highlighted in the new list.
	 */
	public void setItems(List<String> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}



	private class CityItemHolder{
		TextView cityText;
		ImageView checkedIcon;
	} 
	
}
