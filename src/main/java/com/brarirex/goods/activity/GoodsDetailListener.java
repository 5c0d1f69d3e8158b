/*
 * Receives the goods detail reply for ProductDetailsActivity and either fills the screen or
 * handles why it cannot. On success, Gson builds the detail bean through GoodsDetailTypeToken, its
 * SKU list and unit name go to the SKU adapter, and bindGoodsDetail renders it. On failure,
 * otherDatas decides between showing the no-permission layout and a toast of the server's execMsg.
 * The raw reply is logged before parsing.
 */
package com.brarirex.goods.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.im.sns.log.AppLog;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取货品详细信息回调
 * 
 */
class GoodsDetailListener implements RequestListener
{
    public void dismissProgress()
    {
    }

    final ProductDetailsActivity activity;

    GoodsDetailListener(final ProductDetailsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Network failures reach the user as a toast of the error's own message.
     */
    public void requestError(VolleyError error)
    {
        String errorMsg = error.getMessage();
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }

    public void requestSuccess(String response)
    {
        AppLog.logError(getClass(), "获取货品详情：" + response);
        try
        {
            JSONObject res = new JSONObject(response);
            if (res.getBoolean("execSuccess"))
            {
                // 解析返回json
                Type type = new GoodsDetailTypeToken(this).getType();
                Gson gsonParser = new Gson();
                activity.goodsDetail = gsonParser.fromJson(res.getString("retDatas"), type);
                // The SKU list is stored on the activity and handed to the adapter with the unit
                // name before the detail is bound.
                activity.skuBeans = activity.goodsDetail.getSkuList();

                activity.skuAdapter.setSkus(activity.skuBeans, activity.goodsDetail.getUnitName());

                // 绑定数据
                activity.bindGoodsDetail(activity.goodsDetail);
            }
            else
            {
                // 无权限查看商品详情
                if (res.getJSONObject("otherDatas").optString("isPermission").equals("N"))
                {
                    // Swaps the normal content for the no-permission layout; this path shows no
                    // toast.
                    activity.permissionGrantedLayout.setVisibility(View.GONE);
                    activity.noPermissionLayout.setVisibility(View.VISIBLE);
                }
                else if (res.getJSONObject("otherDatas").optString("goodsStatus").equals("N"))
                {// 商品已下架
                    // This branch and the final else both toast execMsg; they differ only in which
                    // otherDatas flag was checked.
                    String errorMsg = res.getString("execMsg");
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(activity, res.getString("execMsg"), Toast.LENGTH_SHORT).show();
                }
            }
        }
        catch (JSONException e)
        {
            // A failure reply without otherDatas, or a success reply without retDatas, ends here
            // with no message shown.
            e.printStackTrace();
        }
    }

}
