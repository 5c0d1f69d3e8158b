/*
 * Shows the signed-in user's cart from the server, or the local LitePal cart when no userId is
 * stored, as an expandable shop → goods → SKU list with a running total. CartGoodsApi and
 * CartExpandableAdapter fill and change the shared shopList in place and report back through the
 * PriceCallback, ProgressListener and CartActionListener methods, which store the total and
 * selection error and refresh the list. In mode 0 the bottom button starts checkout after a
 * user-auth check. In mode 1 it deletes the checked SKUs, either row by row in the local database
 * or through a server request, and then reloads the cart.
 */
package com.brarirex.cart.activity.fragment;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnShowListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.GoodsMV;
import com.brarirex.bean.ShopMV;
import com.brarirex.bean.SkuMV;
import com.brarirex.callback2.MessageListener;
import com.brarirex.cart.activity.NewConfirmOrderActivity;
import com.brarirex.cart.activity.adapter.CartExpandableAdapter;
import com.brarirex.cart.activity.callback.CartActionListener;
import com.brarirex.cart.activity.callback.PriceCallback;
import com.brarirex.cart.activity.callback.ProgressListener;
import com.brarirex.cart.activity.helper.CartGoodsApi;
import com.brarirex.fragment.BaseFragment;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.UserAuthRequester;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class NewPurchaseFragment extends BaseFragment implements
		View.OnClickListener, CartActionListener, ProgressListener, PriceCallback,ResultCallback {
	MSharedPreferences appPreferences;
	private ImageView finishButton;
	private Button settlementButton;
	private TextView titleText;
	private TextView sumPriceText;
	private ExpandableListView expandableListView;
	private CartExpandableAdapter adapter;
	private WaitProgressDialog progressDialog;
	private CheckBox allCheckBox;
	private ImageView titleImImage;
	private ImageView titleSmImage;
	private TextView redactText;

	/**
	 * Owned here but filled in place by CartGoodsApi and read by the adapter, so server reloads
	 * clear it before re-requesting to avoid appending duplicates.
	 */
	List<ShopMV> shopList = new ArrayList<ShopMV>();
	/**
	 * Last total reported by a price callback; checkout only proceeds when it is above zero.
	 */
	private double totalPrice;
	// 0 结算模式，1 编辑删除模式
	int actionMode = 0;
	/**
	 * Set through onSelectionChanged; while true, checkout shows errorMessage instead of
	 * continuing.
	 */
	private boolean hasError = false;
	private String errorMessage;
	/**
	 * Read from the fragment arguments in onCreate; when true the finish button is hidden.
	 */
	private boolean replaceInterface;
	private MessageListener presenter;
	private ApplicationEx app;
	/**
	 * Taken from the application in onCreate and used by applyTitleBackground to choose violet or
	 * red.
	 */
	private boolean violetTheme;
	private RelativeLayout titleBar;
	/**
	 * Stores the flag under "hasReplaceInterface", the key onCreate reads back with
	 * getArguments(), so instances need to be built here for the arguments to exist.
	 */
	public final static NewPurchaseFragment newInstance(
			boolean hasReplaceInterface) {
		NewPurchaseFragment f = new NewPurchaseFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("hasReplaceInterface", hasReplaceInterface);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("NewPurchaseFragment", "onCreate");
		appPreferences = new MSharedPreferences(getActivity()
				.getApplicationContext(), "userInit",
				Context.MODE_PRIVATE);
		replaceInterface = getArguments().getBoolean("hasReplaceInterface");
		app = (ApplicationEx) getActivity().getApplicationContext();
		violetTheme = app.getReady();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Order matters: both dialogs must exist before initListeners runs, because it shows
	 * progressDialog and starts loads whose callbacks dismiss loadingDialog.
	 */
	private void initViews(View view) {
		titleBar = (RelativeLayout) view.findViewById(R.id.titlebar_backgrande);
		applyTitleBackground();
		progressDialog = new WaitProgressDialog(getActivity(),
				R.string.wait_string);
		finishButton = (ImageView) view.findViewById(R.id.iv_finish);
		if(!replaceInterface){
			finishButton.setVisibility(View.VISIBLE);	
		}else{
			finishButton.setVisibility(View.GONE);
		}
		loadingDialog = createLoadingDialog(getActivity());
		settlementButton = (Button) view.findViewById(R.id.settlement_btn);
		titleText = (TextView) view.findViewById(R.id.tv_title);
		titleText.setText(getString(R.string.purchase));
		titleSmImage = (ImageView) view.findViewById(R.id.iv_title_sm);
		titleSmImage.setVisibility(View.GONE);
		titleImImage = (ImageView) view.findViewById(R.id.iv_title_im);
		titleImImage.setVisibility(View.GONE);
		sumPriceText = (TextView) view.findViewById(R.id.sum_price);
		redactText = (TextView) view.findViewById(R.id.tv_title_im);
		redactText.setText(getString(R.string.redact));
		redactText.setVisibility(View.VISIBLE);
		redactText.setOnClickListener(new ToggleClickListener(this));

		allCheckBox = (CheckBox) view.findViewById(R.id.allcheck_cb);
		allCheckBox.setOnClickListener(new CheckBoxClickListener(this));

		expandableListView = (ExpandableListView) view
				.findViewById(R.id.expandable_listview);

		// The empty view is added to the list's parent first so setEmptyView has an attached view
		// to show when the adapter has no groups.
		View emptyView = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_receipt_null, null);
		View sendButton = emptyView.findViewById(R.id.send_button);
		sendButton.setOnClickListener(new GoHomeClickListener(this));
		((ViewGroup) expandableListView.getParent()).addView(emptyView);
		expandableListView.setEmptyView(emptyView);

		adapter = new CartExpandableAdapter(getActivity(), this, this);
		expandableListView.setAdapter(adapter);
		// The adapter gets the same list object that the loaders fill, so later callbacks only
		// need to rebind it.
		adapter.setShopList(shopList);
		bindListeners();
		initListeners();
	}

	/**
	 * Starts the initial load: an empty userId means a guest, so the cart comes from the local
	 * database, otherwise from the server. The cart-count request runs in both cases, with an
	 * empty userId for guests.
	 */
	public void initListeners() {
		progressDialog.show();
		String userId = preferences.getString("userId",
				"");
		if (TextUtils.isEmpty(userId)) {
			CartGoodsApi.loadCartFromDb(getActivity(), shopList, this);
		} else {
			CartGoodsApi.requestCartList(getActivity(), this, userId, shopList);
		}

		CartGoodsApi.requestCartNum(getActivity(), null, userId);
	}

	public void bindListeners() {
		finishButton.setOnClickListener(this);
		settlementButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_finish:
			getActivity().finish();
			break;
		case R.id.settlement_btn:
			AppLog.logInfo(getClass(), "要跳转~");
			// Checkout mode: a selection error blocks first, then an empty total, then a missing
			// login. Only a logged-in user with a positive total reaches the auth check, whose
			// answer arrives in onResult.
			if (actionMode == 0) {
				if (hasError) {
					Toast.makeText(getActivity(), "" + errorMessage,
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (totalPrice > 0) {
					String userId = preferences
							.getString("userId", "");
					if(TextUtils.isEmpty(userId)){
						startActivity(new Intent(getActivity(),
								LoginActivity.class));
					}else{
						UserAuthRequester.checkUserAuth(getActivity(), userId, "buy", "MAS-S-CART-ShoppingCart",
								"omsCart", this, 1);	
					}
				} else {
					CommonUtils.showSingleToast(getActivity(),
							"请选择商品后进行下单！");
				}
			} else if (actionMode == 1) {
				AppLog.logInfo(getClass(), "要删除~");
				// A non-empty result means at least one SKU is checked, for example "a,b," for
				// two.
				String checkedJsonArr = joinCheckedCartIds(shopList);
				if (!TextUtils.isEmpty(checkedJsonArr)) {
					String userId = preferences.getString(
							"userId", "");
					if (TextUtils.isEmpty(userId)) {
						// Guest delete works bottom-up. A goods row is removed only when every one
						// of its SKU rows was actually deleted, and a shop only when every goods
						// row was. For example, a goods with 3 SKUs and 2 checked gives skuCount
						// 2, so the goods and its shop stay.
						for (int s = 0; s < shopList.size(); s++) {
							ShopMV shopMV = shopList.get(s);
							List<GoodsMV> goodsList = shopMV
									.getGoodsList();

							int goodsCount = 0;
							for (int g = 0; g < goodsList.size(); g++) {
								GoodsMV goodsMV = goodsList.get(g);
								List<SkuMV> skuList = goodsMV.getSkuList();
								int skuCount = 0;
								for (int i = 0; i < skuList.size(); i++) {
									SkuMV skuMV = skuList.get(i);
									if (skuMV.isCheckState()) {
										int affectedRows = DataSupport.delete(
												SkuMV.class, skuMV.getId());
										if (affectedRows > 0) {
											skuCount++;
										}
									}
								}
								if (skuCount == skuList.size()) {
									int affectedRows = DataSupport.delete(
											GoodsMV.class, goodsMV.getId());
									if (affectedRows > 0) {
										goodsCount++;
									}
								}
							}
							if (goodsCount == goodsList.size()) {
								DataSupport.delete(ShopMV.class,
										shopMV.getId());
							}

						}
						// Rebuilds the list from what remains in the database after the deletes.
						CartGoodsApi.loadCartFromDb(getActivity(), shopList,
								this);
					} else {
						// Logged-in delete sends the comma-joined ids. Its TYPE_DELETE callback
						// clears shopList and reloads from the server.
						loadingDialog.show();
						CartGoodsApi.deleteCartGoods(getActivity(), this, userId,
								checkedJsonArr);
					}

				} else {
					CommonUtils.showSingleToast(getActivity(),
							"请选择所要删除的商品！");
				}
			}

			break;
	
	
		}
	}

	Dialog loadingDialog;

	/**
	 * Mode 0 shows the total with the settlement label, mode 1 hides the total and relabels the
	 * button for deleting. Any other value leaves the UI unchanged.
	 */
	void updateModeUi(int mode) {
		if (mode == 0) {
			redactText.setText(getString(R.string.redact));
			sumPriceText.setVisibility(View.VISIBLE);
			settlementButton.setText(getString(R.string.settlement));
		} else if (mode == 1) {
			redactText.setText(getString(R.string.aio_ime_action_label));
			sumPriceText.setVisibility(View.GONE);
			settlementButton.setText(getString(R.string.delete));
		}
	}

	private int getLayoutId() {
		return R.layout.newpurchasefragment_layout;
	}

	@Override
	public void initData() {

	}

	@Override
	public View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View content = inflater.inflate(getLayoutId(), null);
		initViews(content);
		return content;
	}

	/**
	 * Always cancels progressDialog and stores the total. TYPE_NUM and TYPE_REFRESH rebind the
	 * list, expand every shop group, scroll to the top and show the total to two decimals.
	 * TYPE_CHECK_STATE and TYPE_DELETE start a fresh server load and leave loadingDialog for its
	 * callback. A failed status or any other mode only dismisses loadingDialog.
	 */
	@Override
	public void onCheckedPriceChanged(boolean status, int loadMode,
			double totalPrice) {
		progressDialog.cancel();
		this.totalPrice = totalPrice;
		if (status && loadMode == CartGoodsApi.TYPE_NUM) {

			loadingDialog.dismiss();
			adapter.setShopList(shopList);
			expandGroups(shopList.size());
			expandableListView.setSelection(0);
			AppLog.logInfo(getClass(), "总计:￥" + totalPrice);

			sumPriceText
					.setText(getResources().getString(R.string.total_rmb,
							CommonUtils.formatTwoDecimals(String
									.valueOf(totalPrice))));
		} else if (status && loadMode == CartGoodsApi.TYPE_CHECK_STATE) {
			String userId = preferences
					.getString("userId", "");
			shopList.clear();
			CartGoodsApi.requestCartList(getActivity(), this, userId, shopList);
		} else if (status && loadMode == CartGoodsApi.TYPE_DELETE) {
			shopList.clear();
			String userId = preferences
					.getString("userId", "");
			CartGoodsApi.requestCartList(getActivity(), this, userId, shopList);
		} else if (status && loadMode == CartGoodsApi.TYPE_REFRESH) {
			loadingDialog.dismiss();
			adapter.setShopList(shopList);
			expandGroups(shopList.size());
			expandableListView.setSelection(0);
			AppLog.logInfo(getClass(), "总计:￥" + totalPrice);

			sumPriceText
					.setText(getResources().getString(R.string.total_rmb,
							CommonUtils.formatTwoDecimals(String
									.valueOf(totalPrice))));
		} else {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void showProgress() {
		// loadingDialog is created in initViews, so calls that arrive before the view exists are
		// ignored.
		if (loadingDialog != null) {
			loadingDialog.show();
		}
	}

	@Override
	public void hideProgress() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onAllCheckedChanged(boolean checkState) {
		if (allCheckBox != null) {
			allCheckBox.setChecked(checkState);
		}
	}

	/**
	 * Unlike onCheckedPriceChanged, this passes loadMode straight to expandGroups, so it expands
	 * the first loadMode groups.
	 */
	@Override
	public void onPriceChanged(int loadMode, double totalPrice) {
		this.totalPrice = totalPrice;
		expandGroups(loadMode);
		AppLog.logInfo(getClass(), "总计:￥" + this.totalPrice);
		sumPriceText.setText(getResources().getString(R.string.total_rmb,
				CommonUtils.formatTwoDecimals(String.valueOf(totalPrice))));
	}

	@Override
	public void onSelectionChanged(boolean hasError, String error) {
		this.hasError = hasError;
		this.errorMessage = error;
	}

	/**
	 * Expands groups 0 to loadMode - 1; zero or a negative value expands none.
	 */
	public void expandGroups(int loadMode) {
		for (int i = 0; i < loadMode; i++) {
			expandableListView.expandGroup(i);

		}
	}

	/**
	 * 构建购物车中所有商品的选中状态信息
	 */
	public JSONArray buildCheckedItemsJson(List<ShopMV> shopList) {

		// A null list gives null, while an empty cart gives an empty array.
		if (shopList == null) {
			return null;
		}

		JSONArray cartJsonArray = new JSONArray();

		String check_cartItemId = "";

		for (ShopMV shop : shopList) {
			List<GoodsMV> goodlist = shop.getGoodsList();
			for (GoodsMV goodsEntity : goodlist) {
				List<SkuMV> skuEntities = goodsEntity.getSkuList();
				// Every SKU with a non-empty cartItemId is listed with checkState true, whatever
				// its own check state. A JSONException drops only that one entry.
				for (SkuMV skuEntity : skuEntities) {
					JSONObject cartObj = new JSONObject();
					try {
						check_cartItemId = skuEntity.getCartItemId();
						if (!TextUtils.isEmpty(check_cartItemId)) {
							cartObj.put("cartItemId", check_cartItemId);
							cartObj.put("checkState", true);
							cartJsonArray.put(cartObj);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return cartJsonArray;
	}

	/**
	 * Joins the cartItemIds of checked SKUs, each followed by a comma, so the result keeps a
	 * trailing comma and is empty when nothing is checked.
	 */
	public String joinCheckedCartIds(List<ShopMV> shopList) {
		StringBuffer sb = new StringBuffer();
		for (ShopMV shop : shopList) {
			List<GoodsMV> goodlist = shop.getGoodsList();
			for (GoodsMV goodsEntity : goodlist) {
				List<SkuMV> skuEntities = goodsEntity.getSkuList();
				for (SkuMV skuEntity : skuEntities) {
					if (skuEntity.isCheckState()) {
						sb.append(skuEntity.getCartItemId() + ",");
					}
				}
			}
		}
		return sb.toString();
	}

	@Override
	public void onResult(boolean result, String message, int requestCode) {
		if (result) {
			Intent intent = new Intent(getActivity(), NewConfirmOrderActivity.class);
			getActivity().startActivity(intent);
		} else {
			ToastUtil.showLong(getActivity(), message);
		}
	
	}
	

	/**
	 * Clears any drawable background before setting the colour. Calling it again from onStart
	 * reapplies the theme when the fragment becomes visible again.
	 */
	public void applyTitleBackground() {
		if (violetTheme) {
			titleBar.setBackground(null);
			titleBar.setBackgroundColor(getResources().getColor(
					R.color.cm_bg_violet));
		} else {
			titleBar.setBackground(null);
			titleBar.setBackgroundColor(getResources().getColor(
					R.color.cm_bg_red));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		applyTitleBackground();
	}

	/**
	 * Static helper that builds a non-cancelable full-size dialog around the dialog_view layout.
	 * It hands the spinning image and its animation to the show and dismiss listeners so the
	 * animation can follow the dialog's visibility.
	 */
	public static Dialog createLoadingDialog(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.anim.load_animation);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);

		OnDismissListener loadingDialogDismissListener = new AnimationDismissListener(
				spaceshipImage);
		loadingDialog.setOnDismissListener(loadingDialogDismissListener);

		OnShowListener loadingDialogShowListener = new AnimationShowListener(
				spaceshipImage, hyperspaceJumpAnimation);
		loadingDialog.setOnShowListener(loadingDialogShowListener);

		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT));// 设置布局
		return loadingDialog;

	}
}
