/*
 * Shows the About screen: a header with the installed version, then a list of rows built from a
 * string array, where row id 2 holds the version text. onCreate starts a version check with this
 * activity as the callback. onResult, for request code 11111, stores the returned VersionBean and
 * gets updateType from AppUtils.compareVersion. A forced or prompted result sets hasNewVersion and
 * marks row 2 with a red point. Tapping the check row sets checkByUser and either shows the update
 * dialog from the stored result or asks the server again. checkByUser decides whether results are
 * reported by toast.
 */
package com.brarirex.member.setting.activity;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.CheckVersionBean;
import com.brarirex.bean.SettingsAboatValueBean;
import com.brarirex.bean.VersionBean;
import com.brarirex.callback.ResultCallback;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.im.sns.service.DownloadListener;
import com.brarirex.im.sns.service.DownloadService;
import com.brarirex.member.regist.activity.RegisterProtocolActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.h.version.VersionChecker;
import com.brarirex.view.CommonDialog;
import com.brarirex.view.TitleBar;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于界面
 * 
 */
public class AboutActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ResultCallback {

	private ApplicationEx app;
	private ListView listView;
	private AboutAdapter adapter;
	/**
	 * Backing list for the adapter; initData gives each bean an id equal to its index, which is
	 * what updateItem matches on.
	 */
	private List<SettingsAboatValueBean> settingsItems = new ArrayList<SettingsAboatValueBean>();

	private String keys[];

	// 最新的版本信息
	VersionBean versionBean;

	// 更新dialog
	CommonDialog commonDialog;
	DownloadService.DownloadBinder downloadBinder;
	boolean downloadBound;
	/**
	 * Holds the compareVersion result, compared against the STATE_ constants below.
	 */
	private int updateType;
	
	//更新点击
	private View.OnClickListener updateClickListener = new AboutDownloadClickListener(this);
	View.OnClickListener clickListener = new AboutRetryClickListener(this);
	ServiceConnection downloadConnection = new DownloadServiceConnection(this);
	
	DownloadListener downloadListener = new AboutServiceCallback(this);

	Handler handler = new ProgressHandler(this);

	/**
	 * Values compareVersion can return: NORMAL shows no dialog, PROMPT may show an optional or
	 * mandatory dialog, FORCE always shows the mandatory one.
	 */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_PROMPT = 1;
	public static final int STATE_FORCE = 2;

	/**
	 * 0 for the automatic check from onCreate, 1 once the user taps the check row; only 1 turns
	 * results into toasts.
	 */
	private int checkByUser = 0;
	/**
	 * Only ever set to true here, so after one check finds an update, later taps reuse versionBean
	 * without asking the server again.
	 */
	private boolean hasNewVersion = false;
	private int lastState = STATE_NORMAL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		app = (ApplicationEx) getApplication();
		app.addActivity(this);
		setContentView(R.layout.activity_about);

		super.onCreate(savedInstanceState);

		// Runs without any tap, so checkByUser is still 0 and this check is silent apart from
		// updating row 2.
		VersionChecker.getInstance(this).checkVersion(this);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle(getString(R.string.about));
		listView = (ListView) findViewById(R.id.account_security_layout_listview);
		addVersionHeader(listView);
		adapter = new AboutAdapter(this, 0, settingsItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		// 初始化 状态,值

		keys = getResources().getStringArray(R.array.settings_about__keys);
		for (int i = 0; i < keys.length; i++) {
			SettingsAboatValueBean bean = new SettingsAboatValueBean();
			bean.setId(i);
			bean.setName(keys[i]);
			settingsItems.add(bean);
		}
		// updateItem calls adapter.notifyDataSetChanged, so initViews must have created the
		// adapter before this runs. Flags 0,1 hide both the red point and the arrow (see getView).
		updateItem(2, getString(R.string.the_current_version) + "V" + AppUtils.getAppVersionName(), 0, 1);
	}

	public void addVersionHeader(ListView view) {
		// The header sits at list position 0, which is why onItemClick subtracts 1 from the
		// position.
		View headerView = LayoutInflater.from(this).inflate(R.layout.activity_about_header, null);
		TextView about_version = (TextView) headerView.findViewById(R.id.about_version);
		about_version.setText(getString(R.string.the_cuttent_vetsion_symbol) + "V" + AppUtils.getAppVersionName());
		view.addHeaderView(headerView);
	}

	/**
	 * Linear search that stops at the first bean whose id matches. An unknown id changes nothing,
	 * but the adapter is still notified.
	 */
	public void updateItem(int Id, String value, int isShowRedPoint, int isShowRightArrow) {
		for (SettingsAboatValueBean bean : settingsItems) {
			if (bean.getId() == Id) {
				bean.setValue(value);
				bean.setIsShowRedPoint(isShowRedPoint);
				bean.setIsShowRightArrow(isShowRightArrow);
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View view){
		super.onClick(view);
		switch(view.getId()){
		case R.id.rl_about:
			// Opens the registration agreement page from the app's assets, the same target as list
			// row 1.
			RegisterProtocolActivity.start(this, "file:///android_asset/register.html",  "用户注册协议");
			break;
		}
	}

	/**
	 * With an update already known, the stored versionBean is shown at once. Otherwise a new
	 * request is made and the answer arrives in onResult.
	 */
	private void checkForUpdate() {
		if (hasNewVersion) {
			showUpdateDialog(versionBean);
		} else {
			VersionChecker.getInstance(this).checkVersion(this);
		}
	}

	/**
	 * 显示安装更新对话框
	 * 
	 * @param versionBean
	 */
	private void showUpdateDialog(VersionBean versionBean) {
		if (versionBean == null) {
			return;
		}
		// The dialog is created once and reused for later update and progress calls.
		if (commonDialog == null) {
			commonDialog = new CommonDialog(this);
		}

		if (updateType == STATE_FORCE) {
			// 强制更新
			AppLog.logError(getClass(), "需要强制更新");
			commonDialog.showMandatoryUpgrade(versionBean, updateClickListener);
		} else if (updateType == STATE_PROMPT) {
			// 一般更新
			if ("Y".equals(versionBean.getInstallMark())) {
				AppLog.logError(getClass(), "需要强制更新");
				commonDialog.showMandatoryUpgrade(versionBean, updateClickListener);
			} else {
				AppLog.logError(getClass(), "需要提示更新");
				commonDialog.showNonMandatoryUpgrade(versionBean, updateClickListener);
			}
		}
	}

	/**
	 * 下载状态變化通知控制dialog
	 * 
	 * @param total
	 * @param newVersion
	 */
	public void showDownloadProgress(int total, String newVersion) {
		// commonDialog is created only in showUpdateDialog, so this must not be called before an
		// update dialog has been shown.
		commonDialog.updateProgress("正在下载新版本..." + "\n" + newVersion, total);
	}

	@Override
	public void onResult(String path, boolean isSuccess, String mess,
			Object result, int requestCode) {
		if (isSuccess) {
			switch (requestCode) {
			// Only this request code is handled; a successful result with any other code is
			// ignored.
			case 11111:
				CheckVersionBean bean = (CheckVersionBean) result;
				
				String mktver = bean.getOtherDatas().getMktVer();
				AppLog.logError(getClass(), "mktver_online:"+ mktver);
				
				MSharedPreferences categoryPreferences = new MSharedPreferences(ApplicationEx.getOrCreateInstance(), "marketing_classification", Context.MODE_PRIVATE);
				String mktver_native = categoryPreferences.getString("mktVer",
						null);
				AppLog.logError(getClass(), "mktver_native:"+ mktver_native);
	            
				//若服务器MktVer发生变化且本地category.txt不存在，则重新加载
				if(!TextUtils.isEmpty(mktver) && !mktver.equals(mktver_native)){
					if(!AppUtils.fileExists(ApplicationEx.getOrCreateInstance(), "category.txt")){
						//缓存已被清理，重新加载
						AppUtils.loadCategories(ApplicationEx.getOrCreateInstance());
					}
				}
				
				versionBean = bean.getRetDatas();
				String currentVersion = AppUtils.getAppVersionName();
				AppLog.logInfo(getClass(), "当前版本号：" + currentVersion);
				updateType = AppUtils.compareVersion(currentVersion, versionBean);
				if (updateType == STATE_FORCE || updateType == STATE_PROMPT) {
					AppLog.logError(getClass(), "需要更新");
					hasNewVersion = true;
					// Flags 1,1 show the red point and hide the arrow, so row 2 then reads as the
					// latest version with a marker.
					updateItem(2, getString(R.string.the_latest_version) + "V" + versionBean.getVersion(), 1, 1);
				}
				// The "already latest" toast appears only for user-started checks that found no
				// update.
				if (checkByUser == 1 && !hasNewVersion) {
					CommonUtils.showSingleToast(AboutActivity.this, getString(R.string.The_current_application_is_the_latest_version));
				}
				break;
			}
		} else {
			// Failure messages are shown only for user-started checks; a failed automatic check is
			// silent.
			if (checkByUser == 1) {
				Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Shifted by one for the header: tapping position 3 gives case 2, the version check row,
		// whose bean also has id 2.
		switch (position - 1) {
			case 0:// 意见反馈
				openActivity(NewFeedBackActivity.class);
				break;
			case 1:// 用户注册协议
				RegisterProtocolActivity.start(this, "file:///android_asset/register.html",  "用户注册协议");
				break;
			case 2:// 检测新版本
				checkByUser = 1;
				checkForUpdate();
				break;
		}
	}

	public class AboutAdapter extends ArrayAdapter<SettingsAboatValueBean> {

		private Context context;

		public AboutAdapter(Context context, int textViewResourceId,
				List<SettingsAboatValueBean> objects) {
			super(context, textViewResourceId, objects);
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.settings_about_list_item, null);
			}

			SettingsAboatValueBean bean = getItem(position);

			TextView name_tv = (TextView) view
					.findViewById(R.id.account_security_name_tv);
			TextView value_tv = (TextView) view
					.findViewById(R.id.account_security_value_tv);

			// Red point: 0 hides and 1 shows; other values leave the recycled view's visibility as
			// it was. Arrow is reversed: 0 shows it and anything else hides it.
			View red_iv = view.findViewById(R.id.tv_current_version_hot);
			View arrow_iv = view.findViewById(R.id.iv_right_arrow0);
			name_tv.setText(bean.getName());
			value_tv.setText(bean.getValue());
			if (bean.getIsShowRedPoint() == 0) {
				red_iv.setVisibility(View.GONE);
			} else if (bean.getIsShowRedPoint() == 1) {
				red_iv.setVisibility(View.VISIBLE);
			}
			if (bean.getIsShowRightArrow() == 0) {
				arrow_iv.setVisibility(View.VISIBLE);
			} else {
				arrow_iv.setVisibility(View.GONE);
			}
			return view;
		}
	}

}
