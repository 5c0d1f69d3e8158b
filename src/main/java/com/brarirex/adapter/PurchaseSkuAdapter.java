/*
 * Lists the SKUs of one cart goods, plus one trailing extra row. Call setUp before the list
 * renders, since it supplies the inflater, goods, context, checked map and progress dialog. The
 * click listeners reach back into the package-private fields and call the request methods below.
 * Those post a JSON object, with service "AR-S", method "AR-S-M" and fields, under "AR-WI" to one
 * endpoint, and their listeners cancel progressDialog and call refreshCallback.reset(). With an
 * empty stored userId, edits are saved locally through updateAll instead.
 */
package com.brarirex.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.GoodsMV;
import com.brarirex.bean.SkuMV;
import com.brarirex.callback2.ResultListener;
import com.brarirex.callback2.ValueCallback;
import com.brarirex.util.CommonUtils;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.view.AddAndSubView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车中关于SKU的适配器
 */
public class PurchaseSkuAdapter extends BaseAdapter {

	public LayoutInflater inflater;
	public GoodsMV goods;
	public Context context;
	/**
	 * Maps cartItemId to its checked state. getView adds entries for checked rows,
	 * CheckStateClickListener removes unchecked ones, and its true entries form the
	 * updateCheckState payload.
	 */
	HashMap<String, Boolean> checkedStates;
	/**
	 * Optional parent adapter, refreshed after a local quantity change when it is set.
	 */
	PurchaseExpandableAdapter cartListener;
	private String sampleDate = "2013年9月3日 14:44";
	/**
	 * Initial value passed to the date picker.
	 */
	String pickerDate = "2014年8月23日 17:44";
	/**
	 * Created in setUp. clearInvalidGoods shows it, and the request listeners cancel it.
	 */
	WaitProgressDialog progressDialog;
	public ValueCallback<SkuMV> refreshCallback;
	/**
	 * The "userInit" store; an empty userId there selects the local-save paths.
	 */
	MSharedPreferences preferences;
	
	/**
	 * The context here is only used for preferences; this.context stays null until setUp.
	 */
	public PurchaseSkuAdapter(Context context,ValueCallback<SkuMV> callBack) {
		refreshCallback = callBack;
		preferences = new MSharedPreferences(context, "userInit", Context.MODE_PRIVATE);
	}
	

	public void setUp(Context context, GoodsMV goods,HashMap<String, Boolean> checkedStates) {
		inflater = LayoutInflater.from(context);
		this.goods = goods;
		this.context = context;
		this.checkedStates = checkedStates;
		progressDialog = new WaitProgressDialog(context,R.string.wait_string);
	}
	
	public void setCartListener(PurchaseExpandableAdapter cartListener) {
		this.cartListener = cartListener;
	}

	@Override
	public int getCount() {
		// One row per SKU plus one: 3 SKUs give 4 rows, and position 3 is the trailing row. Before
		// setUp this returns 0.
		if (goods != null)
			return goods.getSkuList().size() + 1;
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Only valid for SKU positions; the trailing row's index is past the end of the list.
		return goods.getSkuList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View v, ViewGroup parent) {

		SkuViewHolder holder = null;

		if (v == null) {
			holder = new SkuViewHolder();
			v = inflater.inflate(R.layout.item_purchase_add_sku, null);
			holder.checkBox = (CheckBox) v.findViewById(R.id.single_check);
			holder.sku1View = (TextView) v.findViewById(R.id.single_sku1);
			holder.sku2View = (TextView) v.findViewById(R.id.single_sku2);
			holder.loserView = (TextView) v.findViewById(R.id.purchase_loser);
			holder.moneyView = (TextView) v.findViewById(R.id.single_money);
			// Saved once at inflation, so a recycled row can get its original price colour back
			// after showing red.
			holder.defaultMoneyColors = holder.moneyView.getTextColors();
			holder.timeLayout = (RelativeLayout) v.findViewById(R.id.sku_time);
			holder.showTimeView = (TextView) v
					.findViewById(R.id.sku_show_time);
			holder.numView = (TextView) v
					.findViewById(R.id.single_redact_button);
			holder.clearButton = (Button) v.findViewById(R.id.clear_loser);
			holder.addSkuLayout = (LinearLayout) v.findViewById(R.id.add_sku);
			v.setTag(holder);

		} else {
			holder = (SkuViewHolder) v.getTag();
		}
		// Positions below the SKU count bind an SKU; the else branch handles the trailing row.
		if (goods.getSkuList().size() > position) {
			if (goods.getSkuList().get(position).getIsAgreementPrice() != null&&goods.getSkuList().get(position).getIsAgreementPrice()) {
				holder.moneyView.setTextColor(context.getResources().getColor(R.color.cm_text_red));
			} else {
				holder.moneyView.setTextColor(holder.defaultMoneyColors);
			}
			if (goods.getSkuList().get(position).isValid()) {
				// Cleared first so a recycled row does not keep old text when the SKU has only one
				// description. The first description goes to sku1View, and later ones overwrite
				// sku2View, so with three the last wins.
				holder.sku2View.setText("");
				for (int index = 0; index < goods.getSkuList().get(position).getSkuDesc().size(); index++) {
					if (index == 0) {
						holder.sku1View.setText(goods.getSkuList().get(position)
								.getSkuDesc().get(index));
					} else {
						holder.sku2View.setText(goods.getSkuList().get(position)
								.getSkuDesc().get(index));
					}
				}
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.loserView.setVisibility(View.GONE);
				holder.numView
						.setOnClickListener(new EditNumClickListener(this,position));
				holder.showTimeView
						.setOnClickListener(new ExpectDateClickListener(this,position));
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.loserView.setVisibility(View.GONE);
				holder.clearButton.setVisibility(View.GONE);
			} else {
				if(goods.getSkuList().get(position).getIsAgreementPrice() != null&&goods.getSkuList().get(position).getIsAgreementPrice()){
					holder.moneyView.setTextColor(context.getResources().getColor(R.color.cm_text_red));
				}
				holder.clearButton.setVisibility(View.GONE);
				// Only the last SKU row can show the clear button: with 4 SKUs, only an invalid
				// SKU at position 3 shows it.
				if ((goods.getSkuList().size() - 1) == position) {
					holder.clearButton.setVisibility(View.VISIBLE);
				}
				
				holder.checkBox.setVisibility(View.GONE);
				holder.loserView.setVisibility(View.VISIBLE);
				holder.clearButton
						.setOnClickListener(new ClearInvalidClickListener(this));
			}

			holder.moneyView.setText("含税单价：¥"
					+ CommonUtils.formatTwoDecimals(goods.getSkuList().get(position).getUnitPrice() + ""));
			holder.numView.setText("x "
					+ goods.getSkuList().get(position).getNum());
			holder.showTimeView.setText(goods.getSkuList().get(position)
					.getExpectDate());
			
			// Binding puts checked rows into the map as a side effect, so it only gains entries
			// for rows that have been drawn.
			if (goods.getSkuList().get(position).isCheckState()&&checkedStates!=null) {
				checkedStates.put(goods.getSkuList().get(position).getCartItemId(), goods.getSkuList().get(position).isCheckState());
			}
			holder.checkBox.setChecked(goods.getSkuList().get(position).isCheckState());
			// A new listener is made on every bind, so a recycled checkbox reports its current
			// position.
			holder.checkBox.setOnClickListener(new CheckStateClickListener(this,position));
			
		} else {
			holder.addSkuLayout.setVisibility(View.GONE);
			holder.clearButton.setVisibility(View.GONE);
		}

		return v;
	}
	
	class SkuViewHolder {

		public CheckBox checkBox;
		public TextView sku1View;
		public TextView sku2View;
		public TextView spareView;
		public TextView moneyView;
		public ColorStateList defaultMoneyColors;
		public TextView numView;
		public TextView extraView;
		public TextView loserView;
		public RelativeLayout timeLayout;
		public Button clearButton;
		public TextView showTimeView;
		public LinearLayout addSkuLayout;

	}
	
	/**
	 * 选择期望日期后的回调：未登录时保存到本地数据库，否则提交到服务器
	 */
	public class ExpectDateCallback implements ResultListener {
		/**
		 * The SKU and view the picker was opened for, captured so the result updates that row.
		 */
		public SkuMV sku;
		public TextView timeView;

		public ExpectDateCallback(SkuMV sku, TextView timeView) {
			this.sku = sku;
			this.timeView = timeView;
		}

		/**
		 * Without a userId, the date is saved on the SKU and written locally by skuid; otherwise
		 * it is posted with the position the picker returned. In both cases the view shows the new
		 * date at once.
		 */
		@Override
		public <T> void onResult(T data, String dateStr, int position) {
			if (TextUtils.isEmpty(preferences.getString("userId", ""))) {
				sku.setExpectDate(dateStr);
				sku.updateAll("skuid = ?", sku.getSkuId());
			} else {
				updateExpectDate(dateStr, position);
			}
			timeView.setText(dateStr);
		}

		@Override
		public void onWarning(String message) {
		}

		@Override
		public void onNavigate(String message, Bundle extras) {
		}
	}
	
	/**
	 * Shows the progress dialog before posting and sends userId as read, without checking it for
	 * blank.
	 */
	final void clearInvalidGoods() {
		progressDialog.show();
		String userId = preferences.getString("userId", "");
		Log.i("TAG", "用户名： " + userId);
		JSONObject request = new JSONObject();
		try {
			request.put("AR-S", "MAS-S-CART-ShoppingCart");
			request.put("AR-S-M", "deleteAllInvalidGoods");
			request.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", request.toString());
		System.out.println(request.toString());
		
		YYRequest.post(context, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new ClearInvalidRequestListener(this));
	}
	
	/**
	 * Sends nothing when userId is blank, and the row text set by the callback stays as is.
	 */
	void updateExpectDate(String dateStr,int position){
		String userId = preferences.getString("userId", "");
		Log.i("TAG", "用户名： " + userId);
		if (CommonUtils.isNotBlank(userId)) {
			JSONObject request = new JSONObject();
			try {
				request.put("AR-S", "MAS-S-CART-ShoppingCart");
				request.put("AR-S-M", "updateExpectDate");
				request.put("userId", userId);
				request.put("cartItemId", goods.getSkuList().get(position).getCartItemId());
				request.put("skuId", goods.getSkuList().get(position).getSkuId());
				request.put("expectDate",dateStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI",
					request.toString());
			System.out.println(request.toString());
			
			YYRequest.post(
					context,
					"http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
					new ExpectDateRequestListener(this));
			
		}
	}
	
	void updateCheckState(JSONArray jsonArry) {
		// Rebuilds the preferences object from the current context before reading userId.
		preferences = new MSharedPreferences(context, "userInit",
				Context.MODE_PRIVATE);
		String userId = preferences.getString("userId", "");
		Log.i("TAG", "用户名： " + userId);
		if (CommonUtils.isNotBlank(userId)) {
			JSONObject request = new JSONObject();
			try {
				request.put("AR-S", "MAS-S-CART-ShoppingCart");
				request.put("AR-S-M", "updateCheckState");
				request.put("userId", userId);
				request.put("cartItemList", jsonArry);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI",
					request.toString());
			System.out.println(request.toString());
			
			YYRequest.post(
					context,
					"http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
					new CheckStateRequestListener(this));
			
		}
	}
	
	/**
	 * The dialog's content is an AddAndSubView seeded with the SKU. The confirm action sits on the
	 * negative-button slot, and NumDialogConfirmListener reads the number from the same view
	 * instance.
	 */
	void showNumDialog(TextView numView,int position){
		AddAndSubView dialogView = new AddAndSubView(context,goods.getSkuList().get(position));
		new AlertDialog.Builder(context)
				.setTitle("修改购买数量")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setView(dialogView)
				.setNegativeButton("确定",new NumDialogConfirmListener(this,position,dialogView))
				.show();
	}
	
	void updateNum(final int num, final int position, String userId) {
		// Without a network connection nothing is sent, and the SKU's number stays as it was.
		if (NetUtils.checkNetworkState(context)) {
			JSONObject service = new JSONObject();
			try {

				service.put("AR-S", "MAS-S-CART-ShoppingCart");

				service.put("AR-S-M", "updateCartGoods");

				service.put("cartItemId", goods.getSkuList().get(position).getCartItemId());

				service.put("userId", userId);

				service.put("skuId", goods.getSkuList().get(position).getSkuId());

				service.put("num", num);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", service.toString());
			YYRequest.post(context,
					"http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
					params, new NumUpdateRequestListener(this,position,num));

		}
	}
}
