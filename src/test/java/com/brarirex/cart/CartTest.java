package com.brarirex.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarirex.AppRun;
import com.brarirex.R;
import com.brarirex.cart.activity.CheckoutActivity;
import com.brarirex.cart.activity.NewConfirmOrderActivity;
import com.brarirex.member.login.activity.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import server.StubServers;

/** Jobs 17 to 19: the cart tab, checkout and paying, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	Activity main;

	@Before
	public void setUp() {
		AppRun.startServers();
		main = AppRun.startToMain();
		main.findViewById(R.id.main_tab_me).performClick();
		AppRun.settle(200);
		main.findViewById(R.id.tv_login).performClick();
		final LoginActivity login = AppRun.open(AppRun.nextStarted(main));
		((EditText) login.findViewById(R.id.et_account)).setText("buyer01");
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.bt_login).performClick();
		AppRun.waitUntil("login finished", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		main.findViewById(R.id.main_tab_purchase).performClick();
		waitText(R.id.sum_price, "31.80");
	}

	@After
	public void stop() {
		StubServers.stopAll();
	}

	void waitText(final int id, final String part) {
		AppRun.waitUntil("text " + part, new Callable<Boolean>() {
			public Boolean call() {
				TextView view = (TextView) cartView(id);
				return view != null && view.getText().toString().contains(part);
			}
		});
	}

	/** A view of the cart tab (other tabs use some of the same ids). */
	View cartView(int id) {
		Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("PurchaseFragment");
		return tab == null || tab.getView() == null ? null : tab.getView().findViewById(id);
	}

	static List<JsonObject> cart() {
		return StubServers.data.findAll("cartItems", "userId", "U1001");
	}

	static void waitToast(final String text) {
		AppRun.waitUntil("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
			}
		});
	}

	@Test
	public void cartDeletesCheckedGoodsInEditMode() {
		cartView(R.id.tv_title_im).performClick();
		assertEquals(View.GONE, cartView(R.id.sum_price).getVisibility());
		cartView(R.id.settlement_btn).performClick();
		AppRun.waitUntil("checked goods deleted", new Callable<Boolean>() {
			public Boolean call() {
				return cart().size() == 1;
			}
		});
		assertEquals("CI1003", cart().get(0).get("cartItemId").getAsString());
	}

	@Test
	public void uncheckingAllLeavesNothingToCheckOut() {
		cartView(R.id.allcheck_cb).performClick();
		AppRun.waitUntil("all unchecked", new Callable<Boolean>() {
			public Boolean call() {
				for (JsonObject item : cart()) {
					if (item.get("checkState").getAsBoolean()) {
						return false;
					}
				}
				return true;
			}
		});
		waitText(R.id.sum_price, "0.00");
		cartView(R.id.settlement_btn).performClick();
		assertEquals("请选择商品后进行下单！", ShadowToast.getTextOfLatestToast());
	}

	/** Opens the confirm screen from the cart tab and waits for its start-up requests. */
	NewConfirmOrderActivity confirmOrder() {
		cartView(R.id.settlement_btn).performClick();
		Intent intent = AppRun.nextStarted(main);
		assertEquals(NewConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
		final NewConfirmOrderActivity confirm = AppRun.open(intent);
		AppRun.waitUntil("confirm screen loaded", new Callable<Boolean>() {
			public Boolean call() {
				return confirm.findViewById(R.id.newconfirmoder_submit_btn).getVisibility() == View.VISIBLE;
			}
		});
		return confirm;
	}

	CheckoutActivity submit(NewConfirmOrderActivity confirm) {
		confirm.findViewById(R.id.newconfirmoder_submit_btn).performClick();
		Intent intent = AppRun.nextStarted(confirm);
		assertEquals(CheckoutActivity.class.getName(), intent.getComponent().getClassName());
		return AppRun.open(intent);
	}

	@Test
	public void checkoutSubmitsOrderFromCheckedGoods() {
		NewConfirmOrderActivity confirm = confirmOrder();
		assertEquals("在线支付", ((TextView) confirm.findViewById(R.id.mode_of_payment_content_tv)).getText().toString());
		assertEquals("第三方物流", ((TextView) confirm.findViewById(R.id.dispatching_tv)).getText().toString());
		assertTrue(((TextView) confirm.findViewById(R.id.total_all_tv)).getText().toString().contains("41.80"));
		submit(confirm);
		JsonObject order = StubServers.data.find("orders", "amountArTotal", "41.8");
		assertEquals("0", order.get("orderState").getAsString());
		assertEquals(2, order.getAsJsonArray("bOrderList").size());
		assertEquals(1, cart().size());
		assertTrue(confirm.isFinishing());
	}

	@Test
	public void payIsRefusedUntilBillingAnswersPaid() {
		final CheckoutActivity checkout = submit(confirmOrder());
		JsonObject order = StubServers.data.find("orders", "amountArTotal", "41.8");
		StubServers.data.find("users", "userId", "U1001").addProperty("payPwd", "112233");
		EditText pwd = (EditText) checkout.findViewById(R.id.et_pwd);

		checkout.findViewById(R.id.bt_pay).performClick();
		assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
		pwd.setText("000000");
		checkout.findViewById(R.id.bt_pay).performClick();
		waitToast("支付密码错误");
		pwd.setText("112233");
		checkout.findViewById(R.id.bt_pay).performClick();
		waitToast("支付未完成");
		assertEquals("0", order.get("orderState").getAsString());

		StubServers.data.object("billing").addProperty("paid", true);
		checkout.findViewById(R.id.bt_pay).performClick();
		waitToast("支付成功");
		assertEquals("2", order.get("orderState").getAsString());
		assertTrue(checkout.isFinishing());
	}
}
