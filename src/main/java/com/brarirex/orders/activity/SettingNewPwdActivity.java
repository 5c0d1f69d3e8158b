/*
 * Lets the user set a payment password, or change it when hasPayPwd reports one already exists.
 * initTitle and initView both use hasPayPwd, to choose the title and to hide or show the
 * description block. initView also reads the SMS code from the intent and opens the "userInit"
 * preferences. On confirm, a network check and validatePayPwd gate setPayPwd, which posts the
 * account, the trimmed new password and the stored userId under "AR-WI" and hands the reply to
 * SetPayPwdListener.
 */
package com.brarirex.orders.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.view.TitleBar;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码
 */
public class SettingNewPwdActivity extends BaseActivity {
	
	EditText newPwdEdit;
	private EditText confirmPwdEdit;

	private Button confirmButton;
	ImageView clearImage;
	private String smsCode;
	/**
	 * Opened in initView and read by setPayPwd for the user id, so setPayPwd depends on initView
	 * having run.
	 */
	private MSharedPreferences userInitPrefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_setting_newpay_pwd);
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
	}

	@Override
	public void initView() {
		smsCode = getIntent().getStringExtra("SMScode");
		LinearLayout desLayout = (LinearLayout) findViewById(R.id.ll_des);
		if(hasPayPwd()){
			desLayout.setVisibility(View.GONE);
		} else {
			desLayout.setVisibility(View.VISIBLE);
		}
		userInitPrefs = new MSharedPreferences(getApplicationContext(), "userInit",
				0);
		newPwdEdit = (EditText) findViewById(R.id.et_new_password);
		confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_password);
		confirmButton = (Button) findViewById(R.id.bt_confirm);
		clearImage=(ImageView) findViewById(R.id.iv_edit_item_delete);		
	}

	@Override
	public void initListener() {
		confirmButton.setOnClickListener(this);
		clearImage.setOnClickListener(this);
		newPwdEdit.addTextChangedListener(new NewPwdTextWatcher(this));
	}

	/**
	 * Checks run in order and the first failure shows a toast and returns false; a matching
	 * confirmation returns true before the empty-confirmation check, so "123456" and "123456"
	 * pass, "123456" with an empty confirmation asks for it again, and "123456" with "12345"
	 * reports a mismatch.
	 */
	private boolean validatePayPwd(String pwd, String confirm) {
		if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			return false;
		} else if (AppUtils.containsWhitespace(pwd)) {
			Toast.makeText(this, getString(R.string.do_not_allow_the_input_spaces),
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (pwd.length() < 6) {
			Toast.makeText(this, "密码长度只能在6-20位字符之间", Toast.LENGTH_SHORT)
					.show();
			return false;
		} else if (pwd.equals(confirm)) {
			return true;
		} else if (TextUtils.isEmpty(confirm)) {
			Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/**
	 * 设置支付密码
	 */
	public void setPayPwd() {
		JSONObject sort = new JSONObject();
		try {
			sort.put("AR-S", "MAS-S-MS-User");
			sort.put("AR-S-M", "setPayPwd");
			sort.put("account", getMobileNo());
			sort.put("payPwd", newPwdEdit.getText().toString().trim());
			// Falls back to an empty user id when the preference has no "userId" entry.
			sort.put("userId", userInitPrefs.getString("userId", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", sort.toString());

		YYRequest.post(this,
				"https://mas.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new SetPayPwdListener(this));
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.bt_confirm:
			// With no network the click does nothing here, and validation and the request are both
			// skipped.
			if (NetUtils.checkNetworkState(this)) {
				if (validatePayPwd(newPwdEdit.getText().toString(), confirmPwdEdit
						.getText().toString())){
					setPayPwd();
				}
			}
			break;		
		/** 清除新密码*/
		case R.id.iv_edit_item_delete:
			// Only the new-password field is cleared; the confirmation keeps its text.
			newPwdEdit.getText().clear();
			break;
		default:
			break;

		}
	}
	
	/**
	 * matches() requires the whole string to be digits, so "0042" returns true and "12a" returns
	 * false; because of the star, an empty string also matches.
	 */
	public boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	
    
}
