package com.brarirex.shop.activity;

import com.android.volley.VolleyError;
import com.brarirex.bean.GoodsClassifyBean;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

/**
 * Fills the all-goods menu with the shop's own categories.
 */
class GoodsClassifyListener implements RequestListener {
	final AllGoodsActivity activity;

	GoodsClassifyListener(AllGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String result) {
		GoodsClassifyBean bean = new Gson().fromJson(result, GoodsClassifyBean.class);
		if (bean.getRetDatas() != null) {
			activity.allCategories.clear();
			activity.allCategories.addAll(bean.getRetDatas());
			activity.categoryAdapter.setCategories(activity.allCategories);
		}
	}

	@Override
	public void requestError(VolleyError error) {
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
	}
}
