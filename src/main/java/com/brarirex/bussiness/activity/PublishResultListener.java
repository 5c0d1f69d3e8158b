/*
 * Handles the response to publishing a new sourcing request. Every callback hides the loading
 * layout. On a true execSuccess it shows a toast and finishes the publish screen; otherwise it
 * shows the server's execMsg. A malformed body is only logged, and the screen stays open.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class PublishResultListener
  implements RequestListener
{
  final PublishSourcing sourcing;
  
  PublishResultListener(PublishSourcing sourcing)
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
      // getBoolean also accepts the strings "true" and "false"; any other value throws
      // JSONException and ends in the catch.
      if (json.getBoolean("execSuccess"))
      {
        Toast.makeText(this.sourcing, "发布成功", Toast.LENGTH_SHORT).show();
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
