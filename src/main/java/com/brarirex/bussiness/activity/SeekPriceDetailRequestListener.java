/*
 * Prefills EnquiryPublishActivity from an existing enquiry's detail reply. On success, retDatas is
 * parsed into a SeekPriceDetailBuyBean held in seekPriceDetail. The address text and IDs,
 * deadline, notes, title, category, suppliers, invoice type, qualifications and products are then
 * copied into the activity's fields, views and adapters. progressBar is hidden first in every
 * callback, so it never stays up after a reply, an error or a dismiss.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.SeekPriceDetailBuyBean;
import com.brarirex.bean.qualificationBean;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class SeekPriceDetailRequestListener implements RequestListener {
    final EnquiryPublishActivity activity;

    SeekPriceDetailRequestListener(EnquiryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String s) {
        // Hiding the bar before parsing means a JSONException still leaves it hidden.
        activity.progressBar.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getBoolean("execSuccess")) {
                Type type = new SeekPriceDetailTypeToken(this).getType();
                com.google.gson.Gson gsonParser = new com.google.gson.Gson();
                activity.seekPriceDetail = (SeekPriceDetailBuyBean) gsonParser.fromJson(jsonObject.getString("retDatas"), type);
                activity.addressText.setText(activity.seekPriceDetail.getProvinceCity());
                // The province, city and district IDs are copied next to the address text, so the
                // stored IDs match what is shown.
                activity.provinceId = activity.seekPriceDetail.getProvinceId();
                activity.cityId = activity.seekPriceDetail.getCityId();
                activity.districtId = activity.seekPriceDetail.getDistrictId();
                String dateTime = activity.seekPriceDetail.getPriceEnd();
                if (dateTime != null && dateTime.length() > 0) {
                    String date = dateTime;
                    // Only the text before the first space is kept, so a value with a date and a
                    // time separated by a space shows just the date. A value without a space is
                    // shown whole, and an empty or null value leaves deadlinesText unchanged.
                    if (dateTime.contains(" ")) {
                        date = date.substring(0, date.indexOf(" "));
                    }
                    activity.deadlinesText.setText(date);
                }
                activity.invoiceText.setText(activity.seekPriceDetail.getAddedInstructions());
                activity.titleText.setText(activity.seekPriceDetail.getTitle());
                //设置经营范围
                activity.categoryText.setText(activity.seekPriceDetail.getPurchaseGName());
                // invoiceIndex first takes getPicScope. The invoice branches below then overwrite
                // it with 0, 1 or 2 for invoice types 1, 2 or 3. Any other type keeps the picScope
                // value and leaves invoiceTypeText unchanged.
                activity.invoiceIndex = activity.seekPriceDetail.getPicScope();
                //设置供应商列表
                for (int i = 0; i < activity.seekPriceDetail.getSuppilers().size(); i++) {
                    // Suppliers are appended to whatever selectedSuppliers already holds, and then
                    // the whole list is handed to selectedAdapter.
                    activity.selectedSuppliers.add(activity.seekPriceDetail.getSuppilers().get(i));
                }
                activity.selectedAdapter.setSuppliers(activity.selectedSuppliers);
                //设置发票类型
                if (activity.seekPriceDetail.getInvoiceType() == 1) {
                    //普通发票
                    activity.invoiceTypeText.setText("普通发票");
                    activity.invoiceIndex = 0;
                } else if (activity.seekPriceDetail.getInvoiceType() == 2) {
                    //增值税发票
                    activity.invoiceTypeText.setText("增值税发票");
                    activity.invoiceIndex = 1;
                } else if (activity.seekPriceDetail.getInvoiceType() == 3) {
                    //无需发票
                    activity.invoiceTypeText.setText("无需发票");
                    activity.invoiceIndex = 2;
                }
                //设置资质图片
                activity.qualifications.clear();
                for (int i = 0; i < activity.seekPriceDetail.getQuaList().size(); i++) {
                    qualificationBean qualification = new qualificationBean();
                    qualification.setPicName(activity.seekPriceDetail.getQuaList().get(i));
                    activity.qualifications.add(qualification);
                }
                if (activity.qualifications != null && activity.qualifications.size() > 0) {
                    activity.qualificationText.setText(activity.qualifications.get(0).getPicName());
                }
                activity.categoryIds = activity.seekPriceDetail.getPurchaseGId();
                // scopeType is picScope as a string, so 2 becomes "2".
                activity.scopeType = activity.seekPriceDetail.getPicScope() + "";
                // productInfos is the list that EnquiryItemClickListener indexes, so it and the
                // adapter are given the same list.
                activity.productInfos = activity.seekPriceDetail.getProdInfo();
                activity.productInfoAdapter.setProducts(activity.productInfos);
            } else {
                String msg = jsonObject.getString("execMsg");
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void requestError(com.android.volley.VolleyError volleyError) {
        activity.progressBar.setVisibility(View.GONE);
        volleyError.printStackTrace();
    }

    @Override
    public void dismissProgress() {
        // Hiding the bar on dismiss too keeps it from staying up when no reply arrives.
        activity.progressBar.setVisibility(View.GONE);

    }
}
