package com.brarirex.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The company behind a product (from the product details): its basic information from
 * queryCompanyBsic, and the new-message dot of the title bar.
 */
public class ProviderInfoActivity extends BaseActivity {

	View newMsgView;
	TextView nameText;
	TextView shopText;
	TextView contactText;
	TextView phoneText;
	TextView addressText;
	TextView abstractText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_provider_info);
		super.onCreate(savedInstanceState);
		new CompanyInfoUnreadCountThread(this).start();
	}

	@Override
	public void initViews() {
		newMsgView = findViewById(R.id.tv_newmsg);
		nameText = (TextView) findViewById(R.id.tv_name);
		shopText = (TextView) findViewById(R.id.tv_title);
		contactText = (TextView) findViewById(R.id.tv_telContact);
		phoneText = (TextView) findViewById(R.id.tv_contact_phone_num);
		addressText = (TextView) findViewById(R.id.tv_adds);
		abstractText = (TextView) findViewById(R.id.tv_abstract);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	public void initData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AR-S", "MAS-S-SS-Store");
			jsonObject.put("AR-S-M", "queryCompanyBsic");
			jsonObject.put("shopId", getIntent().getStringExtra("providerShopId"));
			jsonObject.put("corpId", getIntent().getStringExtra("corpId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", jsonObject.toString());
		YYRequest.post(this, "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CompanyInfoRequestListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
