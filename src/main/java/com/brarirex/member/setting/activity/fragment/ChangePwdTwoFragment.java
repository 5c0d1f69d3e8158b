/*
 * Runs the verification step of a password change by phone or by email, picked by a check flag
 * passed in the arguments (1000 for SMS, 1001 for email). It reads the user's phone and email from
 * the "userInit" preferences, shows a masked copy and a matching hint, asks AccountRequests to
 * send a code, then checks the typed code. Every request answers through onResult with a request
 * type. A successful send stores the returned code and starts a countdown on the button, and a
 * successful check replaces the content with ChangePwdThreeFragment. setArguments must run before
 * initViews, because updateHints reads the flag it sets.
 */
package com.brarirex.member.setting.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.bean.GetCodeBean;
import com.brarirex.fragment.NewBaseFragment;
import com.brarirex.member.setting.activity.feedback.ResultCallback;
import com.brarirex.member.setting.activity.request.AccountRequests;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.CountDownButtonHelper;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.utils.MSharedPreferences;

/**
 * 修改密码，获取验证信息
 * 
 */
public class ChangePwdTwoFragment extends NewBaseFragment implements
		View.OnClickListener, ResultCallback {
	private Button nextButton;
	private FragmentActivity activity;
	private TextView mobileText;
	private TextView phoneVerifiedText;
	private MSharedPreferences preferences;
	private WaitProgressDialog waitDialog;
	private EditText verifiedCodeEdit;
	private String mobileNumber;
	private FragmentTransaction transaction;
	private Button getCodeButton;
	private String getCodeLabel = null;
	/**
	 * 1000 selects the SMS path and 1001 the email path; any other value leaves the hints unset
	 * and makes both buttons send nothing.
	 */
	private int checkFlag = 0;
	private String emailAddress;
	/**
	 * Filled from the GetCodeBean reply when a code is sent; emailCode stays null until an email
	 * code arrives.
	 */
	private String mobileCode = null;
	private String emailCode = null;

	@Override
	protected int getLayoutId() {
		return R.layout.change_pwd_two_layout;
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// A bundle without "check_flag" gives 0, which matches neither path.
		checkFlag = args.getInt("check_flag");
	}

	@Override
	protected void initViews(LayoutInflater inflater, View convertView) {
		activity = getHostActivity();
		preferences = new MSharedPreferences(activity, "userInit",
				Activity.MODE_PRIVATE);
		waitDialog = new WaitProgressDialog(getActivity(), R.string.wait_string);
		// 获取当前注册用户的手机号
		mobileNumber = preferences.getString("mobileNO", null);
		// 获取当前注册用户的邮箱地址
		emailAddress = preferences.getString("email", null);
		nextButton = (Button) convertView.findViewById(R.id.next_btn);
		nextButton.setOnClickListener(this);

		phoneVerifiedText = (TextView) convertView
				.findViewById(R.id.phone_has_verified_tv);
		mobileText = (TextView) convertView.findViewById(R.id.mobile_tv);
		verifiedCodeEdit = (EditText) convertView
				.findViewById(R.id.verified_code_content_tv);
		getCodeButton = (Button) convertView.findViewById(R.id.getcode_btn);
		getCodeButton.setOnClickListener(this);
		updateHints();
	}

	public void updateHints() {
		if (checkFlag == 1000) {// 手机验证
			phoneVerifiedText.setText(R.string.phone_has_verified);
			verifiedCodeEdit
					.setHint(R.string.please_enter_a_6_bit_verification_code);
			// Keeps the first three characters and everything from index 7, e.g. "13812345678"
			// becomes "138****5678"; this needs a non-null number of at least seven characters.
			mobileText.setText(mobileNumber.substring(0, 3) + "****"
					+ mobileNumber.substring(7));
			// The label is kept so the countdown started in onResult can be built with it.
			getCodeLabel = getString(R.string.get_mobile_code);
			getCodeButton.setText(getCodeLabel);
		} else if (checkFlag == 1001) {// 邮箱验证
			phoneVerifiedText.setText(getString(R.string.email_has_verified));
			verifiedCodeEdit
					.setHint(R.string.Please_fill_in_the_email_verification_code);
			mobileText.setText(AppUtils.maskEmail(emailAddress));
			getCodeLabel = getString(R.string.get_email_code);
			getCodeButton.setText(getCodeLabel);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getcode_btn:// 获取验证码
			// Shown before either request; onResult cancels it on success and on failure alike.
			waitDialog.show();
			if (checkFlag == 1000) {// 短信
				// Scene type 2 is the same value the check calls send for this flow.
				AccountRequests.sendSmsCode(getActivity(), mobileNumber, 2,
						this);
			} else if (checkFlag == 1001) {// 电子邮件
				AccountRequests.sendEmailCode(getActivity(), emailAddress, 2,
						this);
			}
			break;
		case R.id.next_btn:
			// 点击了“下一步”按钮
			String inputCode = verifiedCodeEdit.getText().toString().trim();
			if (checkFlag == 1000) {// 手机验证
				// 需要验证短信验证码
				if (TextUtils.isEmpty(inputCode)) {
					CommonUtils
							.showSingleToast(activity,
									activity.getString(R.string.Verification_code_is_empty));
					return;
				}
				// 短信验证码由服务器效验
				waitDialog.show();
				AccountRequests.checkSmsCode(activity, mobileNumber, 2,
						inputCode, this);
			} else if (checkFlag == 1001) {// 邮箱验证，需要验证邮箱验证码
				if (TextUtils.isEmpty(inputCode)) {
					CommonUtils
							.showSingleToast(activity,
									activity.getString(R.string.Verification_code_is_empty));
					return;
				}
				// Compared with the code stored when the email request succeeded; while emailCode
				// is null, any input fails here.
				if (!inputCode.equals(emailCode)) {// 邮箱验证码错了
					CommonUtils.showSingleToast(activity,
							activity.getString(R.string.Verification_code_is_error));
					return;
				} else {// 邮箱验证码验对了
					// The server still checks the code after it matches locally, and only its
					// success moves to the next step.
					AccountRequests.checkEmailCode(activity, emailAddress, 2,
							inputCode, this);
				}
			}
			break;
		default:
			break;
		}
	}

	public void showChangePwdStep(FragmentActivity activity,
			FragmentTransaction transaction, String smsCode) {
		// Builds a new transaction, so the transaction passed in is never used for the change.
		transaction = activity.getSupportFragmentManager()
				.beginTransaction();
		ChangePwdThreeFragment changePwdThreeFragment = new ChangePwdThreeFragment();
		Bundle bundle = new Bundle();
		// The key is "smscode" on both paths, but the email path passes the email code in it.
		bundle.putString("smscode", smsCode);
		bundle.putInt("check_flag", checkFlag);
		changePwdThreeFragment.setArguments(bundle);
		transaction.replace(R.id.change_password_content_layout, changePwdThreeFragment, null);
		// Being on the back stack lets Back return to this verification step.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	// 请求结果回调
	@Override
	public void onResult(String errorCode, boolean success, String message,
			Object extra, int requestType) {
		// Dismisses the wait dialog before handling any result, whatever its type.
		if (waitDialog != null) {
			waitDialog.cancel();
		}
		if (success) {
			switch (requestType) {
			case AccountRequests.smsCodeRequest:
				// 短信验证码请求成功
				CommonUtils.showSingleToast(activity,
						activity.getString(R.string.verification_code_has_been_issued));
				// Casts extra to GetCodeBean, which these requests are posted to parse into.
				mobileCode = ((GetCodeBean) extra).getRetDatas();
				new CountDownButtonHelper(getCodeButton,
						getCodeLabel, 120, 1).start();
				break;
			case AccountRequests.emailCodeRequest:
				CommonUtils.showSingleToast(activity,
						activity.getString(R.string.verification_code_has_been_issued));
				emailCode = ((GetCodeBean) extra).getRetDatas();
				new CountDownButtonHelper(getCodeButton,
						getCodeLabel, 120, 1).start();
				break;
			case AccountRequests.checkSmsCodeRequest:
				// 短信验证码效验通过
				showChangePwdStep(activity, transaction,
						verifiedCodeEdit.getText().toString().trim());
				break;
			case AccountRequests.checkEmailCodeRequest:
				// 邮箱验证码效验结果
				showChangePwdStep(activity, transaction,
						emailCode);
				break;
			}

		} else {
			// Any failure shows the server's message, whatever the request type.
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
