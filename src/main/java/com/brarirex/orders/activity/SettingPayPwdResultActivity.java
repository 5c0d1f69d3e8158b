/*
 * Final screen of the payment password flow. It titles itself by whether a password already
 * existed, records in prefs that one now exists, and closes when its next button is pressed.
 */
package com.brarirex.orders.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.view.TitleBar;

/**
 * 设置支付密码结果界面
 */
public class SettingPayPwdResultActivity extends BaseActivity {
	
	private Button nextButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_paypwd_result);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initTitle() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		if(hasPayPwd()){
			TitleBar.getInstance().setTitle("修改支付密码");
		} else {
			TitleBar.getInstance().setTitle("设置支付密码");

		}
		// Written only after the title check above has run, so the flag set here is stored once
		// this screen is titled.
		prefs.put("hasPayPwd", true);
	}

	@Override
	public void initView() {
		nextButton=(Button) findViewById(R.id.bt_next);
		
	}

	@Override
	public void initListener() {
		nextButton.setOnClickListener(this);		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_next:
			// Closing this screen is the next button's only action.
			finish();
			break;

		default:
			break;
		}
		
	}

}
