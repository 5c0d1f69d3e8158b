package com.brarirex.shop.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brarirex.bean.IMBean;
import com.brarirex.im.sns.activity.ChatActivity;
import com.yy.http.core.RequestJsonListener;

/**
 * Opens the chat with the shop's IM account.
 */
class StartChatListener implements RequestJsonListener {
	final AllGoodsActivity activity;

	StartChatListener(AllGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(Object result) {
		IMBean bean = (IMBean) result;
		if (bean.getExecSuccess() && bean.getRetDatas() != null && bean.getRetDatas().size() > 0) {
			ChatActivity.launch(activity, bean.getRetDatas().get(0).getImId(),
					activity.getString(com.brarirex.R.string.hi), 0);
		} else {
			Toast.makeText(activity, "获取商家联系信息失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
