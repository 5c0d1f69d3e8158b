/*
 * First step of the password change: it offers phone or email verification and disables any option
 * whose mobile number or email is missing from the userInit preferences. A click replaces the
 * content area with ChangePwdTwoFragment, passing a check_flag that names the chosen method. The
 * transaction goes on the back stack, so going back returns here.
 */
package com.brarirex.member.setting.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.brarirex.R;
import com.brarirex.fragment.NewBaseFragment;
import com.yy.utils.MSharedPreferences;

/**
 * 修改密码，选择验证方式 
 */
public class ChangePwdOneFragment extends NewBaseFragment implements
		View.OnClickListener {
	private Button phoneVerificationButton;
	private Button emailVerificationButton;
	private FragmentActivity activity;
	private MSharedPreferences preferences;
	private FragmentTransaction transaction;
	@Override
	protected int getLayoutId() {
		return R.layout.change_pwd_one_layout;
	}

	@Override
	protected void initViews(LayoutInflater inflater, View convertView) {
		// The host activity is stored here, and onClick later uses it for the fragment manager.
		activity = getHostActivity();
		preferences = new MSharedPreferences(activity, "userInit",
				Activity.MODE_PRIVATE);
		//修改密码验证方式
		phoneVerificationButton = (Button) convertView
				.findViewById(R.id.phone_verification_btn);
		emailVerificationButton = (Button) convertView
				.findViewById(R.id.email_address_verification_btn);
		//判断当前用户是否能进行，电话验证
		if (TextUtils.isEmpty(preferences.getString("mobileNO", null))) {
			phoneVerificationButton.setEnabled(false);
			phoneVerificationButton.setTextColor(activity.getResources().getColor(R.color.cm_text_grey_e2));
			phoneVerificationButton.setBackgroundResource(R.drawable.cm_bt_white_press);
		}
		//判断当前用户是否能进行 ，邮箱验证
		if (TextUtils.isEmpty(preferences.getString("email", null))) {
			emailVerificationButton.setEnabled(false);
			emailVerificationButton.setTextColor(activity.getResources().getColor(R.color.cm_text_grey_e2));
			emailVerificationButton.setBackgroundResource(R.drawable.cm_bt_white_press);

		}
		phoneVerificationButton.setOnClickListener(this);
		emailVerificationButton.setOnClickListener(this);
	}
	//修改密码，选择验证方式，按钮的点击事件
	@Override
	public void onClick(View v) {

		Fragment changePwdTwoFragment = new ChangePwdTwoFragment();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.email_address_verification_btn:
			//邮箱验证
			bundle.putInt("check_flag", 1001);
			break;
		case R.id.phone_verification_btn:
			//电话验证
			bundle.putInt("check_flag", 1000);
			break;
		}
		if (changePwdTwoFragment != null) {
			changePwdTwoFragment.setArguments(bundle);
			transaction = activity.getSupportFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.change_password_content_layout, changePwdTwoFragment, null);
			// With this back stack entry, Back brings back this choice screen instead of leaving
			// the activity.
			transaction.addToBackStack(null);
			transaction.commit();
		}

	}

}
