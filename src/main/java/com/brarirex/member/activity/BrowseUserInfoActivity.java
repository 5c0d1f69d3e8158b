/*
 * Shows the signed-in user's enterprise profile as a list, with an introduction text in a list
 * footer. initData reads the "userInit" preferences, shows a wait dialog and posts a queryUserInfo
 * request whose reply goes to EnterpriseInfoRequestListener. showEnterpriseInfo fills dataMap,
 * keyed by the INDEX_ constants, sets the footer text and refreshes BrowseInfoAdapter, which was
 * built over that same map. The size and nature codes are handed to ResolveNamesRunnable on a
 * separate thread.
 */
package com.brarirex.member.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.address.CopPropertyDao;
import com.brarirex.address.PersonNumDao;
import com.brarirex.bean.EnterpriseInfoBean;
import com.brarirex.member.adapter.BrowseInfoAdapter;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowseUserInfoActivity extends BaseActivity {

	/**
	 * Keys into dataMap, one per profile field; the INDEX_BLANK slot always receives an empty
	 * string.
	 */
	public static final int INDEX_CORP_NAME = 0;
	public static final int INDEX_HOMEPAGE = 1;
	public static final int INDEX_LOCATION = 2;
	public static final int INDEX_BUSINESS_ADDRESS = 3;
	public static final int INDEX_BLANK = 4;
	public static final int INDEX_NUM_CODE = 5;
	public static final int INDEX_TEL = 6;
	public static final int INDEX_FAX = 7;
	public static final int INDEX_EMAIL = 8;
	private ListView listView;
	private View finishButton;
	/**
	 * These fields are package-private, so same-package helper classes constructed with this
	 * activity can read and change them.
	 */
	TextView introText;
	int introLineCount;
	PersonNumDao enterpriseLoader;
	CopPropertyDao userInfoLoader;
	int pendingCount;
	private MSharedPreferences userPreferences;
	WaitProgressDialog progressDialog;
	BrowseInfoAdapter adapter;

	Map<Integer, Object> dataMap = new HashMap<Integer, Object>();

	@Override
	public void initViews() {
		setContentView(R.layout.browse_userinfo_layout);
	}

	@Override
	public void initData() {
		userPreferences = new MSharedPreferences(getApplicationContext(), "userInit",
				Context.MODE_PRIVATE);
		progressDialog = new WaitProgressDialog(
				BrowseUserInfoActivity.this,"正在加载中...");
		
		// requestUserInfo reads userPreferences and shows progressDialog, so both must be created
		// above this call.
		requestUserInfo();
		
		listView = (ListView) findViewById(R.id.browse_userinfo_layout_listview);
		findViewById(R.id.rl).setVisibility(View.GONE);
		findViewById(R.id.iv_title_sm).setVisibility(View.GONE);
		finishButton = findViewById(R.id.iv_finish);
		finishButton.setOnClickListener(new BrowseUserInfoFinishListener(
				BrowseUserInfoActivity.this));
		// addFooter calls listView.addFooterView, so it must come after listView is looked up. It
		// also runs before setAdapter, which older Android versions required for footers.
		addFooter(null);
		adapter = new BrowseInfoAdapter(this, dataMap);
		listView.setAdapter(adapter);

		enterpriseLoader = new PersonNumDao(this);
		userInfoLoader = new CopPropertyDao(this);
	}

	
	/**
	 * Inflates the footer and keeps its text view in introText for showEnterpriseInfo. It then
	 * attaches a pre-draw listener on that text, which is given the show-all label, and a click
	 * listener on the label.
	 */
	public void addFooter(String content) {
		View footer = LayoutInflater.from(this).inflate(
				R.layout.browse_userinfo_layout_listfooter, null);
		introText = (TextView) footer.findViewById(R.id.text);
		TextView show_all = (TextView) footer.findViewById(R.id.show_all);
		introText.getViewTreeObserver().addOnPreDrawListener(
				new ContentLinesPreDrawListener(
						BrowseUserInfoActivity.this,show_all));
		show_all.setOnClickListener(new ExpandContentClickListener(BrowseUserInfoActivity.this));
		 listView.addFooterView(footer, null, true);
		
	}

	/**
	 * A missing CorpInfo leaves dataMap and the list untouched.
	 */
	public void showEnterpriseInfo(EnterpriseInfoBean.RetDatas result) {
		EnterpriseInfoBean.CorpInfo corpInfo = result.getCorpInfo();
		if(corpInfo==null)
			return;
		// The stored corpName preference wins; the server's name is used only when that key is
		// absent.
		dataMap.put(INDEX_CORP_NAME,userPreferences.getString("corpName", corpInfo.getCorpName()));
		dataMap.put(INDEX_HOMEPAGE, corpInfo.getCorpHomePage());
        EnterpriseInfoBean.CorpSite corpSite = corpInfo.getCorpSite();
        StringBuffer sb = new StringBuffer();
		String province = corpSite.getProvinceName();
        String city = corpSite.getCityName();
        String district = corpSite.getDistrictName();

        if(!TextUtils.isEmpty(province))
        {
        	sb.append(province);
        }
        if(!TextUtils.isEmpty(city))
        {
        	sb.append(city);
        }
        if(!TextUtils.isEmpty(district))
        {
        	sb.append(district);
        }
        // When the province equals the city, the province is dropped: province "A", city "A",
        // district "B" gives "AB" rather than "AAB". Otherwise province "P", city "C", district
        // "D" gives "PCD", with empty parts skipped.
        if(province == null || (province != null && province.equals(city)))
    	{
    			dataMap.put(INDEX_LOCATION, city+district);
    	}else{
				dataMap.put(INDEX_LOCATION, sb.toString());
    	}
		
		dataMap.put(INDEX_BUSINESS_ADDRESS, corpInfo.getCorpBusinessAddress());

		dataMap.put(INDEX_BLANK, "");
		dataMap.put(INDEX_NUM_CODE, corpInfo.getCorpNumCode());//规模
		dataMap.put(INDEX_TEL, corpInfo.getCorpTel());
		dataMap.put(INDEX_FAX, corpInfo.getCorpFax());
		dataMap.put(INDEX_EMAIL, corpInfo.getCorpEmail());

		int corpNumCode = corpInfo.getCorpNumCode();
		
		int corpNatureCode = corpInfo.getCorpNatureCode();

		// The lookup runs off the UI thread, so this method goes on to set the intro text and
		// refresh the list without waiting for it.
		new Thread(new ResolveNamesRunnable(this, corpNumCode, corpNatureCode)).start();
		
		introText.setText(corpInfo.getCorpIntroduction());
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Without a stored userId nothing is sent and the dialog is never shown. The service and
	 * method names travel inside one JSON object posted as the AR-WI parameter. A JSONException is
	 * only printed, and the request is still posted.
	 */
	public void requestUserInfo(){
			String userId = userPreferences.getString("userId", null);
			if(TextUtils.isEmpty(userId))
				return;
			progressDialog.show();
			JSONObject json = new JSONObject();
			try {
				json.put("AR-S", "MAS-S-MS-User");
				json.put("AR-S-M", "queryUserInfo");
				json.put("userId", userId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", json.toString());

			YYRequest.post(BrowseUserInfoActivity.this,
					"http://service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new EnterpriseInfoRequestListener(this));
		 	
	}
	@Override
	public void initListeners() {
	}
}
