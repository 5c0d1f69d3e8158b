/*
 * Opens product details for the tapped favorite, passing the goods id as extra goodId. When the
 * bean's getGsDr() is 1, it only shows a toast and starts nothing. The bean is the one captured
 * when the row was bound.
 */
package com.brarirex.member.mystore.adapter;

import android.content.Intent;
import android.view.View;

import com.brarirex.bean.MyStoreBean;
import com.brarirex.goods.activity.ProductDetailsActivity;
import com.brarirex.util.CommonUtils;

class ProductClickListener implements View.OnClickListener {

	final MyStoreAdapter adapter;
	final MyStoreBean bean;

	ProductClickListener(MyStoreAdapter adapter, MyStoreBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		if (bean.getGsDr() == 1) {
			CommonUtils.showSingleToast(adapter.context, "该货品已删除！");
		} else {
			Intent intent = new Intent(adapter.context,
					ProductDetailsActivity.class);
			intent.putExtra("goodId", bean.getGoodsId());
			adapter.context.startActivity(intent);
		}

	}

}
