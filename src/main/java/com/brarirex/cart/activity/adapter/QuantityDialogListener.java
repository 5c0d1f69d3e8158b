/*
 * Applies the quantity chosen in the AddAndSubView dialog. Without a stored user id, it adjusts
 * the goods' checked count when the SKU is checked, notifies this adapter and the parent adapter,
 * then saves the new quantity locally. With a user id, it hands the quantity to the adapter for a
 * server update instead.
 */
package com.brarirex.cart.activity.adapter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.brarirex.bean.SkuMV;
import com.brarirex.im.sns.log.AppLog;
import com.yy.andui.view.AddAndSubView;

import java.util.List;

class QuantityDialogListener implements DialogInterface.OnClickListener {
    final SkuListAdapter adapter;
    final List skuList;
    final int position;
    final AddAndSubView dialogView;

    QuantityDialogListener(SkuListAdapter adapter, List skuList, int position, AddAndSubView dialogView) {
        this.adapter = adapter;
        this.skuList = skuList;
        this.position = position;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String userName = adapter.preferences.getString("userId", "");
        SkuMV sku = (SkuMV) skuList.get(position);
        if (TextUtils.isEmpty(userName)) {
            if (sku.isCheckState()) {
                // The delta uses the old num, so it must run before setNum. Example: checked count
                // 5, old num 2, new num 4 gives 5 + (4 - 2) = 7.
                adapter.goods.setIscheckedNum(adapter.goods.getIscheckedNum() + (dialogView.getNum() - sku.getNum()));
            }
            adapter.notifyDataSetChanged();
            // The parent adapter is optional and is skipped when setListener was never called.
            if (adapter.listener != null) {
                adapter.listener.notifyDataSetChanged();
            }
            sku.setNum(dialogView.getNum());
            // LitePal saves the SKU to every row whose skuid matches this SKU.
            sku.updateAll("skuid = ?", sku.getSkuId());
        } else {
            adapter.updateCartGoods(dialogView.getNum(), position, userName);
        }
        // On the server path, num here is still the old value, because NumUpdateCallback changes
        // it only after the reply.
        AppLog.logInfo(getClass(), "Num:" + sku.getNum());
    }
}
