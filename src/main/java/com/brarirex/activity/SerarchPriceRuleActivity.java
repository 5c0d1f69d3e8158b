/*
 * Shows one of two rule texts, chosen by the "flag" extra. "2" selects the enquiry title and text,
 * and any other value, or no extra at all, selects the sourcing ones. The back button is the only
 * click target and closes the screen.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;

/**
 * Publishing rules: "flag" "1" shows the picture sourcing rules, "2" the enquiry rules.
 */
public class SerarchPriceRuleActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_price_rule);
		// Calling equals on the literal means a missing (null) extra doesn't throw and falls to
		// the sourcing rules.
		boolean enquiry = "2".equals(getIntent().getStringExtra("flag"));
		((TextView) findViewById(R.id.title)).setText(enquiry ? R.string.enquiry_rule_title : R.string.source_rule_title);
		((TextView) findViewById(R.id.tv_rule_content)).setText(enquiry ? R.string.enquiry_rule : R.string.source_rule);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
