/*
 * Click handler on the seller quote detail screen that branches on the activity's flag string.
 * With flag "0" and a non-empty goods list it puts the goods adapter into check mode and swaps the
 * two action texts for the commit text. With flag "1" it checks shopStatus first, and for an open
 * shop with loaded source data it starts a user authorization check.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.util.UserAuthRequester;

/**
 * 发起变更
 */
class ChangeQuoteClickListener implements View.OnClickListener {

	final QuoteDetailSellerActivity activity;

	ChangeQuoteClickListener(QuoteDetailSellerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.flag.equals("0")) {
			if (activity.goodsList != null && activity.goodsList.size() > 0) {
				activity.goodsAdapter.setCheckMode(true);
				activity.firstActionText.setVisibility(View.GONE);
				activity.secondActionText.setVisibility(View.GONE);
				activity.commitText.setVisibility(View.VISIBLE);
			}
		} else if (activity.flag.equals("1")) {
			// A shopStatus of -1 returns silently, and values other than -1, 0, 1 and 2 also do
			// nothing.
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
				if (activity.sourceBean == null) {
					Toast.makeText(activity, "请求数据失败，无法修改！", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// A null or empty sourceGoods list ends the click with no message.
				if (activity.sourceGoods != null && activity.sourceGoods.size() > 0) {
					String userType = "sell";
					String authType = "MAS-S-OPS-SearchSrc";
					final String tokenId = "changeQuote";
					// Uses the same userType, authType and tokenId as ModifyQuoteClickListener,
					// but passes 1 as the final argument where that class passes 3.
					UserAuthRequester.checkUserAuth(activity,
							activity.prefs.getString("userId", ""), userType, authType,
							tokenId, activity, 1);
				}
			}
		}
	}

}
