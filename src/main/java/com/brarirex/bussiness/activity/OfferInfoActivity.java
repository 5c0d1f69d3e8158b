/*
 * Shows the detail of a sourcing request: it posts a querySourceDetail request on every resume,
 * fills the header, attachment grid, category, instructions, area and deadline from the returned
 * bean, and sets up a favorite toggle and a quote button. The contact and commit clicks first pass
 * through UserAuthRequester.checkUserAuth with a request code (1, 2 or 3), and onResult uses that
 * code to open the quote detail, the quote form or a chat. Favorite clicks post favoriteinq or
 * cancelFavoriteinq to the same endpoint, chosen by the favorited field that showDetail sets.
 */
package com.brarirex.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.IconGridAdapter;
import com.brarirex.bean.IconBean;
import com.brarirex.bean.ImageSourceDeatailBean;
import com.brarirex.im.sns.activity.ChatActivity;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.GridViewNoScroll;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferInfoActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {
	private GridViewNoScroll gridView;
	private ImageView backView;
	private TextView contactView;
	private TextView titleView;
	private TextView categoryView;
	private TextView instructionView;
	private TextView areaView;
	private TextView deadlineView;
	private TextView sourceTitleView;

	private TextView commitView;
	TextView collectionView;
	/**
	 * Holds the "userInit" preferences from which userId and shopId are read; an empty userId is
	 * treated as not logged in.
	 */
	private MSharedPreferences userInitPrefs;
	private List<IconBean> icons = new ArrayList<IconBean>();
	private IconGridAdapter iconAdapter;

	private String userId;
	private String shopId;
	private String requestId;
	private String status;
	private String flag;
	/**
	 * Forwarded unchanged to CommitOfferActivity when a new quote is started.
	 */
	private int fromFlag = 0;
	/**
	 * A non-empty value means a quote already exists, so the commit button reads "查看报价" and
	 * request code 1 is used instead of 2.
	 */
	private String quotationBillId;
	/**
	 * 1 and 2 block the favorite toggle with a frozen or closed toast; the value is also forwarded
	 * to the quote detail screen.
	 */
	private int shopStatus;
	private LinearLayout buttonLayout;
	
	ImageSourceDeatailBean detailBean ;
	WaitProgressDialog waitDialog;
	
	/**
	 * Chooses cancel (true) or add (false) on the next favorite click; only the status "4" branch
	 * of showDetail changes it.
	 */
	boolean favorited = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_offer_info);
		super.onCreate(savedInstanceState);
	}
	
	
	
	@Override
	public void initView() {
		findViews();
	}
	
	

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so the page is refreshed after returning from login, quoting or
		// chat.
		loadDetail(requestId, userId);
	}



	public void findViews() {
		gridView = (GridViewNoScroll) findViewById(R.id.gridview);
		backView = (ImageView) findViewById(R.id.btn_back);
		contactView = (TextView) findViewById(R.id.contact);
		sourceTitleView = (TextView) findViewById(R.id.source_title);
		titleView = (TextView) findViewById(R.id.title);
		categoryView = (TextView) findViewById(R.id.category);
		instructionView = (TextView) findViewById(R.id.instrouce);
		areaView = (TextView) findViewById(R.id.add);
		deadlineView = (TextView) findViewById(R.id.deadline);
		commitView = (TextView) findViewById(R.id.commit);
		collectionView = (TextView) findViewById(R.id.collection);
		buttonLayout = (LinearLayout) findViewById(R.id.ll_button);
	}
	
	

	@Override
	public void initData() {
		waitDialog =  new WaitProgressDialog(this, R.string.wait_string);
		// Binds the views again here, so gridView and commitView are set before the adapter and
		// label code below uses them.
		findViews();
		userInitPrefs = new MSharedPreferences(this, "userInit", Context.MODE_PRIVATE);
		userId = userInitPrefs.getString("userId", "");
		shopId = userInitPrefs.getString("shopId", "");
		requestId = getIntent().getStringExtra("requestId");
		status = getIntent().getStringExtra("status");
		flag = getIntent().getStringExtra("flag");
		fromFlag = getIntent().getIntExtra("fromFlag", 0);
		quotationBillId = getIntent().getStringExtra("quotationbillId");
		shopStatus = getIntent().getIntExtra("shopStatus", 0);
		iconAdapter = new IconGridAdapter(this, icons);
		gridView.setAdapter(iconAdapter);

		titleView.setText("寻源详情");

		// Only flag "1" labels the commit button; for "0" the layout's own text stays.
		if (flag.equals("1")) {
			if (quotationBillId != null && quotationBillId.length() > 0) {
				commitView.setText("查看报价");
			} else {
				commitView.setText("报价");
			}
		} else if (flag.equals("0")) {

		}
		
	}

	@Override
	public void initListener() {
		backView.setOnClickListener(this);
		contactView.setOnClickListener(this);
		commitView.setOnClickListener(this);
		collectionView.setOnClickListener(this);
		gridView.setOnItemClickListener(new OfferImageItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.contact:
			// With no stored userId, login is started with request code 1 instead of the auth
			// check.
			if (TextUtils.isEmpty(userId)) {
				Toast.makeText(this, "你还未进行登录，请先登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, 1);
			} else {
				// Request code 3 makes onResult open a chat with the detail's IM id, so detailBean
				// must be non-null here.
				if(detailBean!= null)
					UserAuthRequester.checkUserAuth(this, userId, "buy", "MAS-S-COM-Common", "queryIMCode", this, 3);
				else {
					Toast.makeText(this, "没有数据，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
			break;

		

		case R.id.commit:
			if (detailBean == null) {
				Toast.makeText(this, "没有数据，请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			}
			// Request codes 1 and 2 map to view-quote and new-quote in onResult.
			if (quotationBillId != null && quotationBillId.length() > 0) {
				UserAuthRequester.checkUserAuth(this, userId, "sell", "MAS-S-OPS-SearchSrc", "queryQuoteDetail", this, 1);
			} else {
				UserAuthRequester.checkUserAuth(this, userId, "sell", "MAS-S-OPS-SearchSrc", "addQuote", this, 2);
			}
			break;

		case R.id.collection:
			if (shopStatus == 1) {
				Toast.makeText(this, "商铺已冻结，无法操作", Toast.LENGTH_SHORT).show();
				break;
			} else if (shopStatus == 2) {
				Toast.makeText(this, "商铺已关闭，无法操作", Toast.LENGTH_SHORT).show();
				break;
			}
			

			if (TextUtils.isEmpty(userId)) {
				Toast.makeText(this, "你还未进行登录，请先登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, 1);
			} else {
				// An empty request id cannot be sent as the favorite id, so the click ends with a
				// failure toast.
				if(requestId== null || requestId.length()==0)
				{
					Toast.makeText(this, "收藏失败！", Toast.LENGTH_SHORT).show();
					break;
				}
				if(favorited)
					cancelFavorite(requestId);
				else
					addFavorite(requestId);
			}
			break;

		}
	}
	
	/**
	 * Builds the call as JSON, naming the service in "AR-S" and the method in "AR-S-M", then sends
	 * it as one form field; the response goes to ImageSourceDetailRequestListener.
	 */
	public void loadDetail(String picId, String loginUserId) {

		JSONObject object = new JSONObject();
		try {

			object.put("AR-S", "MAS-S-OPS-SearchSrc");
			object.put("AR-S-M", "querySourceDetail");
			object.put("userId", loginUserId);
			object.put("shopId", shopId);
			object.put("picId", picId);

		} catch (JSONException e) {

			// A JSON error is only logged; the request is still posted with whatever keys were
			// added.
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", object.toString());
		YYRequest.post(this, "http://mas2.backend.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params,
				new ImageSourceDetailRequestListener(this));
	}

	public void showDetail(ImageSourceDeatailBean indetailBean) {
		// Replaces the attachment list in place, because iconAdapter holds this same list object.
		icons.clear();
		icons.addAll(indetailBean.getReqpicatt());
		iconAdapter.notifyDataSetChanged();

		sourceTitleView.setText(indetailBean.getTitle());
		titleView.setText(indetailBean.getTitle());
		categoryView.setText(indetailBean.getClassName());
		instructionView.setText(indetailBean.getAddedInstructions());
		StringBuffer sbf = new StringBuffer();
		// pName is skipped when it equals cName, so pName "A", cName "C", dName "D" gives "A C D",
		// while "A", "A", "B" gives "A B" with no duplicate.
		if (indetailBean.getpName() != null
				&& indetailBean.getpName().length() > 0
				&& !indetailBean.getpName().equals(indetailBean.getcName())) {
			sbf.append(indetailBean.getpName() + " ");

		}

		if (indetailBean.getcName() != null
				&& indetailBean.getcName().length() > 0) {
			sbf.append(indetailBean.getcName() + " ");
		}

		if (indetailBean.getdName() != null
				&& indetailBean.getdName().length() > 0) {
			sbf.append(indetailBean.getdName());
		}
		// When cName equals pName, this branch overrides the buffer with cName and dName joined by
		// a space.
		if(indetailBean.getcName() != null && indetailBean.getcName().equals(indetailBean.getpName()))
			areaView.setText(indetailBean.getcName() + " "+indetailBean.getdName());
		else
			areaView.setText(sbf.toString());
		deadlineView.setText(indetailBean.getPriceEnd());
		
		// Only the intent status "4" shows the favorite toggle; null or any other value hides it.
		if(status != null){
			if (status.equals("0")) {
				collectionView.setVisibility(View.GONE);
			} else if (status.equals("1")) {
				collectionView.setVisibility(View.GONE);

			} else if (status.equals("2")) {
				collectionView.setVisibility(View.GONE);

			} else if (status.equals("4")) {
				collectionView.setVisibility(View.VISIBLE);
				// The icon, the label and the favorited flag change together, so the next click
				// sends the opposite request.
				if(indetailBean.isFavorite())
				{
					favorited = true;
					Drawable drawable=this.getResources().getDrawable(R.drawable.collected);
	                /// 这一步必须要做,否则不会显示.
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
	                collectionView.setCompoundDrawables(drawable,null,null,null);
	                collectionView.setText("取消收藏");
	                favorited = true;
				}else
				{
					favorited = false;
					Drawable drawable=this.getResources().getDrawable(R.drawable.nocollect);
	                /// 这一步必须要做,否则不会显示.
	                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
	                collectionView.setCompoundDrawables(drawable,null,null,null);
					collectionView.setText("收藏");
	                favorited = false;
				}

			} else {
				collectionView.setVisibility(View.GONE);
			}
		}else {
			collectionView.setVisibility(View.GONE);
		}
		// For server status "7" or "8", the button row is hidden only when no quote exists yet
		// (label "报价"); an existing quote can still be viewed.
		if("7".equals(indetailBean.getStatus()) || "8".equals(indetailBean.getStatus()))
		{
			if("报价".equals(commitView.getText().toString()))
			{
				buttonLayout.setVisibility(View.GONE);
			}
		}
	
		
	}
	
	
	private void cancelFavorite(String inquiryId)
	{
		// The wait dialog is shown before the post; CancelCollectRequestListener receives the
		// response.
		waitDialog.show();
		JSONObject object = new JSONObject();
		try {

			object.put("AR-S", "MAS-S-OPS-Inquiry");
			object.put("AR-S-M", "cancelFavoriteinq");
			object.put("userId", userId);
			object.put("shopId", shopId);
			// Same payload as addFavorite except for the method name "cancelFavoriteinq".
			object.put("type", "1");
			object.put("id", inquiryId);


		} catch (JSONException e) {

			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", object.toString());
		YYRequest.post(this, "http://mas2.backend.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params,
				new CancelCollectRequestListener(this));
	}
	
	
	
	
	/**
	 * Mirror of cancelFavorite, posting "favoriteinq"; the response goes to
	 * CollectRequestListener.
	 */
	private void addFavorite(String inquiryId)
	{
		waitDialog.show();
		JSONObject object = new JSONObject();
		try {

			object.put("AR-S", "MAS-S-OPS-Inquiry");
			object.put("AR-S-M", "favoriteinq");
			object.put("userId", userId);
			object.put("shopId", shopId);
			object.put("type", "1");
			object.put("id", inquiryId);


		} catch (JSONException e) {

			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", object.toString());
		YYRequest.post(this, "http://mas2.backend.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params,
				new CollectRequestListener(this));
	}



	@Override
	public void onResult(boolean success, String msg, int flag) {
		// A failed auth check does nothing; flag is the request code given to checkUserAuth in
		// onClick.
		if(success ){
		switch (flag) {
		case 1://查看报价
			Intent quoteIntent = new Intent(this, QuoteDetailSellerActivity.class);
			quoteIntent.putExtra("quotationId", quotationBillId);
			quoteIntent.putExtra("inquiryId", requestId);
			quoteIntent.putExtra("shopStatus", shopStatus);
			quoteIntent.putExtra("flag", "1");
			quoteIntent.putExtra("fromFlag", 0);
			// Passes the IM id from the loaded detail so the quote screen can contact the
			// inquirer.
			quoteIntent.putExtra("inquiryImId", detailBean.getImId());
			startActivity(quoteIntent);
			break;
			
		case 2://报价
			Intent commitIntent = new Intent(this, CommitOfferActivity.class);
			commitIntent.putExtra("inquiryId", requestId);
			commitIntent.putExtra("flag", "1");
			commitIntent.putExtra("unit", detailBean.getQuoDetailUnit());
			commitIntent.putExtra("fromFlag", fromFlag);
			startActivity(commitIntent);
			break;
			
		case 3:
			ChatActivity.launch(this, detailBean.getImId(), null, 0);	
			break;

		default:
			break;
		}
		}
	}
}
