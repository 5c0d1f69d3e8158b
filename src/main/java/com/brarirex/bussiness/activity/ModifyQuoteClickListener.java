/*
 * Click handler on the seller quote detail screen that branches on the activity's flag string.
 * Flag "0" opens CommitOfferActivity in modify mode for the selected goods item and closes this
 * screen; flag "1" starts a user authorization check instead.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brarirex.util.UserAuthRequester;

import java.io.Serializable;

/**
 * 修改报价
 */
class ModifyQuoteClickListener implements View.OnClickListener {

	final QuoteDetailSellerActivity activity;

	ModifyQuoteClickListener(QuoteDetailSellerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.flag.equals("0")) {
			// A selectedIndex of -1 gets a toast asking the user to choose the goods to modify.
			if (activity.selectedIndex != -1) {
				Intent intent = new Intent(activity,
						CommitOfferActivity.class);
				intent.putExtra("pricedata",
						(Serializable) activity.goodsList.get(activity.selectedIndex));
				intent.putExtra("isModify", true);
				intent.putExtra("flag", "0");
				intent.putExtra("inquiryId", activity.inquiryId);
				intent.putExtra("quotationId", activity.quotationId);
				intent.putExtra("fromFlag", activity.fromFlag);
				activity.startActivity(intent);
				// finish() runs after startActivity, so this detail screen is not kept behind the
				// edit screen.
				activity.finish();

			} else {
				Toast.makeText(activity, "请选择修改的货品", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (activity.flag.equals("1")) {
	    	String userType = "sell";
	    	String authType = "MAS-S-OPS-SearchSrc";
	    	final String tokenId = "changeQuote";
	    	UserAuthRequester.checkUserAuth(activity, activity.prefs.getString("userId", ""), userType, authType, tokenId, activity, 3);
		}

	}

}
