/*
 * Applies the quantity chosen in the dialog. With no stored userId, the change stays local;
 * otherwise it goes to the server through updateNum.
 */
package com.brarirex.adapter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.brarirex.bean.SkuMV;
import com.brarirex.im.sns.log.AppLog;
import com.yy.andui.view.AddAndSubView;

class NumDialogConfirmListener implements DialogInterface.OnClickListener {
	final PurchaseSkuAdapter adapter;
	final int position;
	final AddAndSubView dialogView;

	NumDialogConfirmListener(PurchaseSkuAdapter adapter, int position,
			AddAndSubView dialogView) {
		this.adapter = adapter;
		this.position = position;
		this.dialogView = dialogView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String userId = adapter.preferences.getString("userId", "");
		SkuMV sku = adapter.goods.getSkuList().get(position);
		// Local path: if the SKU is checked, the goods' checked count moves by the difference, so
		// going from 2 to 5 adds 3. Both adapters are then refreshed, and the new number is stored
		// on the SKU and saved with updateAll keyed by skuid.
		if (TextUtils.isEmpty(userId)) {
			// 数据库修改数量
			if (sku.isCheckState()) {
				// 关于已选中个数的修改
				adapter.goods.setIscheckedNum(adapter.goods.getIscheckedNum()
						+ (dialogView.getNum() - sku.getNum()));
			}
			adapter.notifyDataSetChanged();
			if (adapter.cartListener != null)
				adapter.cartListener.notifyDataSetChanged();
			sku.setNum(dialogView.getNum());
			sku.updateAll("skuid = ?", sku.getSkuId());

		} else {
			// Server path: the SKU's num stays unchanged here and is only set by
			// NumUpdateRequestListener on success.
			adapter.updateNum(dialogView.getNum(),position,userId);
		}
		// On the server path this logs the old number, since the update has not arrived yet.
		AppLog.logInfo(this.getClass(), "Num:" + sku.getNum());
	}

}
