/*
 * Loads the market category tree for ProductListActivity, caches the raw retDatas JSON to a local
 * file, and picks a default category. Gson parses the tree through ProductListCategoryTypeToken,
 * and the first third-level entry supplies both the activity's marketCategoryName and the id
 * passed to loadProductList. One successful reply therefore also starts the product list load.
 * Errors and false execSuccess replies leave the activity untouched.
 */
package com.brarirex.goods.activity;

import android.util.Log;

import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.util.AppUtils;
import com.google.gson.Gson;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//分类成功回调
class CategoryListener implements RequestListener
{
    final ProductListActivity activity;
    
    CategoryListener(
            final ProductListActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Empty, so any progress indicator is left as it is.
     */
    public void dismissProgress()
    {
    }

    public void requestError(VolleyError error)
    {
        Log.i("abk", "");
        String errorMsg = error.getMessage();
    }

    public void requestSuccess(String response)
    {
        try
        {
            JSONObject res = new JSONObject(response);
            if (res.getBoolean("execSuccess"))
            {
                // 缓存分类数据
                AppUtils.writeFile(activity, res.getString("retDatas"),
                        "category.txt");
                // 解析返回json
                Type type = new ProductListCategoryTypeToken(this).getType();
                // Gson needs the token's full generic type, List<CategoryFirstBean>, because the
                // element type is erased at runtime. The cache file was written before this parse,
                // so it is stored even when the tree later fails to parse.
                Gson gsonParser = new Gson();
                List<CategoryFirstBean> cList = gsonParser
                        .fromJson(res.getString("retDatas"), type);
                // Uses the first leaf of the first branch as the default category; an empty list
                // or empty children throws IndexOutOfBoundsException, which the catch below
                // handles.
                String lastClassId = cList
                        .get(0).getChildren().get(0).getChildren().get(0).getMktCatId();
                
                // Follows the same path as lastClassId. For example, with categories A > A1 > A1a,
                // the name of A1a is shown and A1a's id loads the products.
                activity.marketCategoryName = cList
                        .get(0).getChildren().get(0).getChildren().get(0).getMktCatName();
                
                activity.categoryText.setText(activity.marketCategoryName);
                
                // Products are requested only after the label is set, so the visible category
                // matches the query.
                activity.loadProductList(lastClassId);
            }
            else
            {
                String msg = res.getString("execMsg");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (IndexOutOfBoundsException e)
        {
            // Covers the empty-list case described above: a tree with no third-level entry leaves
            // the previous category and list in place.
            e.printStackTrace();
        }
    }

}
