package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.widget.Toast;

import com.brarirex.activity.SingleChoiceActivity;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.util.AppUtils;
import com.google.gson.Gson;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the purchase categories and opens a single-choice screen with their names.
 */
class CategoryRequestListener
  implements RequestListener
{
  final PublishSourcing sourcing;
  
  CategoryRequestListener(PublishSourcing paramPublishSourcing)
  {
    this.sourcing = paramPublishSourcing;
  }
  
  public void dismissProgress() {}
  
  public void requestError(VolleyError paramVolleyError)
  {
    String str = paramVolleyError.getMessage();
    // The literal 0 is Toast.LENGTH_SHORT; a null error message shows an empty toast.
    Toast.makeText(this.sourcing, str, 0).show();
  }
  
  public void requestSuccess(String paramString)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      // getBoolean throws JSONException when execSuccess is missing or not a boolean, which lands
      // in the catch.
      if (localJSONObject.getBoolean("execSuccess"))
      {
        // The raw retDatas JSON is written to category.txt before parsing, so the file holds the
        // category list as received.
        AppUtils.writeFile(this.sourcing, localJSONObject.getString("retDatas"), "category.txt");
        Type localType = new CategoryListTypeToken(this).getType();
        Gson localGson = new Gson();
        // Replaces the whole category list held by the activity; the chosen index is read against
        // this new list.
        this.sourcing.categories = ((List)localGson.fromJson(localJSONObject.getString("retDatas"), localType));
        ArrayList localArrayList = new ArrayList();
        int i = 0;
        // Names are collected in list order, so position i in the picker matches
        // categories.get(i).
        while (i < this.sourcing.categories.size())
        {
          localArrayList.add(((CategoryFirstBean)this.sourcing.categories.get(i)).getMktCatName());
          i++;
        }
        Intent localIntent = new Intent(this.sourcing, SingleChoiceActivity.class);
        localIntent.putExtra("data", localArrayList);
        localIntent.putExtra("select", this.sourcing.categoryIndex);
        localIntent.putExtra("title", "请选择采购类目");
        // Request code 11332 must match the one the activity checks when the choice comes back.
        this.sourcing.startActivityForResult(localIntent, 11332);
        return;
      }
      String str2 = localJSONObject.getString("execMsg");
      Toast.makeText(this.sourcing, str2, 0).show();
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
