/*
 * Loads an existing sourcing request into the publish screen for editing. On success it parses the
 * body with Gson and fills the title, instructions, address, deadline, picture-scope radios,
 * supplier list and picture grid. It also copies the ids and text into sourcing.sourceBean and the
 * activity's fields. The category name is looked up on a separate thread through
 * DetailTextRunnable. A failed result shows execMsg, and every callback hides the loading layout.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.adapter.ImageGridAdapter;
import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.bean.SourceSearchBean;
import com.brarirex.bean.SourceSearchResultBean;
import com.google.gson.Gson;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class SourceDetailRequestListener
  implements RequestListener
{
  final PublishSourcing sourcing;
  
  SourceDetailRequestListener(PublishSourcing sourcing)
  {
    this.sourcing = sourcing;
  }
  
  public void dismissProgress()
  {
    this.sourcing.loadingLayout.setVisibility(View.GONE);
  }
  
  public void requestError(VolleyError error)
  {
    this.sourcing.loadingLayout.setVisibility(View.GONE);
    error.printStackTrace();
  }
  
  public void requestSuccess(String response)
  {
    this.sourcing.loadingLayout.setVisibility(View.GONE);
    try
    {
      JSONObject json = new JSONObject(response);
      if (json.getBoolean("execSuccess"))
      {
        // The JSONObject parse only reads execSuccess; Gson then parses the full body again into
        // typed beans.
        SourceSearchResultBean result = new Gson().fromJson(response, SourceSearchResultBean.class);
        SourceSearchBean source = result.getRetDatas();
        this.sourcing.titleEdit.setText(source.getTitle());
        // Missing added instructions show a fixed placeholder text instead of an empty field.
        this.sourcing.invoiceText.setText(source.getAddedInstructions() == null ? "选填" : source.getAddedInstructions());
        this.sourcing.addressText.setText(source.getProvinceCityName());
        String priceEnd = source.getPriceEnd();
        // turns a date written with 年/月/日 and a trailing time into year-month-day
        if (priceEnd.contains("日 "))
        {
          // Example: "Y年M月D日 hh:mm" splits into "Y年M月D" and the time. Splitting that on 年 and then
          // on 月 gives Y, M and D, so priceEnd becomes "Y-M-D". A value without "日 " is kept
          // unchanged.
          String[] dateParts = priceEnd.split("日 ");
          if (dateParts[0].contains("年"))
          {
            String[] yearParts = dateParts[0].split("年");
            if (yearParts[1].contains("月"))
            {
              String[] monthParts = yearParts[1].split("月");
              priceEnd = yearParts[0] + "-" + monthParts[0] + "-" + monthParts[1];
            }
          }
        }
        this.sourcing.sourceBean.setPriceEnd(priceEnd);
        this.sourcing.deadlinesText.setText(priceEnd);
        // Both fields take the result of getReqpicatt; selectedPictures is rebuilt below from
        // searchResourceList as one icon URL per resource.
        this.sourcing.uploadResources = source.getReqpicatt();
        this.sourcing.searchResourceList = source.getReqpicatt();
        this.sourcing.selectedPictures.clear();
        this.sourcing.picScope = source.getPicScope();
        // A picture scope of "1" checks allRadio. Any other value checks specialRadio and loads
        // the returned suppliers into the supplier adapter.
        if (source.getPicScope().equals("1"))
        {
          this.sourcing.allRadio.setChecked(true);
          this.sourcing.specialRadio.setChecked(false);
        }
        else
        {
          this.sourcing.allRadio.setChecked(false);
          this.sourcing.specialRadio.setChecked(true);
          this.sourcing.selectedSuppliers = result.getRetDatas().getSuppliers();
          this.sourcing.supplierAdapter.setSuppliers(this.sourcing.selectedSuppliers);
        }
        this.sourcing.selectedPictures.clear();
        for (SearchResourceUpload upload : this.sourcing.searchResourceList) {
          this.sourcing.selectedPictures.add(upload.getIconUrl());
        }
        this.sourcing.sourceBean.setTitle(source.getTitle());
        this.sourcing.categoryId = source.getPurchaseGc();
        this.sourcing.sourceBean.setAddedInstructions(source.getAddedInstructions());
        this.sourcing.sourceBean.setPriceEnd(priceEnd);
        this.sourcing.provinceId = source.getProvinceId();
        this.sourcing.cityId = source.getCityId();
        this.sourcing.districtId = source.getDistrictId();
        this.sourcing.sourceBean.setContactName(source.getContactName());
        this.sourcing.contactName = this.sourcing.sourceBean.getContactName();
        // A non-empty contact name hides the contact rows; a null or empty name shows them.
        if ((this.sourcing.contactName != null) && (this.sourcing.contactName.length() > 0))
        {
          this.sourcing.contactLayout.setVisibility(View.GONE);
          this.sourcing.contactLineLayout.setVisibility(View.GONE);
        }
        else
        {
          this.sourcing.contactLayout.setVisibility(View.VISIBLE);
          this.sourcing.contactLineLayout.setVisibility(View.VISIBLE);
        }
        // The name lookup for categoryId runs off the main thread; its result comes back through
        // sourcing.handler as a message with what 1.
        new Thread(new DetailTextRunnable(this)).start();
        this.sourcing.uploadLayout.setVisibility(View.GONE);
        this.sourcing.gridView.setVisibility(View.VISIBLE);
        // A new adapter is built over the refilled selectedPictures and uploadResources, after the
        // upload layout was hidden and the grid shown.
        this.sourcing.pictureAdapter = new ImageGridAdapter(this.sourcing, this.sourcing.selectedPictures, this.sourcing.uploadResources, 8);
        this.sourcing.gridView.setAdapter(this.sourcing.pictureAdapter);
        return;
      }
      Toast.makeText(this.sourcing, json.getString("execMsg"), Toast.LENGTH_SHORT).show();
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
