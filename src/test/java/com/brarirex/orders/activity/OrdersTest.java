package com.brarirex.orders.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.brarirex.AppRun;
import com.brarirex.R;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.orders.after.activity.ApplyRefundActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.StubServers;

/** Jobs 20 to 23: orders and after-sale, from the member tab's order entry. */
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

	@Test
	public void buyerConfirmsReceiptOfShippedOrder() {
		login("buyer01");
		MyOrderAllActivity orders = openOrders();
		AbsListView list = listed(orders, R.id.os_listView, 4);
		// Newest first: O1004, O1003, O1002, O1001 (the header row of the pulled list comes first).
		row(list, 2).findViewById(R.id.ll_lv).performClick();
		Intent details = AppRun.nextStarted(orders);
		assertEquals("O1003", details.getStringExtra("OrderId"));
		MyOrderDetailsActivity detail = AppRun.open(details);
		button(detail, "确认收货").performClick();
		AppRun.settle(500);
		detail.dialog5.findViewById(R.id.iv_dialog_ok).performClick();
		AppRun.waitUntil("receipt confirmed", new Callable<Boolean>() {
			public Boolean call() {
				return "4".equals(state("O1003"));
			}
		});
	}

	@Test
	public void sellerSendsGoodsByThirdPartyLogistics() {
		login("seller01");
		// the member tab's own title (other tabs have title bars with the same id)
		View me = (View) main.findViewById(R.id.tv_login).getParent().getParent();
		me.findViewById(R.id.titleBar_text).performClick();
		AppRun.settle(300);
		MyOrderSellAllActivity orders = openOrders();
		AbsListView list = listed(orders, R.id.lv_all_order, 4);
		// O1004 waits for shipping
		row(list, 1).findViewById(R.id.ll_lv).performClick();
		Intent details = AppRun.nextStarted(orders);
		assertEquals("O1004", details.getStringExtra("OrderId"));
		MyOrderDetailsActivity detail = AppRun.open(details);
		button(detail, "发货").performClick();
		final SellSendDetailActivity send = AppRun.open(AppRun.nextStarted(detail));
		AppRun.settle(500);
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
	public void buyerAppliesForRefundOfUnshippedOrder() {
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
		apply.findViewById(R.id.bt_commit).performClick();
		AppRun.waitUntil("refund applied", new Callable<Boolean>() {
			public Boolean call() {
				return StubServers.data.find("refunds", "orderId", "O1004") != null;
			}
		});
		assertEquals("0", StubServers.data.find("orders", "orderId", "O1004").get("refundStatus").getAsString());
	}
}
