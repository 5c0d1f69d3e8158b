/*
 * Password-setting step of registration, which receives a UserEntity through the "userBundle"
 * extra. When the next button is pressed it checks the two password fields and stores the password
 * on the user. It then forwards the user to RegisterUserNameActivity when the member type is 1, or
 * otherwise to EditUserInfoActivity flagged with "Reg", and closes itself.
 */
package com.brarirex.member.regist.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.UserEntity;
import com.brarirex.member.activity.EditUserInfoActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.view.TitleBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingPasswordActivity extends BaseActivity {
	private Button nextButton;
	private EditText phoneEditText;
	private EditText passwordEditText;
	private UserEntity user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_setting_password);
		// The starting intent must carry extras, since getExtras() returns null without any and
		// this line then throws; without a "userBundle", user stays null.
		Bundle bundle = getIntent().getExtras().getBundle("userBundle");

		if (bundle != null) {
			user = (UserEntity) bundle.getSerializable("User");
		}
		// super.onCreate runs only after the layout is set and the user has been read.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("设置密码");
	}

	@Override
	public void initData() {
		nextButton = (Button) findViewById(R.id.bt_next);
		phoneEditText = (EditText) findViewById(R.id.et_register_phone);
		passwordEditText = (EditText) findViewById(R.id.et_register_setting_password);
	}

	@Override
	public void initListeners() {
		nextButton.setOnClickListener(this);
	}

	/**
	 * Checks run in order, and the first failure shows its toast and returns false. Example:
	 * "abc12" fails on length, "abc 123" fails on whitespace, and "abc123" with an empty
	 * confirmation asks for it again.
	 */
	private boolean validatePasswords(String password, String password2) {
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			return false;
		} else if (password.length() < 6) {
			Toast.makeText(this, "密码长度只能在6-20位字符之间", Toast.LENGTH_SHORT).show();
			return false;
		} else if (AppUtils.containsWhitespace(password)) {
			Toast.makeText(this, getString(R.string.do_not_allow_the_input_spaces), Toast.LENGTH_SHORT).show();
			return false;
		} else if (!password.equals(password2)) {
			if (TextUtils.isEmpty(password2)) {
				Toast.makeText(SettingPasswordActivity.this, "请再次输入密码", Toast.LENGTH_SHORT).show();
				return false;
			} else {
				Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT)
						.show();
				return false;
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		// The text of phoneEditText is the password, and passwordEditText holds the confirmation.
		if (v.getId() == R.id.bt_next
				&& validatePasswords(phoneEditText.getText().toString(),
						passwordEditText.getText().toString())) {
			user.setPwd(phoneEditText.getText().toString().trim());
			Bundle userBundle = new Bundle();
			userBundle.putSerializable("User", user);
			// Both routes share the same bundle; only the route for other member types adds
			// Reg=true.
			if(user.getMemberType()==1){
				openActivityWithExtra(RegisterUserNameActivity.class, "userBundle", userBundle);
			}else{
				userBundle.putBoolean("Reg", true);
				openActivityWithExtra(EditUserInfoActivity.class, "userBundle", userBundle);
			}
			// Finishes after either route, so Back does not return to this screen.
			finish();
		}
	}

	/**
	 * The pattern also matches the empty string, so isNumeric("") returns true; a null argument
	 * throws.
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
