/*
 * Lists the shop's return addresses. The list is reloaded from the server on every resume, and the
 * title-bar text opens a screen for adding an address. The addresses list is shared with
 * ReturnAddressAdapter, so clearing or filling it and then notifying the adapter is what changes
 * the rows. ReturnAddressManagerListListener receives the query reply, and separate listeners
 * handle the add button and item taps.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.ReturnAddressListBean;
import com.brarirex.orders.after.adapter.ReturnAddressAdapter;
import com.brarirex.view.TitleBar;
import com.brarirex.view.XListView;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnAddressManagerActivity extends BaseActivity{
	private Button addButton;
	private TextView manageText;
	
	XListView listView;
	ReturnAddressAdapter adapter;
	
	/**
	 * The same list object is handed to the adapter in initViews, so it must be mutated in place
	 * and never reassigned.
	 */
	List<ReturnAddressListBean.ReturnAddressBean> addresses = new ArrayList<ReturnAddressListBean.ReturnAddressBean>();
	int returnAddressCount;
	
	WaitProgressDialog waitDialog;
	RelativeLayout emptyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set and the views are found before super.onCreate, so listView and
		// addButton already exist if the base class runs initViews or initListeners during its
		// onCreate.
		setContentView(R.layout.activity_return_address_manager);
		listView = (XListView) findViewById(R.id.lv_return_address);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_no);
		addButton = (Button) findViewById(R.id.bt_add);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showRightText();
		TitleBar.getInstance().setTitle("管理退货地址");
		TitleBar.getInstance().setRightText("添加");
		manageText = TitleBar.getInstance().getRightText();
		waitDialog = new WaitProgressDialog(this, R.string.wait_string);
		// The adapter wraps the shared addresses list; the third and fourth arguments are passed
		// exactly as true and null.
		adapter = new ReturnAddressAdapter(this, addresses, true,null);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Does nothing when the network check fails, which leaves the current rows in place. Otherwise
	 * it empties the list and refreshes the adapter so stale rows disappear, shows the wait
	 * dialog, and posts a queryReturnAddress request for the logged-in user and shop.
	 */
	public void loadAddresses(){
		if (NetUtils.checkNetworkState(this)) {
			addresses.clear();
			adapter.notifyDataSetChanged();
			waitDialog.show();
			JSONObject obj = new JSONObject();
			try {
				obj.put("AR-S", "MAS-S-SS-Store");
				obj.put("AR-S-M", "queryReturnAddress");
				obj.put("userId", getLoginUserId());
				obj.put("shopId", getShopId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", obj.toString());
			Map<String, String> map = new HashMap<String, String>();
			// The request goes out with a Connection: close header, and its reply is handed to
			// ReturnAddressManagerListListener.
			map.put("Connection", "close");
			YYRequest.postTest(
					this,
					"http://mas.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, map, new ReturnAddressManagerListListener(this));
		}
	}
	@Override
	protected void onResume() {
		// Reloading before super.onResume means the list is refreshed on each return to this
		// screen, including after adding an address.
		loadAddresses();
		super.onResume();
	}

	@Override
	public void initListeners() {
		// manageText is the title bar's right text, which is routed to this activity's own
		// onClick.
		manageText.setOnClickListener(this);
		addButton.setOnClickListener(new ReturnAddressManagerAddClickListener(this));
		listView.setOnItemClickListener(new ReturnAddressItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Only the title-bar text is handled here; it opens ReturnAddNewAddressActivity. Other
		// clicks are ignored.
		if (v.equals(manageText)) {
			Intent intent = new Intent(this,ReturnAddNewAddressActivity.class);
			startActivity(intent);
		}
		
	}

	
	@Override
	public void initData() {
		
	}
}
