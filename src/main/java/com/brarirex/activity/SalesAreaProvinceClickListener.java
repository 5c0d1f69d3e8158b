/*
 * Switches the highlighted province in SalesAreaActivity and loads that province's cities into the
 * city adapter.
 */
package com.brarirex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarirex.adapter.ProvinceAdapter;

class SalesAreaProvinceClickListener implements AdapterView.OnItemClickListener {
    final SalesAreaActivity activity;

    SalesAreaProvinceClickListener(SalesAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.selectedProvince = i;
        ProvinceAdapter adapter = (ProvinceAdapter) adapterView.getAdapter();
        // selectedProvince is set before this check. A repeat tap on the highlighted row therefore
        // still records it, but skips the redraw and the city reload.
        if (adapter.getSelectedIndex() == i) {
            return;
        }
        activity.provinceAdapter.setSelectedIndex(i);
        activity.provinceAdapter.notifyDataSetChanged();
        activity.cityAdapter.setCities(activity.provinces.get(i).getCityList());
    }
}
