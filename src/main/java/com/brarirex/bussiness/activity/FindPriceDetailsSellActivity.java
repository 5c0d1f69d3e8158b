/*
 * Shows a seller the details of one inquiry. initData reads the user and shop ids from preferences
 * and the inquiry id and remaining time from the launching intent, then binds the views and
 * attaches an adapter over the goods list. Each onResume posts a JSON query for that inquiry, and
 * the response listener is given this activity so showDetail can fill the title, status, dates,
 * delivery place, invoice and notes and refresh the adapter. An intent flag switches the screen
 * between a single-enquiry layout and an offer-list layout.
 */
package com.brarirex.bussiness.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.PriceDetailSellerBean;
import com.brarirex.bussiness.adapter.PriceDetailAdapter;
import com.brarirex.util.AppConstants;
import com.brarirex.view.ListViewMesure;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖家查看询价详情
 *
 */
public class FindPriceDetailsSellActivity extends BaseActivity{
    private RelativeLayout headerLayout;
    private ImageView backButton;
    private TextView contactView;
    private TextView titleView;
    private TextView inquireTitleView;
    private TextView statusView;
    private TextView releaseTimeView;
    private TextView endTimeView;
    private TextView deliveryPlaceView;
    private TextView invoiceView,supplementView;
    private TextView remainDaysView,hourView;
    private LinearLayout singleEnquiryLayout, offerListLayout;
    private ListViewMesure offerList;

    private Button sendButton;
    /**
     * Set from the "singleShow" intent extra in setUpViews; stays false when the extra is absent.
     */
    private boolean singleShow = false;
    /**
     * The adapter is built over this list in setUpViews, so it starts empty until showDetail
     * passes it the loaded goods.
     */
    private List<PriceDetailSellerBean.PriceDetailSellerGood> goodsList = new ArrayList();
    private String inquiryId, userId, shopId,remainTime;
    private PriceDetailAdapter offerAdapter;
    
    private MSharedPreferences preferences;
    

    PriceDetailSellerBean priceDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before the base class onCreate runs, so any view lookup made
        // during that call can find it.
        setContentView(R.layout.activity_offer);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume(){
    	super.onResume();
    	// Reloads on every return to the foreground, using the ids that initData stored in the
    	// fields.
    	loadInquiryDetail(inquiryId, userId, shopId);
    }

    @Override
    public void initData() {
        preferences = new MSharedPreferences(this, "userInit",MODE_PRIVATE);
        // Both ids default to an empty string when the "userInit" preferences hold no value, and
        // they are sent as they are.
        userId = preferences.getString("userId", "");
        shopId = preferences.getString("shopId", "");

        inquiryId = getIntent().getStringExtra("inquiryId");
        remainTime = getIntent().getStringExtra("remainTime");
                
        setUpViews();
        // Split only when both the day and hour markers are present, e.g. "3天5小时" gives days "3"
        // (before 天) and hours "5" (between 天 and 小时).
        if(remainTime != null && remainTime.length() > 0 && remainTime.contains("天") && remainTime.contains("小时")){
        	remainDaysView.setText(remainTime.substring(0,remainTime.indexOf("天")));
        	hourView.setText(remainTime.substring(remainTime.indexOf("天") + 1,remainTime.indexOf("小时")));
        }       


    }

    @Override
    public void initViews() {

    }

    public void setUpViews(){
        this.titleView = (TextView) findViewById(R.id.title);
        this.backButton = (ImageView) findViewById(R.id.btn_back);
        this.contactView = (TextView) findViewById(R.id.contact);


        this.inquireTitleView = (TextView) findViewById(R.id.inquire_title);
        this.statusView = (TextView) findViewById(R.id.status);
        this.releaseTimeView = (TextView) findViewById(R.id.release_time);
        this.endTimeView = (TextView) findViewById(R.id.end_time);
        this.deliveryPlaceView = (TextView) findViewById(R.id.tv_delivery_place);
        this.invoiceView = (TextView) findViewById(R.id.tv_invoice);
        this.supplementView = (TextView) findViewById(R.id.tv_supplement);
        this.remainDaysView = (TextView) findViewById(R.id.day);
        this.hourView = (TextView) findViewById(R.id.hour);



        singleEnquiryLayout = (LinearLayout) findViewById(R.id.tv_enquiry_single);
        offerListLayout = (LinearLayout) findViewById(R.id.offer_list_LL);

        sendButton = (Button) findViewById(R.id.offer_send);

        titleView.setText("询价详情");

        offerList = (ListViewMesure) findViewById(R.id.lvfs_quote_detail);
        // The inquiry id is read from the intent before this method runs, so the adapter receives
        // it here.
        offerAdapter = new PriceDetailAdapter(this, goodsList,inquiryId);
        offerList.setAdapter(offerAdapter);

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            singleShow =  extras.getBoolean("singleShow");
        }
        // Only the single mode is applied here; otherwise the visibility set in the layout file
        // stays unchanged.
        if(singleShow){
            switchMode(singleShow);
        }

    }

    private void switchMode(boolean singleShow){
        // Single mode shows the single-enquiry block with a "报价" (quote) button; list mode shows
        // the offer list with a "整体提交" (submit all) button.
        if(singleShow){
            singleEnquiryLayout.setVisibility(View.VISIBLE);
            offerListLayout.setVisibility(View.GONE);
            sendButton.setText("报价");
        }else{
            singleEnquiryLayout.setVisibility(View.GONE);
            offerListLayout.setVisibility(View.VISIBLE);
            sendButton.setText("整体提交");
        }
    }

    @Override
    public void initListeners() {
        this.backButton.setOnClickListener(this);
        this.contactView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Only the back button has a case, and it closes the screen; the contact view is
        // registered but has no case here.
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    public void loadInquiryDetail(String inquiryId, String userId, String shopId){

        JSONObject json = new JSONObject();
        try {
            // "AR-S" and "AR-S-M" name the service and method, and the ids travel beside them in
            // the same object.
            json.put("AR-S", "MAS-S-OPS-Inquiry");
            json.put("AR-S-M", "queryInquiryDetail");
            json.put("userId", userId);
            json.put("shopId", shopId);
            json.put("inquiryId", inquiryId);
        } catch (JSONException e) {
            // On a JSON error the trace is printed and the request is still sent with whatever
            // keys were put.
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The whole JSON object is sent as a string in one form field, "AR-WI".
        params.put("AR-WI", json.toString());
        YYRequest.post(this, "http://trade2.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new PriceDetailSellRequestListener(this));

    }

    public void showDetail(PriceDetailSellerBean priceDetail){
        // The adapter receives the new goods together with the inquiry id.
        offerAdapter.updateGoods(priceDetail.getGoodsList(),inquiryId);
        inquireTitleView.setText(priceDetail.getTitle());
        if(priceDetail.getState() != null && priceDetail.getState().length() > 0){
            // The state must be a numeric, 1-based index, e.g. "2" selects
            // RETURN_STATUS_LABELS[1]; a null or empty state leaves the previous text.
            statusView.setText(AppConstants.RETURN_STATUS_LABELS[Integer.parseInt(priceDetail.getState()) - 1]);
        }
        releaseTimeView.setText(priceDetail.getInquiryCreateDate());
        endTimeView.setText(priceDetail.getInquiryEndDate());
        deliveryPlaceView.setText(priceDetail.getReceiveAddress());

        if(priceDetail.getInvoiceType() != null && priceDetail.getInvoiceType().length() > 0){
            int invoiceType = Integer.parseInt(priceDetail.getInvoiceType());
            // Only types 1 to 3 are mapped, e.g. "3" selects INVOICE_TYPE_LABELS[2]; any other
            // value leaves the invoice text unchanged.
            if(invoiceType >= 1 && invoiceType <= 3){
                invoiceView.setText(AppConstants.INVOICE_TYPE_LABELS[Integer.parseInt(priceDetail.getInvoiceType()) - 1]);
            }

        }

        supplementView.setText(priceDetail.getAddedInstructions());


    }
    
    public String getInquiryId(){
		return inquiryId;    	
    }
    
    /**
     * Both contact fields start as empty strings and are exposed through the getters below.
     */
    String contactName = "";
    String contactPhone = "";
	public String getContactName() {
		return contactName;
	}
	public String getContactPhone() {
		return contactPhone;
	}
}
