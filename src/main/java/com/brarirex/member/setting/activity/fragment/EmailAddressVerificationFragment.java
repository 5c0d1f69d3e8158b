/*
 * Binds a new email address to the stored user in two round trips. First the entered address is
 * checked and a code is requested. Then the address and code are submitted for binding. Both
 * requests report back through onResult, because the fragment passes itself as the ResultCallback,
 * and onResult tells the two replies apart by their result code. initViews must run before any
 * click, since it creates the dialog, the preferences and the view fields that every other method
 * uses.
 */
package com.brarirex.member.setting.activity.fragment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * 修改绑定邮箱
 */
public class EmailAddressVerificationFragment extends NewBaseFragment implements View.OnClickListener, ResultCallback {

	/**
	 * Opened on the "userInit" preferences file, which supplies the userId for binding and
	 * receives the new email once binding succeeds.
	 */
	private MSharedPreferences sharedPreferences;
	private Button getCodeButton;
	private EditText emailEditText;
	private EditText codeEditText;
	private Button commitButton;
	/**
	 * Filled from the code-send reply; onClick does not compare the typed code with it.
	 */
	private String verifyCode;
	private WaitProgressDialog waitProgressDialog;
	private FragmentActivity activity;

	@Override
	protected void initViews(LayoutInflater inflater, View parentView) {
		// Cached host activity, used for toasts in onClick and onResult and closed after a
		// successful bind.
		activity = getHostActivity();
		sharedPreferences = 
				new MSharedPreferences(activity, "userInit", Context.MODE_PRIVATE);
		waitProgressDialog = new WaitProgressDialog(getActivity(), R.string.wait_string);
		emailEditText = (EditText) parentView.findViewById(R.id.mobile_tv);
		codeEditText = (EditText) parentView.findViewById(R.id.verified_code_content_tv);
		getCodeButton = (Button) parentView.findViewById(R.id.getcode_btn);
		commitButton = (Button) parentView.findViewById(R.id.commit_btn);
		commitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Read once for both buttons, so the commit path validates the email again rather than
		// relying on an earlier code request.
		String etEmail = emailEditText.getText().toString().trim();
		switch (view.getId()) {
		case R.id.getcode_btn:
			if (TextUtils.isEmpty(etEmail)) {
				CommonUtils.showSingleToast(activity, activity.getString(R.string.new_email_number_2));
				return;
			}

			if (!AppUtils.isEmail(etEmail)) {
				CommonUtils.showSingleToast(activity, activity.getString(R.string.The_email_address_you_entered_is_not_valid));
				return;
			}

			// Each request shows the dialog first; onResult cancels it whether or not the request
			// succeeded.
			waitProgressDialog.show();
			AccountRequests.sendEmailCode(activity, etEmail, 3, this);
			break;
		case R.id.commit_btn:
			String etCode = codeEditText.getText().toString().trim();
			if (TextUtils.isEmpty(etEmail)) {
				CommonUtils.showSingleToast(activity, activity.getString(R.string.new_email_number_2));
				return;
			}

			if (!AppUtils.isEmail(etEmail)) {
				CommonUtils.showSingleToast(activity, activity.getString(R.string.The_email_address_you_entered_is_not_valid));
				return;
			}

			if (TextUtils.isEmpty(etCode)) {
				CommonUtils.showSingleToast(activity, activity.getString(R.string.Verification_code_is_empty));
				return;
			}

			waitProgressDialog.show();
			// Falls back to an empty string when no userId has been saved.
			String userId = sharedPreferences.getString("userId", "");
			// The empty third argument leaves the mobile number out, so only the email is bound.
			AccountRequests.bindAccount(activity, userId, "", etEmail, etCode, this);

			break;

		default:
			break;
		}

	}

	@Override
	public void onResult(String tag, boolean success, String message, Object object, int code) {
		// The dialog is dismissed before the outcome is handled, so it closes on success and on
		// failure alike.
		if (waitProgressDialog != null) {
			waitProgressDialog.cancel();
		}
		if (success) {
			switch (code) {
			case 10003: // 邮箱验证码已发送
				CommonUtils.showSingleToast(activity, activity.getString(R.string.verification_code_has_been_issued));
				// The cast assumes a successful code-send reply always carries a GetCodeBean as
				// its object.
				verifyCode = ((GetCodeBean)object).getRetDatas();
				String text = getString(R.string.get_email_code);
				// A new countdown is attached to the get-code button after each successful send,
				// labelled with get_email_code.
				new CountDownButtonHelper(getCodeButton, text, 120, 1).start();

				break;
			case 10005: // 绑定成功
				// The email is read again from the field when the reply arrives, so any edit made
				// while waiting is what gets saved.
				sharedPreferences.put("email", emailEditText.getText().toString().trim());
				CommonUtils.showSingleToast(activity, activity.getString(R.string.Bind_successfully));
				activity.finish();
				break;

			default:
				break;
			}
		} else {
			// Failures show the server message unchanged, whatever the result code.
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected int getLayoutId() {
		// This layout must provide the four view ids looked up in initViews.
		return R.layout.email_address_verification_layout;
	}

}
