/*
 * Shows the purchase requirement fields of one enquiry, passed as a serialized bean; with no bean
 * the layout stays as inflated. The invoice type code becomes a display name through
 * INVOICE_NAMES.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.ReturnSearchPriceBean;

/**
 * 采购需求 of an enquiry ("searchPriceBean"): title, category, deadline, delivery place, invoice
 * and added instructions.
 */
public class ProReqActivity extends Activity implements View.OnClickListener {
	/**
	 * Index 0 is the empty text shown for any code that is not 1 to 3.
	 */
	static final String[] INVOICE_NAMES = {"", "普通发票", "增值税发票", "无需发票"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_req);
		findViewById(R.id.btn_back).setOnClickListener(this);
		ReturnSearchPriceBean.SearchPriceBean bean = (ReturnSearchPriceBean.SearchPriceBean) getIntent()
				.getSerializableExtra("searchPriceBean");
		if (bean == null) {
			return;
		}
		((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
		((TextView) findViewById(R.id.tv_category)).setText(bean.getPurchaseGName());
		((TextView) findViewById(R.id.tv_deadline)).setText(bean.getPriceEnd());
		((TextView) findViewById(R.id.tv_address)).setText(bean.getProvinceCity());
		String invoice = bean.getInvoiceType();
		// String.matches tests the whole string, so only "1", "2" or "3" parse. For example "2"
		// gives index 2, the VAT invoice name, while null, "", "4" or "01" give index 0 and an
		// empty text.
		int index = invoice == null || !invoice.matches("[1-3]") ? 0 : Integer.parseInt(invoice);
		((TextView) findViewById(R.id.tv_invoice)).setText(INVOICE_NAMES[index]);
		((TextView) findViewById(R.id.tv_instructions)).setText(bean.getAddedInstructions());
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
