/*
 * Handles the category list response for the publish screen. On success it saves the raw list to a
 * file, parses it with Gson into sourcing.categories and opens a single-choice picker of category
 * names, preselecting sourcing.categoryIndex. A failed result shows the server's execMsg, and a
 * transport error shows the error text.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.widget.Toast;

import com.brarirex.activity.SingleChoiceActivity;
import com.brarirex.util.AppUtils;
import com.google.gson.Gson;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CategoryRequestListener
  implements RequestListener
{
  final PublishSourcing sourcing;
  
  CategoryRequestListener(PublishSourcing sourcing)
  {
    this.sourcing = sourcing;
  }
  
  public void dismissProgress() {}
  
  public void requestError(VolleyError error)
  {
    // A null error message shows an empty toast.
    Toast.makeText(this.sourcing, error.getMessage(), Toast.LENGTH_SHORT).show();
  }
  
  public void requestSuccess(String response)
  {
    try
    {
      JSONObject json = new JSONObject(response);
      if (json.getBoolean("execSuccess"))
      {
        // The raw retDatas JSON is written to category.txt before parsing, so the file holds the
        // category list as received.
        AppUtils.writeFile(this.sourcing, json.getString("retDatas"), "category.txt");
        // Gson needs the captured generic type to build CategoryFirstBean elements rather than
        // untyped maps.
        Type type = new CategoryListTypeToken(this).getType();
        this.sourcing.categories = ((List)new Gson().fromJson(json.getString("retDatas"), type));
        // Names are added in the same order as categories, so position i in the picker list
        // matches categories.get(i).
        ArrayList names = new ArrayList();
        int i = 0;
        while (i < this.sourcing.categories.size())
        {
          names.add(this.sourcing.categories.get(i).getMktCatName());
          i++;
        }
        Intent intent = new Intent(this.sourcing, SingleChoiceActivity.class);
        intent.putExtra("data", names);
        intent.putExtra("select", this.sourcing.categoryIndex);
        intent.putExtra("title", "请选择采购类目");
        // An empty category list still opens the picker, with no choices in it.
        this.sourcing.startActivityForResult(intent, PublishSourcing.REQUEST_CATEGORY);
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
