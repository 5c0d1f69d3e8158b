/*
 * Shows the settings list, built from the settings_keys array with the ITEM_ constants naming the
 * first four rows, plus a logout button visible only when a user is logged in. Each row's id
 * equals its position, so the ITEM_ constants index both items and clicks. updateItem edits a
 * row's value text and arrow flag and refreshes the adapter; ClearCacheClickListener calls it to
 * zero the cache row. Logout clears local login data at once and, when online, also calls the
 * server, whose reply finishes the activity.
 */
package com.brarirex.member.setting.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.base.BroadcastActions;
import com.brarirex.bean.SettingsAboatValueBean;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.UdidManager;
import com.brarirex.view.DialogFactory;
import com.brarirex.view.TitleBar;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.push.manager.SharedPreferenceManager;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页面
 */
public class SettingsOtherActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Row ids, equal to list positions because initData assigns ids from array indexes in order.
     */
    public static final int ITEM_ACCOUNT = 0;
    public static final int ITEM_CACHE = 1;
    public static final int ITEM_SERVICE = 2;
    public static final int ITEM_ABOUT = 3;
    /**
     * Shown both as the service row's value and inside the call dialog text.
     */
    public static final String customerServicePhone = "4000-000-000";
    private ListView listView;
    private Button exitButton;
    private SettingsItemAdapter adapter;
    private String[] itemNames;
    /**
     * Package-visible so ClearCacheClickListener can dismiss it.
     */
    Dialog clearCacheDialog;
    /**
     * Backing list for the adapter; initData fills it and updateItem edits entries in place.
     */
    private List<SettingsAboatValueBean> items = new ArrayList<SettingsAboatValueBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place for whatever the base
        // class does during creation.
        setContentView(R.layout.activity_settings_other);
        super.onCreate(savedInstanceState);
        Log.i("settingOtherActivity", "onCreate");

    }

    @Override
    public void initView() {
        TitleBar.getInstance().init(this);
        TitleBar.getInstance().showTitleWithLeft();
        TitleBar.getInstance().setTitle(getString(R.string.me_func_setting));

        listView = (ListView) findViewById(R.id.settings_layout_listview);
        exitButton = (Button) findViewById(R.id.exit_btn);
        // An empty login id means nobody is logged in, so there is nothing to log out of.
        if (TextUtils.isEmpty(getLoginUserId())) {
            exitButton.setVisibility(View.GONE);
        } else {
            exitButton.setVisibility(View.VISIBLE);
        }
        exitButton.setOnClickListener(this);
        adapter = new SettingsItemAdapter(this, 0, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        itemNames = getResources().getStringArray(R.array.settings_keys);
        for (int i = 0; i < itemNames.length; i++) {
            SettingsAboatValueBean value = new SettingsAboatValueBean();
            value.setId(i);
            value.setName(itemNames[i]);
            items.add(value);
        }
        // Passing 1 hides the right arrow on the cache and service rows, since getView shows it
        // only for 0.
        updateItem(ITEM_CACHE, getString(R.string.current_cache) + AppUtils.getImageCacheSize() + "M", 1);
        updateItem(ITEM_SERVICE, customerServicePhone, 1);
    }

    @Override
    public void initListener() {
    }

    /**
     * Finds the first row whose id matches and sets its value and arrow flag; an unknown id
     * changes nothing but still refreshes the list. The adapter must already be set, which
     * initView does.
     */
    public void updateItem(int id, String value, int isShowRightArrow) {
        for (SettingsAboatValueBean item : items) {
            if (item.getId() == id) {
                item.setValue(value);
                item.setIsShowRightArrow(isShowRightArrow);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public class SettingsItemAdapter extends ArrayAdapter<SettingsAboatValueBean> {
        private Context context;

        public SettingsItemAdapter(Context context, int textViewResourceId, List<SettingsAboatValueBean> objects) {
            super(context, textViewResourceId, objects);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows keep earlier visibility settings, so each state below is set again
                // on every call.
                convertView = LayoutInflater.from(context).inflate(R.layout.settings_about_list_item, null);
            }
            SettingsAboatValueBean item = getItem(position);
            TextView nameTV = (TextView) convertView.findViewById(R.id.account_security_name_tv);
            TextView valueTV = (TextView) convertView.findViewById(R.id.account_security_value_tv);
            nameTV.setText(item.getName());
            valueTV.setText(item.getValue());
            View hot = convertView.findViewById(R.id.tv_current_version_hot);
            // Only 0 and 1 change the red point; any other value leaves whatever visibility the
            // recycled row had.
            if (item.getIsShowRedPoint() == 0) {
                hot.setVisibility(View.GONE);
            } else if (item.getIsShowRedPoint() == 1) {
                hot.setVisibility(View.VISIBLE);
            }
            View rightArrow = convertView.findViewById(R.id.iv_right_arrow0);
            // Flag 0 shows the arrow and any other value hides it, the reverse of the red-point
            // flag.
            if (item.getIsShowRightArrow() == 0) {
                rightArrow.setVisibility(View.VISIBLE);
            } else {
                rightArrow.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.exit_btn) {
            // The server logout is only attempted when online; local login data is cleared either
            // way.
            if (NetUtils.checkNetworkState(this)) {
                requestLogout();
            }
            clearUserInfo();
            // Empties the token stored in the token.txt preferences.
            new SharedPreferenceManager(this, "token.txt").setToken("");
            prefs.commit();
            // 发送退出登录广播
            Intent intent = new Intent(BroadcastActions.EXIT_LOGIN_STATUS_ACTION);
            sendBroadcast(intent);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Positions map to ITEM_ constants because row ids equal positions; any other position
        // does nothing.
        switch (position) {
            // 点击账号与安全进入设置页或登录页
            case ITEM_ACCOUNT:
                if (TextUtils.isEmpty(getLoginUserId())) {
                    openActivityFrom(this, LoginActivity.class);
                } else {
                    openActivityFrom(this, AccountSecurityActivity.class);
                }
                break;
            case ITEM_CACHE:
                // The dialog is skipped when the row already shows the zero text that
                // ClearCacheClickListener writes after clearing.
                if (!items.get(ITEM_CACHE).getValue().equals(getString(R.string.current_cache) + "0.00M")) {
                    confirmClearCache();
                }
                break;
            case ITEM_SERVICE:
                showCallServiceDialog();
                break;
            case ITEM_ABOUT:
                openActivityFrom(this, AboutActivity.class);
                break;
        }
    }

    // 退出登录时调用登出接口
    private void requestLogout() {
        // The call is described in JSON and sent as one form field, AR-WI; a JSONException is
        // printed and the request still goes out with the fields put so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-MS-User");
            jsonObject.put("AR-S-M", "logout");
            jsonObject.put("udid", UdidManager.getUdid(this));
            jsonObject.put("appCode", "YOUR_APP_CODE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", jsonObject.toString());

        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new SettingsLogoutListener(this));
    }

    // 联系客服
    private void showCallServiceDialog() {
        // Shown first and then given new window content, since AlertDialog sets up its own layout
        // when first shown.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.setting_contact_customer_service_dialog, null);
        TextView textView = (TextView) dialogView.findViewById(R.id.iv_dialog_text_center);
        textView.setText("拨打“" + customerServicePhone + "”联系客服，\n客服工作时间：每周8:00-22:00");
        dialog.getWindow().setContentView(dialogView);
        Button okButton = (Button) dialogView.findViewById(R.id.iv_dialog_ok);
        Button cancelButton = (Button) dialogView.findViewById(R.id.iv_dialog_cancel);
        // 确认拨打电话
        okButton.setOnClickListener(new CallServiceClickListener(this, dialog));
        // 取消拨打电话
        cancelButton.setOnClickListener(new DialogCancelListener(this, dialog));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 弹出清除缓存的确认对话框
    private void confirmClearCache() {
        // The dialog is kept in clearCacheDialog so that ClearCacheClickListener can dismiss it.
        this.clearCacheDialog = DialogFactory.showColoredMessageDialog(this, "确认清除缓存吗？", Color.BLACK,
                new ClearCacheClickListener(this));
    }

}
