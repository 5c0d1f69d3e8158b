/*
 * Handles the response to updating a seller's quotation. On success it shows a toast, opens
 * SeekPriceListSellActivity and finishes the offer screen. On failure it shows a fixed message
 * rather than the server's execMsg, and transport errors are only logged.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateQuotationListener
  implements RequestListener
{
  final CommitOfferActivity activity;
  
  UpdateQuotationListener(CommitOfferActivity activity)
  {
    this.activity = activity;
  }
  
  public void dismissProgress() {}
  
  public void requestError(VolleyError error)
  {
    Log.i("a", "error");
  }
  
  public void requestSuccess(String response)
  {
    try
    {
      JSONObject json = new JSONObject(response);
      if (json.getBoolean("execSuccess"))
      {
        Toast.makeText(this.activity, "成功！", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this.activity, SeekPriceListSellActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
        return;
      }
      Toast.makeText(this.activity, "请求数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
      return;
    }
    catch (JSONException e)
    {
      // A body that is not valid JSON is only printed; the offer screen stays open and shows no
      // message.
      e.printStackTrace();
    }
  }
}
