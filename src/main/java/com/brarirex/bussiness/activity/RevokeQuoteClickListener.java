/*
 * Click handler on the seller quote detail screen that starts revoking a quote. Both flag values
 * first check shopStatus and require a non-empty quotationId. Flag "0" also requires a logged-in
 * userId and calls cancelInquiryQuote directly, while flag "1" goes through a user authorization
 * check first.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.util.UserAuthRequester;

/**
 * 撤销报价
 */
class RevokeQuoteClickListener implements View.OnClickListener {

	final QuoteDetailSellerActivity activity;

	RevokeQuoteClickListener(QuoteDetailSellerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.flag.equals("0")) {
			// A shopStatus of -1 returns without a message, and any shopStatus outside -1 to 2
			// does nothing.
			if (activity.shopStatus == -1) {
				return;
			}
			if (activity.shopStatus == 1) {
				Toast.makeText(activity, "商铺已冻结，无法进入", Toast.LENGTH_SHORT)
						.show();
				return;
			} else if (activity.shopStatus == 2) {
				Toast.makeText(activity, "商铺已关闭，无法进入", Toast.LENGTH_SHORT)
						.show();
				return;
			} else if (activity.shopStatus == 0) {
				// A null or empty userId stops here with a login prompt, before quotationId is
				// checked.
				if (activity.userId == null || activity.userId.length() == 0) {
					Toast.makeText(activity, "请先登录!", Toast.LENGTH_SHORT).show();
					return;
				}
				if (activity.quotationId == null || activity.quotationId.length() == 0) {
					Toast.makeText(activity, "没有数据,不能撤销!", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				activity.cancelInquiryQuote();
			}
		} else if (activity.flag.equals("1")) {
			if (activity.shopStatus == -1) {
				return;
			}
			if (activity.shopStatus == 1) {
				Toast.makeText(activity, "商铺已冻结，无法进入", Toast.LENGTH_SHORT)
						.show();
				return;
			} else if (activity.shopStatus == 2) {
				Toast.makeText(activity, "商铺已关闭，无法进入", Toast.LENGTH_SHORT)
						.show();
				return;
			} else if (activity.shopStatus == 0) {
				if (activity.quotationId == null || activity.quotationId.length() == 0) {
					Toast.makeText(activity, "没有数据,不能撤销!", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// Unlike flag "0", this branch has no userId check. The id comes from prefs,
				// defaulting to an empty string, and the call uses tokenId revocationQuote with 4
				// as the final argument.
				String userType = "sell";
		    	String authType = "MAS-S-OPS-SearchSrc";
		    	final String tokenId = "revocationQuote";
		    	UserAuthRequester.checkUserAuth(activity, activity.prefs.getString("userId", ""), userType, authType, tokenId, activity, 4);
			}
		}
	}

}
