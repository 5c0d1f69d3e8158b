/*
 * Handles the response to saving an edited sourcing request. Every callback hides the loading
 * layout. On success it shows a toast, opens SearchingSourceActivity and finishes the edit screen;
 * otherwise it shows the server's execMsg.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class EditResultListener
  implements RequestListener
{
  final PublishSourcing sourcing;
  
  EditResultListener(PublishSourcing sourcing)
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
      // execSuccess is read as text, so either a JSON boolean true or the string "true" passes;
      // any other value counts as failure.
      if ("true".equals(json.getString("execSuccess")))
      {
        Toast.makeText(this.sourcing, "修改成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this.sourcing, SearchingSourceActivity.class);
        this.sourcing.startActivity(intent);
        this.sourcing.finish();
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
