/*
 * Shows one enquiry of the logged-in buyer: initData reads pricesId from the intent and posts
 * queryEnquiry, and showDetail fills the texts, the product and quote lists and the two action
 * buttons from a SeekPriceDetailBuyBean. Every call goes to one URL with a JSON object under the
 * AR-WI parameter built by request(), which varies only in its method name; revoke and delete
 * reuse it through post() with their own listeners. Taps on a quote row go to
 * SeekPriceItemClickListener.
 */
package com.brarirex.bussiness.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.JsonResult;
import com.brarirex.bean.SeekPriceDetailBuyBean;
import com.brarirex.bussiness.adapter.ProductionAdapter;
import com.brarirex.bussiness.adapter.QuoteAdapter;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 询价详情-买家: the buyer's own enquiry with its products and the quotes received; it can be
 * revoked while open and deleted once revoked or rejected.
 */
public class SeekPriceDetailBuyActivity extends BaseActivity {
	/**
	 * All three calls share this address; the JSON body, not the URL, names the method.
	 */
	static final String URL = "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
	/**
	 * Indexed by the numeric status, for example 2 gives "报价中"; indices 0 and 6 have no label.
	 */
	String[] statusNames = {"", "待审核", "报价中", "已截止", "已撤销", "审核未通过", "", "已失效", "已冻结"};
	/**
	 * Indexed by invoiceType; showDetail uses only entries 1 to 3.
	 */
	String[] invoiceNames = {"", "普通发票", "增值税发票", "无需发票"};

	SeekPriceDetailBuyBean detailBean;
	WaitProgressDialog waitDialog;
	/**
	 * Read once in initData and sent with every request, so all three calls refer to the same
	 * enquiry.
	 */
	private String pricesId;
	private TextView titleText, requestIdText, statusText, dateText, priceEndText, categoryText, addressText,
			invoiceText, instructionsText, quoteCountText;
	private ProductionAdapter productAdapter;
	private QuoteAdapter quoteAdapter;
	private Button revokeButton, deleteButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_seek_price_detail_buy);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleText = (TextView) findViewById(R.id.title);
		requestIdText = (TextView) findViewById(R.id.tv_request_id);
		statusText = (TextView) findViewById(R.id.tv_status);
		dateText = (TextView) findViewById(R.id.date);
		priceEndText = (TextView) findViewById(R.id.deadline);
		categoryText = (TextView) findViewById(R.id.tv_category);
		addressText = (TextView) findViewById(R.id.addr);
		invoiceText = (TextView) findViewById(R.id.invoice);
		instructionsText = (TextView) findViewById(R.id.supplementary);
		quoteCountText = (TextView) findViewById(R.id.quoted_count);
		revokeButton = (Button) findViewById(R.id.bt_Left);
		deleteButton = (Button) findViewById(R.id.bt_Right);
		// Both adapters start with empty lists so the ListViews are bound before any data arrives;
		// showDetail later hands them the bean's lists.
		productAdapter = new ProductionAdapter(this, new java.util.ArrayList<com.brarirex.bean.ProductionInfo>());
		((ListView) findViewById(R.id.goods_list)).setAdapter(productAdapter);
		quoteAdapter = new QuoteAdapter(this, new java.util.ArrayList<SeekPriceDetailBuyBean.Quote>());
		((ListView) findViewById(R.id.quote_list)).setAdapter(quoteAdapter);
	}

	@Override
	public void initData() {
		waitDialog = new WaitProgressDialog(this, R.string.wait_string);
		// Must be read before requestDetail, because request() copies it into the JSON body.
		pricesId = getIntent().getStringExtra("pricesId");
		requestDetail();
	}

	@Override
	public void initListeners() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		revokeButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		((ListView) findViewById(R.id.quote_list)).setOnItemClickListener(new SeekPriceItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// bt_Left is the revoke button and bt_Right the delete button, matching the fields set in
		// initViews.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.bt_Left:
			// rescindEnquiry is sent with the same userId and pricesId as the detail request, and
			// its reply goes to the revoke listener as a JsonResult.
			post("rescindEnquiry", JsonResult.class, new SeekPriceDetailBuyRevokeListener(this));
			break;
		case R.id.bt_Right:
			post("delEnquiry", JsonResult.class, new SeekPriceDetailBuyDeleteListener(this));
			break;
		}
	}

	/**
	 * 请求询价详情
	 */
	void requestDetail() {
		// With no logged-in user only a toast appears and no request is sent, so every view keeps
		// its empty state.
		if (getLoginUserId().length() == 0) {
			Toast.makeText(this, "请登录之后查看", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", request("queryEnquiry").toString());
		// Uses the YYRequest.post overload without a response class, and gives the reply to
		// SeekPriceDetailBuyRequestListener.
		YYRequest.post(this, URL, params, new SeekPriceDetailBuyRequestListener(this));
	}

	/**
	 * Puts the fixed service name, the method, the user id and pricesId into one object; a
	 * JSONException is only printed, and the partly filled object is still returned.
	 */
	private JSONObject request(String method) {
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-OPS-PicSource");
			json.put("AR-S-M", method);
			json.put("userId", getLoginUserId());
			json.put("pricesId", pricesId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@SuppressWarnings("unchecked")
	private void post(String method, Class<?> type, com.yy.http.core.RequestJsonListener listener) {
		RequestParams params = new RequestParams();
		params.put("AR-WI", request(method).toString());
		YYRequest.post(this, URL, type, params, listener);
	}

	/**
	 * A null bean is ignored, so a failed reload leaves the detail shown before it on screen.
	 */
	void reloadDetail(SeekPriceDetailBuyBean bean) {
		if (bean != null) {
			showDetail(bean);
		}
	}

	void showDetail(SeekPriceDetailBuyBean bean) {
		titleText.setText(bean.getTitle());
		requestIdText.setText(bean.getRequestId());
		int status = bean.getStatus();
		// The bounds check turns an unknown code into empty text instead of an
		// ArrayIndexOutOfBoundsException: status 3 shows "已截止", while 9 or -1 shows nothing.
		statusText.setText(status >= 0 && status < statusNames.length ? statusNames[status] : "");
		dateText.setText(bean.getDtcreate());
		priceEndText.setText("截止日期:" + bean.getPriceEnd());
		categoryText.setText(bean.getPurchaseGName());
		addressText.setText("收货地:" + bean.getProvinceCity());
		int invoice = bean.getInvoiceType();
		// Index 0 is skipped along with out-of-range values: invoiceType 2 gives "发票要求:增值税发票", and
		// 0 or 4 gives just "发票要求:".
		invoiceText.setText("发票要求:" + (invoice > 0 && invoice < invoiceNames.length ? invoiceNames[invoice] : ""));
		instructionsText.setText("补充说明:" + bean.getAddedInstructions());
		// Counts the quotes in the bean's list, so three quotes give "全部报价3条".
		quoteCountText.setText("全部报价" + bean.getQuoteList().size() + "条");
		productAdapter.setProductList(bean.getProdInfo());
		quoteAdapter.setQuotes(bean.getQuoteList());
		// Open enquiries without quotes can be revoked; revoked or rejected ones can be deleted.
		revokeButton.setVisibility((status == 1 || status == 2) && bean.getQuoteList().isEmpty() ? View.VISIBLE : View.GONE);
		deleteButton.setVisibility(status == 4 || status == 5 ? View.VISIBLE : View.GONE);
	}
}
