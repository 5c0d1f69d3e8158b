package com.brarirex.shop.activity.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.brarirex.R;
import com.brarirex.bean.ProviderProductBean;
import com.brarirex.shop.adapter.CommonListAdapter;
import com.brarirex.shop.adapter.ViewHolder;

import java.util.List;

/**
 * Rows of a shop's goods: picture, name, price and good-rating rate; a tap opens the goods.
 */
class ProductItemAdapter extends CommonListAdapter<ProviderProductBean> {
	final EvaluateFragment fragment;

	ProductItemAdapter(EvaluateFragment fragment, Context context, List<ProviderProductBean> items, int layoutId) {
		super(context, items, layoutId);
		this.fragment = fragment;
	}

	@Override
	public void bindView(ViewHolder holder, ProviderProductBean item) {
		holder.setText(R.id.tv_title, item.getGsname())
				.setText(R.id.tv_price, "￥" + item.getUnitPrice())
				.setText(R.id.tv_standard, item.getFeedbackRate());
		fragment.imageLoader.displayImage(item.getFileUrl(), (ImageView) holder.findView(R.id.iv_icon));
		holder.getConvertView().setOnClickListener(new ProductItemClickListener(fragment, item));
	}
}
