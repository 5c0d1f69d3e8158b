/*
 * Closes the brand screen by finishing the GoodsBrandsActivity passed in, whichever view was
 * clicked.
 */
package com.brarirex.search.activity;

import android.view.View;

//品牌关闭按钮点击监听
class BrandsCloseListener implements View.OnClickListener {
	final GoodsBrandsActivity activity;
	BrandsCloseListener(GoodsBrandsActivity act){
		this.activity =act;
	}
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
