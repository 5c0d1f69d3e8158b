/*
 * Lists cities by name and marks the city whose id equals the selected id with a visible check
 * icon and red text. Every other city gets a hidden icon and grey-black text. setCities swaps the
 * list and refreshes the rows, while the selected id stays fixed from construction.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CityBean;

import java.util.List;

public class CityListAdapter extends BaseAdapter {

	private Context context;
	private List<CityBean> cities;
	private int selectedCityId;

	public CityListAdapter(Context context, List<CityBean> cities, int selectedCityId) {
		this.context = context;
		this.cities = cities;
		this.selectedCityId = selectedCityId;
	}

	@Override
	public int getCount() {
		return cities.size();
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
		CityViewHolder holder;
		if (convertView == null) {
			holder = new CityViewHolder();
			convertView = View.inflate(context, R.layout.item_city, null);
			holder.cityNameView = (TextView) convertView.findViewById(R.id.tv_city);
			holder.checkedView = (ImageView) convertView.findViewById(R.id.iv_checked);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		
		// Ids are compared as text, so a selected id of 12 matches a city id "12". Each city's id
		// must be non-null because equals is called on it.
		if (cities.get(position).getCityId().equals("" + selectedCityId)) {
			// Both branches set the icon visibility and the text colour, since a recycled row may
			// still hold the other state.
			holder.checkedView.setVisibility(View.VISIBLE);
			holder.cityNameView.setTextColor(context.getResources().getColor(R.color.cm_text_red));
		} else {
			holder.checkedView.setVisibility(View.INVISIBLE);
			holder.cityNameView.setTextColor(context.getResources().getColor(R.color.cm_text_black_grey));
		}
		holder.cityNameView.setText(cities.get(position).getCityName());

		return convertView;
	}

	public List<CityBean> getCities() {
		return cities;
	}

	public void setCities(List<CityBean> cities) {
		this.cities = cities;
		this.notifyDataSetChanged();
	}

	private class CityViewHolder {
		TextView cityNameView;
		ImageView checkedView;
	}

}
