/*
 * Shows one goods item, chosen by index from a serialized list in the intent: its title, purchase
 * quantity with unit, item number and picture. The back button is the only click target and closes
 * the screen.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.PriceDetailSellerBean;
import com.yy.imageloader.core.ImageLoader;

import java.util.List;

/**
 * One not yet quoted goods item of an enquiry ("datas" at "select") as the seller sees it.
 */
public class GoodsOfPriceSellActivity extends Activity implements View.OnClickListener {

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_of_price_sell);
		findViewById(R.id.btn_back).setOnClickListener(this);
		// getSerializableExtra returns Serializable, so the cast is unchecked; an extra of another
		// type throws ClassCastException here.
		List<PriceDetailSellerBean.PriceDetailSellerGood> goods = (List<PriceDetailSellerBean.PriceDetailSellerGood>) getIntent()
				.getSerializableExtra("datas");
		int select = getIntent().getIntExtra("select", 0);
		// With no list or an index out of range, such as select 3 on three goods, the views keep
		// their layout defaults.
		if (goods == null || select < 0 || select >= goods.size()) {
			return;
		}
		PriceDetailSellerBean.PriceDetailSellerGood good = goods.get(select);
		((TextView) findViewById(R.id.tv_goods_title)).setText(good.getGoodsTitle());
		((TextView) findViewById(R.id.tv_goods_num)).setText("采购量 " + good.getNum() + good.getUnit());
		((TextView) findViewById(R.id.tv_item_no)).setText(good.getItemNo());
		// The picture URL is handed to the shared ImageLoader, which fills the ImageView.
		ImageLoader.getInstance().displayImage(good.getPicUrl(), (ImageView) findViewById(R.id.iv_goods));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
