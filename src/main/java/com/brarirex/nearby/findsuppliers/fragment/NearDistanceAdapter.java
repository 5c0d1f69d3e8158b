/*
 * Fills each nearby-business row with the logo (through the fragment's image loader), company
 * name, business scope, a distance label, a deal count and a level badge. Tapping the whole row
 * opens shop details, and tapping the distance label starts map navigation. Distance is shown only
 * when the fragment's areaName is "1" and the server value is not a zero distance.
 */
package com.brarirex.nearby.findsuppliers.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.BusinessListTwoBean;
import com.brarirex.shop.adapter.CommonListAdapter;
import com.brarirex.shop.adapter.ViewHolder;

import java.util.List;

class NearDistanceAdapter extends CommonListAdapter<BusinessListTwoBean.BusinessTwoBean> {
	final NearDistanceFragment fragment;

	NearDistanceAdapter(NearDistanceFragment fragment, Context context, List<BusinessListTwoBean.BusinessTwoBean> lists, int layoutId) {
		super(context, lists, layoutId);
		this.fragment = fragment;
	}

	@Override
	public void bindView(ViewHolder viewHoder, BusinessListTwoBean.BusinessTwoBean item) {
		LinearLayout ll_intent;
		ImageView iv_icon; // 图片
		TextView tv_companyname; // 企业名称
		ImageView iv_level; // 企业等级
		TextView tv_standard; // 经营范围
		TextView tv_distancenums;//距离
		TextView tv_successnums; // 成交X笔
		ll_intent = (LinearLayout) viewHoder.findView(R.id.ll_intent);
		iv_icon = (ImageView) viewHoder.findView(R.id.iv_icon);
		tv_companyname = (TextView) viewHoder.findView(R.id.tv_companyname);
		iv_level = (ImageView) viewHoder.findView(R.id.iv_level);
		tv_standard = (TextView) viewHoder.findView(R.id.tv_standard);
		tv_distancenums = (TextView) viewHoder.findView(R.id.tv_distancenums);
		tv_successnums = (TextView) viewHoder.findView(R.id.tv_successnums);

		String imageurl = item.getCorpLogo();
		fragment.imageLoader.displayImage(imageurl, iv_icon, NearDistanceFragment.imageOptions); // 图片
		String corpName = item.getCorpName();
		tv_companyname.setText(corpName);
		String businessName = item.getMktCatName();
		// A missing category name becomes empty, so the label reads just the prefix instead of the
		// text "null".
		if (businessName == null) {
			businessName = "";
		}
		tv_standard.setText("经营范围：" + businessName);
		if ("1".equals(fragment.areaName)) {
			tv_distancenums.setVisibility(View.VISIBLE);
			// The server sends formatted distance strings; "0.0KM" and "0m" are treated as no
			// distance, which hides the label, and this call sets no navigation listener.
			if (!"0.0KM".equals(item.getDistance()) && !"0m".equals(item.getDistance())) {
				tv_distancenums.setText("距离" + item.getDistance());
				tv_distancenums.setOnClickListener(new NavigateClickListener(this, item));
			} else {
				tv_distancenums.setVisibility(View.GONE);
			}
		} else {
			tv_distancenums.setVisibility(View.GONE);
		}

		tv_successnums.setVisibility(View.VISIBLE);
		// A null or empty volume shows as zero deals; otherwise the value is wrapped, so "12"
		// gives "成交12笔".
		if (TextUtils.isEmpty(item.getVolume())) {
			tv_successnums.setText("成交0笔");
		} else {
			tv_successnums.setText("成交" + item.getVolume() + "笔");
		}

		String corpLevel = item.getCorpLevel();
		// The detail listener is set on every bind, replacing any listener left over from a
		// recycled row.
		ll_intent.setOnClickListener(new ShopDetailClickListener(this, item));
		// Levels "1" to "15" map in blocks of five to the a1–a5, b1–b5 and c1–c5 drawables, so "7"
		// gives b2. Any other non-empty value sets the badge to transparent.
		if (!TextUtils.isEmpty(corpLevel)) {
			if (corpLevel.equals("1")) {
				iv_level.setBackgroundResource(R.drawable.a1);
			} else if (corpLevel.equals("2")) {
				iv_level.setBackgroundResource(R.drawable.a2);
			} else if (corpLevel.equals("3")) {
				iv_level.setBackgroundResource(R.drawable.a3);
			} else if (corpLevel.equals("4")) {
				iv_level.setBackgroundResource(R.drawable.a4);
			} else if (corpLevel.equals("5")) {
				iv_level.setBackgroundResource(R.drawable.a5);
			} else if (corpLevel.equals("6")) {
				iv_level.setBackgroundResource(R.drawable.b1);
			} else if (corpLevel.equals("7")) {
				iv_level.setBackgroundResource(R.drawable.b2);
			} else if (corpLevel.equals("8")) {
				iv_level.setBackgroundResource(R.drawable.b3);
			} else if (corpLevel.equals("9")) {
				iv_level.setBackgroundResource(R.drawable.b4);
			} else if (corpLevel.equals("10")) {
				iv_level.setBackgroundResource(R.drawable.b5);
			} else if (corpLevel.equals("11")) {
				iv_level.setBackgroundResource(R.drawable.c1);
			} else if (corpLevel.equals("12")) {
				iv_level.setBackgroundResource(R.drawable.c2);
			} else if (corpLevel.equals("13")) {
				iv_level.setBackgroundResource(R.drawable.c3);
			} else if (corpLevel.equals("14")) {
				iv_level.setBackgroundResource(R.drawable.c4);
			} else if (corpLevel.equals("15")) {
				iv_level.setBackgroundResource(R.drawable.c5);
			} else {
				iv_level.setBackgroundResource(R.color.transparent);
			}
		} else {
			// A null or empty level shows the same a1 badge as level "1".
			iv_level.setBackgroundResource(R.drawable.a1);
		}

	}
}
