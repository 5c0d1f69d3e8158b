/*
 * Turns a tapped push notification into navigation: it reads the serialized push bean from the
 * broadcast, maps its message code to a target screen intent with the matching id extra, and then
 * opens it. Codes outside the first three need a stored user id, or the login screen is used
 * instead. If the app process is running, the main screen is started beneath the target; otherwise
 * the package launch intent is started with the target class and extras packed into one bundle.
 */
package com.brarirex.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.brarirex.activity.SellEvaluationActivity;
import com.brarirex.bean.YYPushDataBean;
import com.brarirex.goods.activity.GoodsManagementActivity;
import com.brarirex.goods.activity.ProductDetailsActivity;
import com.brarirex.me.MainFragmentActivity;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.message.activity.InfromationTypeActivity;
import com.brarirex.orders.activity.MyOrderDetailsActivity;
import com.brarirex.orders.after.activity.RefundGoodsDetailActivity;
import com.brarirex.orders.after.activity.RefundMoneyDetailActivity;
import com.brarirex.orders.after.activity.SellerRefundDetailActivity;
import com.brarirex.orders.after.activity.SellerReturnGoodActivity;
import com.brarirex.shop.activity.ProviderDetailsActivity;
import com.brarirex.util.CommonUtils;
import com.yy.utils.MSharedPreferences;

/**
 * 点击通知跳转广播
 *
 */
public class NotificationReceiver extends BroadcastReceiver {
	/**
	 * Builds pushIntent and topActivity in one if/else chain on the message code, then picks a
	 * launch path from the process state and the stored user id.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onReceive(Context context, Intent intent) {
		// Both stay null when the code matches no branch, so the later steps must handle a null
		// target.
		Intent pushIntent = null;
		Class topActivity = null;

		intent.getStringExtra("paramJson");
		YYPushDataBean pushInfo = (YYPushDataBean) intent.getSerializableExtra("YYPushDataBean");

		// The "userId" value in this store is read three times; an empty value is treated as
		// logged out.
		MSharedPreferences settings= new MSharedPreferences(context, "userInit",Context.MODE_PRIVATE);

		// An empty code shows an error toast and returns before anything is started.
		if(TextUtils.isEmpty(pushInfo.getMtCode())){
			CommonUtils.showSingleToast(context,"消息错误");
			return;
		}

		// These first three codes open their screens whether or not a user id is stored.
		if(pushInfo.getMtCode().equals("GSD")){
			// 商品详情

			pushIntent = new Intent(context, ProductDetailsActivity.class);
			pushIntent.putExtra("goodId", pushInfo.getPk_goods());
			topActivity= ProductDetailsActivity.class;

		}else if(pushInfo.getMtCode().equals("SSD")){

			// 店铺详情
			pushIntent = new Intent(context, ProviderDetailsActivity.class);
			pushIntent.putExtra("shopId", pushInfo.getPk_shops());
			topActivity= ProviderDetailsActivity.class;

		}else if(pushInfo.getMtCode().equals("SALEURL")){
			// 活动促销页
			pushIntent = new Intent(context, SellEvaluationActivity.class);
			pushIntent.putExtra("URL", pushInfo.getTurn_url());
			pushIntent.putExtra("TITLE", "活动促销页");
			topActivity= SellEvaluationActivity.class;

		}else{
			// Every other code needs a stored user id; without one the login screen becomes the
			// target regardless of the code.
			if (TextUtils.isEmpty(settings.getString("userId",""))){
				pushIntent = new Intent(context, LoginActivity.class);
				topActivity= LoginActivity.class;
			}else{
				if(pushInfo.getMtCode().equals("INNER_ORDER_BUYER01")
						|| pushInfo.getMtCode().equals("INNER_ORDER_BUYER02")
						|| pushInfo.getMtCode().equals("INNER_ORDER_BUYER03")
						|| pushInfo.getMtCode().equals("INNER_ORDER_BUYER04")
						|| pushInfo.getMtCode().equals("INNER_ORDER_BUYER06")
						|| pushInfo.getMtCode().equals("INNER_ORDER_BUYER07")
						|| pushInfo.getMtCode().equals("INNER_ORPAY_BUYER")
						|| pushInfo.getMtCode().equals("INNER_ORSHIPT_BUYER")
						|| pushInfo.getMtCode().equals("INNER_ORSHIPT_BUYER1")
						|| pushInfo.getMtCode().equals("INNER_ORPRICE_BUYER")

						){
					pushIntent = new Intent(context, MyOrderDetailsActivity.class);  // 我的订单详情
					pushIntent.putExtra("OrderId", pushInfo.getPk_shipping());
					// Buyer order codes pass an empty sellURL, while the seller order branch below
					// opens the same screen with a non-empty one.
					pushIntent.putExtra("sellURL", "");
					topActivity= MyOrderDetailsActivity.class;

				}else if(pushInfo.getMtCode().equals("INNER_ORDER_SELLER01")
						|| pushInfo.getMtCode().equals("INNER_ORDER_SELLER02")
						|| pushInfo.getMtCode().equals("INNER_ORDER_SELLER03")
						|| pushInfo.getMtCode().equals("INNER_ORDER_SELLER04")
						|| pushInfo.getMtCode().equals("INNER_ORDER_SELLER05")
						|| pushInfo.getMtCode().equals("INNER_ORDER_SELLER06")
						|| pushInfo.getMtCode().equals("INNER_ORDER_SELLER07")
						|| pushInfo.getMtCode().equals("INNER_ORRE_SELLER01")
						|| pushInfo.getMtCode().equals("INNER_ORRE_SELLER02")
						|| pushInfo.getMtCode().equals("INNER_ORREMIND_SELL")

						){
					pushIntent = new Intent(context, MyOrderDetailsActivity.class);  // 我的订单详情
					pushIntent.putExtra("OrderId", pushInfo.getPk_shipping());
					pushIntent.putExtra("sellURL", "http://mas2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction");
					topActivity= MyOrderDetailsActivity.class;

				}else if(pushInfo.getMtCode().equals("INNER_RETURN_SELL01")
						|| pushInfo.getMtCode().equals("INNER_RETURN_SELL02")
						|| pushInfo.getMtCode().equals("INNER_REFUND_SELLER3")
						){
					pushIntent = new Intent(context, SellerReturnGoodActivity.class);  // 卖家退货详情
					pushIntent.putExtra("returnId", pushInfo.getPk_shipping());
					topActivity= SellerReturnGoodActivity.class;

				}else if(pushInfo.getMtCode().equals("INNER_REFUND_SELLER")
						|| pushInfo.getMtCode().equals("INNER_REFUND_SELLER2")
						|| pushInfo.getMtCode().equals("INNER_REFUND_SELLER1")

						){
					pushIntent = new Intent(context, SellerRefundDetailActivity.class);  // 卖家退款详情
					pushIntent.putExtra("refundId", pushInfo.getPk_shipping());
					topActivity= SellerRefundDetailActivity.class;

				}else if(pushInfo.getMtCode().equals("INNER_RETURN_BUYER01")
						|| pushInfo.getMtCode().equals("INNER_RETURN_BUYER02")
						|| pushInfo.getMtCode().equals("INNER_REFUND_BUYER03")
						|| pushInfo.getMtCode().equals("INNER_REFUND_BUYER05")
						|| pushInfo.getMtCode().equals("INNER_REFUND_BUYER14")
						){
					pushIntent = new Intent(context, RefundGoodsDetailActivity.class);   // 退货详情
					pushIntent.putExtra("returnId", pushInfo.getPk_shipping());
					topActivity= RefundGoodsDetailActivity.class;

				}else if(pushInfo.getMtCode().equals("INNER_REFUND_BUYER01")
						|| pushInfo.getMtCode().equals("INNER_REFUND_BUYER02")
						|| pushInfo.getMtCode().equals("INNER_REFUND_BUYER12")

						){
					pushIntent = new Intent(context, RefundMoneyDetailActivity.class);   // 退款详情
					pushIntent.putExtra("refundId", pushInfo.getPk_shipping());
					topActivity= RefundMoneyDetailActivity.class;

				}else if(pushInfo.getMtCode().equals("INNER_GOODS_XJ")
						|| pushInfo.getMtCode().equals("INNER_GOOD_CHECK01")
						|| pushInfo.getMtCode().equals("INNER_GOOD_CHECK02")
						){
					// This screen gets no id extra; a code that falls through every branch here
					// leaves pushIntent null.
					pushIntent = new Intent(context, GoodsManagementActivity.class);
					topActivity= GoodsManagementActivity.class;
				}
			}
		}

		//app运行中
		if (CommonUtils.isAppRunning(context, "com.brarirex")){

			// Starting the main screen first in the startActivities array puts it under the target
			// in the back stack.
			Intent mainIntent = new Intent(context, MainFragmentActivity.class);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// With no target, only the main screen is opened.
			if (pushIntent == null){
				context.startActivity(mainIntent);
			}else if (TextUtils.isEmpty(settings.getString("userId",""))){
				// When logged out, pushIntent may be the login screen or one of the first three
				// screens, and both carry this extra class.
				pushIntent.putExtra("InfromationTypeActivity", InfromationTypeActivity.class);
				context.startActivities(new Intent[]{mainIntent,pushIntent});

			}else{
				context.startActivities(new Intent[]{mainIntent,pushIntent});
			}
		}else{
			// With no running process, the launcher activity is started instead and the target is
			// passed as data inside its extras.
			Log.i("NotificationReceiver", "the app process is dead");

			// launch Activity
			Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.brarirex");
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

			Bundle bundle =new Bundle();
			// topActivity can be null here when the code matched nothing.
			bundle.putSerializable("Activity", topActivity);
			// This default is replaced by putAll below when the target carried sellURL, so a
			// seller order code ends with its non-empty value and a buyer code with an empty one.
			bundle.putString("sellURL","");
			// the target screen's extras (ids, URL, seller URL) go with its class
			if (pushIntent != null && pushIntent.getExtras() != null) {
				bundle.putAll(pushIntent.getExtras());
			}

			// The Login entry holds "Login" when no user id is stored and an empty string
			// otherwise.
			if (TextUtils.isEmpty(settings.getString("userId",""))){
				bundle.putString("Login", "Login");
			}else{
				bundle.putString("Login", "");
			}

			// The whole bundle travels under the single key "launchBundle" rather than as separate
			// extras.
			launchIntent.putExtra("launchBundle", bundle);

			context.startActivity(launchIntent);

		}
	}
}
