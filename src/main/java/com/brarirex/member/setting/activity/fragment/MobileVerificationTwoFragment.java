/*
 * Second step of changing a bound phone number or email. Both cases share one layout and one pair
 * of input fields, and pageStatus picks the mode: 1 for phone, 2 for email. The call order is
 * setArguments, then initViews, then updateContent, which sets the title image, label and hints
 * for the chosen mode. After that, clicks either request a code or submit a bind, and onResult
 * tells the replies apart by result code. If pageStatus is any other value, the default texts stay
 * in place and both buttons do nothing.
 */
package com.brarirex.member.setting.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
 * 修改手机绑定的第二步
 */
public class MobileVerificationTwoFragment extends NewBaseFragment implements View.OnClickListener, ResultCallback {

	private EditText inputEditText;
	private Button getCodeButton;
	private Button nextButton;
	private EditText codeEditText;
	private ImageView titleImage;
	private TextView hasVerifiedText;
	/**
	 * The SMS and email codes are kept in separate fields, so sending one kind of code never
	 * overwrites the other.
	 */
	private String mobileCode;
	private String emailCode;
	/**
	 * Mode flag read from the arguments: 1 means phone, 2 means email, and 0 applies when the key
	 * is absent.
	 */
	private int pageStatus;
	private MSharedPreferences sharedPreferences;
	private WaitProgressDialog waitProgressDialog;
	private FragmentActivity activity;

	@Override
	public void setArguments(Bundle bundle) {
		super.setArguments(bundle);
		// pageStatus must be set here, before initViews, because updateContent reads it when the
		// views are set up.
		pageStatus = bundle.getInt("pageStatus", 0);
	}

	@Override
	protected void initViews(LayoutInflater inflater, View parentView) {
		activity = getHostActivity();
		sharedPreferences = 
				new MSharedPreferences(activity, "userInit", Context.MODE_PRIVATE);
		waitProgressDialog = new WaitProgressDialog(getActivity(), R.string.wait_string);
		titleImage = (ImageView) parentView.findViewById(R.id.title_imageview);
		hasVerifiedText = (TextView) parentView.findViewById(R.id.phone_has_verified_tv);
		inputEditText = (EditText) parentView.findViewById(R.id.mobile_tv);
		codeEditText = (EditText) parentView.findViewById(R.id.verified_code_content_tv);
		nextButton = (Button) parentView.findViewById(R.id.next_btn);
		getCodeButton = (Button) parentView.findViewById(R.id.getcode_btn);
		nextButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		// Called only after every view has been found, since it writes to the image, label and
		// both fields.
		updateContent();
	}

	/**
	 * Only changes the visible text and image. Without a branch for other pageStatus values, the
	 * layout defaults remain.
	 */
	public void updateContent() {
		if (pageStatus == 1) { // 修改绑定手机

			titleImage.setImageResource(R.drawable.mobile_verification_two_icon);
			hasVerifiedText.setText(R.string.new_mobile_number);

			inputEditText.setHint(R.string.new_mobile_number_2);
			codeEditText.setHint(R.string.please_enter_a_6_bit_verification_code);
		} else if (pageStatus == 2) { // 修改绑定邮箱

			titleImage.setImageResource(R.drawable.email_verification_two_icon);
			hasVerifiedText.setText(R.string.new_email_number);

			inputEditText.setHint(R.string.new_email_number_2);
			codeEditText.setHint(R.string.Please_fill_in_the_email_verification_code);

		}
	}

	@Override
	public void onClick(View v) {
		// Both fields are read before the switch. The get-code path reads the code field too, but
		// never uses it.
		String etText = inputEditText.getText().toString().trim();
		String etCode = codeEditText.getText().toString().trim();

		switch (v.getId()) {

		case R.id.getcode_btn:
			// The mode decides which validator runs, which toast texts appear and whether an SMS
			// or an email code is requested.
			if (pageStatus == 1) {
				if (TextUtils.isEmpty(etText)) {
					CommonUtils.showSingleToast(activity, activity.getString(R.string.new_mobile_number_2));
					return;
				}

				if (!AppUtils.isPhoneNumber(etText)) {
					CommonUtils.showSingleToast(activity, activity.getString(R.string.The_phone_number_you_entered_is_not_valid));
					return;
				}
				// The dialog is shown just before the request and is cancelled in onResult.
				waitProgressDialog.show();
				AccountRequests.sendSmsCode(getActivity(), etText, 4, this);

			} else if (pageStatus == 2) {
				if (TextUtils.isEmpty(etText)) {
					CommonUtils.showSingleToast(activity, activity.getString(R.string.new_email_number_2));
					return;
				}
				if (!AppUtils.isEmail(etText)) {
					CommonUtils.showSingleToast(activity, activity.getString(R.string.The_email_address_you_entered_is_not_valid));
					return;
				}
				waitProgressDialog.show();
				AccountRequests.sendEmailCode(activity, etText, 3, this);
			}
			break;
		case R.id.next_btn:
			// The checks repeat those of the get-code path and add a non-empty code. A bind can
			// therefore be sent without asking for a code first.
			if (pageStatus == 1) { // 修改绑定手机 输入框填新手机号

				if (TextUtils.isEmpty(etText)) {
					CommonUtils.showSingleToast(activity, activity.getString(R.string.new_mobile_number_2));
					return;
				}

				if (!AppUtils.isPhoneNumber(etText)) {
					CommonUtils.showSingleToast(activity, activity.getString(R.string.The_phone_number_you_entered_is_not_valid));
					return;
				}

				if (TextUtils.isEmpty(etCode)) {
					CommonUtils.showSingleToast(activity, activity.getString(R.string.Verification_code_is_empty));
					return;
				}

				waitProgressDialog.show();
				// userId falls back to an empty string if none is stored.
				String userId = sharedPreferences.getString("userId", "");
				// The new phone number goes in the third argument with an empty email. The email
				// branch below swaps these two.
				AccountRequests.bindAccount(activity, userId, etText, "", etCode, this);
			} else if (pageStatus == 2) { // 修改绑定邮箱
				if (TextUtils.isEmpty(etText)) {
					CommonUtils.showSingleToast(activity, activity.getString(R.string.new_email_number_2));
					return;
				}

				if (!AppUtils.isEmail(etText)) {
					CommonUtils.showSingleToast(activity, activity.getString(R.string.The_email_address_you_entered_is_not_valid));
					return;
				}
				if (TextUtils.isEmpty(etCode)) {
					CommonUtils.showSingleToast(activity, activity.getString(R.string.Verification_code_is_empty));
					return;
				}
				waitProgressDialog.show();
				// userId falls back to an empty string if none is stored, as in the phone branch.
				String userId = sharedPreferences.getString("userId", "");
				// 绑定邮箱
				AccountRequests.bindAccount(activity, userId, "", etText, etCode, this);

			}

			break;

		default:
			break;
		}

	}

	/**
	 * One callback serves all three request kinds. It switches on the result code and ignores the
	 * tag.
	 */
	@Override
	public void onResult(String tag, boolean success, String message, Object object, int code) {
		// The dialog is cancelled before anything else, so it closes on every outcome.
		if (waitProgressDialog != null) {
			waitProgressDialog.cancel();
		}
		if (success) {
			
			switch (code) {
			case 10003: // 邮箱验证码已发送
				CommonUtils.showSingleToast(activity, activity.getString(R.string.verification_code_has_been_issued));
				// The cast assumes a successful send reply carries a GetCodeBean.
				emailCode = ((GetCodeBean) object).getRetDatas();

				String textString = getString(R.string.get_email_code);
				// The countdown label depends on which kind of code was sent.
				new CountDownButtonHelper(getCodeButton, textString, 120, 1).start();

				break;
			case 10001: // 短信验证码已发送
				CommonUtils.showSingleToast(activity, activity.getString(R.string.verification_code_has_been_issued));
				mobileCode = ((GetCodeBean) object).getRetDatas();

				String textString2 = getString(R.string.get_mobile_code);
				new CountDownButtonHelper(getCodeButton, textString2, 120, 1).start();

				break;

			case 10005: // 绑定成功
				// The saved key follows the mode: "mobileNO" for 1, "email" for 2. The value is
				// the field's current trimmed text, not necessarily the text that was submitted.
				if (pageStatus == 1) {
					sharedPreferences.put("mobileNO", inputEditText.getText().toString().trim());

				} else if (pageStatus == 2) {
					sharedPreferences.put("email", inputEditText.getText().toString().trim());
				}
				CommonUtils.showSingleToast(activity, activity.getString(R.string.Bind_successfully));
				// Closing the host activity ends the whole change flow after a successful bind.
				activity.finish();
				break;
			default:
				break;
			}
		} else {
			// The server message is shown as it is for any failure.
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}

	}

	public void onInputChanged(EditText editText, int itemposition) {
	}

	@Override
	protected int getLayoutId() {
		// The layout must contain every id looked up in initViews.
		return R.layout.mobile_verification_two_layout;
	}

}
