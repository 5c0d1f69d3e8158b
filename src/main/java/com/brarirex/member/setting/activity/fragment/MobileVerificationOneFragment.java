/*
 * First step of changing a bound phone number or email: it shows the stored contact masked, asks
 * the server to send a code, checks the code the user enters, and on success moves to
 * MobileVerificationTwoFragment. The pageStatus argument (1 for phone, 2 for email) picks the
 * branch in every method. Contact data comes from the "userInit" shared preferences. Each request
 * reports back through onResult, which tells the replies apart by their numeric code. setArguments
 * must run before the views are built, because updateContent reads pageStatus.
 */
package com.brarirex.member.setting.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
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
 * 修改绑定手机第一步
 */
public class MobileVerificationOneFragment extends NewBaseFragment implements View.OnClickListener, ResultCallback {

	private ImageView titleImage;
	private TextView hasVerifiedText;
	private TextView mobileText;
	private EditText codeEditText;
	private MobileVerificationTwoFragment nextFragment;
	private Button nextButton;
	private Button getCodeButton;
	private String mobileCode;
	private String emailCode;
	private int pageStatus;
	private MSharedPreferences sharedPreferences;
	private WaitProgressDialog waitProgressDialog;
	private FragmentActivity activity;

	/**
	 * Reads pageStatus when the arguments are attached, so it is set before initViews runs; a
	 * bundle without the key gives 0, and then updateContent changes nothing.
	 */
	@Override
	public void setArguments(Bundle bundle) {
		super.setArguments(bundle);
		pageStatus = bundle.getInt("pageStatus", 0);
	}

	@Override
	protected void initViews(LayoutInflater inflater, View parentView) {
		// The host activity is cached here because the toasts and the requests later use it as
		// their context.
		activity = getHostActivity();
		sharedPreferences = 
				new MSharedPreferences(activity, "userInit", Context.MODE_PRIVATE);
		waitProgressDialog = new WaitProgressDialog(getActivity(), R.string.wait_string);
		titleImage = (ImageView) parentView.findViewById(R.id.title_imageview);
		nextButton = (Button) parentView.findViewById(R.id.next_btn);
		getCodeButton = (Button) parentView.findViewById(R.id.getcode_btn);
		nextButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);

		hasVerifiedText = (TextView) parentView.findViewById(R.id.phone_has_verified_tv);
		mobileText = (TextView) parentView.findViewById(R.id.mobile_tv);
		codeEditText = (EditText) parentView.findViewById(R.id.verified_code_content_tv);
		updateContent();
	}

	/**
	 * Fills the labels for the current mode; if the stored phone or email is empty, the layout's
	 * default texts stay.
	 */
	public void updateContent() {
		if (pageStatus == 1) { // 修改绑定手机
			titleImage.setImageResource(R.drawable.mobile_verification_one_icon);
			String phoneString = sharedPreferences.getString("mobileNO", null);
			if (!TextUtils.isEmpty(phoneString)) {
				// Keeps the first three and the last characters from index 7 on, e.g.
				// "13812345678" becomes "138" + "****" + "5678"; the string must have at least 7
				// characters for the substrings.
				StringBuilder builder = new StringBuilder();
				builder.append(phoneString.substring(0, 3));
				builder.append("****");
				builder.append(phoneString.substring(7));
				mobileText.setText(builder.toString());
				hasVerifiedText.setText(R.string.mobile_number);
				codeEditText.setHint(R.string.please_enter_a_6_bit_verification_code);
				getCodeButton.setText(R.string.get_mobile_code);

			}
		} else if (pageStatus == 2) { // 修改绑定邮箱
			titleImage.setImageResource(R.drawable.email_verification_one_icon);
			String email = sharedPreferences.getString("email", null);
			if (!TextUtils.isEmpty(email)) {
				mobileText.setText(AppUtils.maskEmail(email));
				hasVerifiedText.setText(R.string.my_email_address);
				codeEditText.setHint(R.string.Please_fill_in_the_email_verification_code);
				getCodeButton.setText(R.string.get_email_code);
			}

		}

	}

	/**
	 * Step two receives the same pageStatus so it continues in the same mode; addToBackStack lets
	 * Back return to this step.
	 */
	public void showTwoFragment(FragmentActivity fragmentActivity) {
		FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
		nextFragment = new MobileVerificationTwoFragment();
		
		Bundle bundle = new Bundle();
		bundle.putInt("pageStatus", pageStatus);
		nextFragment.setArguments(bundle);
		
		fragmentTransaction.replace(R.id.change_password_content_layout, nextFragment, null);
		fragmentTransaction.addToBackStack(null);
		
		// Commit the transaction
		fragmentTransaction.commit();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.next_btn:

			// An empty code shows a toast and returns before the progress dialog opens, so no
			// request is sent.
			if (pageStatus == 1) { //修改手机账号
				String etCode = codeEditText.getText().toString().trim();
				if (TextUtils.isEmpty(etCode)) {
					CommonUtils.showSingleToast(activity, activity.getString(R.string.Verification_code_is_empty));
					return;
				}
				waitProgressDialog.show();
				String mobileNO = sharedPreferences.getString("mobileNO", null);
				// The value 2 matches the one passed to sendSmsCode for this flow; this fragment
				// is passed as the callback, so the reply arrives in onResult.
				AccountRequests.checkSmsCode(activity, mobileNO, 2, etCode, this);
			} else if (pageStatus == 2) { // 修改邮箱
				String etCode = codeEditText.getText().toString().trim();
				if (TextUtils.isEmpty(etCode)) {
					CommonUtils.showSingleToast(activity, activity.getString(R.string.Verification_code_is_empty));
					return;
				}
				waitProgressDialog.show();
				String email = sharedPreferences.getString("email", null);
				AccountRequests.checkEmailCode(activity, email, 2, etCode, this);
			}
			break;

		case R.id.getcode_btn:
			// The dialog opens before the mode check; onResult closes it when the reply arrives.
			waitProgressDialog.show();
			if (pageStatus == 1) { // 修改绑定手机
				String mobileNO = sharedPreferences.getString("mobileNO", null);
				AccountRequests.sendSmsCode(getActivity(), mobileNO, 2, this);
			} else if (pageStatus == 2) { // 修改绑定邮箱
				String email = sharedPreferences.getString("email", null);
				AccountRequests.sendEmailCode(activity, email, 2, this);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onResult(String tag, boolean success, String message, Object object, int code) {
		// The dialog is closed first for every reply, whether it succeeded or failed.
		if (waitProgressDialog != null) {
			waitProgressDialog.cancel();
		}
		
		if (success) {
			// One callback serves all four requests, so the reply code decides the action: send
			// confirmations start a countdown, check confirmations open step two.
			switch (code) {
			case 10003: // 邮箱验证码已发送
				CommonUtils.showSingleToast(activity, activity.getString(R.string.verification_code_has_been_issued));
				// The object is cast to GetCodeBean, and its returned data is kept in emailCode; a
				// CountDownButtonHelper is then started on the get-code button with 120 and 1,
				// given the button's label text.
				emailCode = ((GetCodeBean) object).getRetDatas();
				String text = getString(R.string.get_email_code);
				new CountDownButtonHelper(getCodeButton, text, 120, 1).start();
				break;
			case 10004: // 邮箱验证码校验通过
			// Both a passed email check and a passed SMS check lead to the same next step.
			case 10007: // 短信验证码校验通过
				showTwoFragment(activity);
				break;
			case 10001: // 短信验证码已发送
				CommonUtils.showSingleToast(activity, activity.getString(R.string.verification_code_has_been_issued));
				// Mirrors the email branch, storing the returned data in mobileCode and using the
				// SMS label for the countdown.
				mobileCode = ((GetCodeBean) object).getRetDatas();
				String textString = getString(R.string.get_mobile_code);
				new CountDownButtonHelper(getCodeButton, textString, 120, 1).start();

				break;
			default:
				break;
			}
		} else {
			// On failure, the server's message is shown as it is, and nothing on the screen
			// changes.
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Supplies the layout that provides the views looked up in initViews.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.mobile_verification_one_layout;
	}
}
