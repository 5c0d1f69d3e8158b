/*
 * Handles the server's reply to the region-list request. On success it saves the raw region data
 * to a local file, parses it into the activity's province list and fills the name tables on a
 * background thread. It then shows and fills the province and city wheels and opens the menu
 * drawer. The error and progress callbacks are empty, so this listener hides the progress bar only
 * after a successful reply.
 */
package com.brarirex.member.activity;

import android.util.Log;
import android.view.View;

import com.brarirex.adapter.ProvinceWheelAdapter;
import com.brarirex.util.AppUtils;
import com.google.gson.Gson;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class CityListRequestListener implements RequestListener {
   final EditUserInfoActivity activity;

   CityListRequestListener(EditUserInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void dismissProgress() {
   }

   @Override
   public void requestError(VolleyError error) {
   }

   @Override
   public void requestSuccess(String response) {
      Log.i("requestSuccess", response);
      try {
         JSONObject object = new JSONObject(response);
         boolean execSuccess = object.getBoolean("execSuccess");
         if (execSuccess) {
            // The raw "retDatas" JSON is written to city.txt before it is parsed below.
            AppUtils.writeFile(this.activity,
                  object.getString("retDatas"), "city.txt");

            Gson gson = new Gson();
            // A TypeToken subclass keeps the generic List<ProvinceBean> type, which Gson needs to
            // build each element as a ProvinceBean.
            Type type = new CityProvinceListType(this).getType();
            this.activity.provinceList = gson.fromJson(
                  object.getString("retDatas"), type);
            // The cache task reads provinceList from the activity, so it has to start after the
            // assignment above; it then runs alongside the wheel setup below.
            new Thread(new ProvinceCacheTask(this)).start();
            this.activity.provinceWheel.setVisibility(View.VISIBLE);
            this.activity.cityWheel.setVisibility(View.VISIBLE);
            this.activity.provinceWheel
                  .setViewAdapter(
                        new ProvinceWheelAdapter(this.activity, this.activity.provinceList));
            this.activity.provinceWheel.setVisibleItems(10);
            this.activity.cityWheel.setVisibleItems(10);
            this.activity.onProvinceSelected();
            this.activity.onCitySelected();

            this.activity.menuDrawer.openMenu();
            this.activity.progressBar.setVisibility(View.GONE);
         } else {
            object.getString("execMsg");
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
