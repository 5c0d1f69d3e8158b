/*
 * Runs the member login screen: it shows a username and password form, offers saved accounts from
 * the LitePal Person table in a drop-down list, and posts the credentials to the server. initData
 * must run before initListeners, because the listeners are attached to the views that initData
 * looks up. doLogin sends the request, and LoginRequestListener handles the reply. That listener
 * reads this activity's package-private fields directly (etAccount, etPassword, rememberFlag,
 * savedPersons, progressDialog, loginHandler), so those fields must stay reachable and set. The
 * delete button on each account row changes both the adapter's list and the database.
 */
package com.brarirex.member.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.address.PersonDao;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.Person;
import com.brarirex.member.regist.activity.PhoneVerifyActivity;
import com.brarirex.member.regist.activity.RegisterActivity;
import com.brarirex.util.AppInfoUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.UdidManager;
import com.brarirex.view.TitleBar;
import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class LoginActivity extends BaseActivity {

	/** 忘记密码 **/
	private TextView tvForgetPassword;
	/** 注册按钮 **/
	private TextView tvRegister;
	/** 用户名 **/
	EditText etAccount;
	private ListView accountListView;
	/** 弹出用户列表按钮 **/
	ImageButton btnPopup;
	/** 密码 **/
	EditText etPassword;
	/**
	 * Every stored account, newest id first, as loaded by loadSavedAccounts. The popup copies its
	 * rows from here, and LoginRequestListener indexes into it to evict the tenth entry when the
	 * table is full.
	 */
	List<Person> savedPersons;
	PopupWindow popupWindow;
	/** "用户名分隔线" **/
	private View viewLine;
	/** 登录按钮 **/
	private Button btnLogin;

	public static int requestCodeLogin = 1;
	WaitProgressDialog progressDialog;
	private PersonDao activityHelper;
	AccountAdapter accountAdapter;
	ToggleButton rememberToggle;

	private ApplicationEx application;
	ListView personListView;
	/**
	 * Backing list of accountAdapter. It is cleared and refilled in place because the adapter
	 * keeps this reference; assigning a new list here would leave the adapter showing the old one.
	 */
	List<Person> visiblePersons = new ArrayList<Person>();
	List<Person> matchedPersons = new ArrayList<Person>();
	/**
	 * LoginRequestListener saves the password only when this is 1, and stores the value as the
	 * account's remember flag. It starts at 0, so nothing is remembered until it is changed.
	 */
	int rememberFlag = 0;
	boolean ignoreNextChange = true;
	/**
	 * Keeps the list it is given, not a copy, so rows reflect changes to that list after
	 * notifyDataSetChanged.
	 */
	public class AccountAdapter extends BaseAdapter {
		List<Person> persons;

		public AccountAdapter(List<Person> list) {
			persons = list;
		}

		@Override
		public int getCount() {
			return persons.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final AccountViewHolder holder;
			// A recycled row already carries its holder in the tag, so views are inflated and
			// looked up only for new rows.
			if (convertView == null) {
				holder = new AccountViewHolder();
				convertView = View.inflate(LoginActivity.this, R.layout.item_login_account_adapter1, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_account);
				holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete_user);
				convertView.setTag(holder);
			} else {
				holder = (AccountViewHolder) convertView.getTag();
			}
			holder.nameView.setText(persons.get(position).getName());
			// The listener is replaced on every bind, so the captured position matches the row
			// currently shown rather than the row this view first held.
			holder.deleteView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Deleting the account currently typed also clears both fields, so the removed
					// credentials are not left in the form.
					if (persons.get(position).getName().equals(etAccount.getText().toString().trim())) {
						etPassword.setText("");
						etAccount.setText("");
					}
					// The row leaves the adapter list and the database, and then savedPersons, so
					// the next popup does not offer it again. remove(Object) matches by equals.
					Person removed = persons.remove(position);
					DataSupport.delete(Person.class, removed.getId());
					if (savedPersons != null) {
						savedPersons.remove(removed);
					}
					// The popupWindow is dismissed only if one exists; the inline list stays open
					// with the row gone.
					accountAdapter.notifyDataSetChanged();
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
				}
			});
			return convertView;
		}

		private class AccountViewHolder {
			TextView nameView;
			ImageView deleteView;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		application = (ApplicationEx) getApplication();
		application.addActivity(LoginActivity.this);
		setContentView(R.layout.activity_login);
		super.onCreate(savedInstanceState);

		// Turns on the IM anonymous-login preference each time this screen is created.
		YYIMPreferenceConfig.getInstance().setBoolean("SUPPORT_ANONYMOUS_LOGIN", true);
	}

	/**
	 * 登录
	 */
	private void doLogin() {
		// The dialog stays up until LoginRequestListener cancels it on a failure path or in
		// dismissProgress.
		progressDialog.show();
		// The request is a JSON object, sent as a string under the AR-WI form key. AR-S names the
		// service and AR-S-M the method. Both fields are trimmed, so " alice " is sent as "alice"
		// and spaces around a password are dropped.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-MS-User");
			jsonObject.put("AR-S-M", "login");
			jsonObject.put("account", etAccount.getText().toString().trim());
			jsonObject.put("pwd", etPassword.getText().toString().trim());
			jsonObject.put("udid", UdidManager.getUdid(this));
			jsonObject.put("appCode", "YOUR_APP_CODE");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final RequestParams params = new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		Log.e("GlobalParams.API_IP", "https://mas.server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction");
		// Asynchronous; the reply arrives in LoginRequestListener, which reads the form fields
		// again at that moment.
		YYRequest.post(this, "https://mas.server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new LoginRequestListener(this));
	}

	// 登录IM服务器
	Handler loginHandler = new LoginHandler(this);

	/**
	 * 判断填写的用户名类型，若为手机返回0，若为邮箱返回2，若为用户名返回1。
	 */
	@SuppressWarnings("unused")
	private int checkAccountType(String str) {
		int type = 0;
		if (CommonUtils.isPhone(str))
			type = 0;
		else if (CommonUtils.isEmail(str))
			type = 2;
		else
			type = 1;
		return type;
	}

	@Override
	public void initViews() {
		// The shared TitleBar must be initialised with this activity before the later calls style
		// it.
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("登录");
		applyTitleBarStyle();
	}

	@Override
	public void initData() {
		activityHelper = new PersonDao(this);
		// Loaded before any click, so the popup button sees the stored accounts.
		loadSavedAccounts();
		// 登录
		btnPopup = (ImageButton) findViewById(R.id.bt_popup);
		etAccount = (EditText) findViewById(R.id.et_account);
		btnLogin = (Button) findViewById(R.id.bt_login);
		viewLine = (View) findViewById(R.id.view_line);
		etPassword = (EditText) findViewById(R.id.et_password);
		tvForgetPassword = (TextView) findViewById(R.id.tv_login_forget_password);
		tvRegister = (TextView) findViewById(R.id.tv_login_register);
		progressDialog = new WaitProgressDialog(this, R.string.wait_string);
		rememberToggle = (ToggleButton) findViewById(R.id.cb_item);
		personListView = (ListView) findViewById(R.id.lv_person);
		// visiblePersons starts empty, so the list shows nothing until the popup button fills it.
		accountAdapter = new AccountAdapter(visiblePersons);
		personListView.setAdapter(accountAdapter);

	}

	@Override
	public void initListeners() {

		etAccount.addTextChangedListener(new AccountTextWatcher(this));

		// These clicks are routed to onClick below.
		btnPopup.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		tvForgetPassword.setOnClickListener(this);
		tvRegister.setOnClickListener(this);
		rememberToggle.setOnClickListener(new RememberToggleListener(this));
		personListView.setOnItemClickListener(new AccountItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_popup:
			// Opens only when there are saved accounts and the button is not already selected;
			// otherwise it closes. With zero saved accounts, every press just hides the list.
			if (savedPersons != null && savedPersons.size() > 0 && !btnPopup.isSelected()) {
				btnPopup.setSelected(true);
				visiblePersons.clear();
				visiblePersons.addAll(savedPersons);
				accountAdapter.notifyDataSetChanged();
				CommonUtils.showView(personListView);
			} else {
				btnPopup.setSelected(false);
				CommonUtils.hideView(personListView);
			}
			break;
		case R.id.bt_login:
			if (!NetUtils.checkNetworkState(this)) {

			} else {
				// Emptiness is checked on the raw text, while doLogin sends the trimmed text.
				if (TextUtils.isEmpty(etAccount.getText().toString())) {
					CommonUtils.showSingleToast(LoginActivity.this, "用户名不能为空！");
				} else if (TextUtils.isEmpty(etPassword.getText().toString())) {
					CommonUtils.showSingleToast(LoginActivity.this, "密码不能为空！");
				} else if (CommonUtils.isNotBlank(etPassword.getText().toString())) {
					doLogin();
				}

			}
			break;
		case R.id.tv_login_forget_password:
			openActivity(PhoneVerifyActivity.class);
			break;
		// Register closes this screen; forgot password leaves it on the back stack.
		case R.id.tv_login_register:
			openActivity(RegisterActivity.class);
			finish();
			break;
		default:
			break;

		}
	}

	/**
	 * Called by LoginRequestListener after a successful login. It posts the Channel_ID manifest
	 * meta-data value, which stays "" if the package lookup fails.
	 */
	public void reportChannelStat() { // 渠道统计上报
		if (!NetUtils.checkNetworkState(this)) {

		} else {
			String value = "";
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("AR-S", "MAS-S-COM-Common");
				jsonObject.put("AR-S-M", "channelStat");
				try {
					value = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("Channel_ID");
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				jsonObject.put("cuid", value);
				jsonObject.put("udid", UdidManager.getUdid(this));
				jsonObject.put("os", "and");
				jsonObject.put("appVer", AppInfoUtils.getVersionName(this));
				jsonObject.put("statScene", 4);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			final RequestParams params = new RequestParams();
			params.put("AR-WI", jsonObject.toString());
			// The reply goes to ChannelStatListener; the login flow does not wait for it.
			YYRequest.post(this, "http://mas.server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new ChannelStatListener(this));
		}
	}

	public void loadSavedAccounts() {
		// 从数据库中按id倒序查询已保存的账号
		savedPersons = DataSupport.order("id desc").find(Person.class);
	}

	/** Sets the result for the screen that asked for the login: the bundle under key. */
	void setResultWithExtra(Context context, Class<?> cls, Bundle bundle, String key, int resultCode) {
		// cls only addresses the Intent; the bundle is nested whole under key, so the receiver
		// reads it back with getBundleExtra(key).
		Intent intent = new Intent(context, cls);
		intent.putExtra(key, bundle);
		setResult(resultCode, intent);
	}


}
