/*
 * Creates or edits a plain invoice whose only field is the unit name. If the launching intent
 * carries an InvoiceBean.RetDatas under RET_DATAS_KEY, the screen works in edit mode: it prefills
 * the name and sends an update with that invoice's id. Otherwise it sends an add request.
 * InvoiceApi reports back through onDataLoaded, which closes the screen on success.
 */
package com.brarirex.cart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.InvoiceBean;
import com.brarirex.bean.PayModeRootBean;
import com.brarirex.cart.activity.callback.DataCallback;
import com.brarirex.cart.activity.helper.InvoiceApi;

/**
 * 新建普通发票
 */
public class NewlyAddedActivity extends BaseActivity implements View.OnClickListener, DataCallback {

	private ImageView finishView;
	private TextView titleView;
	private TextView unitNameEdit;
	private Button noInvoiceButton;
	private InvoiceBean.RetDatas invoiceData;
	public static final String RET_DATAS_KEY = "RetDatas";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.newlyadded_layout);
		// Extras may be absent, leaving invoiceData null, which selects add mode for the whole
		// life of the screen.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			invoiceData = (InvoiceBean.RetDatas) extras.getSerializable(RET_DATAS_KEY);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		findViewById(R.id.iv_title_sm).setVisibility(View.GONE);
		findViewById(R.id.iv_title_im).setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.tv_title);
		finishView = (ImageView) findViewById(R.id.iv_finish);
		finishView.setOnClickListener(this);
		titleView.setText(getString(R.string.new_editor_general_invoice));
		noInvoiceButton = (Button) findViewById(R.id.no_invoice_btn);
		noInvoiceButton.setOnClickListener(this);
		unitNameEdit = (EditText) findViewById(R.id.unit_name_et);
		if (invoiceData != null) {
			unitNameEdit.setText(invoiceData.getTitle());
		}
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_finish:
				finish();
				break;
			case R.id.no_invoice_btn:
				// Input is trimmed before the check, so a name of only spaces is rejected with a
				// prompt and no request is sent.
				if (TextUtils.isEmpty(unitNameEdit.getText().toString().trim())) {
					Toast.makeText(this,getString(R.string.prompt_06),Toast.LENGTH_SHORT).show();
					return;
				}
				String value = unitNameEdit.getText().toString().trim();
				//修改普通发票 或 新增普通发票
				if (invoiceData != null) {
					// The user id comes from the inherited prefs and is null if none is stored;
					// both calls get the same trimmed name.
					InvoiceApi.updateInvoice(this, prefs.getString("userId", null), value, invoiceData.getId(), this);
				} else {
					InvoiceApi.addInvoice(this, prefs.getString("userId", null), value, this);
				}
				break;
		}

	}

	@Override
	public void onDataLoaded(Object object) {
		if (object == null) {
			return;
		}
		if (object instanceof PayModeRootBean) {
			PayModeRootBean rootBean = (PayModeRootBean) object;
			// Boolean.parseBoolean returns true only for "true" in any case, so a null or any
			// other flag shows the server message instead of closing the screen.
			if (Boolean.parseBoolean(rootBean.getExecSuccess())) {
				finish();
			} else {
				Toast.makeText(this, rootBean.getExecMsg(), Toast.LENGTH_SHORT).show();
			}
		} else if (object instanceof Boolean) {
			boolean success = (Boolean) object;
			// A Boolean result gives feedback only on failure; true leaves the screen open.
			if (!success) {
				Toast.makeText(this, "失败", Toast.LENGTH_SHORT).show();
			}
		}
	}


}
