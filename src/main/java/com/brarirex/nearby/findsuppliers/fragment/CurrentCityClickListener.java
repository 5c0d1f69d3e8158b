/*
 * Opens the city picker from NearDistanceFragment and passes it the fragment's current city name
 * and city code. It starts the picker through the host activity with request code 1, so the result
 * goes to that activity's onActivityResult.
 */
package com.brarirex.nearby.findsuppliers.fragment;

import android.content.Intent;
import android.view.View;

import com.brarirex.nearby.findsuppliers.activity.CurrentCityActivity;

/**
 * 当前城市点击按钮监听事件
 *
 *
 */
class CurrentCityClickListener implements View.OnClickListener
{
	final NearDistanceFragment fragment;

	CurrentCityClickListener(NearDistanceFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// currentCity is null until refreshWithFilters sets it, and cityCode starts as "0", so the
		// picker can receive those values on first use.
		Intent intent = new Intent(fragment.getActivity(), CurrentCityActivity.class);
		intent.putExtra("currentcity", fragment.currentCity);
		intent.putExtra("currentcitycode", fragment.cityCode);
		fragment.getActivity().startActivityForResult(intent, 1);
	}

}
