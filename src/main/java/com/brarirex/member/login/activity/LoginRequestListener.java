/*
 * Handles the server reply to LoginActivity.doLogin. If execSuccess is "true", it broadcasts the
 * login status and may report channel statistics. With non-empty retDatas it then saves the
 * account to the Person table, keeping the newest ten, copies the user fields into the activity's
 * prefs and starts the IM connection. If retDatas is empty, or execSuccess is anything else, it
 * cancels the progress dialog and shows execMsg. All state it writes lives on the LoginActivity it
 * was created with.
 */
package com.brarirex.member.login.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarirex.base.BroadcastActions;
import com.brarirex.bean.Person;
import com.brarirex.bean.UserReturnBean;
import com.brarirex.im.sns.log.ImConnector;
import com.brarirex.util.CommonUtils;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

class LoginRequestListener implements RequestListener {
	final LoginActivity activity;
	LoginRequestListener(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void requestSuccess(String result) {
		JSONObject object = null;
		try {
			object = new JSONObject(result);
			// A missing key throws JSONException, which is caught at the end, so a malformed reply
			// is only logged.
			if ("true".equals(object.getString("execSuccess"))) {
				activity.sendBroadcast(new Intent(BroadcastActions.LOGIN_STATUS_ACTION));
				try {
					String value = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("Channel_ID");
					// Channel statistics are reported only when Channel_ID differs from the
					// literal "${CHANNEL_VALUE}".
					if(!value.equals("${CHANNEL_VALUE}")){
						activity.reportChannelStat();
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				if (TextUtils.isEmpty(object.getString("retDatas"))) {
					activity.progressDialog.cancel();
					Toast.makeText(activity, object.getString("execMsg"), Toast.LENGTH_SHORT).show();
				} else {
					// Makes LitePal open or create the database before the queries below.
					Connector.getDatabase();
					Person person = new Person();
					person.setName(activity.etAccount.getText().toString().trim());
					// 只在"记住密码"时保存密码，供账号列表填入
					if (activity.rememberFlag == 1) {
						person.setPwd(activity.etPassword.getText().toString().trim());
					}
					person.setIsRemember(activity.rememberFlag);
					List<Person> persons = DataSupport.where("name = ?", activity.etAccount.getText().toString().trim()).find(Person.class);
					Log.e("Loging", persons.size() + "个用户");
					// An existing row for this name is deleted and saved again, which gives it a
					// new, larger id and moves it to the top of the id-descending list.
					if (persons != null && persons.size() > 0) {
						DataSupport.delete(Person.class, persons.get(0).getId());
						person.save();
					} else if (DataSupport.count(Person.class) <= 9) {
						person.save();
					} else {
						DataSupport.delete(Person.class, activity.savedPersons.get(9).getId());
						person.save();
					}
					if (person.isSaved()) {
						Log.e("Loging", "存储成功");
					} else {
						Log.e("Loging", "存储失败");
					}
					// The whole reply is parsed a second time with Gson, and its retDatas object
					// becomes the UserBean read below.
					UserReturnBean userReturnBean = new Gson().fromJson(result, UserReturnBean.class);
					UserReturnBean.UserBean user = userReturnBean.getRetDatas();
					// Most string fields map null to "", so they are never stored as null. The ""
					// + value writes instead turn null into the text "null", and boolean fields
					// are written as they are.
					activity.prefs.put("account", activity.etAccount.getText().toString().trim());
					activity.prefs.put("hasPayPwd", user.isHasPayPwd());
					activity.prefs.put("userId", user.getUserId() == null ? "" : user.getUserId());
					String memberType = user.getMemType();
					memberType = TextUtils.isEmpty(memberType) ? "" : memberType;
					activity.prefs.put("memberType", memberType);
					activity.prefs.put("userRole", user.getUserRole() == null ? "" : user.getUserRole());

					activity.prefs.put("BOrSSwitch", user.isbOrSSwitch());
					activity.prefs.put("BOrSSwitchMsg", "" + user.getbOrSSwitchMsg());
					activity.prefs.put("applyStatus", "" + user.getApplyStatus());

					activity.prefs.put("mobileNO", user.getMobileNO() == null ? "" : user.getMobileNO());
					activity.prefs.put("loginName", user.getLoginName() == null ? "" : user.getLoginName());
					activity.prefs.put("iconUrl", user.getIconUrl() == null ? "" : user.getIconUrl());
					activity.prefs.put("token", user.getToken() == null ? "" : user.getToken());
					activity.prefs.put("imId", user.getImId() == null ? "" : user.getImId());// im信息
					activity.prefs.put("imToken", user.getImToken() == null ? "" : user.getImToken());
					activity.prefs.put("imExpiration", user.getImExpiration() == null ? "" : user.getImExpiration());
					activity.prefs.put("email", user.getEmail() == null ? "" : user.getEmail());
					activity.prefs.put("receiveinfoId", user.getReceiveinfoId() == null ? "" : user.getReceiveinfoId()); // 收货信息id
					activity.prefs.put("recName", user.getRecName() == null ? "" : user.getRecName());
					activity.prefs.put("recAdds", user.getRecAdds() == null ? "" : user.getRecAdds());
					activity.prefs.put("mobile", user.getMobile() == null ? "" : user.getMobile());
					activity.prefs.put("telphone", user.getTelphone() == null ? "" : user.getTelphone());
					activity.prefs.put("provinceId", user.getProvinceId() == null ? "" : user.getProvinceId()); // 省
					activity.prefs.put("cityId", user.getCityId() == null ? "" : user.getCityId()); // 地市
					activity.prefs.put("districtId", user.getDistrictId() == null ? "" : user.getDistrictId()); // 区县
					activity.prefs.put("shopId", user.getShopId() == null ? "" : user.getShopId());
					activity.prefs.put("contact", user.getContact() == null ? "" : user.getContact());
					activity.prefs.put("corpId", user.getCorpId() == null ? "" : user.getCorpId()); // 企业编号
					activity.prefs.put("corpName", user.getCorpName() == null ? "" : user.getCorpName()); // 企业名称
					activity.prefs.put("department", user.getDepartment() == null ? "" : user.getDepartment()); // 部门
					activity.prefs.put("sub", user.isSub());
					activity.prefs.put("userFuncodes", activity.nullToEmpty(user.getUserFuncodes())); // 用户权限
					activity.prefs.put("corpNumCode", user.getCorpNumCode() == null ? "" : user.getCorpNumCode()); // 企业编号
					activity.prefs.put("corpPropertyCode", user.getCorpPropertyCode() == null ? "" : user.getCorpPropertyCode()); // 企业类型
					// Hands the IM id, token and expiration, unchecked for null, to ImConnector
					// along with the activity's loginHandler.
					ImConnector.getInstance(activity).connect(activity.loginHandler, user.getImId(), user.getImToken(), user.getImExpiration());
				}

			} else {
				activity.progressDialog.cancel();
				CommonUtils.showSingleToast(activity, object.getString("execMsg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		// Network errors only cancel the dialog and print to stderr; the user sees no message.
		activity.progressDialog.cancel();
		System.err.println(error);
	}

	@Override
	public void dismissProgress() {
		// Cancels the same dialog that doLogin showed; YYRequest decides when to call this.
		activity.progressDialog.cancel();
	}
}
