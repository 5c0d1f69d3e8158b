package com.brarirex.orders.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brarirex.AppRun;
import com.brarirex.R;
import com.brarirex.me.MainFragmentActivity;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.orders.after.activity.ApplyRefundActivity;
import com.brarirex.orders.after.activity.RefundMoneyDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.StubServers;

/** Orders and after-sale, from the member tab's order entry. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	Activity main;

	@Before
	public void setUp() {
		AppRun.startServers();
		main = AppRun.startToMain();
		main.findViewById(R.id.main_tab_me).performClick();
		AppRun.settle(200);
	}

	/** Logs in from the member tab's name text and comes back to the main screen. */
	void login(String account) {
		main.findViewById(R.id.tv_login).performClick();
		final LoginActivity login = AppRun.open(AppRun.nextStarted(main));
		((EditText) login.findViewById(R.id.et_account)).setText(account);
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.bt_login).performClick();
		AppRun.waitUntil("login", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		// the main screen comes to the front again when the login screen closes
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		AppRun.settle(300);
	}

	static String state(String orderId) {
		return StubServers.data.find("orders", "orderId", orderId).get("orderState").getAsString();
	}

	/** The list's row at position (header rows included), as the list shows it. */
	static View row(AbsListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps the order row at position (header rows included) and opens the detail it starts, checking its order. */
	static MyOrderDetailsActivity detailOf(Activity list, AbsListView rows, int position, String orderId) {
		row(rows, position).findViewById(R.id.ll_lv).performClick();
		Intent details = AppRun.nextStarted(list);
		assertEquals(orderId, details.getStringExtra("OrderId"));
		return AppRun.open(details);
	}

	/** Waits until the list in the screen shows at least count rows (header included). */
	static AbsListView listed(final Activity activity, final int listId, final int count) {
		AppRun.waitUntil("list filled", new Callable<Boolean>() {
			public Boolean call() {
				AbsListView list = (AbsListView) activity.findViewById(listId);
				return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= count;
			}
		});
		return (AbsListView) activity.findViewById(listId);
	}

	/** Waits for the detail screen's bottom button that reads text. */
	static Button button(final Activity detail, final String text) {
		final Button[] found = new Button[1];
		AppRun.waitUntil("button " + text, new Callable<Boolean>() {
			public Boolean call() {
				for (int id : new int[] { R.id.bt_one, R.id.bt_two, R.id.bt_three }) {
					Button b = (Button) detail.findViewById(id);
					if (b.getVisibility() == View.VISIBLE && text.equals(b.getText().toString())) {
						found[0] = b;
						return true;
					}
				}
				return false;
			}
		});
		return found[0];
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void waitForToast(final String text) {
		AppRun.waitUntil("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Opens the member grid's first entry: the buyer's or the seller's orders. */
	<T extends Activity> T openOrders() {
		AbsListView grid = (AbsListView) main.findViewById(R.id.gv_me);
		grid.getChildAt(0).findViewById(R.id.ll_me_bt).performClick();
		return AppRun.open(AppRun.nextStarted(main));
	}

	/** Opens the orders screen's search box, types the keyword and presses the keyboard's search key. */
	static Intent search(Activity orders, String keyword) {
		orders.findViewById(R.id.iv_title_activity_right_image2).performClick();
		submit((EditText) orders.findViewById(R.id.titleBar_search), keyword);
		return AppRun.nextStarted(orders);
	}

	static void submit(EditText box, String keyword) {
		box.requestFocus();
		// Robolectric answers getCurrentFocus() from its own record of the focused view
		Shadows.shadowOf((Activity) box.getContext()).setCurrentFocus(box);
		box.setText(keyword);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppRun.settle(200);
	}

	static int cartNum(String skuId) {
		for (com.google.gson.JsonObject line : StubServers.data.findAll("cartItems", "userId", "U1001")) {
			if (skuId.equals(line.get("skuId").getAsString())) {
				return line.get("num").getAsInt();
			}
		}
		return 0;
	}

	/** Switches the member tab to the seller's side from its own title. */
	void toSeller() {
		// the member tab's own title (other tabs have title bars with the same id)
		View me = (View) main.findViewById(R.id.tv_login).getParent().getParent();
		me.findViewById(R.id.titleBar_text).performClick();
		AppRun.settle(300);
	}

	@Test
	public void buyerConfirmsReceiptOfShippedOrder() {
		login("buyer01");
		MyOrderAllActivity orders = openOrders();
		AbsListView list = listed(orders, R.id.os_listView, 4);
		// Newest first: O1004, O1003, O1002, O1001 (the header row of the pulled list comes first).
		final MyOrderDetailsActivity detail = detailOf(orders, list, 2, "O1003");
		button(detail, "确认收货").performClick();
		AppRun.settle(500);
		// goods amount from the lines, no discount, and the receiver of the order's address
		assertEquals("125.00 0.00 王明 13800000001 广东省广州天河区天河路1号", text(detail, R.id.my_order_details_gsAmount) + " " + text(detail, R.id.my_zhekou)
				+ " " + text(detail, R.id.my_datails_consignee) + " " + text(detail, R.id.my_datails_address));
		// an online-paid order shows no staged split, and its line the rate it was bought at
		assertFalse(detail.findViewById(R.id.tv_shoukuan).isShown());
		assertEquals("税率：0", ((TextView) ((ViewGroup) detail.findViewById(R.id.co_lv_content)).getChildAt(0).findViewById(R.id.tv_rate)).getText().toString());
		detail.messageDialog.findViewById(R.id.iv_dialog_ok).performClick();
		AppRun.waitUntil("receipt confirmed", new Callable<Boolean>() {
			public Boolean call() {
				return "4".equals(state("O1003"));
			}
		});
		// the screen tells it and shows the order again
		waitForToast("确认收货成功");
		AppRun.waitUntil("order reloaded", new Callable<Boolean>() {
			public Boolean call() {
				return !detail.progressDialog.isShowing();
			}
		});
	}

	/** An unpaid order is cancelled from the list with a reason; the server closes it. */
	@Test
	public void buyerCancelsUnpaidOrderWithReason() {
		login("buyer01");
		final MyOrderAllActivity orders = openOrders();
		AbsListView list = listed(orders, R.id.os_listView, 4);
		// O1002 waits for payment: its row offers cancelling
		Button cancel = (Button) row(list, 3).findViewById(R.id.os_group_evaluate);
		assertEquals("取消订单", cancel.getText().toString());
		cancel.performClick();
		AppRun.waitUntil("reasons shown", new Callable<Boolean>() {
			public Boolean call() {
				return orders.findViewById(R.id.half_transparent_bg).getVisibility() == View.VISIBLE;
			}
		});
		orders.findViewById(R.id.tv_reason_ok).performClick();
		AppRun.waitUntil("order closed", new Callable<Boolean>() {
			public Boolean call() {
				return "-1".equals(state("O1002"));
			}
		});
		assertEquals(StubServers.data.list("cancelReasons").get(0).getAsJsonObject().get("reasonDesc").getAsString(),
				StubServers.data.find("orders", "orderId", "O1002").get("canReason").getAsString());
	}

	/** The list's rows show each order's state, amount and buttons; the paid order's "提醒发货" reminds the seller. */
	@Test
	public void buyerRemindsShippingFromTheListRow() {
		login("buyer01");
		MyOrderAllActivity orders = openOrders();
		AbsListView list = listed(orders, R.id.os_listView, 5);
		AppRun.settle(200);
		// O1004 waits for shipping: the row on screen below the list's header
		View shown = list.getChildAt(1);
		assertEquals("待发货", ((TextView) shown.findViewById(R.id.os_group_Status)).getText().toString());
		assertEquals("实付款：¥ 13.60", ((TextView) shown.findViewById(R.id.os_group_all_Money)).getText().toString());
		Button remind = (Button) shown.findViewById(R.id.os_group_purchase);
		assertEquals("提醒发货", remind.getText().toString());
		assertTrue(remind.isShown() && remind.getHeight() > 0 && shown.getBottom() <= list.getHeight());
		remind.performClick();
		waitForToast("提醒发货成功");
		assertEquals(1, StubServers.data.find("orders", "orderId", "O1004").get("remindTimes").getAsInt());
	}

	/** O1000 waits for the seller to handle its refund: the detail's refund row shows that and opens the refund. */
	@Test
	public void buyerOpensRefundFromOrderDetails() {
		login("buyer01");
		MyOrderAllActivity orders = openOrders();
		AbsListView list = listed(orders, R.id.os_listView, 5);
		final MyOrderDetailsActivity detail = detailOf(orders, list, 5, "O1000");
		AppRun.waitUntil("refund state", new Callable<Boolean>() {
			public Boolean call() {
				return "等待卖家处理".equals(((TextView) detail.findViewById(R.id.tv_refund_content)).getText().toString());
			}
		});
		AppRun.settle(200);
		View state = detail.findViewById(R.id.rl_refund_state);
		assertTrue(state.isShown() && state.getHeight() > 0);
		state.performClick();
		Intent started = AppRun.nextStarted(detail);
		assertEquals(RefundMoneyDetailActivity.class.getName(), started.getComponent().getClassName());
		final RefundMoneyDetailActivity refund = AppRun.open(started);
		AppRun.waitUntil("refund shown", new Callable<Boolean>() {
			public Boolean call() {
				return "TKRF1".equals(text(refund, R.id.tv_service_no_content));
			}
		});
		assertEquals("请您等待卖家处理", text(refund, R.id.tv_state));
		assertEquals("拍错/多拍/不想要", text(refund, R.id.tv_reason));
		assertEquals("13.60", text(refund, R.id.tv_money));
		assertEquals("0.00", text(refund, R.id.tv_po_content));
		assertEquals("13.60", text(refund, R.id.tv_total_money));
		// applied for on 2024-05-01 09:00: the seller's eight days are over
		assertEquals("0天00小时00分钟00秒", text(refund, R.id.tv_time));
	}

	@Test
	public void sellerSendsGoodsByThirdPartyLogistics() {
		login("seller01");
		toSeller();
		MyOrderSellAllActivity orders = openOrders();
		AbsListView list = listed(orders, R.id.lv_all_order, 4);
		// O1004 waits for shipping
		MyOrderDetailsActivity detail = detailOf(orders, list, 1, "O1004");
		// back on the screen with the network gone, nothing loads and the wait dialog goes away
		ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		Shadows.shadowOf(network).setActiveNetworkInfo(null);
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(detail);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(detail);
		assertFalse(detail.progressDialog.isShowing());
		Shadows.shadowOf(network).setActiveNetworkInfo(online);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		button(detail, "发货").performClick();
		final SellSendDetailActivity send = AppRun.open(AppRun.nextStarted(detail));
		AppRun.settle(500);
		// the logistics company row shows its label and can be tapped
		assertTrue(send.findViewById(R.id.rl_sendncom).isShown() && send.findViewById(R.id.rl_sendncom).getHeight() > 0);
		send.findViewById(R.id.rl_sendncom).performClick();
		AppRun.waitUntil("logistics companies", new Callable<Boolean>() {
			public Boolean call() {
				return send.findViewById(R.id.half_transparent_bg).getVisibility() == View.VISIBLE;
			}
		});
		send.findViewById(R.id.tv_reason_ok).performClick();
		// the waybill number is checked before anything is posted
		send.findViewById(R.id.bt_ensure).performClick();
		waitForToast("请填写运单号");
		((EditText) send.findViewById(R.id.et_orderno)).setText("SF20240504");
		send.findViewById(R.id.bt_ensure).performClick();
		AppRun.waitUntil("goods sent", new Callable<Boolean>() {
			public Boolean call() {
				return "3".equals(state("O1004"));
			}
		});
	}

	@Test
	public void buyerRatesFinishedOrderAndItsGoods() {
		login("buyer01");
		MyOrderAllActivity orders = openOrders();
		AbsListView list = listed(orders, R.id.os_listView, 5);
		// O1001 is finished and not yet rated
		Button rate = (Button) row(list, 4).findViewById(R.id.os_group_evaluate);
		assertEquals("评价", rate.getText().toString());
		rate.performClick();
		Intent started = AppRun.nextStarted(orders);
		assertEquals("O1001", started.getStringExtra("orderNo"));
		final CommentActivity comment = AppRun.open(started);
		AbsListView goods = listed(comment, R.id.list, 1);
		((RatingBar) comment.findViewById(R.id.good_description)).setRating(5);
		((RatingBar) comment.findViewById(R.id.delivery_speed)).setRating(4);
		((RatingBar) comment.findViewById(R.id.service_attitude)).setRating(5);
		// the goods row opens the goods' own rating
		row(goods, 0).findViewById(R.id.uncomment).performClick();
		final CommentGoodActivity good = AppRun.open(AppRun.nextStarted(comment));
		comment.findViewById(R.id.commit).performClick();
		AppRun.waitUntil("order rated", new Callable<Boolean>() {
			public Boolean call() {
				return comment.isFinishing();
			}
		});
		assertEquals("Y", StubServers.data.find("orders", "orderId", "O1001").get("goodsReviewsState").getAsString());
		((RatingBar) good.findViewById(R.id.score)).setRating(4);
		good.findViewById(R.id.commit).performClick();
		waitForToast("评价内容不能为空");
		((EditText) good.findViewById(R.id.content)).setText("扳手做工扎实，尺寸准确。");
		good.findViewById(R.id.commit).performClick();
		AppRun.waitUntil("goods rated", new Callable<Boolean>() {
			public Boolean call() {
				return StubServers.data.find("goodsEvals", "orderId", "O1001") != null;
			}
		});
	}

	@Test
	public void buyerAppliesForRefundOfUnshippedOrder() throws Exception {
		login("buyer01");
		MyOrderAllActivity orders = openOrders();
		AbsListView list = listed(orders, R.id.os_listView, 5);
		// O1004 is paid online and waits for shipping
		Button refund = (Button) row(list, 1).findViewById(R.id.os_group_evaluate);
		assertEquals("申请退款", refund.getText().toString());
		refund.performClick();
		Intent started = AppRun.nextStarted(orders);
		assertEquals("O1004", started.getStringExtra("orderID"));
		final ApplyRefundActivity apply = AppRun.open(started);
		// the reason is required
		apply.findViewById(R.id.bt_commit).performClick();
		waitForToast("请填写退款原因");
		apply.findViewById(R.id.rl_reason).performClick();
		AppRun.waitUntil("refund reasons", new Callable<Boolean>() {
			public Boolean call() {
				return apply.findViewById(R.id.half_transparent_bg).getVisibility() == View.VISIBLE;
			}
		});
		apply.findViewById(R.id.tv_reason_ok).performClick();
		((EditText) apply.findViewById(R.id.et_explain)).setText("不需要了");
		// a voucher picture from the album, uploaded before the application
		((AbsListView) apply.findViewById(R.id.sp_grid)).performItemClick(null, 0, 0);
		AppRun.albumPicture(apply);
		apply.findViewById(R.id.bt_commit).performClick();
		AppRun.waitUntil("refund applied", new Callable<Boolean>() {
			public Boolean call() {
				return StubServers.data.find("refunds", "orderId", "O1004") != null;
			}
		});
		assertTrue(StubServers.data.find("refunds", "orderId", "O1004").getAsJsonArray("returnVoucher").get(0)
				.getAsString().contains("/file/"));
		assertEquals("0", StubServers.data.find("orders", "orderId", "O1004").get("refundStatus").getAsString());
		// the amount refunded is what was paid: the goods amount and the freight
		assertEquals(13.6, StubServers.data.find("refunds", "orderId", "O1004").get("refundAmount").getAsDouble(), 0.001);
		// the new refund's details open: the seller has eight days from now to handle it
		final RefundMoneyDetailActivity details = AppRun.open(AppRun.nextStarted(apply));
		AppRun.waitUntil("refund shown", new Callable<Boolean>() {
			public Boolean call() {
				return "请您等待卖家处理".equals(text(details, R.id.tv_state));
			}
		});
		AppRun.settle(1100);
		assertTrue(text(details, R.id.tv_time), text(details, R.id.tv_time).startsWith("7天23小时"));
		assertTrue(text(details, R.id.tv_time_explain).startsWith("*如果卖家同意或在7天23小时"));
	}

	/** The buyer's order search, and buying a finished order's goods again from the results. */
	@Test
	public void buyerSearchesOrdersAndBuysAgain() {
		login("buyer01");
		MyOrderAllActivity orders = openOrders();
		Intent started = search(orders, "扳手");
		assertEquals("扳手", started.getStringExtra("key"));
		final MyOrderBuyerSearchResultActivity result = AppRun.open(started);
		AbsListView list = listed(result, R.id.os_listView, 3);
		// only the two orders with the wrench: O1003 (shipped) and O1001 (finished)
		assertEquals(2, result.orders.size());
		Button again = (Button) row(list, 2).findViewById(R.id.os_group_purchase);
		assertEquals("再次购买", again.getText().toString());
		int before = cartNum("G1001");
		again.performClick();
		Intent home = AppRun.nextStarted(result);
		assertEquals(MainFragmentActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(before + 10, cartNum("G1001"));
	}

	/** A search from the "to receive" tab finds only that tab's orders. */
	@Test
	public void buyerSearchesWithinTheTab() {
		login("buyer01");
		main.findViewById(R.id.receipt).performClick();
		MyOrderAllActivity orders = AppRun.open(AppRun.nextStarted(main));
		MyOrderBuyerSearchResultActivity result = AppRun.open(search(orders, "扳手"));
		listed(result, R.id.os_listView, 2);
		// the shipped O1003, not the finished O1001
		assertEquals(1, result.orders.size());
		assertEquals("O1003", result.orders.get(0).getOrderId());
	}

	/** Goods that are gone from the store can't be bought again: the cart stays as it was. */
	@Test
	public void buyingAgainFailsWhenGoodsAreGone() {
		login("buyer01");
		MyOrderAllActivity orders = openOrders();
		MyOrderBuyerSearchResultActivity result = AppRun.open(search(orders, "DD20240501001"));
		AbsListView list = listed(result, R.id.os_listView, 2);
		StubServers.data.remove("goods", StubServers.data.find("goods", "goodsId", "G1001"));
		int before = cartNum("G1001");
		row(list, 1).findViewById(R.id.os_group_purchase).performClick();
		waitForToast("加入进货单失败，请稍后重试！");
		assertEquals(before, cartNum("G1001"));
	}

	/** The seller's order search (nothing found, then found again in place) and the shipped order's logistics route. */
	@Test
	public void sellerSearchesOrdersAndFollowsLogistics() {
		login("seller01");
		toSeller();
		MyOrderSellAllActivity orders = openOrders();
		final MyOrderSellSearchResultActivity result = AppRun.open(search(orders, "不存在的商品"));
		AppRun.waitUntil("nothing found", new Callable<Boolean>() {
			public Boolean call() {
				return result.emptyView.getVisibility() == View.VISIBLE;
			}
		});
		waitForToast("没有更多数据了!");
		submit(result.searchEdit, "扳手");
		AbsListView list = listed(result, R.id.lv_all_order, 3);
		assertEquals(2, result.orders.size());
		// O1003 was shipped by SF
		MyOrderDetailsActivity detail = detailOf(result, list, 1, "O1003");
		button(detail, "查看物流").performClick();
		final RouteActivity route = AppRun.open(AppRun.nextStarted(detail));
		AppRun.waitUntil("route", new Callable<Boolean>() {
			public Boolean call() {
				return route.logistics.size() == 1;
			}
		});
		assertEquals("顺丰速运", route.sendModeView.getText().toString());
		assertEquals("SF1234567890", ((TextView) route.findViewById(R.id.tv_no_content)).getText().toString());
	}

	/** Opens the seller's unpaid order O1002 from its row's "修改价格", then the detail's "修改价格". */
	ModifyOrderActivity modifyUnpaidOrder() {
		login("seller01");
		toSeller();
		MyOrderSellAllActivity orders = openOrders();
		AbsListView list = listed(orders, R.id.lv_all_order, 4);
		Button change = (Button) row(list, 3).findViewById(R.id.os_group_evaluate);
		assertEquals("修改价格", change.getText().toString());
		assertEquals(View.VISIBLE, change.getVisibility());
		change.performClick();
		Intent details = AppRun.nextStarted(orders);
		assertEquals("O1002", details.getStringExtra("OrderId"));
		MyOrderDetailsActivity detail = AppRun.open(details);
		button(detail, "修改价格").performClick();
		ModifyOrderActivity modify = AppRun.open(AppRun.nextStarted(detail));
		AppRun.settle(300);
		assertEquals("DD20240502001", ((TextView) modify.findViewById(R.id.tv_orderNO)).getText().toString());
		assertEquals("13.60", ((TextView) modify.findViewById(R.id.tv_gsAmount)).getText().toString());
		return modify;
	}

	/**
	 * The seller lowers the goods' price after discount and adds freight to the line; the new line
	 * amount, freight and total are stored.
	 */
	@Test
	public void sellerChangesPriceOfUnpaidOrder() {
		final ModifyOrderActivity modify = modifyUnpaidOrder();
		modify.findViewById(R.id.iv_modify).performClick();
		assertTrue(modify.findViewById(R.id.et_discount_price).isShown());
		// a price typed from its point on, and an emptied discount, are no numbers yet
		((EditText) modify.findViewById(R.id.et_discount_price)).setText(".");
		((EditText) modify.findViewById(R.id.et_discount)).setText("");
		modify.findViewById(R.id.bt_price_save).performClick();
		waitForToast("折扣输入区间0.01-99.99");
		((EditText) modify.findViewById(R.id.et_discount_price)).setText("6.00");
		modify.findViewById(R.id.bt_price_save).performClick();
		assertEquals("折后单价：￥6.00", ((TextView) modify.findViewById(R.id.tv_discount_item)).getText().toString());
		assertEquals("12.00", ((TextView) modify.findViewById(R.id.tv_totalPrice)).getText().toString());
		modify.findViewById(R.id.iv_modify_post).performClick();
		((EditText) modify.findViewById(R.id.et_post)).setText("3");
		modify.findViewById(R.id.bt_save_post).performClick();
		assertEquals("15.00", ((TextView) modify.findViewById(R.id.tv_totalPrice)).getText().toString());
		assertEquals("3.00", ((TextView) modify.findViewById(R.id.et_transprice)).getText().toString());
		modify.findViewById(R.id.bt_ensure).performClick();
		AppRun.waitUntil("price changed", new Callable<Boolean>() {
			public Boolean call() {
				return modify.isFinishing();
			}
		});
		assertEquals("价格修改成功", ShadowToast.getTextOfLatestToast());
		com.google.gson.JsonObject order = StubServers.data.find("orders", "orderId", "O1002");
		assertEquals(15.0, order.get("amountArTotal").getAsDouble(), 0.001);
		assertEquals(3.0, order.get("postage").getAsDouble(), 0.001);
		com.google.gson.JsonObject line = order.getAsJsonArray("bOrderList").get(0).getAsJsonObject();
		assertEquals(12.0, line.get("subAmountAr").getAsDouble(), 0.001);
		assertEquals(3.0, line.get("subFreight").getAsDouble(), 0.001);
	}

	/**
	 * The total freight can't be saved empty; once the buyer has paid, the server refuses the new
	 * price and the screen stays open with its message.
	 */
	@Test
	public void priceChangeNeedsFreightAndAnUnpaidOrder() {
		final ModifyOrderActivity modify = modifyUnpaidOrder();
		modify.findViewById(R.id.iv_modify_postage).performClick();
		assertTrue(modify.findViewById(R.id.bt_save_postage).isShown());
		modify.findViewById(R.id.bt_save_postage).performClick();
		waitForToast("金额不能为空");
		((EditText) modify.findViewById(R.id.et_transprice)).setText(".");
		modify.findViewById(R.id.bt_save_postage).performClick();
		waitForToast("金额格式不正确");
		((EditText) modify.findViewById(R.id.et_transprice)).setText("5");
		modify.findViewById(R.id.bt_save_postage).performClick();
		assertEquals("18.6", ((TextView) modify.findViewById(R.id.tv_totalPrice)).getText().toString());
		// the buyer pays meanwhile
		StubServers.data.find("orders", "orderId", "O1002").addProperty("orderState", 2);
		modify.findViewById(R.id.bt_ensure).performClick();
		waitForToast("订单不能修改价格");
		assertFalse(modify.isFinishing());
		assertEquals(13.6, StubServers.data.find("orders", "orderId", "O1002").get("amountArTotal").getAsDouble(), 0.001);
	}

	/** The row's "发货" opens the sending screen for that order; the waybill number's form is checked. */
	@Test
	public void sellerSendsGoodsFromTheOrderRow() {
		login("seller01");
		toSeller();
		MyOrderSellAllActivity orders = openOrders();
		AbsListView list = listed(orders, R.id.lv_all_order, 4);
		Button send = (Button) row(list, 1).findViewById(R.id.os_group_purchase);
		assertEquals("发货", send.getText().toString());
		// opened with the network gone, the sending screen loads nothing and its wait dialog goes away
		ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		Shadows.shadowOf(network).setActiveNetworkInfo(null);
		send.performClick();
		SellSendDetailActivity offline = AppRun.open(AppRun.nextStarted(orders));
		assertFalse(offline.progressDialog.isShowing());
		offline.finish();
		Shadows.shadowOf(network).setActiveNetworkInfo(online);
		send.performClick();
		Intent started = AppRun.nextStarted(orders);
		assertEquals("O1004", started.getStringExtra("orderId"));
		final SellSendDetailActivity sending = AppRun.open(started);
		AppRun.settle(500);
		sending.findViewById(R.id.rl_sendncom).performClick();
		AppRun.waitUntil("logistics companies", new Callable<Boolean>() {
			public Boolean call() {
				return sending.findViewById(R.id.half_transparent_bg).getVisibility() == View.VISIBLE;
			}
		});
		sending.findViewById(R.id.tv_reason_ok).performClick();
		((EditText) sending.findViewById(R.id.et_orderno)).setText("SF-1");
		sending.findViewById(R.id.bt_ensure).performClick();
		waitForToast("运单号由6-20位字符或数字组成");
		assertEquals("2", state("O1004"));
		((EditText) sending.findViewById(R.id.et_orderno)).setText("SF20240505");
		sending.findViewById(R.id.bt_ensure).performClick();
		AppRun.waitUntil("goods sent", new Callable<Boolean>() {
			public Boolean call() {
				return "3".equals(state("O1004"));
			}
		});
		assertEquals("SF20240505", StubServers.data.find("orders", "orderId", "O1004").get("logisticsNo").getAsString());
	}

	/** The seller's "用户评价" cell shows the shop's evaluation page, which lists the buyer's evaluation. */
	@Test
	public void sellerReadsTheShopsEvaluations() throws Exception {
		login("seller01");
		toSeller();
		AbsListView grid = (AbsListView) main.findViewById(R.id.gv_me);
		View cell = grid.getChildAt(4);
		assertEquals("用户评价", ((TextView) cell.findViewById(R.id.tv_me_text)).getText().toString());
		cell.findViewById(R.id.ll_me_bt).performClick();
		com.brarirex.activity.SellEvaluationActivity evaluation = AppRun.open(AppRun.nextStarted(main));
		String url = Shadows.shadowOf((android.webkit.WebView) evaluation.findViewById(R.id.wv_sell_evaluation)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("shopId=S1001"));
		// the web view's page, fetched as the device would (through the proxy setting)
		java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		assertEquals(200, page.getResponseCode());
		String html = new String(page.getInputStream().readAllBytes(), "UTF-8");
		assertTrue(html, html.contains("buyer01") && html.contains("质量很好，发货快"));
	}
}
