/*
 * Shows the account-security rows from a string array; each bean id equals its index, which
 * matches the STATUS_ constants. onResume fills the phone, email and pay-password values from
 * prefs. Tapping the login-password, phone or email row opens the matching screen with a
 * pageStatus extra. The pay-password row first asks UserAuthRequester and opens
 * SettingPayPwdActivity only when onResult reports success for request code 0.
 */
package com.brarirex.member.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.AccountSecurityValueBean;
import com.brarirex.orders.activity.SettingPayPwdActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.UserAuthRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号安全界面
 * 
 */
public class AccountSecurityActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ResultCallback {

	/**
	 * Extra name read by MobileVerificationActivity as "pageStatus" to choose its title and
	 * fragment.
	 */
	public static final String PAGE_STATUS_KEY = "pageStatus";

	/**
	 * Row ids and list positions: the list has no header, so a row's position equals its status.
	 */
	public static final int STATUS_LOGIN_PWD = 0;

	public static final int STATUS_PHONE = 1;

	public static final int STATUS_EMAIL = 2;

	public static final int STATUS_PAY_PWD = 3;

	private View finishButton;
	private TextView titleView;
	private ListView listView;
	private AccountSecurityAdapter adapter;
	private String[] keys;
	private List<AccountSecurityValueBean> items = new ArrayList<AccountSecurityValueBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.account_security_layout);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		finishButton = findViewById(R.id.iv_finish);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(getString(R.string.account_security));
		listView = (ListView) findViewById(R.id.account_security_layout_listview);
		findViewById(R.id.iv_title_sm).setVisibility(View.GONE);
		findViewById(R.id.iv_title_im).setVisibility(View.GONE);
		adapter = new AccountSecurityAdapter(this, 0, items);
		listView.setAdapter(adapter);
	}

	@Override
	public void initListeners() {
		finishButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData() {
		keys = getResources().getStringArray(
				R.array.account_security_layout__keys);
		for (int i = 0; i < keys.length; i++) {
			AccountSecurityValueBean bean = new AccountSecurityValueBean();
			bean.setId(i);
			bean.setName(keys[i]);
			items.add(bean);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so values changed on the screens it opens show up
		// here.
		refreshStatusItems();
	}

	/**
	 * 更新数据&界面显示
	 */
	public void refreshStatusItems() {
		String mobile = prefs.getString("mobileNO", null);
		if (!TextUtils.isEmpty(mobile)) {
			// Keeps the first three digits and everything from index 7, e.g. "13812345678" becomes
			// "138****5678"; the number needs at least 7 characters. With no stored number the
			// phone row keeps its old value.
			updateItem(STATUS_PHONE, mobile.substring(0, 3) + "****"
					+ mobile.substring(7), 0);
		}

		String email = prefs.getString("email", null);
		if (!TextUtils.isEmpty(email)) {
			updateItem(STATUS_EMAIL, AppUtils.maskEmail(email), 0);
		} else {
			// The last argument 1 marks a prompt instead of real data, which getView draws in
			// gray_8 rather than gray_57.
			updateItem(STATUS_EMAIL, "请绑定邮箱", 1);
		}

		if (!prefs.getBoolean("hasPayPwd", false)) {
			updateItem(STATUS_PAY_PWD, "请设置支付密码", 1);
		} else {
			updateItem(STATUS_PAY_PWD, "", 0);
		}
	}

	/**
	 * 修改指定Item数据
	 * 
	 * @param Id
	 * @param value
	 * @param isValueEmpty
	 */
	public void updateItem(int Id, String value, int isValueEmpty) {
		// Same first-match update as elsewhere; an id with no row only triggers a redraw.
		for (AccountSecurityValueBean bean : items) {
			if (bean.getId() == Id) {
				bean.setValue(value);
				bean.setIsValueEmpty(isValueEmpty);
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_finish:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		switch (position) {
		case STATUS_LOGIN_PWD:
			intent.setClass(this, ChangePasswordActivity.class);
			break;
		case STATUS_PHONE:
			intent.setClass(this, MobileVerificationActivity.class);
			intent.putExtra(PAGE_STATUS_KEY, STATUS_PHONE);
			break;
		case STATUS_EMAIL:
			intent.setClass(this, MobileVerificationActivity.class);
			String email = prefs.getString("email", null);
			if (TextUtils.isEmpty(email)) {
				// With no email bound, -1 is sent, which MobileVerificationActivity treats as
				// binding a new email.
				intent.putExtra(PAGE_STATUS_KEY, -1);
				break;
			}
			intent.putExtra(PAGE_STATUS_KEY, STATUS_EMAIL);
			break;
		case STATUS_PAY_PWD:
			// 权限验证
			UserAuthRequester.checkUserAuth(AccountSecurityActivity.this, getLoginUserId(),
					"buy", "MAS-S-MS-User", "setPayPwd",
					this, 0);
			return;
		default:
			// Positions past the pay-password row open nothing.
			return;
		}
		startActivity(intent);
	}

	public class AccountSecurityAdapter extends
			ArrayAdapter<AccountSecurityValueBean> {

		private Context context;

		public AccountSecurityAdapter(Context context, int textViewResourceId,
				List<AccountSecurityValueBean> objects) {
			super(context, textViewResourceId, objects);
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.account_security_list_item, null);
			}

			AccountSecurityValueBean bean = getItem(position);

			TextView name_tv = (TextView) view
					.findViewById(R.id.account_security_name_tv);
			TextView value_tv = (TextView) view
					.findViewById(R.id.account_security_value_tv);
			name_tv.setText(bean.getName());
			if (bean.getIsValueEmpty() == 1) {
				value_tv.setTextColor(getResources().getColor(R.color.gray_8));
			} else {
				value_tv.setTextColor(getResources().getColor(R.color.gray_57));
			}
			value_tv.setText(bean.getValue());
			return view;
		}
	}

	@Override
	public void onResult(boolean isTrue, String error, int requestCode) {
		// Request code 0 is the one passed to checkUserAuth above.
		if (requestCode == 0 && isTrue) {
			startActivity(new Intent(this , SettingPayPwdActivity.class));
		}
	}

}
