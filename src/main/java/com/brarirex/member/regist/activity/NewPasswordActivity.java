/*
 * Lets a user set a new password during account recovery, working on a UserEntity passed in the
 * launching intent's "userBundle" extra. onCreate sets the layout and reads that user before
 * calling super.onCreate. The confirm button's click checks the network, validates the two
 * password fields, stores the confirmed password on the user and sends a "changePwd" JSON request
 * carrying the account, the new password and the SMS code held on the user.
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
import com.brarirex.bean.CodeEntity;
import com.brarirex.bean.UserEntity;
import com.brarirex.util.AesEncryptUtil;
import com.brarirex.view.TitleBar;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPasswordActivity extends BaseActivity {

    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private Button confirmButton;
    private UserEntity user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_password);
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
        TitleBar.getInstance().setTitle("找回密码");
    }

    /**
     * 初始化控件的内容
     */
    @Override
    public void initData() {
        newPasswordInput = (EditText) findViewById(R.id.et_new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.et_confirm_password);
        confirmButton = (Button) findViewById(R.id.bt_confirm);
    }

    /**
     * 初始化控件的事件
     */
    @Override
    public void initListeners() {
        confirmButton.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order (empty, then length, then match), and the first failure shows
     * one toast and returns false. Length is counted in bytes of the platform default charset, not
     * characters. So "abc12" (5 bytes) is rejected, and under UTF-8 a two-character Chinese
     * password counts as 6 bytes and passes.
     */
    private boolean validatePasswords(String password, String confirmPassword) {
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (password.getBytes().length < 6 || password.getBytes().length > 20) {
            Toast.makeText(this, "密码长度只能在6-20位字符之间", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A mismatch is reported as a missing confirmation when the second field is empty, and as
        // a differing value otherwise.
        if (!password.equals(confirmPassword)) {
            if (TextUtils.isEmpty(confirmPassword)) {
                Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the password AES-encrypted through AesEncryptUtil as a form-encoded PUT. The response
     * is parsed into CodeEntity and handed to ResetPasswordJsonListener.
     */
    private void submitNewPassword(String account, String newPassword) {
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("newPassword", AesEncryptUtil.encrypt(newPassword));
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        YYRequest.put(this, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitActionpassword", CodeEntity.class, params, headers, new ResetPasswordJsonListener(this));
    }

    /**
     * Relies on onClick having already stored the new password on user. The service, method and
     * fields are packed into one JSON object that travels as the single form field "AR-WI". A
     * JSONException is only printed, and the request is still sent with whatever fields were added
     * before it. The reply goes to ResetPasswordListener.
     */
    public void changePassword() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("AR-S", "MAS-S-MS-User");
            obj.put("AR-S-M", "changePwd");
            obj.put("memberType", "1");
            obj.put("account", user.getAccount());
            obj.put("newpwd", user.getPwd());
            obj.put("SMSCode", user.getSMSCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", obj.toString());
        YYRequest.post(this, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new ResetPasswordListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // Without a network connection this branch does nothing further, so no validation
                // or request happens.
                if (NetUtils.checkNetworkState(this)) {
                    String password = newPasswordInput.getText().toString().trim();
                    String confirmPassword = confirmPasswordInput.getText().toString().trim();
                    if (validatePasswords(password, confirmPassword)) {
                        // The field is read and trimmed again, which gives the same value as
                        // password once validation has passed.
                        user.setPwd(confirmPasswordInput.getText().toString().trim());
                        changePassword();
                    }
                }
                break;
        }
    }

    /**
     * matches() must cover the whole string, so "123" gives true and "12a" gives false. Because
     * the pattern uses *, the empty string also gives true.
     */
    public boolean isDigitsOnly(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
}
