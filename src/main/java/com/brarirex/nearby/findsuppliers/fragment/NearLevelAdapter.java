/*
 * Binds a list of strings to rows, writing each string into the company name TextView found by id
 * in the layout passed to the constructor. The owning NearLevelFragment is kept in a field for
 * code that needs to reach it.
 */
package com.brarirex.nearby.findsuppliers.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.shop.adapter.CommonListAdapter;
import com.brarirex.shop.adapter.ViewHolder;

import java.util.List;

class NearLevelAdapter extends CommonListAdapter<String> {
	final NearLevelFragment fragment;

	NearLevelAdapter(NearLevelFragment fm, Context context, List<String> lists, int layoutId) {
		super(context, lists, layoutId);
		fragment = fm;
	}

	@Override
	public void bindView(ViewHolder viewHoder, String item) {
		RelativeLayout rl;
		ImageView iv_icon; // 图片
		TextView tv_companyname; // 企业名称
		ImageView iv_level; // 企业等级
		TextView tv_standard; // 经营范围
		TextView tv_distancenums;
		TextView tv_successnums; // 成交X笔

		rl = (RelativeLayout) viewHoder.findView(R.id.rl);
		iv_icon = (ImageView) viewHoder.findView(R.id.iv_icon);
		tv_companyname = (TextView) viewHoder.findView(R.id.tv_companyname);
		iv_level = (ImageView) viewHoder.findView(R.id.iv_level);
		tv_standard = (TextView) viewHoder.findView(R.id.tv_standard);
		tv_distancenums = (TextView) viewHoder.findView(R.id.tv_distancenums);
		tv_successnums = (TextView) viewHoder.findView(R.id.tv_successnums);

		// The item is shown as-is with no formatting; a null item leaves the TextView showing
		// empty text.
		tv_companyname.setText(item);

	}
}
