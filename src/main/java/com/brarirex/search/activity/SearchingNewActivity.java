/*
 * Search entry screen: a typed keyword plus the mode held in flag decide which result list opens.
 * Recent keywords are kept in the "search" preferences as one ';'-joined string under
 * search_history, newest first and capped at maxHistory. refreshHistory re-reads that string on
 * create and on each resume and shows either the history grid or the no-data text.
 * requestSearchSuggest swaps the history for the related-word list and posts a suggestion request.
 * businessMode switches in the business-style backgrounds and the businessArea extra.
 */
package com.brarirex.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.SearchRelatedWordBean;
import com.brarirex.search.adapter.SearchRelatedWordAdapter;
import com.brarirex.view.GridViewNoScroll;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchingNewActivity extends Activity implements View.OnClickListener {
	private GridViewNoScroll recordGrid;
	private Button clearHistoryButton;
	private LinearLayout searchRecordLayout;
	private TextView noDataText;
	EditText searchEdit;
	TextView popText;
	PopupWindow popupWindow;
	ImageView popArrow;
	LinearLayout leftLayout;

	private MSharedPreferences prefs;
	String[] history;
	private HistoryAdapter historyAdapter;

	private ApplicationEx app;

	private TextView searchButton;
	private LinearLayout searchLayout, searchContainer;
	private ImageView backButton;
	private ImageButton clearButton;

	private RelativeLayout relatedWordLayout;
	private ListView relatedWordList;

	List<SearchRelatedWordBean> relatedWords;
	SearchRelatedWordAdapter relatedWordAdapter;

	String keyword;
	/**
	 * Target list for a search: 0 product, 1 shop, 2 business. It is taken from the intent and
	 * defaults to 1.
	 */
	int flag = 1;
	/**
	 * Most keywords saveSearchHistory keeps.
	 */
	int maxHistory = 6;

	/**
	 * Read from ApplicationEx.getReady() in initData; turns on the business backgrounds and the
	 * businessArea extra.
	 */
	boolean businessMode;

	/**
	 * The list is created here, before onCreate, so initData can hand a non-null list to the
	 * related-word adapter.
	 */
	public SearchingNewActivity() {
		relatedWords = new ArrayList<SearchRelatedWordBean>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_new);
		// initViews must run first, because initData and bindListeners use the views it looks up.
		initViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads history each time the screen returns, so keywords saved by a search show up; on
		// first start this repeats the read done in initData.
		refreshHistory();
	}

	@Override
	protected void onPause() {
		super.onPause();
		keyword = "";
	}

	public void initViews() {
		recordGrid = (GridViewNoScroll) findViewById(R.id.gv_recently_record);
		clearHistoryButton = (Button) findViewById(R.id.bt_clear_history);
		searchRecordLayout = (LinearLayout) findViewById(R.id.ll_search_record);
		noDataText = (TextView) findViewById(R.id.no_data);
		searchEdit = (EditText) findViewById(R.id.et_search_content);
		searchEdit.setHint("搜索货品/商品/商机");
		popText = (TextView) findViewById(R.id.tv_pop);
		popArrow = (ImageView) findViewById(R.id.iv_pop);
		leftLayout = (LinearLayout) findViewById(R.id.layout);
		searchButton = (TextView) findViewById(R.id.search);
		backButton = (ImageView) findViewById(R.id.btn_back);
		clearButton = (ImageButton) findViewById(R.id.clear);
		relatedWordLayout = (RelativeLayout) findViewById(R.id.related_word_layout);
		relatedWordList = (ListView) findViewById(R.id.related_word_listview);
		searchLayout = (LinearLayout) findViewById(R.id.search_layout);
		searchContainer = (LinearLayout) findViewById(R.id.ll_search_layout);

	}

	public void initData() {
		// prefs must exist before refreshHistory, which reads from it.
		prefs = new MSharedPreferences(this, "search",
				MODE_PRIVATE);
		refreshHistory();
		// A missing flag extra falls back to 1, the shop list.
		flag = getIntent().getIntExtra("flag", 1);
		app = (ApplicationEx)getApplicationContext();
		businessMode = app.getReady();
		if(businessMode){
			applyBusinessStyle();
		}
		switch(flag)
		{
		case 0:
			popText.setText("货品");
			break;
		case 1:
			popText.setText("商铺");
			break;
		case 2:
			popText.setText("商机");
			break;
		}
		// May be null when no keyword extra was sent; setText then shows empty text.
		keyword = getIntent().getStringExtra("keyword");
		searchEdit.setText(keyword);
		relatedWordAdapter = new SearchRelatedWordAdapter(this, relatedWords);
		relatedWordList.setAdapter(relatedWordAdapter);
	}

	private void applyBusinessStyle(){
		searchLayout.setBackgroundColor(getResources().getColor(R.color.cm_bg_violet));
		leftLayout.setBackground(getResources().getDrawable(R.drawable.search_left_business));
		searchContainer.setBackground(getResources().getDrawable(R.drawable.search_right_business));
	}
	public void bindListeners() {
		popText.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearHistoryButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		relatedWordList.setOnItemClickListener(new NewSearchItemClickListener(
				this));
		searchEdit.addTextChangedListener(new NewSearchTextWatcher(this));
		searchEdit
				.setOnEditorActionListener(new NewSearchEditorActionListener(
						this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear:
			searchEdit.setText("");
			keyword = "";
			break;
		case R.id.tv_pop:
			showPopup(); // 显示popwindow
			break;
		case R.id.search: // “搜索”按钮 启动搜索动作
			keyword = searchEdit.getText().toString().trim();
			// Only non-blank input searches. It is saved to history first, then the list chosen by
			// flag opens, and this screen is not finished. A flag outside 0–2 saves the keyword
			// but opens nothing.
			if (keyword!=null && keyword.length() > 0) {
				saveSearchHistory(keyword, maxHistory); 
				Intent intent = null;
				switch (flag) {
				case 0:
					intent = new Intent(this, 
							SearchProductListActivity.class);
					intent.putExtra("keyword", keyword);
					if(businessMode){
						intent.putExtra("businessArea", 310101);
					} 
					startActivity(intent);
					break;
				case 1:
					intent = new Intent(this, SearchShopListActivity.class);
					intent.putExtra("keyword", keyword);
					if(businessMode){
						intent.putExtra("businessArea", 310101);
					} 
					startActivity(intent);
					break;
				case 2:
					intent = new Intent(this,
							SearchingBussinessListActivity.class);
					intent.putExtra("keyword", keyword);
					if(businessMode){
						intent.putExtra("businessArea", 310101);
					} 
					startActivity(intent);
					break;
				}
			}
			break;
		case R.id.bt_clear_history:
			clearHistory();
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	public void refreshHistory() {
		relatedWordLayout.setVisibility(View.GONE);
		// An empty string means no history: the no-data text shows and the grid is hidden rather
		// than emptied.
		String str = prefs.getString("search_history", "");
		// A new adapter is made on every call but attached only after history has been split from
		// a non-empty string, because getCount reads history.
		historyAdapter = new HistoryAdapter();
		if (!str.equals("")) {
			history = str.split(";");
			noDataText.setVisibility(View.GONE);
			searchRecordLayout.setVisibility(View.VISIBLE);
			recordGrid.setAdapter(historyAdapter);
		} else {
			noDataText.setVisibility(View.VISIBLE);
			searchRecordLayout.setVisibility(View.GONE);
		}
	}
	public void showRelatedWords()
	{
		noDataText.setVisibility(View.GONE);
		searchRecordLayout.setVisibility(View.GONE);
		relatedWordLayout.setVisibility(View.VISIBLE);
	}
	
	public void showPopup() {
		 
		View popView = View.inflate(this, R.layout.layout_pop_goods_provider, null);
		if(businessMode){
			popView.setBackground(getResources().getDrawable(R.drawable.pop_bottom_business));
		}
		TextView goodsText = (TextView)popView.findViewById(R.id.goods);
		TextView providerText = (TextView)popView.findViewById(R.id.provider);
		TextView businessText = (TextView)popView.findViewById(R.id.business);
		
		goodsText.setOnClickListener(new NewSearchProductTabListener(this)); 
		providerText.setOnClickListener(new NewSearchShopTabListener(this)); 
		businessText.setOnClickListener(new NewSearchBusinessTabListener(this)); 
		
		 
		
		popupWindow = new PopupWindow(popView,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
		// A background drawable plus outside-touchable and focusable settings let a tap outside
		// the window or the back key close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		if (popupWindow.isShowing()) {
			popArrow.setBackground(getResources().getDrawable(R.drawable.cm_arrow_bottom_white));
			if(businessMode){
				leftLayout.setBackground(getResources().getDrawable(R.drawable.search_left_business));
			}else{
				leftLayout.setBackground(getResources().getDrawable(R.drawable.search_left));
			}
			
		} else {
			// Shows the popup under the mode label, with the arrow pointing up and the left block
			// in its popup-open style.
			popArrow.setBackground(getResources().getDrawable(R.drawable.cm_arrow_top_white));
			popupWindow.showAsDropDown(popText);
			if(businessMode){
				leftLayout.setBackgroundResource(R.drawable.search_left_showpop_business);
			}else{
				leftLayout.setBackgroundResource(R.drawable.search_left_showpop);
			}
			
		} 

		popupWindow.setOnDismissListener(new NewSearchMenuDismissListener(this));
	}

	/**
	 * Moves keyword to the front of the stored list and drops its older copy. For example, stored
	 * "a;b;c" plus "b" rebuilds sb as "a;c" and stores "b;a;c".
	 */
	public void saveSearchHistory(String keyword, int max) {
		String str = prefs.getString("search_history", "");
		if (str!=null && str.length() > 0) {
			String[] his = str.split(";");
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < his.length; i++) {
				if (!his[i].equals(keyword)) {
					if (i == his.length - 1) {
						sb.append(his[i]);
					} else {
						sb.append(his[i] + ";");
					}
				}
			}
			str = keyword + ";" + sb.toString();
			// Each call adds at most one entry, so cutting at the last ';' to drop the oldest
			// entry keeps the count at max. With max 6, "k;1;2;3;4;5;6" becomes "k;1;2;3;4;5".
			if (str.split(";").length > max) {
				int index = str.lastIndexOf(";");
				str = str.substring(0, index);
			}
			prefs.put("search_history", str);
			prefs.commit();
		}else{
			// The first entry is stored alone, with no separator.
			prefs.put("search_history", keyword);
			prefs.commit();
		}
 
	}

	public void clearHistory() {
		prefs.put("search_history", "");
		prefs.commit();
		// Refreshing afterwards hides the grid and shows the no-data text.
		refreshHistory();
	}

	class HistoryAdapter extends BaseAdapter {
		/**
		 * Gives row click listeners, which receive this adapter, access to the activity.
		 */
		final SearchingNewActivity activity = SearchingNewActivity.this;

		@Override
		public int getCount() {
			// history is set whenever this adapter is attached, because refreshHistory attaches it
			// only after splitting a non-empty string.
			return history.length;
		}

		@Override
		public Object getItem(int position) {
			return history[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HistoryViewHolder holder;
			// Rows are recycled: a new view and holder are built only when none is offered;
			// otherwise the holder stored in the tag is reused.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.history_item, null);
				holder = new HistoryViewHolder();
				holder.label = (TextView) convertView
						.findViewById(R.id.tv_history_item);
				convertView.setTag(holder);
			} else {
				holder = (HistoryViewHolder) convertView.getTag();
			}
			holder.label.setText(history[position]);
			// A fresh listener is set on each bind, since a recycled view may now show another
			// position.
			holder.label
					.setOnClickListener(new NewSearchSuggestionClickListener(
							this, position));
			return convertView;
		}

	}

	class HistoryViewHolder {
		TextView label;
	}

	public void requestSearchSuggest(String keywordString) {
		// The related-word list replaces history and the no-data text before the response arrives.
		showRelatedWords();
		
		// The request is one JSON object naming the service, the method and its arguments, sent as
		// the form field AR-WI.
		JSONObject ar_wi = new JSONObject();
		try {
			ar_wi.put("AR-S", "MAS-S-COM-Common"); // 服务名
			ar_wi.put("AR-S-M", "searchSuggest"); // 方法名
			ar_wi.put("keyword", keywordString); // 传递的参数
			ar_wi.put("dataType", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", ar_wi.toString()); 
		YYRequest.post(SearchingNewActivity.this, "http://api.searchapp.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new NewSearchRequestCallback(this));
	}

	 

}
