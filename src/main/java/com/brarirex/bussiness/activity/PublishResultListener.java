package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the publish response: hides the loading layer, then closes the screen on success.
 */
class PublishResultListener
  implements RequestListener
{
  final PublishSourcing sourcing;
  
  PublishResultListener(PublishSourcing paramPublishSourcing)
  {
    this.sourcing = paramPublishSourcing;
  }
  
  public void dismissProgress()
  {
    // 8 is View.GONE.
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
      // A non-boolean execSuccess throws and is only logged, so the user sees no message.
      if (localJSONObject.getBoolean("execSuccess"))
      {
        Toast.makeText(this.sourcing, "发布成功", 0).show();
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
