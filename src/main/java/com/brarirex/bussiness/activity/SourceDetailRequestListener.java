package com.brarirex.bussiness.activity;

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

/**
 * Fills the publish form from an existing sourcing record so it can be edited.
 */
class SourceDetailRequestListener
  implements RequestListener
{
  final PublishSourcing sourcing;
  
  SourceDetailRequestListener(PublishSourcing paramPublishSourcing)
  {
    this.sourcing = paramPublishSourcing;
  }
  
  public void dismissProgress()
  {
    this.sourcing.loadingLayout.setVisibility(8);
  }
  
  public void requestError(VolleyError paramVolleyError)
  {
    this.sourcing.loadingLayout.setVisibility(8);
    paramVolleyError.printStackTrace();
  }
  
  public void requestSuccess(String paramString)
  {
    this.sourcing.loadingLayout.setVisibility(8);
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      if (localJSONObject.getBoolean("execSuccess"))
      {
        // The full response is parsed a second time with Gson to get typed beans.
        SourceSearchResultBean localSourceSearchResultBean = new Gson().fromJson(paramString, SourceSearchResultBean.class);
        SourceSearchBean localSourceSearchBean = localSourceSearchResultBean.getRetDatas();
        this.sourcing.titleEdit.setText(localSourceSearchBean.getTitle());
        // A null supplementary note shows the placeholder text instead of an empty field.
        this.sourcing.invoiceText.setText(localSourceSearchBean.getAddedInstructions() == null ? "选填" : localSourceSearchBean.getAddedInstructions());
        this.sourcing.addressText.setText(localSourceSearchBean.getProvinceCityName());
        // getPriceEnd must be non-null, or contains throws a NullPointerException outside the
        // catch.
        String str2 = localSourceSearchBean.getPriceEnd();
        // turns a date written with 年/月/日 and a trailing time into year-month-day
        if (str2.contains("日 "))
        {
          // For example, 2016年5月20日 10:00 becomes 2016-5-20; strings without those markers pass
          // through unchanged.
          String[] arrayOfString = str2.split("日 ");
          if (arrayOfString[0].contains("年"))
          {
            String[] arrayOfString2 = arrayOfString[0].split("年");
            if (arrayOfString2[1].contains("月"))
            {
              String[] arrayOfString3 = arrayOfString2[1].split("月");
              str2 = arrayOfString2[0] + "-" + arrayOfString3[0] + "-" + arrayOfString3[1];
            }
          }
        }
        this.sourcing.sourceBean.setPriceEnd(str2);
        this.sourcing.deadlinesText.setText(str2);
        // Both fields point to the same list returned by the bean.
        this.sourcing.uploadResources = localSourceSearchBean.getReqpicatt();
        this.sourcing.searchResourceList = localSourceSearchBean.getReqpicatt();
        this.sourcing.selectedPictures.clear();
        this.sourcing.picScope = localSourceSearchBean.getPicScope();
        // picScope "1" means all suppliers; any other value loads the named supplier list into the
        // adapter.
        if (localSourceSearchBean.getPicScope().equals("1"))
        {
          this.sourcing.allRadio.setChecked(true);
          this.sourcing.specialRadio.setChecked(false);
        }
        else
        {
          this.sourcing.allRadio.setChecked(false);
          this.sourcing.specialRadio.setChecked(true);
          this.sourcing.selectedSuppliers = localSourceSearchResultBean.getRetDatas().getSuppliers();
          this.sourcing.supplierAdapter.setSuppliers(this.sourcing.selectedSuppliers);
        }
        // Pictures are rebuilt from the server attachments, in server order.
        this.sourcing.selectedPictures.clear();
        for (SearchResourceUpload localSearchResourceUpload : this.sourcing.searchResourceList) {
          this.sourcing.selectedPictures.add(localSearchResourceUpload.getIconUrl());
        }
        this.sourcing.sourceBean.setTitle(localSourceSearchBean.getTitle());
        this.sourcing.categoryId = localSourceSearchBean.getPurchaseGc();
        this.sourcing.sourceBean.setAddedInstructions(localSourceSearchBean.getAddedInstructions());
        this.sourcing.sourceBean.setPriceEnd(str2);
        this.sourcing.provinceId = localSourceSearchBean.getProvinceId();
        this.sourcing.cityId = localSourceSearchBean.getCityId();
        this.sourcing.districtId = localSourceSearchBean.getDistrictId();
        this.sourcing.sourceBean.setContactName(localSourceSearchBean.getContactName());
        this.sourcing.contactName = this.sourcing.sourceBean.getContactName();
        // The contact row is hidden when a contact name came back and shown when it is empty or
        // null.
        if ((this.sourcing.contactName != null) && (this.sourcing.contactName.length() > 0))
        {
          this.sourcing.contactLayout.setVisibility(8);
          this.sourcing.contactLineLayout.setVisibility(8);
        }
        else
        {
          this.sourcing.contactLayout.setVisibility(0);
          this.sourcing.contactLineLayout.setVisibility(0);
        }
        // The category name lookup runs on a worker thread, and the result reaches the UI through
        // the handler.
        new Thread(new DetailTextRunnable(this)).start();
        this.sourcing.uploadLayout.setVisibility(8);
        this.sourcing.gridView.setVisibility(0);
        // The adapter is recreated with the server pictures; 8 is passed as an adapter argument.
        this.sourcing.pictureAdapter = new ImageGridAdapter(this.sourcing, this.sourcing.selectedPictures, this.sourcing.uploadResources, 8);
        this.sourcing.gridView.setAdapter(this.sourcing.pictureAdapter);
        return;
      }
      Toast.makeText(this.sourcing, localJSONObject.getString("execMsg"), 0).show();
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
