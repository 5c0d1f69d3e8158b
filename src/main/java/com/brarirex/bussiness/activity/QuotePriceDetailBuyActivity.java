/*
 * Shows one supplier quote to a buyer and lets the buyer act on it. onCreate looks up the views,
 * reads the signed-in user from the "userInit" preferences and the quote ids, status and title
 * from the launching intent, then wires the click handlers. onResume posts two requests, one for
 * the single quote and one for the quote list, so the screen refreshes each time it comes back to
 * the front. showQuote paints a QuotePriceBuyBean into the header, SKU list, contact rows,
 * shipping list and level badges. The buttons go through UserAuthRequester with a request code,
 * and onResult uses that code to open the order list, request the checked cart or open the chat.
 */
package com.brarirex.bussiness.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.bean.PurchaseRequesRootBean;
import com.brarirex.bean.QuoteListBuyerBean;
import com.brarirex.bean.QuotePriceBuyBean;
import com.brarirex.bean.ShopOrderListbean;
import com.brarirex.bussiness.adapter.BuyerQuoteAdapter;
import com.brarirex.bussiness.adapter.QuotePriceBuyAdapter;
import com.brarirex.bussiness.adapter.ShopOrderAdapter;
import com.brarirex.cart.activity.NewConfirmOrderActivity;
import com.brarirex.im.sns.activity.ChatActivity;
import com.brarirex.im.sns.activity.IMChatActivity;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.orders.activity.MyOrderAllActivity;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.CommonDialog;
import com.brarirex.view.ListViewMesure;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报价详情(买家)
 */
public class QuotePriceDetailBuyActivity extends Activity implements View.OnClickListener, ResultCallback, CommonDialog.ConfirmListener {
	private ImageView backButton, companyLevel, levelIcon, companyHead;	//companyLevel获取服务器或收购商信息，然后显示对应等级图标
	private TextView titleView, quotedPercentView, quoteTitleView,companyContact,companyPhone, quotePercentView,totalPriceView, companyName, checkOrderButton,buildOrderButton,contactName,contactMobile,contactTel;
	TextView quotedCountView;
	private TextView statusView;
	private ImageView chatButton;
	
	private ListViewMesure goodsList;
	
	private ListViewMesure quotedList;
	
	private LinearLayout quoteLayout;
	
	private LinearLayout bottomLayout;
	
	
	
	BuyerQuoteAdapter quotedAdapter;
	
	private QuotePriceBuyAdapter skuAdapter;
	
	private TextView imButton;
	
	/**
	 * Quote status from the intent extra "status", 1 when the extra is absent; 6, 7 and 8 each get
	 * their own layout in initData and showQuote, and any other value shows the build-order
	 * button.
	 */
	private int status;
	
	/**
	 * Sent with both queries, and reused as quotationBillId in the checked-cart request and in the
	 * bundle that onConfirm passes on.
	 */
	String quoteId;

	/**
	 * userId and shopId are read from preferences once, in initData; an empty userId stops both
	 * loads with a login toast.
	 */
	private String pricesId,userId,shopId, pageTitle;
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	private DisplayImageOptions imageOptions;
	
	private MSharedPreferences prefs;
	
	/**
	 * loadAllQuotes asks for page 1 with up to 1000 entries, so one request fetches the whole
	 * list; neither value is changed in this class.
	 */
	private int pageIndex = 1, perPage = 1000;
	
	/**加载缓冲*/
	CommonDialog loadingDialog;
	
	/**
	 * Read by onConfirm, whose ret datas go to the order confirmation screen under the key "shop".
	 */
	PurchaseRequesRootBean purchaseResult;
	
	/**
	 * Read in onResult for request code 3; the chat opens only when this is non-null, using its IM
	 * id.
	 */
	QuotePriceBuyBean quoteBean; 
	
	/** 报价单列表(已报价的) */
	List<QuoteListBuyerBean> quotedBuyers = new ArrayList<QuoteListBuyerBean>();

	/** 报价详情中的sku(我的采购单列表) */
	List<QuotePriceBuyBean.Sku> skus = new ArrayList<QuotePriceBuyBean.Sku>();
	
	/** 配送单 */
	private ShopOrderAdapter shippingAdapter;
	private ListViewMesure shoppingListView;
	/**
	 * The adapter holds this same list instance, so showQuote refills it in place with clear and
	 * addAll rather than assigning a new list.
	 */
	private List<ShopOrderListbean> shippingOrders=new ArrayList<ShopOrderListbean>();
	
	@Override
	protected void onCreate(Bundle msavedInstanceState) {
		super.onCreate(msavedInstanceState);
		this.setContentView(R.layout.activity_quote_price_buy);
		// initViews must run first because initData and bindListeners use the views it looks up.
		initViews();
		initData();
		bindListeners();
	}

	public void initViews() {
		backButton=(ImageView) findViewById(R.id.btn_back);
		quotedPercentView=(TextView) findViewById(R.id.quoted_percent);
		quoteTitleView=(TextView) findViewById(R.id.quote_title);
		quotePercentView = (TextView) findViewById(R.id.quote_percent);
		goodsList = (ListViewMesure) findViewById(R.id.goods_list);
		totalPriceView = (TextView) findViewById(R.id.total_price);
		companyHead = (ImageView) findViewById(R.id.company_head);
		companyName = (TextView) findViewById(R.id.company_name);
		companyLevel = (ImageView) findViewById(R.id.company_level);
		checkOrderButton = (TextView) findViewById(R.id.btn_check_order);
		buildOrderButton = (TextView) findViewById(R.id.btn_build_order);
		quotedCountView = (TextView) findViewById(R.id.quoted_count);
		quotedList = (ListViewMesure) findViewById(R.id.quoted_list);
		levelIcon = (ImageView) findViewById(R.id.level);
		titleView = (TextView) findViewById(R.id.title);
		chatButton = (ImageView) findViewById(R.id.chat);
		statusView = (TextView) findViewById(R.id.tv_status);
		quoteLayout = (LinearLayout) findViewById(R.id.ll_quote);
		shoppingListView=(ListViewMesure) findViewById(R.id.shoppingList);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		imButton = (TextView) findViewById(R.id.tv_im);
		
		companyContact=(TextView) findViewById(R.id.company_contact);
		companyPhone=(TextView) findViewById(R.id.company_phone);
		
		contactMobile=(TextView) findViewById(R.id.tv_contact_mobile);
		contactName=(TextView) findViewById(R.id.tv_contact_name);
		contactTel=(TextView) findViewById(R.id.tv_contact_tel);
	}

	public void initData() {
		loadingDialog = new CommonDialog(this);
		// The placeholder shows while loading and on failure; RGB_565 drops alpha and uses half
		// the bitmap memory of ARGB_8888.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_image_default).showImageOnFail(R.drawable.no_image_default).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		prefs = new MSharedPreferences(this, "userInit", Context.MODE_PRIVATE);
		userId = prefs.getString("userId", "");
		shopId = prefs.getString("shopId", "");
		Intent extraIntent = getIntent();
		// A missing extra yields 1, which falls to the default branch below and shows the
		// build-order button.
		status = extraIntent.getIntExtra("status", 1);
		quoteId = extraIntent.getStringExtra("quoteId");
		pricesId = extraIntent.getStringExtra("pricesId");
		pageTitle = extraIntent.getStringExtra("title");

		// Both adapters start on the empty field lists; showQuote later hands the SKU adapter a
		// new list through setSkus.
		quotedAdapter = new BuyerQuoteAdapter(this, quotedBuyers);
		skuAdapter = new QuotePriceBuyAdapter(this, skus);
		goodsList.setAdapter(skuAdapter);
		quotedList.setAdapter(quotedAdapter);
		// Layout before any data arrives: 6 keeps the quote block and bottom bar but hides both
		// order buttons; 7 and 8 show the expired or frozen label and hide the quote block and
		// bottom bar; other values show the build-order button. showQuote repeats these branches
		// after loading, with a bill-state check first.
		if (status == 6) {
			statusView.setVisibility(View.INVISIBLE);
			quoteLayout.setVisibility(View.VISIBLE);
			checkOrderButton.setVisibility(View.GONE);
			buildOrderButton.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
		} else if(status == 7) {
			statusView.setText("已失效");
			statusView.setVisibility(View.VISIBLE);
			quoteLayout.setVisibility(View.INVISIBLE);
			checkOrderButton.setVisibility(View.GONE);
			buildOrderButton.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		} else if(status == 8) {
			statusView.setText("已冻结");
			statusView.setVisibility(View.VISIBLE);
			quoteLayout.setVisibility(View.INVISIBLE);
			checkOrderButton.setVisibility(View.GONE);
			buildOrderButton.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		} else {
			statusView.setVisibility(View.INVISIBLE);
			quoteLayout.setVisibility(View.VISIBLE);
			checkOrderButton.setVisibility(View.GONE);
			buildOrderButton.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
		}
		
		// When the extra is null or empty the title view is left unchanged.
		if (pageTitle != null && pageTitle.length() > 0) {
			titleView.setText(pageTitle);
		}
		shippingAdapter = new ShopOrderAdapter(this, shippingOrders);
		shoppingListView.setAdapter(shippingAdapter);
	}

	/**
	 * Rows of quotedList open through a QuoteBuyItemClickListener built on this activity; the
	 * listed views share onClick.
	 */
	public void bindListeners() {
		checkOrderButton.setOnClickListener(this);
		buildOrderButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		imButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		//查看报价详情
		quotedList.setOnItemClickListener(new QuoteBuyItemClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Both loads run on every resume, so coming back from the order, cart or chat screens
		// fetches fresh data.
		loadQuote();
		loadAllQuotes();
	}

	/**
	 * 加载单个询价单
	 */
	public void loadQuote() {
		// userId was read once in initData, so a login made after creation is not seen here until
		// the activity is created again.
		if(null == userId || userId.length() == 0) {
			Toast.makeText(this, "请登录之后查看", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Each request is a JSON envelope naming the service in AR-S and the method in AR-S-M,
		// sent as the single form field AR-WI to one shared endpoint.
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OPS-PicSource");
			json.put("AR-S-M", "queryQuote");
			json.put("userId", userId);
			json.put("pricesId", pricesId);
			json.put("quoteId", quoteId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",  params, new QuotePriceBuyListener(this));
	}

	/**
	 * 加载报价单列表
	 */
	public void loadAllQuotes() {
		// Same guard as loadQuote, so with no user two toasts show on each resume.
		if(null == userId || userId.length() == 0) {
			Toast.makeText(this, "请登录之后查看", Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OPS-PicSource");
			json.put("AR-S-M", "queryQuoteAll");
			json.put("userId", userId);
			json.put("pricesId", pricesId);
			json.put("quoteId", quoteId);
			json.put("perPage", perPage);
			json.put("pageIndex", pageIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",  params, new QuoteListBuyerListener(this));
	}

	public void showQuote(QuotePriceBuyBean quote) {
		if(quote != null) {
			// The field is replaced by the bean's list and pushed to the adapter, because the
			// adapter was built on the old empty list.
			this.skus = quote.getSku();
			skuAdapter.setSkus(skus);
			// Quoted SKUs over requested goods: 3 SKUs against 4 inquiry goods shows "3/4".
			quotedPercentView.setText(quote.getSku().size()+"/"+quote.getInquiryGoodsList().size());
			quoteTitleView.setText(quote.getCorpName());
			// Multiplying by 100.0 keeps the division in double: 2 of 3 gives 66.666...,
			// Math.round gives 67, shown as "67%".
			quotePercentView.setText(Math.round(quote.getSku().size()*100.0/quote.getInquiryGoodsList().size())+"%");
			// The two-decimal string is parsed back to a double for formatMoney, so it must be
			// numeric or Double.parseDouble throws NumberFormatException.
			String price = CommonUtils.formatTwoDecimals(quote.getTotalPrice());
			price = CommonUtils.formatMoney(Double.parseDouble(price));
			totalPriceView.setText("¥"+price);
			companyName.setText(quote.getCorpName());
			companyContact.setText("联系人："+quote.getContact());
			companyPhone.setText("联系电话"+quote.getPhone());
			// The contact name and mobile rows are written only when non-empty and otherwise keep
			// their earlier text; the landline row falls back to "无" (none).
			if(quote.getContact()!=null&&quote.getContact().length()>0){
				contactName.setText("联系人："+quote.getContact());
			}
			if(quote.getPhone()!=null&&quote.getPhone().length()>0){
				contactMobile.setText("手机号码："+quote.getPhone());
			}
			if(quote.getTelphone()!=null&&quote.getTelphone().length()>0){
				contactTel.setText("固定电话："+quote.getTelphone());
			}else{
				contactTel.setText("固定电话："+"无");
			}
			// A bill state of "2" takes precedence over the status extra: the quote block stays
			// but both order buttons and the bottom bar are hidden. Otherwise the same status
			// branches as in initData apply.
			if(quote.getBillState().equals("2")){
				
				statusView.setVisibility(View.INVISIBLE);
				quoteLayout.setVisibility(View.VISIBLE);
				checkOrderButton.setVisibility(View.GONE);
				buildOrderButton.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
				
			}else if(status == 6) {
				statusView.setVisibility(View.INVISIBLE);
				quoteLayout.setVisibility(View.VISIBLE);
				checkOrderButton.setVisibility(View.GONE);
				buildOrderButton.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.VISIBLE);
			}else if(status == 7) {
				statusView.setText("已失效");
				statusView.setVisibility(View.VISIBLE);
				quoteLayout.setVisibility(View.INVISIBLE);
				checkOrderButton.setVisibility(View.GONE);
				buildOrderButton.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
			} else if(status == 8) {
				statusView.setText("已冻结");
				statusView.setVisibility(View.VISIBLE);
				quoteLayout.setVisibility(View.INVISIBLE);
				checkOrderButton.setVisibility(View.GONE);
				buildOrderButton.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
			} else {
				statusView.setVisibility(View.INVISIBLE);
				quoteLayout.setVisibility(View.VISIBLE);
				checkOrderButton.setVisibility(View.GONE);
				buildOrderButton.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
			}
			// ImageLoader shows the placeholder from imageOptions while loading or when the logo
			// URL fails.
			imageLoader.displayImage(quote.getLogoUrl(), companyHead, imageOptions);
			List<ShopOrderListbean> orders=quote.getShippingList();
			// A null or empty shipping list only hides the view; entries from an earlier call stay
			// in shippingOrders.
			if(orders!=null&&orders.size()>0){
				shippingOrders.clear();
				shippingOrders.addAll(orders);
				shippingAdapter.setOrders(shippingOrders);
				shoppingListView.setVisibility(View.VISIBLE);
			}else{
				shoppingListView.setVisibility(View.GONE);
			}
			// Levels map in groups of five: V1 to V5 use a1 to a5, V6 to V10 use b1 to b5, and V11
			// to V15 use c1 to c5, with both badges set alike; null or any other value leaves the
			// badges unchanged.
			String level = quote.getQuoteLevel();
			if(level != null) {
				if(level.equals("V1")) {
					companyLevel.setBackground(getResources().getDrawable(R.drawable.a1));
					levelIcon.setBackground(getResources().getDrawable(R.drawable.a1));
				} else if(level.equals("V2")) {
					companyLevel.setBackground(getResources().getDrawable(R.drawable.a2));
					levelIcon.setBackground(getResources().getDrawable(R.drawable.a2));
				} else if(level.equals("V3")) {
					companyLevel.setBackground(getResources().getDrawable(R.drawable.a3));
					levelIcon.setBackground(getResources().getDrawable(R.drawable.a3));
				} else if(level.equals("V4")) {
					companyLevel.setBackground(getResources().getDrawable(R.drawable.a4));
					levelIcon.setBackground(getResources().getDrawable(R.drawable.a4));
				} else if(level.equals("V5")) {
					companyLevel.setBackground(getResources().getDrawable(R.drawable.a5));
					levelIcon.setBackground(getResources().getDrawable(R.drawable.a5));
				}else if(level.equals("V6")) {
					companyLevel.setBackground(getResources().getDrawable(R.drawable.b1));
					levelIcon.setBackground(getResources().getDrawable(R.drawable.b1));
				} else if(level.equals("V7")) {
					companyLevel.setBackground(getResources().getDrawable(R.drawable.b2));
					levelIcon.setBackground(getResources().getDrawable(R.drawable.b2));
				} else if(level.equals("V8")) {
					companyLevel.setBackground(getResources().getDrawable(R.drawable.b3));
					levelIcon.setBackground(getResources().getDrawable(R.drawable.b3));
				} else if(level.equals("V9")) {
					companyLevel.setBackground(getResources().getDrawable(R.drawable.b4));
					levelIcon.setBackground(getResources().getDrawable(R.drawable.b4));
				} else if(level.equals("V10")) {
					companyLevel.setBackground(getResources().getDrawable(R.drawable.b5));
					levelIcon.setBackground(getResources().getDrawable(R.drawable.b5));
				} else if(level.equals("V11")) {
					companyLevel.setBackground(getResources().getDrawable(R.drawable.c1));
					levelIcon.setBackground(getResources().getDrawable(R.drawable.c1));
				} else if(level.equals("V12")) {
					companyLevel.setBackground(getResources().getDrawable(R.drawable.c2));
					levelIcon.setBackground(getResources().getDrawable(R.drawable.c2));
				} else if(level.equals("V13")) {
					companyLevel.setBackground(getResources().getDrawable(R.drawable.c3));
					levelIcon.setBackground(getResources().getDrawable(R.drawable.c3));
				} else if(level.equals("V14")) {
					companyLevel.setBackground(getResources().getDrawable(R.drawable.c4));
					levelIcon.setBackground(getResources().getDrawable(R.drawable.c4));
				} else if(level.equals("V15")) {
					companyLevel.setBackground(getResources().getDrawable(R.drawable.c5));
					levelIcon.setBackground(getResources().getDrawable(R.drawable.c5));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The two order buttons and the chat icon go through UserAuthRequester with request codes
		// 1, 2 and 3, with this activity as the callback; onResult uses the code to choose what
		// follows.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_build_order:
			UserAuthRequester.checkUserAuth(this, userId, "buy", "MAS-S-CART-ShoppingCart", 
				"queryCheckedList", this, 2);
			break;
		case R.id.btn_check_order:
			UserAuthRequester.checkUserAuth(this, userId, "buy", "MAS-S-OMS-Order", 
				"queryOrderList", this, 1);
			break;
		case R.id.tv_im:
			// Reads userId from preferences again rather than from the field, so a login made
			// since creation counts here.
			String uid=prefs.getString("userId", "");
			if(TextUtils.isEmpty(uid)){
				startActivity(new Intent(this, LoginActivity.class));
				break;
			}
			startActivity(new Intent(this, IMChatActivity.class));
			break;
		case R.id.chat:
			// Without a user the auth check is skipped, and a toast is followed by the login
			// screen.
			if(!TextUtils.isEmpty(userId)){
				UserAuthRequester.checkUserAuth(this, userId, "buy", "MAS-S-COM-Common", 
						"queryIMCode", this,3);
			}else{
				Toast.makeText(this, "你还未进行登录，请先登录", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 请求我的采购单列表
	 */
	public void requestCheckedCart(){
		// Returns at once, with no request, when NetUtils.checkNetworkState reports no network.
		if(!NetUtils.checkNetworkState(this)){
			return;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-CART-ShoppingCart");
			json.put("AR-S-M", "queryCheckedList");
			json.put("quotationBillId", quoteId);
			json.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		// Unlike the two loads, this post names PurchaseRequesRootBean as the response type handed
		// to QuotePricePurchaseListener.
		YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", PurchaseRequesRootBean.class, params, new QuotePricePurchaseListener(this));
	}

	@Override
	public void onResult(boolean success, String message, int id) {
		// On failure the check's message is shown as a long toast, whatever the code.
		if(success){
			switch (id) {
			case 1:
				// Code 1 opens the order list, passing currentItem 0 inside the bundle keyed
				// "me365".
				Intent intent=new Intent(this, MyOrderAllActivity.class);
				Bundle bundle=new Bundle();
				bundle.putInt("currentItem",0);
				intent.putExtra("me365", bundle);
				startActivity(intent);
				break;
		
			case 2:
				// Code 2 starts the checked-cart request for this quote.
				requestCheckedCart();
				break;
			case 3:
				// Code 3 needs a loaded quoteBean for the IM id; without one nothing happens.
				if(quoteBean!=null){
					ChatActivity.launch(this, quoteBean.getImId(), null,0);
				}
				break;
			default:
				break;
			}
		}else{
			ToastUtil.showLong(this, message);
		}
	}

	@Override
	public void onConfirm() {
		// purchaseResult must already be set, because its ret datas are read here without a null
		// check before going to the confirmation screen in the "clearing" bundle.
		loadingDialog.dismiss();
		Bundle bundle = new Bundle();
		bundle.putSerializable("shop", purchaseResult.getRetDatas());
		bundle.putString("quotationBillId", quoteId);
		Intent intent = new Intent(this, NewConfirmOrderActivity.class);
		intent.putExtra("clearing", bundle);
		startActivity(intent);
	}

}
