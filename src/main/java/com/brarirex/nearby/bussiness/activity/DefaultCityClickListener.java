/*
 * Falls back to Shanghai when clicked. It closes the dialog, clears the keyword, sets the city
 * name and its code, then refreshes the button label and the fragments.
 */
package com.brarirex.nearby.bussiness.activity;

import android.app.Dialog;
import android.view.View;

import com.brarirex.bean.CityBean;

import org.litepal.crud.DataSupport;

class DefaultCityClickListener implements android.view.View.OnClickListener {

    final BussinessListOfNearActivity activity;
    final Dialog dialog;

    DefaultCityClickListener(BussinessListOfNearActivity activity,
            Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.keyword = "";
        activity.cityName = "上海";
        // Needs a CityBean row named 上海 in the local LitePal table, because an empty result makes
        // get(0) throw.
        activity.cityCode = DataSupport.where("cityName = ?", "上海").find(CityBean.class).get(0).getCityCode();
        activity.changeCityButton.setText(activity.cityName);
        activity.setupFragments();
    }

}
