/*
 * Fills the order screen's consignee and address text from the user's address list. The reply is
 * first read as a JSONObject only to check that execSuccess is the string "true", then parsed
 * again with Gson into RecieverAddressListBean, and only the first address is used. Parse errors
 * and network errors are just printed and leave the screen as it was.
 */
package com.brarirex.cart.activity;

import com.brarirex.bean.RecieverAddressBean;
import com.brarirex.bean.RecieverAddressListBean;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AddressRequestListener implements RequestListener
{
	final ConfirmOrderActivity activity;

	AddressRequestListener(ConfirmOrderActivity activit)
	{
		activity = activit;
	}

	@Override
	public void requestSuccess(String response)
	{
		AppLog.logInfo(getClass(), (new StringBuilder()).append("requestAddress:").append(response).toString());
		try
		{
			JSONObject obj = new JSONObject(response);
			// getString throws JSONException when execSuccess is absent, which lands in the catch
			// below.
			if ("true".equals(obj.getString("execSuccess")))
			{
				List datas = null;
				Gson parser = new Gson();
				RecieverAddressListBean root = parser.fromJson(response, RecieverAddressListBean.class);
				datas = root.getRetDatas();
				boolean hasList = datas != null;
				boolean hasItems = hasList && datas.size() >= 1;
				if (hasList & hasItems)
				{
					// The first entry is stored even when it is not the default, so
					// receiverAddress changes while the text views keep their old content.
					activity.receiverAddress = (RecieverAddressBean)datas.get(0);
					if ("N".equals(activity.receiverAddress.getIsDefault()))
						CommonUtils.showSingleToast(activity, "\u8BF7\u8BBE\u7F6E\u9ED8\u8BA4\u5730\u5740");
					else
					{
						// Name and mobile are joined with three spaces. The address line joins
						// province, city, district and street detail with no separator.
						activity.consigneeText.setText((new StringBuilder(String.valueOf(activity.receiverAddress.getRecName()))).append("   ").append(activity.receiverAddress.getMobile()).toString());
						StringBuilder builder = new StringBuilder();
						builder = builder.append(activity.receiverAddress.getProvinceName());
						builder = builder.append(activity.receiverAddress.getCityName());
						builder = builder.append(activity.receiverAddress.getDistrictName());
						builder = builder.append(activity.receiverAddress.getRecAdds());
						activity.addressText.setText(builder.toString());
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error)
	{
		error.printStackTrace();
	}

	@Override
	public void dismissProgress()
	{
	}
}
