/*
 * Fills SearchPictureActivity's edit form from a fetched source record. On success it writes the
 * title, category, instructions, address and deadline into the views and copies the editable
 * fields into sourceBean and the ids into the activity. It also rebuilds the picture list and grid
 * from the record's attachments and sets the scope buttons together with the selected suppliers.
 * The province/city and purchase-class names are looked up on two background threads that report
 * through the activity's handler. A failed reply shows execMsg; errors and dismissProgress only
 * close the wait dialog.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.adapter.ImageGridAdapter;
import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.bean.SourceSearchBean;
import com.brarirex.bean.SourceSearchResultBean;
import com.yy.http.core.RequestListener;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResultListener implements RequestListener {

    final SearchPictureActivity activity;

    SearchResultListener(SearchPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public void requestSuccess(String s) {
        activity.waitDialog.cancel();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(s);
            if (jsonObject.getBoolean("execSuccess")) {
                SourceSearchResultBean result = (new com.google.gson.Gson()).fromJson(s,
                        SourceSearchResultBean.class);
                SourceSearchBean source = result.getRetDatas();
                activity.titleText.setText(source.getTitle());
                activity.categoryText.setText(source.getPurchaseGc());
                activity.explainText
                        .setText(source.getAddedInstructions() == null ? ""
                                : source.getAddedInstructions());
                activity.addressText.setText(source.getProvinceCity());
                // 发布截止时间
                String date = null;
                date = source.getPriceEnd();
                // 将“yyyy年M月d日 HH:mm”转换为“yyyy-M-d”
                if (date.contains("日 ")) {
                    String[] datearr = date.split("日 ");
                    if (datearr[0].contains("年")) {
                        String[] datearr2 = datearr[0].split("年");
                        if (datearr2[1].contains("月")) {
                            String[] datearr3 = datearr2[1].split("月");
                            date = datearr2[0] + "-" + datearr3[0] + "-"
                                    + datearr3[1];
                        }
                    }
                }
                activity.sourceBean.setPriceEnd(date);
                activity.deadlinesText.setText(date);
                // Both fields are filled from getReqpicatt. uploadItems supplies the picture URLs
                // below, and uploadList goes to the grid adapter.
                activity.uploadList = source.getReqpicatt();
                activity.uploadItems = source.getReqpicatt();
                activity.pictureList.clear();
                activity.pictureScope = source.getPicScope();
                // picScope "1" checks buttonAll. Any other value checks buttonSpecial and loads
                // the record's suppliers into supplierAdapter. equals is called on the record's
                // value, so picScope must be present.
                if (source.getPicScope().equals("1")) {
                    activity.buttonAll.setChecked(true);
                    activity.buttonSpecial.setChecked(false);
                } else {
                    activity.buttonAll.setChecked(false);
                    activity.buttonSpecial.setChecked(true);
                    // 获取已选供应商
                    activity.selectedSuppliers = result.getRetDatas()
                            .getSuppliers();
                    activity.supplierAdapter
                            .setSuppliers(activity.selectedSuppliers);
                }
                activity.pictureList.clear();

                // Each attachment contributes its icon URL, so pictureList and uploadItems line up
                // index by index.
                for (SearchResourceUpload upload : activity.uploadItems) {
                    activity.pictureList.add(upload.getIconUrl());
                }
                // 获取要修改的主要信息
                activity.sourceBean.setTitle(source.getTitle());
                activity.purchaseClassId = source.getPurchaseGc();
                activity.sourceBean.setAddedInstructions(source
                        .getAddedInstructions());
                activity.sourceBean.setPriceEnd(date);
                activity.provinceId = source.getProvinceId();
                activity.cityId = source.getCityId();
                activity.districtId = source.getDistrictId();
                // 获取省市的名称
                Thread thread1 = new Thread(new ProvinceCityTextTask(this));
                thread1.start();
                // 获取采购分类
                Thread thread2 = new Thread(new PurchaseGcTextTask(this));
                thread2.start();
                // 设置照片列表
                activity.pictureAdapter = new ImageGridAdapter(activity,
                        activity.pictureList, activity.uploadList, 8);
                
                activity.pictureGrid.setAdapter(activity.pictureAdapter);
            } else {
                Toast.makeText(activity, jsonObject.getString("execMsg"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestError(VolleyError error) {
        activity.waitDialog.cancel();
        error.printStackTrace();
    }

    public void dismissProgress() {
        activity.waitDialog.cancel();
    }
}
