/*
 * Search screen that turns each non-empty keystroke into a city-scoped PoiSearch query and lists
 * the hits through PoiSearchAdapter. Tapping a hit returns its PoiInfo to the caller under
 * EXTRA_POI_INFO with RESULT_OK. loadMode is shared between the text watcher and the result
 * callback, so results that arrive after the box was emptied are not shown. The PoiSearch instance
 * is created in initData and released in onDestroy.
 */
package com.brarirex.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.member.adapter.PoiSearchAdapter;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class POISearchAcitivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, OnGetPoiSearchResultListener {

	private ImageView backButton;
	private TextView cancelButton;
	private EditText searchEdit;
	private ListView resultListView;
	private View progressView;
	private View deleteAllButton;
	/**
	 * One list instance is handed to the adapter and is cleared and refilled in place on each
	 * result.
	 */
	List<PoiInfo> poiList = new ArrayList<PoiInfo>();
	public static final int REQUEST_CODE_POI = 10002;
	public static final String EXTRA_POI_INFO = "poi_info";
	private PoiSearchAdapter poiAdapter;

	private PoiSearch poiSearch = null;
	private String keyword;
	private String city;
	/**
	 * This is set to SEARCH_MODE_LOAD_MORE whenever the box becomes empty and back to
	 * SEARCH_MODE_DEFAULT on each new keyword; onGetPoiResult shows results only in the default
	 * mode.
	 */
	private int loadMode = SEARCH_MODE_DEFAULT;
	public final static int SEARCH_MODE_DEFAULT = 0;
	private final static int SEARCH_MODE_LOAD_MORE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.poi_search_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_finish);
		cancelButton = (TextView) findViewById(R.id.cancel_btn);
		searchEdit = (EditText) findViewById(R.id.poi_search_edit);
		deleteAllButton = findViewById(R.id.delete_all_btn);
		resultListView = (ListView) findViewById(R.id.poi_search_layout_listview);
		progressView = findViewById(R.id.progress_view);
		// The spinner stays hidden until onTextChanged starts a search.
		progressView.setVisibility(View.GONE);
		poiAdapter = new PoiSearchAdapter(this, 0, 0, poiList);
		resultListView.setAdapter(poiAdapter);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			// city stays null when there is no intent or no "city" extra, and it is passed as-is
			// to each PoiCitySearchOption.
			city = intent.getStringExtra("city"); 
		}
		// 创建POI检索实例
		poiSearch = PoiSearch.newInstance();
		// 设置检索监听器
		poiSearch.setOnGetPoiSearchResultListener(this);
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		deleteAllButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(this);
		resultListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The tapped PoiInfo is taken from the adapter by position, so it matches what the
				// row showed.
				final Intent intent = new Intent();
				intent.putExtra(EXTRA_POI_INFO,
						(PoiInfo) parent.getItemAtPosition(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.delete_all_btn:
			// Clearing the text fires onTextChanged with an empty key, which switches loadMode and
			// empties the list.
			searchEdit.setText(null);
			break;
		case R.id.cancel_btn:
			this.finish();
			break;
		case R.id.iv_finish:
			this.finish();
			break;
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// A failed detail lookup only toasts a fixed message; a successful one toasts name and
		// address, and the list is left unchanged either way.
		if (result.error != ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, result.getName() + ": " + result.getAddress(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {

		// The error chain below only logs; it has no effect on what is displayed.
		AppLog.logError(getClass(), "result0:" + result.error);
		AppLog.logError(getClass(), "result1:" + result);
		if (result.error == ERRORNO.NO_ERROR) {
			AppLog.logInfo(getClass(), "检索结果正常返回");
		} else if (result.error == ERRORNO.RESULT_NOT_FOUND) {
			AppLog.logInfo(getClass(), "没有找到检索结果");
		} else if (result.error == ERRORNO.AMBIGUOUS_KEYWORD) {
			AppLog.logInfo(getClass(), "检索词有岐义");
		} else if (result.error == ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			AppLog.logInfo(getClass(), "检索地址有岐义");
		} else if (result.error == ERRORNO.NOT_SUPPORT_BUS) {
			AppLog.logInfo(getClass(), "该城市不支持公交搜索");
		} else if (result.error == ERRORNO.NOT_SUPPORT_BUS_2CITY) {
			AppLog.logInfo(getClass(), "不支持跨城市公交");
		} else if (result.error == ERRORNO.ST_EN_TOO_NEAR) {
			AppLog.logInfo(getClass(), "起终点太近");
		} else if (result.error == ERRORNO.KEY_ERROR) {
			AppLog.logInfo(getClass(), "key有误");
		} else if (result.error == ERRORNO.PERMISSION_UNFINISHED) {
			AppLog.logInfo(getClass(), "授权未完成");
		} else if (result.error == ERRORNO.NETWORK_TIME_OUT) {
			AppLog.logInfo(getClass(), "网络超时");
		} else if (result.error == ERRORNO.NETWORK_ERROR) {
			AppLog.logInfo(getClass(), "网络错误");
		}

		// The spinner is hidden on every result, whatever its error code.
		progressView.setVisibility(View.GONE);
		List<PoiInfo> temp = null;
		if (result.error == ERRORNO.NO_ERROR) {
			final List<PoiInfo> remoteResult = result.getAllPoi();
			// Hits without an address take the current trimmed search text, so a hit for "park"
			// with no address shows "park" as its address.
			for (PoiInfo info : remoteResult) {
				if (TextUtils.isEmpty(info.address)) {
					info.address = searchEdit.getText().toString().trim();
				}
			}
			temp = remoteResult;
		} else if (result != null && result.error != ERRORNO.RESULT_NOT_FOUND) {
			temp = new ArrayList<PoiInfo>();
		} else {
			temp = new ArrayList<PoiInfo>();
		}
		poiList.clear();
		// the search box was emptied meanwhile, so late results are dropped
		if (loadMode == SEARCH_MODE_LOAD_MORE) {
			poiList.clear();
		} else {
			// In default mode the new hits replace the previous ones. With several searches in
			// flight, the reply that arrives last wins.
			poiList.addAll(temp);
		}
		// The adapter is told to show the shared list again, whether it is now filled or empty.
		poiAdapter.updateItems(poiList);

	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		String key = text.toString();
		AppLog.logInfo(getClass(), "输入的关键字：" + key);
		// An empty key starts no search and empties the list at once.
		if (TextUtils.isEmpty(key)) {
			loadMode = SEARCH_MODE_LOAD_MORE;
			poiList.clear();
			poiAdapter.updateItems(poiList);
		} else {
			loadMode = SEARCH_MODE_DEFAULT;
			// Every non-empty change starts a new page-0 search. For example, typing "ab" issues
			// searches for "a" and then "ab", and both replies come back asynchronously through
			// onGetPoiResult.
			poiSearch.searchInCity((new PoiCitySearchOption()).city(city)
					.keyword(key).pageNum(0));
			progressView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult indoorResult) {

	}

	@Override
	protected void onDestroy() {
		// This releases the PoiSearch created in initData before the activity itself is torn down.
		poiSearch.destroy();
		super.onDestroy();
	}

}
