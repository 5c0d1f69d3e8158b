/*
 * Second registration step: reads the UserEntity passed in the "userBundle" extra, then asks for a
 * login name under a prompt whose trailing part is shown in red. The next button's click checks
 * the network and the name rules, then submitSignup stores the name on the user. It then posts a
 * "userSignup" request with the account, password, login name and platform.
 */
package com.brarirex.member.regist.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.JsonResult;
import com.brarirex.bean.UserEntity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.TitleBar;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterUserNameActivity extends BaseActivity{

	public static final int SINGLE_SET_LIMIT = 3;

	private UserEntity user;
    private EditText usernameInput;
	private Button nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register_username);
		Bundle bundle1 = getIntent().getExtras().getBundle("userBundle");
		if (bundle1 != null) {
			user = (UserEntity) bundle1.getSerializable("User");
		}
		super.onCreate(savedInstanceState);
	}

	/**
	 * 初使化组件
	 */
	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("注册");
	}

	/**
	 * 初始化控件的内容
	 */
	@Override
	public void initData() {
		usernameInput = (EditText) findViewById(R.id.et_edit_item);
        TextView promptTextView = (TextView) findViewById(R.id.tv_register_prompt);
		// String.format with no arguments still parses format specifiers, so a literal percent
		// sign in this resource must be written as %%.
		String promptTemplate = String.format(getResources().getString(R.string.register_username_prompt));
        // The resource text must contain this phrase. Otherwise indexOf returns -1, and setSpan
        // rejects the negative start.
        int span_first_begin = promptTemplate.indexOf("只有一次设置");
		SpannableStringBuilder style = new SpannableStringBuilder(promptTemplate);
		// Colours from the phrase to the end of the prompt. Because the span is
		// EXCLUSIVE_INCLUSIVE, text appended at the end would also be red.
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cm_text_red)), span_first_begin, promptTemplate.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		promptTextView.setText(style);
		nextButton = (Button) findViewById(R.id.bt_next);
	}

	/**
	 * 初始化控件的事件
	 */
	@Override
	public void initListeners() {
		nextButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_next:
				if (NetUtils.checkNetworkState(this)) {
                    String username = usernameInput.getText().toString().trim();
                    // Counts characters after trimming, so "abcd" (4) and a 21-character name are
                    // both refused, while 5 to 20 pass.
                    if(username.length() <5 || username.length()>20) {
                        CommonUtils.showSingleToast(this,"用户名长度在5-20字符，支持字母数字及\"-\"、\"_\"组合");
                        return;
                    }

                    // A name that passes the length check is still refused when AppUtils.isDigits
                    // reports it as digits.
                    if(AppUtils.isDigits(username)) {
                        CommonUtils.showSingleToast(this,"用户名称不能为纯数字组合！");
                        return;
                    }
					submitSignup();
				}
				break;
		}
	}

	/**
	 * Re-reads and trims the field so the stored login name matches what was validated. memberType
	 * is sent as the string "1", while platform goes as the number 3. The reply is parsed into
	 * JsonResult and handed to RegisterUserNameJsonListener.
	 */
	private void submitSignup() {
        user.setLoginName(usernameInput.getText().toString().trim());
		JSONObject obj = new JSONObject();
		try {
			obj.put("AR-S", "MAS-S-MS-User");
			obj.put("AR-S-M", "userSignup");
			obj.put("memberType", "1");
			obj.put("account", user.getAccount());
			obj.put("pwd", user.getPwd());
			obj.put("loginName", user.getLoginName());
			obj.put("platform", 3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", obj.toString());

		YYRequest.post(this, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", JsonResult.class, params, new RegisterUserNameJsonListener(this));
	}

}
