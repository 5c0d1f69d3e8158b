package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the edit response; on success it opens the sourcing list and closes this screen.
 */
class EditResultListener
  implements RequestListener
{
  final PublishSourcing sourcing;
  
  EditResultListener(PublishSourcing paramPublishSourcing)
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
      // execSuccess is compared as text, so both a boolean true and the string "true" count as
      // success.
      if ("true".equals(localJSONObject.getString("execSuccess")))
      {
        Toast.makeText(this.sourcing, "修改成功", 0).show();
        Intent localIntent = new Intent(this.sourcing, SearchingSourceActivity.class);
        this.sourcing.startActivity(localIntent);
        this.sourcing.finish();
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
