/*
 * Finishes SalesAreaActivity with the chosen city. It reads the city list of the selected province
 * and returns the city's name and its id, parsed to int, in a new result intent with RESULT_OK.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SalesAreaCityClickListener implements AdapterView.OnItemClickListener {
    final SalesAreaActivity activity;

    SalesAreaCityClickListener(SalesAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.salesAreaId = i;
        activity.cities = activity.provinces.get(activity.selectedProvince).getCityList();
        Intent intent = new Intent();
        intent.putExtra("salesAreaName", activity.cities.get(i).getCityName());
        // getCityId gives a String, and parseInt throws NumberFormatException for text that is not
        // a whole decimal number.
        intent.putExtra("salesAreaId", Integer.parseInt(activity.cities.get(i).getCityId()));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
