/*
 * JSON request callback that, on success, opens a chat using the first IM id in the response and
 * the greeting string. Otherwise it toasts the server's execMsg, and network failures toast the
 * error message.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.bean.IMBean;
import com.brarirex.im.sns.activity.ChatActivity;
import com.yy.http.core.RequestJsonListener;

import java.util.List;

class ChatWithSellerListener implements RequestJsonListener {

	final QuoteDetailSellerActivity activity;

	ChatWithSellerListener(QuoteDetailSellerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(Object data) {

		handleIMBean((IMBean) data);
	}

	public void handleIMBean(IMBean bean) {

		if (bean.getExecSuccess()) {
			List<IMBean.retDatas> list = bean.getRetDatas();
			// Only the first entry of retDatas supplies the chat id; any later entries are
			// ignored.
			String imId = list.get(0).getImId();
			ChatActivity.launch(activity, imId,
					activity.getString(R.string.hi), 0);
		} else {
			String execMsg = bean.getExecMsg();
			Toast.makeText(activity, execMsg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void requestError(com.android.volley.VolleyError error) {
		String message = error.getMessage();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

}
