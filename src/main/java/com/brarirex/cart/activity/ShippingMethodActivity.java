/*
 * Lets the user pick a delivery mode for the shops passed in the "shipping" bundle and returns it
 * to the caller. initData restores any earlier selection, joins the shop ids and requests the
 * available delivery ways, while the list adapter reports picks through ShippingModeSelector into
 * selectedDeliveryMode. Self-pickup points and integrators chosen on other pages come back through
 * onActivityResult and are attached to the mode at selectedPosition. The back key runs
 * confirmSelection, which validates the choice and finishes with result code 802.
 */
package com.brarirex.cart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.DeliveryModeBean;
import com.brarirex.bean.DeliveryModeRootBean;
import com.brarirex.bean.IntegrationBeanRetDatas;
import com.brarirex.bean.PurchaseShopBean;
import com.brarirex.bean.RecieverAddressBean;
import com.brarirex.bean.SelfPickupBeanRetDatas;
import com.brarirex.callback2.ValueCallback;
import com.brarirex.cart.activity.adapter.DeliveryModeAdapter;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.view.BottomDrawerLinearLayout;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择配送方式的页面
 */
public class ShippingMethodActivity extends BaseActivity implements
		OnWheelChangedListener {
	private TitleBar titleBar;// 标题
	private TextView titleText;// 标题栏右侧文字

	private ListView listView;// 配送方式列表

	ShippingModeSelector selectListener;// 选择配送方式的接口

	private List<DeliveryModeBean> deliveryModeList;
	DeliveryModeAdapter deliveryModeAdapter;
	WaitProgressDialog waitDialog;
	/**
	 * Raw pick-up time text from the bundle, passed unchanged to DeliveryModeAdapter.
	 */
	private String pickUpTimeList = null;

	/**
	 * Returned by confirmSelection; starts as the mode passed in under "shippingBean" and may be
	 * null.
	 */
	DeliveryModeBean selectedDeliveryMode;

	private String quotationBillId;
	private ArrayList<PurchaseShopBean.ShopListBean> shopList;
	/**
	 * Shop ids joined with commas, sent as shopIds in the delivery-way request.
	 */
	StringBuffer shopIdsBuffer;
	int selectedPosition;// 保存选择点击的那个item

	List<IntegrationBeanRetDatas.IntegrationBean> integrationBeanList;
	IntegrationBeanRetDatas.IntegrationBean selectedIntegrationBean;
	SelfPickupBeanRetDatas.SelfPickupBean selfPickupBean;

	RecieverAddressBean receiverAddress;// 选择的地址
	/**
	 * onActivityResult indexes this by selectedPosition, so it must hold an entry there before a
	 * sub-page result arrives, or get throws.
	 */
	List<DeliveryModeBean> deliveryModes;

	WheelView wheelView;
	private TextView cancelView;
	private TextView okView;
	private MenuDrawer menuDrawer;
	BottomDrawerLinearLayout bottomDrawer;
	ImageView halfTransparentBg;
	String pickUpTime;

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showRightText();
		titleBar.setTitle("配送方式");
		titleText = titleBar.getRightText();
		titleText.setVisibility(View.INVISIBLE);
		// Only the title bar's left image gets this listener; the hardware back key goes through
		// onKeyDown instead.
		titleBar.getLeftImage().setOnClickListener(
				new ShippingMethodClickListener(this));
	}

	@Override
	public void initData() {
		waitDialog = new WaitProgressDialog(this, R.string.wait_string);
		// Without the "shipping" bundle, every restored field stays null and only the views and
		// the request are set up.
		Bundle bundle = getIntent().getBundleExtra("shipping");
		if (bundle != null) {
			shopList = (ArrayList<PurchaseShopBean.ShopListBean>) bundle
					.getSerializable("shippingMode");
			selectedDeliveryMode = (DeliveryModeBean) bundle
					.getSerializable("shippingBean");

			if (selectedDeliveryMode != null) {
				// The earlier choice's integrator and pickup point are copied into their own
				// fields; its time is restored into pickUpTime only when a pickup point is
				// present.
				if (selectedDeliveryMode.getIntegrationBean() != null) {
					selectedIntegrationBean = selectedDeliveryMode
							.getIntegrationBean();
				}
				if (selectedDeliveryMode.getSelfPickupBean() != null) {
					selfPickupBean = selectedDeliveryMode.getSelfPickupBean();
					pickUpTime = selectedDeliveryMode.getTime();
				}
			}

			receiverAddress = (RecieverAddressBean) bundle
					.getSerializable("addressBean");
			shopIdsBuffer = new StringBuffer();
			for (int i = 0; i < shopList.size(); i++) {
				shopIdsBuffer.append(shopList.get(i).getShopId() + ",");
			}
			// Removes the trailing comma, so shops 12 and 34 give "12,34". An empty shop list
			// makes this delete(-1, 0), which throws StringIndexOutOfBoundsException.
			shopIdsBuffer = shopIdsBuffer.delete(shopIdsBuffer.length() - 1,
					shopIdsBuffer.length());
			pickUpTimeList = bundle.getString("pickUpTimeList");
			quotationBillId = bundle.getString("quotationBillId");
		}

		listView = (ListView) findViewById(R.id.shipping_method_list);

		selectListener = new ShippingModeSelector();

		deliveryModeAdapter = new DeliveryModeAdapter(this, selectListener,
				pickUpTimeList);
		listView.setAdapter(deliveryModeAdapter);

		requestDeliveryWays();
		listView.setOnItemClickListener(new ShippingMethodItemClickListener(
				this));
		bottomDrawer = (BottomDrawerLinearLayout) findViewById(R.id.bottom_drawer);
		cancelView = (TextView) findViewById(R.id.tv_reason_cancel);
		okView = (TextView) findViewById(R.id.tv_reason_ok);
		wheelView = (WheelView) findViewById(R.id.wv_reason);
		halfTransparentBg = (ImageView) findViewById(R.id.half_transparent_bg);

	}

	/**
	 * Callback handed to DeliveryModeAdapter. Only setValue acts, storing the picked mode for
	 * confirmSelection; reset, setProgress and setFlag do nothing.
	 */
	class ShippingModeSelector implements ValueCallback<DeliveryModeBean> {

		@Override
		public void setValue(DeliveryModeBean delMode) {
			selectedDeliveryMode = delMode;
		}
		
		@Override
		public void reset() {
			
		}
		
		@Override
		public void setProgress(double progress) {
			
		}
		@Override
		public void setFlag(String key, boolean flag) {
			
		}

	}

	// 根据返回结果更新selectedPosition处的配送方式
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK replies are handled. Request code 1 returns a self-pickup point with a
		// "time" extra and code 2 returns an integrator, each attached to the mode at
		// selectedPosition.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (data != null) {
					selfPickupBean = (SelfPickupBeanRetDatas.SelfPickupBean) data
							.getSerializableExtra("SelfPickupBean");
					// A null pickup point clears the one on that mode, but the list is redrawn
					// only when a point was set; the integrator branch below works the same way.
					if (selfPickupBean != null) {
						deliveryModes.get(selectedPosition).setSelfPickupBean(
								selfPickupBean);
						deliveryModes.get(selectedPosition).setTime(
								data.getStringExtra("time"));

						deliveryModeAdapter.notifyDataSetChanged();
					} else {
						deliveryModes.get(selectedPosition).setSelfPickupBean(
								null);
					}
				}
				break;
			case 2:
				if (data != null) {
					selectedIntegrationBean = (IntegrationBeanRetDatas.IntegrationBean) data
							.getSerializableExtra("IntegrationBean");
					if (selectedIntegrationBean != null) {

						deliveryModes.get(selectedPosition).setIntegrationBean(
								selectedIntegrationBean);

						deliveryModeAdapter.notifyDataSetChanged();
					} else {
						deliveryModes.get(selectedPosition)
								.setIntegrationBean(null);
					}
				}

				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void requestDeliveryWays() {
		loadDeliveryWays();
	}

	@Override
	public void initListeners() {
		cancelView.setOnClickListener(new ShippingMethodPanelCloseListener(this));
		// The OK view confirms the wheel choice through IntegrationWheelConfirmListener, and the
		// cancel view closes the panel.
		okView.setOnClickListener(new IntegrationWheelConfirmListener(this));

	}

	/**
	 * 请求所选店铺可用的配送方式
	 */
	private void loadDeliveryWays() {

		// With no network the method returns silently and no dialog is shown.
		if (NetUtils.checkNetworkState(this)) {

			// The user id comes from the "userInit" preferences and defaults to an empty string.
			String name = new MSharedPreferences(this, "userInit",
					Context.MODE_PRIVATE).getString("userId", "");

			Log.i("TAG", "用户名： " + name);

			waitDialog.show();

			JSONObject para = new JSONObject();

			try {
				para.put("AR-S", "MAS-S-CART-ShoppingCart");
				para.put("AR-S-M", "queryDeliveryWay");
				para.put("userId", name);
				para.put("shopIds", shopIdsBuffer);
				para.put("corpId", getCorpId());
				para.put("quotationBillId", quotationBillId);
				para.put("phoneNum", getMobileNo());

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The whole JSON object is sent as the single form field AR-WI. The reply is parsed as
			// DeliveryModeRootBean and handled by DeliveryModeLoadListener.
			RequestParams params = new RequestParams();
			params.put("AR-WI", para.toString());

			System.out.println(para.toString());

			YYRequest.post(this,
					"https://api.store.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
					DeliveryModeRootBean.class, params,
					new DeliveryModeLoadListener(this));
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The menu drawer and its content layout are attached before super.onCreate, so the views
		// that initData finds by id come from activity_shipping_method inside the bottom overlay
		// drawer.
		setupMenuDrawer();
		super.onCreate(savedInstanceState);
	}

	private void setupMenuDrawer() {
		DensityUtils2.dip2px(this, 200.0F);

		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.BOTTOM);
		menuDrawer.setContentView(R.layout.activity_shipping_method);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled. It is consumed so the default finish does not
		// run, leaving confirmSelection to decide whether the page closes, while repeats of a held
		// key go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			confirmSelection();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 点击返回键，确认选择哪种配送方式，并且返回
	 */
	final void confirmSelection() {
		Intent intent = new Intent();
		// With no mode selected, the caller still receives code 802 with an intent that has no
		// "shippingMode" extra.
		if (selectedDeliveryMode != null) {
			intent.putExtra("shippingMode", selectedDeliveryMode);
			// 如果是上门自提，检查SelfPickupBean非空
			if ("上门自提".equals(selectedDeliveryMode.getName())) {
				// For the self-pickup and integrator modes, returning here keeps the page open
				// with a toast until a pickup point or integrator is attached.
				if (selectedDeliveryMode.getSelfPickupBean() == null) {
					CommonUtils.showSingleToast(ShippingMethodActivity.this,
							"请选择自提点");
					return;
				}
			}
			// 如果是集成商配送，检查IntegrationBean非空
			else if ("集成商配送".equals(selectedDeliveryMode.getName())) {
				if (selectedDeliveryMode.getIntegrationBean() == null) {
					CommonUtils.showSingleToast(ShippingMethodActivity.this,
							"请选择集成商");
					return;
				}
			}
		}
		// Every accepted selection, including no selection, finishes with result code 802.
		setResult(802, intent);
		ShippingMethodActivity.this.finish();
	}

}
