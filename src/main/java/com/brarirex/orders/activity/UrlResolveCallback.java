/*
 * Routes a resolved scan result after dismissing the wait dialog. For a successful lookup, type 0
 * opens the provider page with shopId and corpId, and type 1 opens the product page with goodId;
 * both leave the scanner open. Failures and any other type fall through to a toast of execMsg and
 * close the scanner.
 */
package com.brarirex.orders.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brarirex.bean.TransURLtoID;
import com.brarirex.goods.activity.ProductDetailsActivity;
import com.brarirex.orders.callback.ResultCallback;
import com.brarirex.shop.activity.ProviderDetailsActivity;

class UrlResolveCallback implements ResultCallback {
    final MipcaActivityCapture activity;

    UrlResolveCallback(MipcaActivityCapture activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, int taskId, Object object) {
        activity.waitDialog.dismiss();
        if (success) {
            TransURLtoID.Datas datas = ((TransURLtoID) object).getRetDatas();
            Log.i("MipcaActivityCapture", "taskCallBack: " + datas);
            Intent intent = new Intent();
            if (datas.getType() == 0) {
                intent.setClass(activity, ProviderDetailsActivity.class);
                intent.putExtra("shopId", datas.getId());
                intent.putExtra("corpId", datas.getCorpbas_id());
                activity.startActivity(intent);
                return;
            } else if (datas.getType() == 1) {
                intent.setClass(activity, ProductDetailsActivity.class);
                intent.putExtra("goodId", datas.getId());
                activity.startActivity(intent);
                return;
            }
        }

        // On failure the object is still cast to TransURLtoID to read its message, so the caller
        // must pass one in both cases.
        Toast.makeText(activity, ((TransURLtoID) object).getExecMsg(), Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
