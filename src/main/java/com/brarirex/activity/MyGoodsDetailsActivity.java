package com.brarirex.activity;

import android.os.Bundle;
import android.view.View;

import com.brarirex.R;

/**
 * The details page that MyGoodsItemClickListener opens (it is given no goods id).
 */
public class MyGoodsDetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate.
		setContentView(R.layout.activity_my_goods_details);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only back is wired.
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
