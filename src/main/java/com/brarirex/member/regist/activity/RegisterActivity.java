/*
 * Drives the first registration step: phone number, SMS code, member type and agreement to the
 * user protocol. The layout sits inside a bottom overlay MenuDrawer whose menu offers 个人会员 and
 * 企业会员. The chosen label is kept in vipTypeText, and getVipType maps it back to 1 or 2. The send
 * button checks the number against PHONE_PATTERN and posts getSMSCode. The next button checks the
 * network and the checkbox, then posts checkSMSCode. Both requests use sceneType "1" in the AR-WI
 * field. Touch dispatch hides the soft keyboard when a press lands outside the focused text field,
 * and back closes an open drawer first.
 */
package com.brarirex.member.regist.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.CodeEntity;
import com.brarirex.bean.UserEntity;
import com.brarirex.util.AppInfoUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.util.UdidManager;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    WaitProgressDialog progressDialog;
    /**
     * matches() needs the whole string to fit: a 1, one character from the class, then nine
     * digits, so eleven characters in all. "13812345678" passes, "12812345678" fails on its second
     * character, and "1381234567" is one digit short.
     */
    private static final String PHONE_PATTERN = "[1]{1}[3,4,5,7,8]{1}[0-9]{9}";

    private MenuDrawer menuDrawer;
    Button sendCodeButton;
    EditText phoneInput;
    private EditText codeInput;

    private CheckBox agreeCheckBox;
    private TextView protocolText;

    private RelativeLayout vipTypeLayout;
    private TextView vipTypeText;
    private Button personalButton;
    private Button companyButton;
    private Button cancelButton;

    private Button nextButton;

    /**
     * Starts at 120 and is never changed inside this class.
     */
    int countdownSeconds = 120;
    /**
     * The Timer and its thread are created along with the activity object.
     */
    Timer countdownTimer = new Timer();
    TimerTask countdownTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The drawer is attached and given the activity layout before the base onCreate runs;
        // menuDrawer.setContentView takes the place of a direct setContentView here.
        initMenuDrawer();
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

    // 初始化底部的会员类型菜单抽屉
    private void initMenuDrawer() {

        // The height of the bottom menu, given as 170 dp and converted to pixels by DensityUtils2.
        int menuSize = DensityUtils2.dp2px(getApplicationContext(), 170.0F);
        menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.BOTTOM);
        // The activity's own layout becomes the drawer content, and menu_register_vip_type becomes
        // the menu that slides up over it.
        menuDrawer.setContentView(R.layout.activity_register);
        menuDrawer.setMenuView(R.layout.menu_register_vip_type);
        menuDrawer.setDropShadowEnabled(false);//取消阴影
        menuDrawer.setTouchMode(0);
        menuDrawer.setMenuSize(menuSize);

        menuDrawer.setBackgroundResource(R.drawable.a_demo01);

    }

    /**
     * 初始化控件的内容
     */
    @Override
    public void initData() {
        sendCodeButton = (Button) findViewById(R.id.bt_register_phone_verify);
        phoneInput = (EditText) findViewById(R.id.et_register_phone);
        codeInput = (EditText) findViewById(R.id.et_register_code);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_register_agree);

        vipTypeText = (TextView) findViewById(R.id.tv_register_vip_type);
        vipTypeLayout = (RelativeLayout) findViewById(R.id.rl_register_vip_choice_type);
        personalButton = (Button) findViewById(R.id.bt_register_menu_personal);
        companyButton = (Button) findViewById(R.id.bt_register_menu_company);
        cancelButton = (Button) findViewById(R.id.bt_register_menu_cancel);

        nextButton = (Button) findViewById(R.id.bt_next);
        protocolText = (TextView) findViewById(R.id.tv_register_protocol);
        progressDialog = new WaitProgressDialog(this, getString(R.string.wait_string));
    }

    /**
     * 初始化控件的事件
     */
    @Override
    public void initListeners() {
        sendCodeButton.setOnClickListener(this);
        vipTypeLayout.setOnClickListener(this);
        personalButton.setOnClickListener(this);
        companyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        protocolText.setOnClickListener(this);
    }

    /**
     * Returns 1 only when the label reads exactly 个人会员; 企业会员 or any other text, such as the
     * label's starting text, gives 2.
     */
    final int getVipType() {
        if (vipTypeText.getText().equals("个人会员"))
            return 1;
        return 2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register_phone_verify:
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // This path posts without checking the network first, unlike the next button.
                if (!isValidPhoneNumber(phoneInput.getText().toString())) {
                    CommonUtils.showSingleToast(this, "手机号输入错误！");
                } else {
                    requestSmsCode();
                }
                break;
            case R.id.rl_register_vip_choice_type:
                // The drawer opens from the bottom. Each menu button below sets the label (cancel
                // leaves it unchanged) and closes the drawer.
                menuDrawer.openMenu();
                break;
            case R.id.bt_register_menu_personal:
                vipTypeText.setText("个人会员");
                menuDrawer.closeMenu();
                break;
            case R.id.bt_register_menu_company:
                vipTypeText.setText("企业会员");
                menuDrawer.closeMenu();
                break;
            case R.id.bt_register_menu_cancel:
                menuDrawer.closeMenu();
                break;
            case R.id.bt_next:
                // Without a network nothing happens at all, so the unchecked-agreement toast shows
                // only when online.
                if (NetUtils.checkNetworkState(this)) {
                    if (agreeCheckBox.isChecked()) {
                        checkSmsCode();
                    } else {
                        CommonUtils.showSingleToast(this, "请阅读DemoApp用户注册协议");
                    }
                }
                break;
            case R.id.tv_register_protocol:
                // Opens the bundled register.html asset in RegisterProtocolActivity, with 用户注册协议
                // as its title.
                RegisterProtocolActivity.start(this, "file:///android_asset/register.html", "用户注册协议");
                break;
        }
    }

    private void requestSmsCode() {
        // The dialog is shown before the request is built, and the reply goes to
        // RegisterSmsListener built with this activity.
        progressDialog.show();
        JSONObject obj = new JSONObject();
        try {
            obj.put("AR-S", "MAS-S-COM-Common");
            obj.put("AR-S-M", "getSMSCode");
            obj.put("account", phoneInput.getText().toString());
            // Registration sends sceneType "1", while PhoneVerifyActivity sends "2" to the same
            // method.
            obj.put("sceneType", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", obj.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new RegisterSmsListener(this));
    }

    private void checkSmsCode() {
        // An empty or whitespace-only code shows a toast and sends nothing.
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            Toast.makeText(this, "验证码输入不正确", Toast.LENGTH_SHORT).show();
        } else {

            JSONObject obj = new JSONObject();
            try {
                obj.put("AR-S", "MAS-S-COM-Common");
                obj.put("AR-S-M", "checkSMSCode");
                obj.put("account", phoneInput.getText().toString());
                obj.put("sceneType", "1");
                // The code is sent trimmed, so "123456 " goes out as "123456".
                obj.put("code", codeInput.getText().toString().trim());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestParams params = new RequestParams();
            params.put("AR-WI", obj.toString());
            // The check reply is handled by RegisterListener, built with this activity.
            YYRequest.post(RegisterActivity.this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new RegisterListener(this));
        }
    }


    /**
     * Sends account, accountType and memberType as form fields; the two types become strings by
     * concatenation with "", so a type of 1 is sent as "1". The reply is parsed into CodeEntity
     * and given to RegisterUserJsonListener with the same user.
     */
    private void registerUser(UserEntity user) {
        RequestParams params = new RequestParams();
        params.put("account", user.getAccount());
        params.put("accountType", user.getAccountType() + "");
        params.put("memberType", user.getMemberType() + "");
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitActionuser", CodeEntity.class, params, new RegisterUserJsonListener(this, user));
    }

    private boolean isValidPhoneNumber(String phone) {
        // Null or empty input returns false before the regex runs, since TextUtils.isEmpty treats
        // both as empty.
        if (TextUtils.isEmpty(phone))
            return false;
        return phone.matches(PHONE_PATTERN);
    }

    /**
     * 处理回退事件，如果菜单是打开的就关闭
     */
    @Override
    public void onBackPressed() {
        // Closing the drawer consumes the back press, so the activity stays open. Only in the
        // other drawer states does back reach the base class.
        final int drawerState = menuDrawer.getDrawerState();
        // 8: 已打开, 4: 正在打开
        if (drawerState == 8 || drawerState == 4) {
            menuDrawer.closeMenu();
            return;
        }

        super.onBackPressed();
    }

    /**
     * 点击空白区域隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected; moves and ups skip the keyboard check.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutside returns false for a null focus, so v.getWindowToken below is reached
            // only when an EditText has focus.
            if (isTouchOutside(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The press is still dispatched normally, so the touched view receives it even after
            // the keyboard is hidden.
            return super.dispatchTouchEvent(ev);

        }
        // Other actions go to the window first and fall back to onTouchEvent only when no view
        // consumed them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);


    }

    /**
     *  判断点击位置是否在输入框之外
     */
    @Override
    public boolean isTouchOutside(View v, MotionEvent event) {
        // No focus, or focus on a view that is not an EditText, never counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Example: an EditText at window position (40, 300) sized 600 by 100 spans x 40 to 640
            // and y 300 to 400. A touch at (100, 350) returns false, and a touch at (100, 500)
            // returns true.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Posts a channelStat record made of the Channel_ID manifest meta-data, the udid, the app
     * version and fixed os and statScene values, and hands the reply to RegisterCheckListener.
     * Nothing is sent without a network.
     */
    public void reportChannelStat() {
        if (!NetUtils.checkNetworkState(this)) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("AR-S", "MAS-S-COM-Common");
            obj.put("AR-S-M", "channelStat");
            // Stays empty when the package lookup throws NameNotFoundException, and is sent as
            // cuid either way.
            String channelId = "";
            try {
                ApplicationInfo appInfo = this.getPackageManager()
                        .getApplicationInfo(this.getPackageName(),
                                PackageManager.GET_META_DATA);
                channelId = appInfo.metaData.getString("Channel_ID");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            obj.put("cuid", channelId);
            obj.put("udid", UdidManager.getUdid(this));
            obj.put("os", "and");
            obj.put("appVer", AppInfoUtils.getAppVersion(this));
            // statScene is put as a number, unlike the string values above.
            obj.put("statScene", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", obj.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new RegisterCheckListener(this));

    }
}
