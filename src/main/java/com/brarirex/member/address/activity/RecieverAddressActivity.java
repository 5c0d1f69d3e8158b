/*
 * Lists the user's shipping addresses and lets them add, edit, delete or set a default. In select
 * mode it highlights the address passed in. onResume reloads on each showing, clearing the shared
 * addresses list that AddressListLoadListener refills and AddressAdapter draws. Adding goes
 * through UserAuthRequester.checkUserAuth, which reports back to onResult with a type code that
 * picks the next step: 1 edit, 2 delete confirmation, 3 add, 4 popup. selectedPosition picks the
 * row that setDefaultAddress and the edit step act on, and defaultReceiveinfoId carries the
 * current default's id into those requests and screens.
 */
package com.brarirex.member.address.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.RecieverAddressBean;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.DialogFactory;
import com.brarirex.view.TitleBar;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecieverAddressActivity extends BaseActivity implements
		ResultCallback {
	private ListView addressListView;
	private TextView addButton;
	/**
	 * Package-visible so AddressListLoadListener can call notifyDataSetChanged after it fills
	 * addresses.
	 */
	AddressAdapter addressAdapter;
	// 选择地址相关属性
	boolean selectMode;
	/**
	 * The address the caller passed in select mode. Rows are compared to it by receive id.
	 */
	private RecieverAddressBean selectedAddress;

	private View emptyView;
	/**
	 * Overwritten by getView for every row it binds, so it holds only the row drawn most recently.
	 */
	private RecieverAddressBean currentAddress;

	/**
	 * Shown by loadAddresses and cancelled by each of AddressListLoadListener's callbacks.
	 */
	WaitProgressDialog progressDialog;
	/**
	 * The activity owns this list and hands it to the adapter by reference, so clearing or filling
	 * it changes what the list shows once notifyDataSetChanged runs.
	 */
	List<RecieverAddressBean> addresses = new ArrayList<RecieverAddressBean>();
	/**
	 * Row index read by setDefaultAddress and by onResult case 1. It must lie inside addresses
	 * when either runs.
	 */
	int selectedPosition;
	MSharedPreferences userPreferences;
	/**
	 * Receive id of the current default address, sent as oldReceiveinfoId.
	 * findDefaultReceiveinfoId refreshes it from the list and keeps the old value when no row is
	 * marked "Y".
	 */
	private String defaultReceiveinfoId;

	/**
	 * Used only in the log line. It starts at 1 and is incremented before logging, so the first
	 * load logs 2.
	 */
	private int requestCount = 1;
	Dialog deleteDialog;
	Dialog popupDialog;
	/**
	 * Made visible by AddressListLoadListener when a load succeeds.
	 */
	LinearLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout, list view and preferences are set up before super.onCreate. initView sets
		// the adapter on addressListView, so the view must exist by the time initView runs.
		setContentView(R.layout.activity_reciever_address);
		addressListView = (ListView) findViewById(R.id.lv_recivier);
		userPreferences = new MSharedPreferences(this, "userInit", MODE_PRIVATE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showRightText();
		TitleBar.getInstance().setTitle("收货地址管理");
		TitleBar.getInstance().setRightText("新增地址");
		addButton = TitleBar.getInstance().getRightText();
		progressDialog = new WaitProgressDialog(this, R.string.wait_string);

		// 选择返回地址
		Intent intent = getIntent();
		Bundle extras = intent.getBundleExtra("addressIntent");
		// The bundle is optional. Without it, selectMode stays false and selectedAddress stays
		// null, which gives the plain management list.
		if (extras!=null) {
			selectMode = extras.getBoolean("addressMode");
			selectedAddress = (RecieverAddressBean) extras
					.getSerializable("addressBean");
		}
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		addressAdapter = new AddressAdapter(addresses);
		addressListView.setAdapter(addressAdapter);
	}

	@Override
	protected void onResume() {
	// Reloads on every resume, including the return from AddNewAddressActivity; onActivityResult
	// itself does nothing.
	loadAddresses();
		super.onResume();
	}

	/***
	 * 更新收货地址
	 */
	public void loadAddresses() {
		// Without a network nothing happens: the old rows stay and no dialog is shown.
		if (NetUtils.checkNetworkState(this)) {
			// The list is cleared and redrawn before sending, so the reply's addAll builds a fresh
			// list.
			addresses.clear();
			addressAdapter.notifyDataSetChanged();
			progressDialog.show();
			JSONObject jsonWI = new JSONObject();
			try {
				// The request envelope holds a service name, a method name and the user id. It is
				// sent as a JSON string under the AR-WI form field.
				jsonWI.put("AR-S", "MAS-S-MS-User");
				jsonWI.put("AR-S-M", "queryShippingAddrAll");
				jsonWI.put("userId", getLoginUserId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", jsonWI.toString());
			requestCount++;
			Log.e("ReceieverAdd-request", requestCount + "次" + jsonWI.toString());
			Map<String, String> headers = new HashMap<String, String>();
			// Connection: close asks the server to close the socket after the response instead of
			// keeping it open.
			headers.put("Connection", "close");
			YYRequest.postTest(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, headers,
					new AddressListLoadListener(this));
		}
	}

	@Override
	public void initListener() {
		// Only the add button is wired here; each row's buttons get their listeners in getView.
		addButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// At most 20 addresses. Any other view that reaches this handler also falls into the
		// over-limit dialog.
		if (v.equals(addButton) && addresses.size() < 20) {
			// A successful check calls onResult with type 3, which opens the add screen.
			UserAuthRequester.checkUserAuth(this,
					userPreferences.getString("userId", ""), "buy", "MAS-S-MS-User",
					"changeShippingAddr", this, 3);
		} else {
			popupDialog = DialogFactory.showOneButtonDialog(this,"已超过上线,最多添加20个", "",new DismissDialogClickListener(this));
		}
	}

	/**
	 * Draws one row per address from the shared list. Row views are reused through ViewHolder, and
	 * each bind attaches fresh click listeners that carry the row's position.
	 */
	@SuppressLint("ResourceAsColor")
	class AddressAdapter extends BaseAdapter {
		final RecieverAddressActivity activity = RecieverAddressActivity.this;
		List<RecieverAddressBean> addresses;

		public AddressAdapter(List<RecieverAddressBean> addresses) {
			this.addresses = addresses;
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return addresses == null ? 0 : addresses.size();
		}

		@Override
		public Object getItem(int location) {
			return addresses.get(location);
		}

		@Override
		public long getItemId(int i) {
			// The row id is just the position, so ids follow the list order rather than the
			// address.
			return i;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder holder;
			// Child views are looked up only for newly inflated rows; recycled rows take the
			// holder back from the view's tag.
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.item_reciever_address, null);
				holder.nameView = (TextView) view
						.findViewById(R.id.address_name_TV);
				holder.phoneView = (TextView) view
						.findViewById(R.id.address_phone_TV);
				holder.addressView = (TextView) view
						.findViewById(R.id.address_TV);
				holder.selectView = (TextView) view.findViewById(R.id.tv_select);
				holder.deleteView = (TextView) view.findViewById(R.id.tv_delete);
				holder.modifyView = (TextView) view.findViewById(R.id.tv_modify);
				holder.bodyView = (LinearLayout) view.findViewById(R.id.ll_body);
				holder.checkBox = (ToggleButton) view
						.findViewById(R.id.cb_item);
				// The toggle is stored on the select text as its tag, so that text's handler can
				// reach the matching checkbox.
				holder.selectView.setTag(holder.checkBox);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// In select mode, the row whose receive id matches selectedAddress gets the selected
			// background and the other rows the normal one. Outside select mode every row is
			// white.
			if (selectMode) {
				if (selectedAddress != null) {
					if (selectedAddress.getReceiveinfoId().equals(
							addresses.get(position).getReceiveinfoId())) {
						holder.bodyView
								.setBackgroundResource(R.drawable.return_address_select);
					} else {
						holder.bodyView
								.setBackgroundResource(R.drawable.return_address_nomal);
					}
				}
			}else{
				holder.bodyView.setBackgroundColor(getResources().getColor(R.color.white));
			}
			
			currentAddress = addresses.get(position);
			holder.nameView.setText(currentAddress.getRecName());

			// The mobile number is preferred; the landline is shown only when mobile is empty or
			// null.
			if (TextUtils.isEmpty(currentAddress.getMobile())) {
				holder.phoneView.setText(currentAddress.getTelPhone());
			} else {
				holder.phoneView.setText(currentAddress.getMobile());
			}
			// When city equals province, the province is left out so it is not shown twice.
			// Province "A", city "A", district "B" and street "C" show "ABC" rather than "AABC".
			if (currentAddress.getCityName().equals(
					currentAddress.getProvinceName())) {
				String address = currentAddress.getCityName()
						+ currentAddress.getDistrictName()
						+ currentAddress.getRecAdds();
				holder.addressView.setText(address);
			} else {
				String  address = currentAddress
						.getProvinceName()
						+ currentAddress.getCityName()
						+ currentAddress.getDistrictName()
						+ currentAddress.getRecAdds();
				holder.addressView.setText(address);
			}
			
			final String  isDefault = currentAddress.getIsDefault();
			if ("Y".equals(isDefault)) {
				holder.checkBox.setChecked(true);
				holder.selectView.setText("默认地址");
				holder.selectView.setTextColor(getResources().getColor(
						R.color.red));
				// Remembered so edit and set-default requests can send it as oldReceiveinfoId. It
				// is also looked up from the list before those requests.
				defaultReceiveinfoId = currentAddress.getReceiveinfoId();
				holder.deleteView.setTextColor(getResources().getColor(R.color.cm_text_grey));
				// The default address cannot be deleted. The "N" and other branches turn clickable
				// back on and re-enable the view for recycled rows.
				holder.deleteView.setClickable(false);
				holder.deleteView.setEnabled(false);
				
				
				
			} else if ("N".equals(isDefault)) {
				holder.deleteView.setTextColor(getResources().getColor(
						R.color.cm_text_black));
				holder.deleteView.setClickable(true);
				holder.deleteView.setEnabled(true);
				holder.checkBox.setChecked(false);
				holder.selectView.setText("设置为默认地址");
				holder.selectView.setTextColor(getResources().getColor(
						R.color.cm_text_grey));
			} else {
				holder.deleteView.setTextColor(getResources().getColor(
						R.color.cm_text_black));
				holder.deleteView.setClickable(true);
				holder.deleteView.setEnabled(true);
				holder.checkBox.setChecked(false);
				holder.selectView.setText("设置为默认地址");
				holder.selectView.setTextColor(getResources().getColor(
						R.color.cm_text_grey));
			}
			
			
			// New listeners are made on every bind, so each carries the current position rather
			// than the one the recycled view showed first.
			holder.checkBox.setOnClickListener(new DefaultToggleClickListener(this,
					position));
			holder.selectView.setOnClickListener(new DefaultTextClickListener(this,
					position));
			holder.bodyView.setOnClickListener(new SelectAddressClickListener(this,
					position));
			holder.deleteView.setOnClickListener(new DeleteAddressClickListener(this,
					isDefault, position));
			holder.modifyView.setOnClickListener(new ChangeAddressClickListener(this,position));

			return view;
		}

		class ViewHolder {
			TextView nameView;
			TextView phoneView;
			TextView addressView;
			TextView selectView;
			TextView deleteView;
			TextView modifyView;
			LinearLayout bodyView;
			ToggleButton checkBox;
		}
	}

	/**
	 * Sends a delete request for the given address's receive id; DeleteAddressListener handles the
	 * reply. No network check or progress dialog is involved here.
	 */
	protected void deleteAddress(RecieverAddressBean address) {
		String receiveinfoId = address.getReceiveinfoId();
		JSONObject jsonWI = new JSONObject();
		try {
			jsonWI.put("AR-S", "MAS-S-MS-User");
			jsonWI.put("AR-S-M", "delShippingAddr");
			jsonWI.put("userId", getLoginUserId());
			jsonWI.put("receiveinfoId", receiveinfoId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", jsonWI.toString());
		YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new DeleteAddressListener(this));
	}

	/**
	 * Makes the row at selectedPosition the default. It sends that row's full details with
	 * isDefault "Y", plus the current default's id as oldReceiveinfoId. SetDefaultAddressListener
	 * handles the reply.
	 */
	public void setDefaultAddress() {
		// Re-read from the list so the id reflects the latest load, not whichever "Y" row getView
		// happened to bind last.
		defaultReceiveinfoId = findDefaultReceiveinfoId();
		JSONObject jsonWI = new JSONObject();
		try {
			jsonWI.put("AR-S", "MAS-S-MS-User");
			jsonWI.put("AR-S-M", "changeShippingAddr");
			jsonWI.put("userId", getLoginUserId());
			jsonWI.put("oldReceiveinfoId", defaultReceiveinfoId);
			jsonWI.put("receiveinfoId", addresses.get(selectedPosition)
					.getReceiveinfoId());
			jsonWI.put("recName", addresses.get(selectedPosition).getRecName());
			jsonWI.put("telPhone", addresses.get(selectedPosition)
					.getTelPhone());
			jsonWI.put("mobile", addresses.get(selectedPosition).getMobile());
			jsonWI.put("provinceId", addresses.get(selectedPosition)
					.getProvinceId());
			jsonWI.put("cityId", addresses.get(selectedPosition).getCityId());
			jsonWI.put("districtId", addresses.get(selectedPosition)
					.getDistrictId());
			jsonWI.put("recAdds", addresses.get(selectedPosition).getRecAdds());
			jsonWI.put("isDefault", "Y");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", jsonWI.toString());
		YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new SetDefaultAddressListener(this));
	}

	/**
	 * Returns the receive id of the first address marked "Y". When none is marked, as with an
	 * empty list, it returns the previously stored id.
	 */
	private String findDefaultReceiveinfoId() {
		for (RecieverAddressBean address : addresses) {
			if ("Y".equals(address.getIsDefault())) {
				return address.getReceiveinfoId();
			}
		}
		return defaultReceiveinfoId;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onResult(boolean result, String msg, int type) {
		if (result) {
			Intent intent;
			// Refreshed before every action, so the edit and add screens receive the current
			// default's id.
			defaultReceiveinfoId = findDefaultReceiveinfoId();
			switch (type) {
			case 1:
				// Edit: opens the form with the row at selectedPosition and the modify flag set.
				intent = new Intent(getApplicationContext(),
						AddNewAddressActivity.class);
				intent.putExtra("recieverAddressBean",
						addresses.get(selectedPosition));
				intent.putExtra("oldReceiveinfoId", defaultReceiveinfoId);
				intent.putExtra("isModifyMethodReq", true);
				this.startActivityForResult(intent, 1);
				break;
			case 2:
				deleteDialog = DialogFactory
						.showColoredMessageDialog(
								this,
								"确认删除本条收货地址记录吗？",
								0xFFCF0000,
								new SelectAddressConfirmListener(this));
				break;
			// Add: the modify flag is off. The first address, added while the list is empty, is
			// flagged as default under the extra key isDefalt.
			case 3:
				intent = new Intent(this,
						AddNewAddressActivity.class);
				intent.putExtra("oldReceiveinfoId", defaultReceiveinfoId);
				intent.putExtra("isModifyMethodReq", false);
				if(addresses.size() == 0){
					intent.putExtra("isDefalt", true);
				}else{
					intent.putExtra("isDefalt", false);
				}
				this.startActivityForResult(intent, 1);
				break;
			case 4:
				popupDialog = DialogFactory.showOneButtonDialog(this,
						"", "", new DismissDialogClickListener2(this));
				break;
			default:
				break;
			}
		} else {
			// The check failed, so its message is shown instead of running the action.
			ToastUtil.showLong(RecieverAddressActivity.this, msg);
		}
	}

	@Override
	public void initData() {

	}

}
