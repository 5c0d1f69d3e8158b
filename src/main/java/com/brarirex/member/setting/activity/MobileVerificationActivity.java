/*
 * Verifies a phone number or email address, or binds a new email, according to the integer
 * "pageStatus" extra. 1 and 2 use MobileVerificationOneFragment with the phone or email title, and
 * any other value, including the default 0 and the -1 sent for an unbound email, uses
 * EmailAddressVerificationFragment. The same value is passed to the fragment as an argument. The
 * finish button pops fragments before it closes the activity.
 */
package com.brarirex.member.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.member.setting.activity.fragment.EmailAddressVerificationFragment;
import com.brarirex.member.setting.activity.fragment.MobileVerificationOneFragment;

/**
 * 手机号/邮箱地址验证界面
 * 
 */
public class MobileVerificationActivity extends BaseActivity implements View.OnClickListener {
	
	private View finishButton;
	private TextView titleView;
	
	private FragmentManager fragmentManager;
	
	private int pageStatus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mobile_verification_layout);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initViews() {
		Intent oIntent = getIntent();
		if(oIntent != null)
		{
			// With no intent, pageStatus stays 0 and falls into the bind-email branch.
			pageStatus = oIntent.getIntExtra("pageStatus", 0);
		}
		finishButton = findViewById(R.id.iv_finish);
		titleView = (TextView) findViewById(R.id.tv_title);
		if(pageStatus == 1)
		{
			titleView.setText(getString(R.string.phone_verification));
		}
		else if(pageStatus == 2)
		{
			titleView.setText(getString(R.string.email_address_verification));
		}
		else
		{
			titleView.setText(getString(R.string.bind_email_address));
		}
		findViewById(R.id.iv_title_sm).setVisibility(View.GONE);
		findViewById(R.id.iv_title_im).setVisibility(View.GONE);
	}
	
	@Override
	public void initData() {
		Fragment fragment = null;
		// pageStatus is read in initViews, so initViews must run before this method.
		if(pageStatus == 1 || pageStatus == 2)
		{
			fragment = new MobileVerificationOneFragment();
		}
		else
		{
			fragment = new EmailAddressVerificationFragment();
		}
		Bundle oBundle = new Bundle();
		oBundle.putInt("pageStatus", pageStatus);
		fragment.setArguments(oBundle);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Same guard as the password screen: a restored fragment is kept and not added again.
        if (fragmentManager.findFragmentById(R.id.change_password_content_layout) == null) {
            transaction.add(R.id.change_password_content_layout, fragment, null);
        }
        transaction.commit();
	}
	
	@Override
	public void initListeners() {
		finishButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.iv_finish:
			AppLog.logInfo(getClass(), "Before Pop up stack" + fragmentManager.getBackStackEntryCount());
			// With back-stack entries, one tap goes back one fragment; with none it finishes.
			if(fragmentManager.getBackStackEntryCount() <= 0)
			{
				finish();
			}
			else
			{
				fragmentManager.popBackStack();
			}
			break;
		}
	}
}
