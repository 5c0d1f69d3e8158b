/*
 * Lets the user pick a payment method for a cart checkout. initData reads the shops, delivery
 * address, current choice and quotation bill id from the "pay" bundle, joins the shop ids and
 * posts a queryPayment request whose response goes to PayModeListListener. The adapter reports the
 * user's pick through PayModeCallback into selectedPayMode. Pressing back or the title's left
 * image hands that choice back to the caller.
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.PayModeBean;
import com.brarirex.bean.PayModeRootBean;
import com.brarirex.bean.PurchaseShopBean;
import com.brarirex.bean.RecieverAddressBean;
import com.brarirex.callback2.ValueCallback;
import com.brarirex.cart.activity.adapter.PayModeAdapter;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayModeActivity extends BaseActivity {

	/**
	 * Receives the row the adapter reports as chosen; only setValue acts, and the other callbacks
	 * do nothing.
	 */
	class PayModeCallback implements ValueCallback<PayModeBean> {

		@Override
		public void setValue(PayModeBean t) {
			selectedPayMode = t;
		}

		@Override
		public void setFlag(String f, boolean s) {
		}

		@Override
		public void reset() {
		}

		@Override
		public void setProgress(double progress) {
		}

	}

	public ListView payList;
	private PayModeCallback payModeCallback;
	public PayModeAdapter payModeAdapter;
	public List<PayModeBean> payModes;
	public TitleBar titleBar;
	private ArrayList<PurchaseShopBean.ShopListBean> shops;
	/**
	 * Starts as the caller's "payBean" value and keeps it until the adapter reports a new choice;
	 * it stays null when no bundle was passed.
	 */
	PayModeBean selectedPayMode;
	PayModeRootBean payModeRoot;
	private RecieverAddressBean receiverAddress;
	WaitProgressDialog progressDialog;
	private String quotationBillId;
	private StringBuffer shopIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs, so the views exist before anything that
		// call leads to.
		setContentView(R.layout.activity_pay_mode);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showTitleWithLeft();
		titleBar.setTitle("支付方式");
		titleBar.getLeftImage().setOnClickListener(new PayModeBackListener(this));
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		progressDialog = new WaitProgressDialog(this, R.string.wait_string);
		payList = (ListView) findViewById(R.id.pay_list);
		payModeCallback = new PayModeCallback();
		payModeAdapter = new PayModeAdapter(payModeCallback);
		payList.setAdapter(payModeAdapter);
		Bundle bundle = getIntent().getBundleExtra("pay");
		if (bundle != null) {
			shops = (ArrayList<PurchaseShopBean.ShopListBean>) bundle.getSerializable("payMode");
			receiverAddress = (RecieverAddressBean) bundle
					.getSerializable("addressBean");
			selectedPayMode = (PayModeBean) bundle.getSerializable("payBean");
			quotationBillId = bundle.getString("quotationBillId");
			// Builds a comma-separated list: shop ids 12 and 34 first give "12,34,", and the final
			// delete removes the trailing comma to give "12,34".
			shopIds = new StringBuffer();
			for (int i = 0; i < shops.size(); i++) {
				shopIds.append(shops.get(i).getShopId() + ",");
			}
			shopIds.delete(shopIds.length() - 1, shopIds.length());
		}
		loadPayModes();
	}

	private void loadPayModes() {
		requestPayModes();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-press event is handled, so holding the key does not return twice;
		// the current choice is sent back rather than the page being cancelled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			returnSelectedPayMode();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回选中的支付方式并关闭页面
	 */
	final void returnSelectedPayMode() {
		Intent intent = new Intent();
		intent.putExtra("payMode", selectedPayMode);
		// The caller gets the choice under the "payMode" extra with result code 801, even when no
		// mode was ever picked.
		setResult(801, intent);
		finish();
	}

	private void requestPayModes() {

		// Without a network nothing is sent and no dialog is shown, so the list stays empty.
		if (NetUtils.checkNetworkState(this)) {
			progressDialog.show();
			JSONObject object = new JSONObject();
			try {
				object.put("AR-S", "MAS-S-CART-ShoppingCart");
				object.put("AR-S-M", "queryPayment");
				object.put("userId", getLoginUserId());
				object.put("shopIds", shopIds);
				// A missing quotation bill id is sent as an empty string.
				String quBillId = (quotationBillId == null ? "" : quotationBillId);
				object.put("quotationBillId", quBillId);
				// Region ids are added only when an address came in the bundle.
				if (receiverAddress != null) {
					object.put("receiptProvinceId", receiverAddress.getProvinceId());
					object.put("receiptCityId", receiverAddress.getCityId());
					object.put("receiptDistrictId", receiverAddress.getDistrictId());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			// The whole JSON request is sent as the single form field "AR-WI".
			params.put("AR-WI", object.toString());
			YYRequest.post(this,
					"https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", PayModeRootBean.class, params,
					new PayModeListListener(this));
		}
	}

}
