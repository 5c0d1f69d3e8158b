/*
 * Third step of the password change: it reads the SMS code and the verification choice from its
 * arguments, checks the new password and its confirmation, and sends the change through
 * AccountRequests with itself as the ResultCallback. A wait dialog is shown while the request
 * runs. onResult cancels it, then closes the activity when a change-password request succeeds and
 * otherwise shows the returned message.
 */
package com.brarirex.member.setting.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.fragment.NewBaseFragment;
import com.brarirex.member.setting.activity.feedback.ResultCallback;
import com.brarirex.member.setting.activity.request.AccountRequests;
import com.brarirex.util.AppUtils;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.utils.MSharedPreferences;

/**
 * 修改密码，第三步
 * 
 */
public class ChangePwdThreeFragment extends NewBaseFragment implements
		View.OnClickListener, ResultCallback {
	private FragmentActivity activity;
	private Button agreeButton;
	private EditText newPwdEdit;
	private EditText agreeNewPwdEdit;
	private MSharedPreferences preferences;
	private String smsCode = null;
	private int checkFlag = 0;
	private FragmentTransaction transaction;
	private WaitProgressDialog waitDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.change_pwd_three_layout;
	}
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		smsCode = args.getString("smscode");
		checkFlag = args.getInt("check_flag");
	}
	@Override
	protected void initViews(LayoutInflater inflater, View convertView) {
		activity = getHostActivity();
		preferences = new MSharedPreferences(activity, "userInit",
				Activity.MODE_PRIVATE);
		waitDialog = new WaitProgressDialog(getActivity(), R.string.wait_string);
		agreeButton = (Button) convertView.findViewById(R.id.agree_btn);
		agreeButton.setOnClickListener(this);
		
		newPwdEdit = (EditText) convertView.findViewById(R.id.new_pwd_et);
		agreeNewPwdEdit = (EditText) convertView
				.findViewById(R.id.agree_new_pwd_et);
	
	}
	//同意按钮事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.agree_btn:
			//验证数据，登录密码，再次确认密码 
			String newPwd = newPwdEdit.getText().toString().toString();
			String agreeNewPwd = agreeNewPwdEdit.getText().toString();
			// The checks run in order and stop at the first failure: empty, whitespace, byte
			// length outside 4 to 20, then a mismatch with the confirmation.
			if (TextUtils.isEmpty(newPwd)) {
				Toast.makeText(activity,
						R.string.The_new_password_can_not_be_empty,
						Toast.LENGTH_SHORT).show();
			}else if (AppUtils.containsWhitespace(newPwd)) {// 空格
				Toast.makeText(activity,
						getString(R.string.do_not_allow_the_input_spaces),
						Toast.LENGTH_SHORT).show();
			} else if (newPwd.getBytes().length < 4
					|| newPwd.getBytes().length > 20) {
				Toast.makeText(activity, R.string.The_new_password_length,
						Toast.LENGTH_SHORT).show();
			} else if (!newPwd.equals(agreeNewPwd)) {
				Toast.makeText(activity,
						R.string.Sorry_the_two_passwords_are_not_consistent,
						Toast.LENGTH_SHORT).show();
			} else {
				String userId =  preferences.getString("userId", "");
				// The account sent is the stored mobile number for 1000 or the stored email for
				// 1001, an empty string if none is stored. Both calls pass type 1 and the smsCode
				// from the arguments.
				if (checkFlag == 1000) {
					//手机验证
					String mobileNumber = preferences.getString("mobileNO","");
					AccountRequests.changePassword(activity, userId, 1,mobileNumber, newPwd, smsCode, this);
				} else if (checkFlag == 1001) {
					//邮件验证
					String emailAddress = preferences.getString("email","");
					AccountRequests.changePassword(activity, userId, 1,emailAddress, newPwd, smsCode, this);
				}
				waitDialog.show();
			}
			break;
		default:
			break;
		}
	}
	//修改密码返回数据
	@Override
	public void onResult(String errorCode, boolean success, String message,
			Object extra, int requestType) {
		if (waitDialog != null) {
			// The dialog is cancelled first so it closes on both success and failure.
			waitDialog.cancel();
		}
		Toast toast;
		if (success) {
			// Only a changePwdRequest success shows the toast and closes the activity; a success
			// with any other type does nothing.
			if (requestType == AccountRequests.changePwdRequest) {
				//修改密码成功
				toast = Toast.makeText(activity,
						R.string.account_modify_password_success,
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 10);
				toast.show();
				getActivity().finish();
			}
			
		} else {
			// Failures show the message as received, including network errors, which arrive with
			// type 0.
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
