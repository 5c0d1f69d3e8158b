/*
 * Handles the server's reply to saving the edited user profile, and each callback cancels the
 * activity's wait dialog. On success it copies the contact, address, region ids and company fields
 * into the activity's prefs store and finishes the activity. When the server reports failure, its
 * execMsg is shown in a toast.
 */
package com.brarirex.member.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class EditUserInfoSaveListener implements RequestListener {
	final EditUserInfoActivity activity;

	EditUserInfoSaveListener(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestSuccess(String response) {
		// The dialog is cancelled before parsing, so it also closes when the JSON is malformed and
		// the exception is only logged.
		activity.waitDialog.cancel();
		try {
			JSONObject object = new JSONObject(response);
			boolean execSuccess = object.getBoolean("execSuccess");
			if (execSuccess) {
				Toast.makeText(this.activity, "资料修改成功", Toast.LENGTH_SHORT).show();
				// Phone, company name and department are joined to an empty string, so a null
				// value is stored as the text "null" and never as null.
				this.activity.prefs.put("telphone",
						"" + this.activity.userEntity.getContTel());
				this.activity.prefs.put("recAdds",
						this.activity.userEntity.getBusinessAddress());
				this.activity.prefs.put("provinceId",
						this.activity.provinceId);
				this.activity.prefs.put("cityId",
						this.activity.cityId);
				this.activity.prefs.put("districtId",
						this.activity.districtId);
				this.activity.prefs.put("contact",
						this.activity.userEntity.getContact());
				this.activity.prefs
						.put("corpName",
								"" + this.activity.userEntity.getCorpName());
				this.activity.prefs
						.put("department",
								"" + this.activity.userEntity.getDepartment());
				this.activity.prefs.put("corpNumCode",
						this.activity.corpNumCode);
				this.activity.prefs.put("corpPropertyCode",
						this.activity.corpPropertyCode);
				// Only a successful save finishes the activity; after a failure the edit form
				// stays open.
				this.activity.finish();
			} else {
				Toast.makeText(this.activity, object.getString("execMsg"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		this.activity.waitDialog.cancel();
		error.printStackTrace();
	}

	@Override
	public void dismissProgress() {
		this.activity.waitDialog.cancel();
	}
}
