/*
 * Collects a phone number and an SMS code for the 找回密码 (password recovery) screen. The verify
 * button checks the number and then requestSmsCode posts a getSMSCode request. The next button
 * posts checkSMSCode with the typed code. Both requests wrap a JSON object in the AR-WI form field
 * of the same endpoint, use sceneType "2", and pass the reply to a listener built with this
 * activity. Many fields are package-private, so other classes in this package can read or change
 * them.
 */
package com.brarirex.member.regist.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.CodeEntity;
import com.brarirex.bean.UserEntity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号验证
 */
public class PhoneVerifyActivity extends BaseActivity {

    private Button nextButton;
    ImageView clearButton;
    Button verifyButton;
    EditText phoneInput;
    private EditText codeInput;
    String savedCode;
    /**
     * Starts at 120 and is never changed inside this class.
     */
    int countdownSeconds = 120;
    TimerTask countdownTask;
    /**
     * A Timer starts its background thread when it is constructed, so this one exists as soon as
     * the activity object does.
     */
    Timer countdownTimer = new Timer();
    UserEntity user;
    int tickCount = 0;
    WaitProgressDialog progressDialog;
    String account;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before the base onCreate runs, so any view lookup made from
        // there finds the views of activity_phone_verify.
        setContentView(R.layout.activity_phone_verify);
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
        // A new UserEntity is made on each initData call, and the view lookups below rely on the
        // layout set in onCreate.
        user = new UserEntity();
        phoneInput = (EditText) findViewById(R.id.et_phone);
        codeInput = (EditText) findViewById(R.id.et_phone_verify);
        verifyButton = (Button) findViewById(R.id.bt_phone_verify);
        nextButton = (Button) findViewById(R.id.bt_next);
        clearButton = (ImageView) findViewById(R.id.iv_edit_item_delete);
        // This dialog is shown by requestSmsCode, and nothing in this class dismisses it.
        progressDialog = new WaitProgressDialog(this,getString(R.string.wait_string));
    }

    /**
     * 初始化控件的事件
     */
    @Override
    public void initListeners() {
        verifyButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit_item_delete:
                // Clears only the phone field; the code field keeps its text.
                phoneInput.getText().clear();
                break;
            case R.id.bt_phone_verify:

                // Taps that CommonUtils.isFastClick flags return before any check or request.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // A number that fails AppUtils.isPhoneNumber only shows a toast, and the network
                // is not checked.
                if (!AppUtils.isPhoneNumber(phoneInput.getText().toString())) {
                    Toast.makeText(this, "手机号输入错误！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // No SMS request is sent when NetUtils.checkNetworkState returns false.
                if (NetUtils.checkNetworkState(this)) {
                    requestSmsCode();
                }
                break;
            case R.id.bt_next:
                if (NetUtils.checkNetworkState(this)) {
                    checkSmsCode();
                }
                break;
        }
    }


    /**
     * Posts the account and the trimmed code to the ...code URL, parses the reply into CodeEntity,
     * and gives it to AccountVerifyJsonListener together with the account and the untrimmed code.
     * The emptiness test reads codeInput, not the code argument.
     */
    private void verifyCode(String account, String code) {

        // 验证手机或邮箱，需要验证手机或邮箱是不合法的，然后再调验证码
        if (!CommonUtils.isEmail(account) && !CommonUtils.isPhone(account) && TextUtils.isEmpty(account)) {
            CommonUtils.showSingleToast(this, "请输入正确的帐号格式.");
            return;
        }
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            Toast.makeText(this, "验证码输入不正确", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            params.put("account", account);
            params.put("code", code.trim());
            YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitActioncode", CodeEntity.class, params, new AccountVerifyJsonListener(this, account, code));
        }
    }

    private void requestSmsCode() {
        // The dialog goes up before the JSON is built, so it stays shown even when a JSONException
        // is only logged and the request still goes out with the keys set so far.
        progressDialog.show();
        JSONObject obj = new JSONObject();
        try {
            obj.put("AR-S", "MAS-S-COM-Common");
            obj.put("AR-S-M", "getSMSCode");
            obj.put("account", phoneInput.getText().toString());
            // This screen sends sceneType "2", while RegisterActivity sends "1" to the same
            // getSMSCode method.
            obj.put("sceneType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        // The whole JSON object travels as one string in the single AR-WI form field.
        params.put("AR-WI", obj.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new SmsCodeListener(PhoneVerifyActivity.this));
    }

    private void checkSmsCode() {
        // An empty or all-space code stops here with a toast, and no request is made.
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            CommonUtils.showSingleToast(this, "验证码输入不正确");
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("AR-S", "MAS-S-COM-Common");
            obj.put("AR-S-M", "checkSMSCode");
            obj.put("account", phoneInput.getText().toString());
            obj.put("sceneType", "2");
            // The code is trimmed, so "123456 " is sent as "123456".
            obj.put("code", codeInput.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", obj.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new PhoneVerifyCodeListener(this));
    }


}
