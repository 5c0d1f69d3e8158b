/*
 * First step of setting or changing the payment password: the user requests an SMS code for the
 * stored mobile number and then submits it for checking. onClick sends the verify button to
 * requestSmsCode and the next button to checkSmsCode, each only after a network check. Both
 * methods build a JSON object with a service name, a method name, the account and a scene type,
 * wrap it in the AR-WI parameter and post it. The reply goes to SmsCodeListener or
 * VerifyCodeListener. verifyCodeSent must become nonzero before the next step is allowed.
 */
package com.brarirex.orders.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.UserEntity;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.TitleBar;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码界面:第零步获取验证码
 */
public class SettingPayPwdActivity extends BaseActivity {

	EditText phoneEdit;
	private EditText verifyCodeEdit;
	Button verifyButton;
	private Button nextButton;
	ImageView clearPhoneButton;	
	int countdownSeconds = 120;
	Timer timer = new Timer();
	TimerTask countdownTask;
	String phoneNumber;
	String accountName;
	UserEntity user;
	
	/**
	 * Read by onClick: while it is 0, the next button only shows a toast asking for a code first.
	 */
	int verifyCodeSent = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_setting_paypwd);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initTitle() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		// hasPayPwd chooses the title: change when a payment password already exists, set
		// otherwise.
		if(hasPayPwd()){
			TitleBar.getInstance().setTitle("修改支付密码");
		} else {
			TitleBar.getInstance().setTitle("设置支付密码");

		}
	}

	@Override
	public void initView() {
		user = new UserEntity();
		LinearLayout desLayout = (LinearLayout) findViewById(R.id.ll_des);
		// The description block is shown only when no payment password exists yet.
		if(hasPayPwd()){
			desLayout.setVisibility(View.GONE);
		} else {
			desLayout.setVisibility(View.VISIBLE);
		}
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		String mobileNo = getMobileNo();
		// Keeps the first three characters and everything from index 7 on, with the field's
		// current text between them. For 13812345678 and a field that holds ****, this gives
		// 138****5678. getMobileNo must return at least 7 characters or substring throws.
		phoneEdit.setText(mobileNo.substring(0, 3)
				+ phoneEdit.getText().toString() + mobileNo.substring(7));
		verifyCodeEdit = (EditText) findViewById(R.id.et_phone_verify);
		verifyButton = (Button) findViewById(R.id.bt_phone_verify);
		nextButton = (Button) findViewById(R.id.bt_next);
		clearPhoneButton = (ImageView) findViewById(R.id.iv_edit_item_delete);
	}

	@Override
	public void initListener() {
		verifyButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		clearPhoneButton.setOnClickListener(this);
		phoneEdit.addTextChangedListener(new PayPwdTextWatcher(this));	
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.bt_phone_verify:
			phoneEdit.getText().toString();
			// Without a connection, the click sends nothing.
			if (NetUtils.checkNetworkState(this)) {
				requestSmsCode();
			}
			break;
		case R.id.bt_next:
			if (verifyCodeSent == 0) {
				CommonUtils.showSingleToast(SettingPayPwdActivity.this, "请先获取验证码");
				return;
			}
			if (NetUtils.checkNetworkState(this)) {
				checkSmsCode();
			}
			break;		
		/** 清除手机号*/
		case R.id.iv_edit_item_delete:
			phoneEdit.getText().clear();
			break;
		default:
			break;

		}
	}

	
	/** 获取短信验证码 */
	
    private void requestSmsCode() {
		JSONObject sort = new JSONObject();
		try {
			sort.put("AR-S", "MAS-S-COM-Common");
			sort.put("AR-S-M", "getSMSCode");
			// The code is requested for the stored mobile number from getMobileNo, not for the
			// text shown in phoneEdit.
			sort.put("account", getMobileNo());
			// checkSmsCode sends the same scene type, so the two requests must keep matching
			// values.
			sort.put("sceneType", "3");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		// The whole JSON object travels as one AR-WI form parameter.
		params.put("AR-WI", sort.toString());

		YYRequest.post(this,
				"http://mas.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new SmsCodeListener(this));

	}
	
    /**
	 * 验证验证码是否正确
	 */
	private void checkSmsCode() {
		// A blank or whitespace-only code is rejected here with a toast and no request.
		if (TextUtils.isEmpty(verifyCodeEdit.getText().toString().trim())) {
			CommonUtils.showSingleToast(SettingPayPwdActivity.this, "验证码输入不正确");
		} else {
			JSONObject sort = new JSONObject();
			try {
				sort.put("AR-S", "MAS-S-COM-Common");
				sort.put("AR-S-M", "checkSMSCode");
				sort.put("account", getMobileNo());
				sort.put("sceneType", "3");
				// Trimmed as in the emptiness check, so surrounding spaces never reach the server.
				sort.put("code", verifyCodeEdit.getText().toString().trim());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", sort.toString());

			YYRequest.post(
					this,
					"http://mas.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
					params, new VerifyCodeListener(this));
		}
	}

 }
