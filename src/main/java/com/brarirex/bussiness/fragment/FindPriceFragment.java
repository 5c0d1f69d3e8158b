/*
 * Shows a paged, pull-to-refresh list of price inquiries from the server, plus two dropdown filter
 * headers when the fragment is created with flag 0. newInstance stores the flag in the arguments
 * and onCreate reads it back. onCreateView then runs initViews, initData and initListeners in that
 * order, because initData uses the views that initViews looks up. requestData posts one page at a
 * time under the loading flag, and PriceRequestListener clears that flag, fills priceList and
 * advances pageIndex. Tapping a filter header opens a PopupWindow of CategoryAdapter rows, and
 * PopupDismissListener turns the header's arrow back down when the popup closes.
 */
package com.brarirex.bussiness.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.adapter.UnRespondPriceAdapter;
import com.brarirex.bean.UnRespondPriceBean;
import com.brarirex.view.XListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPriceFragment extends Fragment implements View.OnClickListener, XListView.XListViewListener{

	Activity activity;
	private LinearLayout productTypeLayout,distanceLayout,containerLayout;
	TextView typeText,distanceText;
	ImageView typeArrow,distanceArrow;
	
	PopupWindow popupWindow;
	
	/**
	 * Flag read from the arguments in onCreate; 0 shows the filter bar and fills the filter lists
	 * in initData, and any other value hides the bar.
	 */
	private int type;
	
	/**
	 * typeNames and typeSelected are parallel lists: typeSelected at index i says whether row i of
	 * the type popup is drawn as checked.
	 */
	private List<String> typeNames = new ArrayList<String>();
	private List<Boolean> typeSelected = new ArrayList<Boolean>();
	
	/**
	 * Parallel lists for the distance popup, kept in the same way as the type lists.
	 */
	private List<String> distanceNames = new ArrayList<String>();
	private List<Boolean> distanceSelected = new ArrayList<Boolean>();
	
	XListView listView;
	List<UnRespondPriceBean> priceList = new ArrayList<UnRespondPriceBean>();
	UnRespondPriceAdapter adapter;
	/**
	 * Read by PriceRequestListener: when true, a successful reply clears priceList before the new
	 * page is added, so a refresh replaces the rows rather than extending them.
	 */
	boolean refreshing = false;
	/**
	 * Set by requestData and cleared by every PriceRequestListener callback; while it is true,
	 * further requestData calls do nothing.
	 */
	boolean loading;
	/**
	 * One-based page sent to the server. onRefresh resets it to 1, and the listener raises it only
	 * after a non-empty page, so after two non-empty pages it reads 3.
	 */
	int pageIndex = 1;
	private int perPage = 10;
	private String userId,shopId;
	private MSharedPreferences preferences;
	private View rootView;
	/**
	 * Sent as billStatus on every request; setBillStatus changes only the value that later
	 * requests use.
	 */
	private String billStatus="-1";
	
	/**
	 * The flag is stored under "flag", the key onCreate reads, so the fragment needs this
	 * argument; getArguments() returns null when no arguments were set.
	 */
	public static final FindPriceFragment newInstance(int type) {
		FindPriceFragment findPriceFragment = new FindPriceFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("flag", type);
		findPriceFragment.setArguments(bundle);
		return findPriceFragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt("flag");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_find_price, container, false);
		
		initViews();
		initData();
		initListeners();
		
		return rootView;
	}

	public void initViews() {
		
		containerLayout = (LinearLayout)rootView.findViewById(R.id.container);
		listView = (XListView)rootView.findViewById(R.id.lv_find_price_content);
		productTypeLayout = (LinearLayout)rootView.findViewById(R.id.ll_product_type);
		distanceLayout = (LinearLayout)rootView.findViewById(R.id.ll_distance);
		typeText = (TextView)rootView.findViewById(R.id.tv_type);
		typeArrow = (ImageView)rootView.findViewById(R.id.iv_type);
		distanceText = (TextView)rootView.findViewById(R.id.tv_distance);
		distanceArrow = (ImageView)rootView.findViewById(R.id.iv_distance);
	}

	public void initData() {
		
		preferences = new MSharedPreferences(activity, "userInit", Context.MODE_PRIVATE);
		userId = preferences.getString("userId", "");
		shopId = preferences.getString("shopId", "");
		// An empty userId, which is the default when none is stored, means no request is made and
		// only a toast is shown.
		if(userId != null && userId.length() > 0){
			requestData(userId,shopId);
		}else{
			Toast.makeText(activity, "获取数据失败，请先登录", Toast.LENGTH_SHORT).show();
		}
		
		// The lists are cleared first because initData runs on every onCreateView call. This keeps
		// them at exactly five entries each, with only index 0 selected.
		if(type == 0){
			containerLayout.setVisibility(View.VISIBLE);
			
			typeSelected.clear();
			distanceSelected.clear();
			typeNames.clear();
			distanceNames.clear();
			for(int i = 0 ; i < 5 ; i++){
				if(i == 0){
					typeSelected.add(true);
					distanceSelected.add(true);
				}else{
					typeSelected.add(false);
					distanceSelected.add(false);
				}
				typeNames.add("类型" + i);
				distanceNames.add("距离" + i );
			}
		}else{
			containerLayout.setVisibility(View.GONE);
		}
		// The adapter is given the same priceList object that PriceRequestListener appends to.
		adapter = new UnRespondPriceAdapter(getActivity(),priceList);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		// Pull gestures on the list call back into onRefresh and onLoadMore below.
		listView.setXListViewListener(this);
	}

	public void initListeners() {
		productTypeLayout.setOnClickListener(this);
		distanceLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		// The popup index 0 or 1 chosen here is the same index that PopupDismissListener uses to
		// pick which arrow to reset.
		switch (v.getId()) {
		case R.id.ll_product_type:
			showPopup(0, typeNames);
			break;
		case R.id.ll_distance:
			showPopup(1, distanceNames);
			break;

		default:
			break;
		}
		
	}
	
	@SuppressLint("NewApi")
	public void showPopup(int type,List<String> names){
		
		View view = View.inflate(getActivity(), R.layout.pw_content_view, null);
		ListView list = (ListView)view.findViewById(R.id.list);
		if(type == 0){
			list.setAdapter(new CategoryAdapter(0, typeNames, typeSelected));
		}else if(type == 1){
			list.setAdapter(new CategoryAdapter(1, distanceNames, distanceSelected));
		}
		
		// The popup covers the whole screen. With a background drawable set and outside-touchable
		// and focusable on, touches outside the popup and the back key dismiss it.
		popupWindow = new PopupWindow(view,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// The window built just above has not been shown yet, so this branch turns the arrow up
		// and drops the popup below its header.
		if(type == 0){
			if(popupWindow.isShowing()){
				typeArrow.setBackground(getResources().getDrawable(R.drawable.common_arrow_down));
			}else{
				typeArrow.setBackground(getResources().getDrawable(R.drawable.cm_arrow_top));
				popupWindow.showAsDropDown(productTypeLayout);
			}
		}else if(type == 1){
			if(popupWindow.isShowing()){
				distanceArrow.setBackground(getResources().getDrawable(R.drawable.common_arrow_down));
			}else{
				distanceArrow.setBackground(getResources().getDrawable(R.drawable.cm_arrow_top));
				popupWindow.showAsDropDown(distanceLayout);
			}
		}
		
		popupWindow.setOnDismissListener(new PopupDismissListener(this, type));
		
	}
	
	/**
	 * Holds the fragment's own lists rather than copies, so the row count and checkmarks follow
	 * whatever those lists contain when getView runs.
	 */
	class CategoryAdapter extends BaseAdapter{

		final FindPriceFragment fragment = FindPriceFragment.this;
		List<String> names;
		List<Boolean> selected;
		int type;
		
		public CategoryAdapter(int type,List<String> names , List<Boolean> selected){
			this.names = names;
			this.selected = selected;
			this.type = type;
		}
		
		@Override
		public int getCount() {
			return names.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are addressed only by position, so no item object or id is given.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				// A new row is inflated only when there is no recycled view. Text, colour, icon
				// and click listener are rebound on every call, because a recycled row still
				// carries the old position's state.
				convertView = LayoutInflater.from(activity).inflate(R.layout.item_category_type, null);
			}
			ImageView iv = (ImageView)convertView.findViewById(R.id.iv);
			TextView tv = (TextView)convertView.findViewById(R.id.tv_content);
			tv.setText(names.get(position));
			// A selected row shows the icon and blue text. Other rows hide the icon with
			// INVISIBLE, which keeps its space so text stays aligned, and use grey text.
			if(selected.get(position)){
				iv.setVisibility(View.VISIBLE);
				tv.setTextColor(activity.getResources().getColor(R.color.cm_text_blue));
			}else{
				iv.setVisibility(View.INVISIBLE);
				tv.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
			}
			convertView.setOnClickListener(new FindPriceClickListener(this, position, iv, tv));
			return convertView;
		}
		
	}
	
	/**
	 * Builds a JSON envelope that names the service under "AR-S" and the method under "AR-S-M",
	 * puts it as text into the single form field "AR-WI", and posts it. Paging values go in as
	 * JSON numbers here, whereas the Seek fragments send them as strings.
	 */
	public void requestData(String userId,String shopId){
		if(!loading){
			loading = true;
			JSONObject object = new JSONObject();
			try {
				object.put("AR-S", "MAS-S-OPS-Inquiry");
				object.put("AR-S-M", "queryInquiryList");
				object.put("userId", userId);
				object.put("shopId", shopId);
				object.put("pageIndex", pageIndex);
				object.put("perPage", perPage);
				object.put("billStatus", billStatus);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", object.toString());
			YYRequest.post(activity, "https://api2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new PriceRequestListener(this));
		}
	}

	@Override
	public void onRefresh() {
		// The pull indicators stop at once; whether the list has changed is signalled later by the
		// reply handler.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		if(loading){
			return;
		}
		// refreshing together with page 1 tells the reply handler to replace the list with the
		// first page.
		refreshing = true;
		pageIndex = 1;
		if(userId!= null && userId.length() > 0){
			requestData(userId,shopId);
		}else{
			Toast.makeText(activity, "获取数据失败，请先登录", Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	public void onLoadMore() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		// pageIndex is left as it is, so the next page is requested and appended. If a request is
		// already running, requestData ignores this call.
		refreshing = false;
		if(userId!= null && userId.length() > 0){
			requestData(userId,shopId);
		}else{
			Toast.makeText(activity, "获取数据失败，请先登录", Toast.LENGTH_SHORT).show();
		}
	}
	
	public String getBillStatus() {
		return billStatus;
	}

	/**
	 * Takes effect on the next requestData call; it does not reset pageIndex or reload the list.
	 */
	public void setBillStatus(String billStatus) {
		this.billStatus = billStatus;
	}
	
}
