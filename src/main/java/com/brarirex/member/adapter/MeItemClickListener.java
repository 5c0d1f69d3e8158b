/*
 * Handles a tap on one grid cell for MeGridAdapter, reading the adapter's isLogin, mode, sp and
 * targetActs as they are at click time. Without a login it shows a toast and opens LoginActivity.
 * Otherwise some positions open their target straight away. The rest call UserAuthRequester with a
 * role ("buy" or "sell"), a service and method name, and the position as request code, and the
 * adapter's onResult opens the activity once the check succeeds.
 */
package com.brarirex.member.adapter;

import android.view.View;
import android.widget.Toast;

import com.brarirex.util.UserAuthRequester;
import com.brarirex.member.login.activity.LoginActivity;
import com.yy.utils.NetUtils;

class MeItemClickListener implements View.OnClickListener {
	final MeGridAdapter adapter;
	final int position;

	MeItemClickListener(MeGridAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.isLogin) {
			int currentItem = 0;
			// Position 0 runs the same order-list check in both modes; only the role string
			// differs.
			if (position == 0) {
				if (adapter.mode == 0) {
					UserAuthRequester.checkUserAuth(adapter.context,adapter.sp.getString("userId",""), "buy", "MAS-S-OMS-Order", "queryOrderList", adapter, 0);
				} else {
					UserAuthRequester.checkUserAuth(adapter.context, adapter.sp.getString("userId",""), "sell", "MAS-S-OMS-Order", "queryOrderList",adapter, 0);
				}
			} else {
				if (adapter.mode == 0) {
					switch (position) {
					case 1:

						// Buyer position 1 alone checks the network before opening; without a
						// connection the tap does nothing further.
						if (!NetUtils.checkNetworkState(adapter.context))
							return;
						adapter.startTarget(adapter.context,adapter.targetActs[position]);

						break;
					case 2:
						currentItem = 2;
						UserAuthRequester.checkUserAuth(adapter.context, adapter.sp.getString("userId",""), "buy","MAS-S-OPS-PicSource", "queryEnquiryAll", adapter,currentItem);
			

						break;
					case 3:
						currentItem = 3;
						UserAuthRequester.checkUserAuth(adapter.context, adapter.sp.getString("userId",""), "buy","MAS-S-OPS-PicSource", "queryPicSourceAll", adapter,currentItem);
					

						break;
					case 4:
						adapter.startTarget(adapter.context,adapter.targetActs[position]);
	
						break;
					default:
						break;
					}
				}

				// This is a separate if rather than an else. Since mode is a single value, at most
				// one switch runs, and a mode other than 0 or 1 leaves positions above 0 without
				// any action.
				if (adapter.mode == 1) {

					switch (position) {
					case 1:
						adapter.startTarget(adapter.context,adapter.targetActs[position]);
						break;
					case 2:
						currentItem = 2;
						UserAuthRequester.checkUserAuth(adapter.context, adapter.sp.getString("userId",""),
								"sell", "MAS-S-OPS-Inquiry",
								"queryInquiryList", adapter, currentItem);
		
						break;
					case 3:
						currentItem = 3;
						UserAuthRequester.checkUserAuth(adapter.context, adapter.sp.getString("userId",""),
								"sell", "MAS-S-OPS-SearchSrc",
								"querySourceList", adapter, currentItem);
			
						break;
					case 4:
						adapter.startTarget(adapter.context,adapter.targetActs[position]);
						break;
					case 5:
						UserAuthRequester.checkUserAuth(adapter.context, adapter.sp.getString("userId",""),
								"sell", "MAS-S-OMS-Order",
								"selerWithdraw", adapter, 5);
						break;
					default:
						break;
					}
				}
			}
		} else {
			Toast.makeText(adapter.context, "你还未进行登录，请先登录", Toast.LENGTH_SHORT)
					.show();
			adapter.startTarget(adapter.context,LoginActivity.class);
		}
	}
	
}
