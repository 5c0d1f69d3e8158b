/*
 * Hosts the change-login-password flow in a fragment container, starting with
 * ChangePwdOneFragment. The finish button goes back one fragment while the back stack has entries
 * and closes the activity once it is empty.
 */
package com.brarirex.member.setting.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.member.setting.activity.fragment.ChangePwdOneFragment;

/**
 * 修改密码
 * 
 */
public class ChangePasswordActivity extends BaseActivity{
	
	
	public static final int STATUS_ONE = 0;
	public static final int STATUS_TWO = 1;
	public static final int STATUS_THREE = 2;
	public static final int STATUS_FOUR = 3;
	
	public static final String TAG_FRAGMENT_ONE = "fragment_one";
	public static final String TAG_FRAGMENT_TWO = "fragment_two";
	public static final String TAG_FRAGMENT_THREE = "fragment_three";
	public static final String TAG_FRAGMENT_FOUR = "fragment_four";
	
	public static final int REQUEST_CODE_ONE = 1000;
	public static final int REQUEST_CODE_TWO = 1001;
	public static final String CHECK_FLAG_KEY = "check_flag";
	public static final String SMS_CODE_KEY = "smscode";
	
	private View finishButton;
	private TextView titleView;
	
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private ChangePwdOneFragment firstFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.change_password_layout);
		
		super.onCreate(savedInstanceState);
	}
	@Override
	public void initViews() {
		finishButton = findViewById(R.id.iv_finish);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(getString(R.string.change_login_password));
		findViewById(R.id.iv_title_sm).setVisibility(View.GONE);
		findViewById(R.id.iv_title_im).setVisibility(View.GONE);
	}
	@Override
	public void initData() {
		firstFragment = new ChangePwdOneFragment();
        fragmentManager = getSupportFragmentManager();
        if(fragmentManager != null)
        {
        	transaction = fragmentManager.beginTransaction();
        }
        // A fragment is added only when the container is empty, so a fragment the system restored
        // is not added twice.
        if (fragmentManager.findFragmentById(R.id.change_password_content_layout) == null) {
        	transaction.add(R.id.change_password_content_layout, firstFragment, null);
        }
        // The first fragment is not put on the back stack, so popping can never remove it; with a
        // count of 0 the finish button closes the activity.
        transaction.commit();
	}
	@Override
	public void initListeners() {
		finishButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_finish:
			AppLog.logInfo(getClass(), "弹栈之前：" + fragmentManager.getBackStackEntryCount());
			// Example: with 2 entries one tap pops to 1, and a tap at 0 finishes.
			if (fragmentManager.getBackStackEntryCount() <= 0) {
				finish();
			} else {
				fragmentManager.popBackStack();
			}
			break;
		}
	}
}
