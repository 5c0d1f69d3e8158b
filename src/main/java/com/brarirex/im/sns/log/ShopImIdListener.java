package com.brarirex.im.sns.log;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brarirex.bean.IMBean;
import com.brarirex.im.sns.activity.ChatActivity;
import com.yy.http.core.RequestJsonListener;

/**
 * Opens the chat with the IM id the backend found for the shop, or shows why it could not.
 */
class ShopImIdListener implements RequestJsonListener {
	final Context context;
	final Object target;
	final int flag;

	ShopImIdListener(Context context, Object target, int flag) {
		this.context = context;
		this.target = target;
		this.flag = flag;
	}

	@Override
	public void requestSuccess(Object o) {
		IMBean bean = (IMBean) o;
		if (bean.getExecSuccess()) {
			// Uses the first entry of the returned list.
			ChatActivity.launch(context, bean.getRetDatas().get(0).getImId(), target, flag);
		} else {
			// Shows the backend's own message as it is.
			Toast.makeText(context, bean.getExecMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void requestError(VolleyError volleyError) {
		// Network errors are only logged; the user is not told.
		AppLog.logError(getClass(), volleyError.getMessage());
	}
}
