/*
 * Drives the app's cart, checkout and payment screens end to end under Robolectric, against stub
 * servers whose data store the tests both seed and inspect. Each test starts from setUp, which
 * logs in and opens the cart tab. It then moves from screen to screen with next, which opens the
 * activity the previous screen started, and back, which hands a finished screen's result to the
 * screen that asked for it. The started field carries each request intent from next to back, so
 * callers must read it right after next. Assertions check both what the screens show and what the
 * stub store holds after each request.
 */
package com.brarirex.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.brarirex.AppRun;
import com.brarirex.R;
import com.brarirex.bean.PayModeBean;
import com.brarirex.cart.activity.BankDepositActivity;
import com.brarirex.cart.activity.CardCheckoutActivity;
import com.brarirex.cart.activity.CardOrderPayActivity;
import com.brarirex.cart.activity.CardPayResultActivity;
import com.brarirex.cart.activity.CheckoutActivity;
import com.brarirex.cart.activity.IntegrationActivity;
import com.brarirex.cart.activity.NewConfirmOrderActivity;
import com.brarirex.cart.activity.NewInvoiceActivity;
import com.brarirex.cart.activity.NewlyAddedActivity;
import com.brarirex.cart.activity.PayModeActivity;
import com.brarirex.cart.activity.PointSelflActivity;
import com.brarirex.cart.activity.ShippingMethodActivity;
import com.brarirex.member.address.activity.RecieverAddressActivity;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.orders.activity.MyOrderAllActivity;
import com.brarirex.orders.activity.MyOrderDetailsActivity;
import com.brarirex.orders.activity.PaymentActivity;
import com.brarirex.orders.activity.SettingNewPwdActivity;
import com.brarirex.orders.activity.SettingPayPwdActivity;
import com.google.gson.JsonObject;
import com.yy.andui.kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServers;

/** The cart tab, checkout and paying, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	/**
	 * The main screen, kept for the whole test because the cart tab lives in one of its fragments
	 * and several flows start from it.
	 */
	Activity main;

	/**
	 * Order matters here: the me tab exposes the login button, and login must finish before the
	 * purchase tab is opened. Waiting for the cart's sum of 31.80 then makes every test begin with
	 * the cart loaded.
	 */
	@Before
	public void setUp() {
		AppRun.startServers();
		main = AppRun.startToMain();
		main.findViewById(R.id.main_tab_me).performClick();
		// Gives the tab switch time to lay out before tv_login is looked up on the main screen.
		AppRun.settle(200);
		main.findViewById(R.id.tv_login).performClick();
		// The login screen is whatever main started last; open brings it to life so that its
		// fields exist.
		final LoginActivity login = AppRun.open(AppRun.nextStarted(main));
		((EditText) login.findViewById(R.id.et_account)).setText("buyer01");
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.bt_login).performClick();
		// A finishing login screen is the sign that the login answer came back and was accepted.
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
				// The fragment and its view can be missing while the tab loads, so the view is
				// looked up afresh on each poll, and a null just means keep waiting.
				TextView view = (TextView) cartView(id);
				return view != null && view.getText().toString().contains(part);
			}
		});
	}

	/** A view of the cart tab (other tabs use some of the same ids). */
	View cartView(int id) {
		// Returns null both before the fragment is added and before it has built its view.
		// Searching main directly could return another tab's view that has the same id.
		Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("PurchaseFragment");
		return tab == null || tab.getView() == null ? null : tab.getView().findViewById(id);
	}

	static List<JsonObject> cart() {
		// Reads the cart lines straight from the stub store for user U1001. The tests rely on this
		// being the account logged in by setUp.
		return StubServers.data.findAll("cartItems", "userId", "U1001");
	}

	static boolean checked(String cartItemId) {
		// Reads the store, not the checkbox, so the result reflects what the server accepted. find
		// gives null for a removed line, as asserted after a delete, so calling this for a deleted
		// line throws.
		return StubServers.data.find("cartItems", "cartItemId", cartItemId).get("checkState").getAsBoolean();
	}

	static void waitToast(final String text) {
		AppRun.waitUntil("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				// String.valueOf turns a missing latest toast into the text "null", so polling
				// before any toast has been shown does not throw.
				return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
			}
		});
	}

	static void waitShows(final Activity activity, final int id, final String text) {
		AppRun.waitUntil("'" + text + "' on " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				View view = activity.findViewById(id);
				// isShown also needs every ancestor to be visible, so text in a hidden part of the
				// screen does not count. The cast assumes the id belongs to a TextView.
				return view != null && view.isShown() && ((TextView) view).getText().toString().contains(text);
			}
		});
	}

	/** Taps the view as a user can: it must be shown and take clicks. */
	static void tap(View view) {
		// performClick fires listeners even on hidden or non-clickable views, so these checks stop
		// a test from pressing something a user could not reach.
		assertTrue("shown", view.isShown());
		assertTrue("clickable", view.isClickable());
		view.performClick();
	}

	static void tap(Activity activity, int id) {
		tap(activity.findViewById(id));
	}

	/** The shown row of the list (or of any view group) whose text holds text. */
	static View rowWith(final ViewGroup list, final String text) {
		// A one-element array lets the anonymous Callable hand its find back, since it cannot
		// assign the local itself.
		final View[] found = new View[1];
		AppRun.waitUntil("row " + text, new Callable<Boolean>() {
			public Boolean call() {
				// Only the group's current children are searched. For a list these are the rows
				// laid out on screen, so rows scrolled away are not found. The first match in
				// child order wins, and text is matched as a substring, so "41.80" also matches
				// longer text that contains it.
				for (int i = 0; i < list.getChildCount(); i++) {
					if (list.getChildAt(i).isShown() && holds(list.getChildAt(i), text)) {
						found[0] = list.getChildAt(i);
						return true;
					}
				}
				return false;
			}
		});
		return found[0];
	}

	static boolean holds(View view, String text) {
		// Depth first: a view matches when it is a TextView holding text as a substring, or when
		// any of its descendants does. Typed text in an EditText counts as well.
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (holds(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Clicks the list's row that shows text, at its position in the list's adapter. */
	static void pickRow(AbsListView list, String text) {
		View row = rowWith(list, text);
		// A list's child index and adapter position differ once the list scrolls, so the position
		// is asked of the list. performItemClick then calls the item click listener as a real tap
		// would, with that row's item id.
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	/**
	 * The intent opened by the last next call. Callers save it as the request to pass to back
	 * before another next overwrites it.
	 */
	Intent started;

	/** Opens the screen that from starts next, which must be of class cls. */
	<T extends Activity> T next(Activity from, Class<T> cls) {
		started = AppRun.nextStarted(from);
		// Fails at once, naming both classes, if the previous screen started a different screen
		// than expected.
		assertEquals(cls.getName(), started.getComponent().getClassName());
		return AppRun.open(started);
	}

	/** The finished screen's result goes back to the screen that asked for it with request. */
	static void back(Activity screen, Activity to, Intent request) {
		// The screen must have finished itself. receiveResult then delivers its result code and
		// intent to the target as onActivityResult for that request, and the settle lets the
		// target react.
		assertTrue(screen.isFinishing());
		shadowOf(to).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		AppRun.settle(100);
	}

	/** Ticks or unticks the cart line showing skuText and waits for the server to hold the new state. */
	void tick(String skuText, final String cartItemId, final boolean state) {
		View row = rowWith((ViewGroup) cartView(R.id.expandable_listview), skuText);
		tap(row.findViewById(R.id.select_sku_cb));
		// Waits on the store, since the request takes time to reach it. The settle afterwards
		// gives the cart time to redraw its total from the answer.
		AppRun.waitUntil(cartItemId + " checked " + state, new Callable<Boolean>() {
			public Boolean call() {
				return checked(cartItemId) == state;
			}
		});
		AppRun.settle(300);
	}

	/**
	 * Lines are ticked and deleted in any order; a tick after a delete names only the lines
	 * left (the deleted line's tick went along before, and the server refused the whole request).
	 */
	@Test
	public void ticksAndDeletesCartLinesInAnyOrder() {
		// Worked sums: the cart opens at 31.80 and drops to 25.00 once CI1002 is unticked, so that
		// line counts 6.80. The same 6.80 is the sum at the end, once CI1002 is ticked again after
		// CI1001 is gone.
		tick("PH2", "CI1002", false);
		waitText(R.id.sum_price, "25.00");
		// edit mode deletes the checked line, the wrench CI1001
		tap(cartView(R.id.tv_title_im));
		// Edit mode hides the sum. This shows the title tap has switched modes before the
		// settlement button is used to delete.
		assertFalse(cartView(R.id.sum_price).isShown());
		tap(cartView(R.id.settlement_btn));
		// Three lines become two once the delete has reached the store.
		AppRun.waitUntil("CI1001 deleted", new Callable<Boolean>() {
			public Boolean call() {
				return cart().size() == 2;
			}
		});
		assertEquals(null, StubServers.data.find("cartItems", "cartItemId", "CI1001"));
		// Lets the cart reload after the delete, before edit mode is left and the next tick sends
		// the remaining lines' state.
		AppRun.settle(300);
		tap(cartView(R.id.tv_title_im));
		tick("PH2", "CI1002", true);
		waitText(R.id.sum_price, "6.80");
	}

	@Test
	public void uncheckingAllLeavesNothingToCheckOut() {
		// Clicked without tap, so no shown or clickable check is made on the all-check box.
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
		// With nothing ticked, the settlement button refuses with a toast, and the test asserts it
		// straight after the click.
		cartView(R.id.settlement_btn).performClick();
		assertEquals("请选择商品后进行下单！", ShadowToast.getTextOfLatestToast());
	}

	/** A ticked line short of stock blocks checkout, though an unticked short line is drawn after it. */
	@Test
	public void aTickedLineShortOfStockBlocksCheckout() {
		// the shop's stock fell below the lines already in the cart
		StubServers.data.find("goods", "goodsId", "G1001").addProperty("inventoryActual", "1");
		// addProperty replaces the value in the store's own goods object, so later requests see
		// the lower stock without reseeding.
		StubServers.data.find("goods", "goodsId", "G1002").addProperty("inventoryActual", "0");
		tick("PH2", "CI1002", false);
		waitText(R.id.sum_price, "25.00");
		// Lets the untick settle in the cart first; the stock toast is then asserted with no wait
		// after the click.
		AppRun.settle(300);
		cartView(R.id.settlement_btn).performClick();
		assertEquals("库存不足！", ShadowToast.getTextOfLatestToast());
	}

	/** Opens the confirm screen from the cart tab and waits for its start-up requests. */
	NewConfirmOrderActivity confirmOrder() {
		cartView(R.id.settlement_btn).performClick();
		final NewConfirmOrderActivity confirm = next(main, NewConfirmOrderActivity.class);
		// The submit button turning visible is the sign that the confirm screen's start-up
		// requests have answered. The submit and footer taps rely on this.
		AppRun.waitUntil("confirm screen loaded", new Callable<Boolean>() {
			public Boolean call() {
				return confirm.findViewById(R.id.newconfirmoder_submit_btn).getVisibility() == View.VISIBLE;
			}
		});
		return confirm;
	}

	CheckoutActivity submit(NewConfirmOrderActivity confirm) {
		confirm.findViewById(R.id.newconfirmoder_submit_btn).performClick();
		// next fails if some other screen is started. The card tests click submit themselves
		// because the card pay mode starts CardCheckoutActivity instead.
		return next(confirm, CheckoutActivity.class);
	}

	/** Scrolls the confirm screen's list down to its footer rows and taps the one with id. */
	static void tapFooter(NewConfirmOrderActivity confirm, int id) {
		AbsListView list = (AbsListView) confirm.findViewById(R.id.expandable_listview);
		// A list view only holds rows that are laid out on screen, so selecting the last position
		// brings the footer rows into existence before the tap looks them up.
		list.setSelection(list.getCount() - 1);
		AppRun.settle(100);
		tap(confirm, id);
	}

	static JsonObject lastOrder() {
		List<JsonObject> orders = StubServers.data.findAll("orders", "userId", "U1001");
		// Throws if the user has no order. Each caller uses it just after a submit.
		return orders.get(orders.size() - 1);
	}

	/** From the submitted order's screen, opens the order list and the detail of the row showing amount. */
	MyOrderDetailsActivity orderDetail(Activity checkout, String amount) {
		tap(checkout, R.id.look_button);
		MyOrderAllActivity orders = next(checkout, MyOrderAllActivity.class);
		// The order row is found by its amount text, and its ll_lv part is tapped to open the
		// detail.
		tap(rowWith((ViewGroup) orders.findViewById(R.id.os_listView), amount).findViewById(R.id.ll_lv));
		return next(orders, MyOrderDetailsActivity.class);
	}

	/** Picks the pay mode named name on the pay mode screen and returns to the confirm screen. */
	void payMode(NewConfirmOrderActivity confirm, String name) {
		tapFooter(confirm, R.id.mode_of_payment_content_layout);
		PayModeActivity modes = next(confirm, PayModeActivity.class);
		// Saved before next is called again, because the pay mode screen's result must go back to
		// the confirm screen under this request.
		Intent request = started;
		final AbsListView list = (AbsListView) modes.findViewById(R.id.pay_list);
		// The modes arrive by a request, so the list is polled until its adapter holds any.
		AppRun.waitUntil("pay modes", new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() > 0;
			}
		});
		// the user scrolls the list to the mode
		for (int i = 0; i < list.getCount(); i++) {
			// Scrolls so the row exists among the list's children. If several items share the
			// name, the last one is selected.
			if (name.equals(((PayModeBean) list.getItemAtPosition(i)).getName())) {
				list.setSelection(i);
			}
		}
		AppRun.settle(100);
		// The radio button inside the row chooses the mode. The title's left image then closes the
		// screen, and the confirm screen must show the chosen name.
		tap(rowWith(list, name).findViewById(R.id.pay_mode_radioButton));
		tap(modes, R.id.iv_title_activity_left_image);
		back(modes, confirm, request);
		assertEquals(name, ((TextView) confirm.findViewById(R.id.mode_of_payment_content_tv)).getText().toString());
	}

	@Test
	public void checkoutSubmitsOrderFromCheckedGoods() {
		NewConfirmOrderActivity confirm = confirmOrder();
		// These are the defaults before any choice. The confirm total of 41.80 is 10.00 over the
		// cart's 31.80 with the default delivery.
		assertEquals("在线支付", ((TextView) confirm.findViewById(R.id.mode_of_payment_content_tv)).getText().toString());
		assertEquals("第三方物流", ((TextView) confirm.findViewById(R.id.dispatching_tv)).getText().toString());
		assertTrue(((TextView) confirm.findViewById(R.id.total_all_tv)).getText().toString().contains("41.80"));
		submit(confirm);
		// The order is found by its total as the store holds it, "41.8", without the trailing
		// zero.
		JsonObject order = StubServers.data.find("orders", "amountArTotal", "41.8");
		// State "0" is an order not yet paid. The payment tests see it turn to "2" once billing
		// answers paid.
		assertEquals("0", order.get("orderState").getAsString());
		assertEquals(2, order.getAsJsonArray("bOrderList").size());
		// The two ticked lines leave the cart with the order, so of the three lines one stays.
		assertEquals(1, cart().size());
		assertTrue(confirm.isFinishing());
	}

	/** The address header opens the addresses; the row tapped is the order's address. */
	@Test
	public void checkoutTakesTheAddressChosenFromTheList() {
		NewConfirmOrderActivity confirm = confirmOrder();
		// Child 0 of the confirm list is its address header.
		tap(((AbsListView) confirm.findViewById(R.id.expandable_listview)).getChildAt(0));
		RecieverAddressActivity addresses = next(confirm, RecieverAddressActivity.class);
		Intent request = started;
		// The address row is found by the receiver's name, and its ll_body part is the one tapped.
		View body = rowWith((ViewGroup) addresses.findViewById(R.id.lv_recivier), "王明").findViewById(R.id.ll_body);
		// the part tapped is the one showing the receiver
		assertEquals("王明", ((TextView) body.findViewById(R.id.address_name_TV)).getText().toString());
		tap(body);
		back(addresses, confirm, request);
		assertEquals("王明", ((TextView) confirm.findViewById(R.id.addresss_user_name)).getText().toString());
		// endsWith is used because the detail text carries more of the address ahead of the
		// street.
		assertTrue(((TextView) confirm.findViewById(R.id.addresss_detail_content)).getText().toString().endsWith("天河路1号"));
	}

	/** Cash on delivery, delivered by an integrator's delivery point in the address's city. */
	@Test
	public void anotherPayModeAndTheIntegratorsDelivery() {
		final NewConfirmOrderActivity confirm = confirmOrder();
		payMode(confirm, "货到付款");

		tapFooter(confirm, R.id.dispatching_content_layout);
		ShippingMethodActivity ways = next(confirm, ShippingMethodActivity.class);
		Intent waysRequest = started;
		// Picking this row opens the integrator screen, whose own request is kept so its result
		// can go back to the ways screen.
		pickRow((AbsListView) ways.findViewById(R.id.shipping_method_list), "集成商配送");
		IntegrationActivity integration = next(ways, IntegrationActivity.class);
		Intent integrationRequest = started;
		// no delivery point before an integrator is chosen
		tap(integration, R.id.rl_point);
		// Tapping the point row before any integrator is chosen gives a toast instead of opening
		// the drawer.
		assertEquals("请选择集成商", ShadowToast.getTextOfLatestToast());
		tap(integration, R.id.rl_integration);
		// confirming the drawer with no integrator ticked chooses none
		rowWith((ViewGroup) integration.findViewById(R.id.lv_point), "广州示例集成服务公司");
		tap(integration, R.id.tv_reason_ok);
		tap(integration, R.id.tv_reason_cancel);
		// The count proves that a new toast came. The expected text equals the earlier toast, so
		// the text alone could not tell them apart.
		int toasts = ShadowToast.shownToastCount();
		tap(integration, R.id.rl_point);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("请选择集成商", ShadowToast.getTextOfLatestToast());
		// the rows are picked once the second query has answered, not from the list it replaces
		final AbsListView drawer = (AbsListView) integration.findViewById(R.id.lv_point);
		// The drawer's adapter object from the first query is kept; a different adapter shows that
		// the second query has answered.
		final Object asked = drawer.getAdapter();
		tap(integration, R.id.rl_integration);
		AppRun.waitUntil("integrators again", new Callable<Boolean>() {
			public Boolean call() {
				return drawer.getAdapter() != asked;
			}
		});
		tap(rowWith((ViewGroup) integration.findViewById(R.id.lv_point), "广州示例集成服务公司").findViewById(R.id.ll_body));
		tap(integration, R.id.tv_reason_ok);
		tap(integration, R.id.rl_point);
		tap(rowWith((ViewGroup) integration.findViewById(R.id.lv_point), "天河配送点").findViewById(R.id.ll_body));
		tap(integration, R.id.tv_reason_ok);
		// The right title text confirms and closes the integrator screen, whose result goes back
		// to the ways screen. The ways screen is then closed by its back arrow and passes the
		// choice on to the confirm screen.
		tap(integration, R.id.tv_title_activity_right_text);
		back(integration, ways, integrationRequest);
		tap(ways, R.id.iv_title_activity_left_image);
		back(ways, confirm, waysRequest);

		waitShows(confirm, R.id.dispatching_tv, "集成商配送：广州示例集成服务公司");
		waitShows(confirm, R.id.dispatching_content_tv, "天河配送点 020-80000001");
		// 36.80 is 5.00 over the cart's 31.80, against 10.00 with the default delivery.
		waitShows(confirm, R.id.total_all_tv, "36.80");
		CheckoutActivity checkout = submit(confirm);
		JsonObject order = lastOrder();
		assertEquals("货到付款", order.get("payName").getAsString());
		assertEquals("DW3", order.get("deliveryWayId").getAsString());
		assertEquals("IGA1", order.getAsJsonObject("logisticsVO").get("igtsevrangeId").getAsString());
		// The checkout screen is started with a "confirm" bundle whose TYPE is 2 for this order.
		assertEquals(2, checkout.getIntent().getBundleExtra("confirm").getInt("TYPE"));
		// the order's detail shows the integrator, its point's place and phone
		MyOrderDetailsActivity detail = orderDetail(checkout, "36.80");
		// The integrator, its point's address and its phone appear on separate lines of one text.
		waitShows(detail, R.id.my_datails_delivery_type, "广州示例集成服务公司\n广东省广州市天河区天河北路2号\n020-80000001");
	}

	@Test
	public void selfPickUpAtAPointOfTheShopOnALaterDay() {
		final NewConfirmOrderActivity confirm = confirmOrder();
		tapFooter(confirm, R.id.dispatching_content_layout);
		ShippingMethodActivity ways = next(confirm, ShippingMethodActivity.class);
		Intent waysRequest = started;
		pickRow((AbsListView) ways.findViewById(R.id.shipping_method_list), "上门自提");
		PointSelflActivity pickUp = next(ways, PointSelflActivity.class);
		Intent pickUpRequest = started;

		// The area wheel opens here; province index 2 gives the province and city asserted after
		// the confirm tap.
		tap(pickUp, R.id.rl_area);
		((WheelView) pickUp.findViewById(R.id.id_province)).setCurrentItem(2);
		tap(pickUp, R.id.tv_menu_addr_ok);
		assertEquals("广东省 广州", ((TextView) pickUp.findViewById(R.id.tv_area)).getText().toString());
		tap(pickUp, R.id.rl_point);
		tap(rowWith((ViewGroup) pickUp.findViewById(R.id.lv_point), "天河自提点").findViewById(R.id.ll_body));
		tap(pickUp, R.id.tv_reason_ok);
		// today is too early for a pick-up
		tap(pickUp, R.id.rl_time);
		((WheelView) pickUp.findViewById(R.id.id_day)).setCurrentItem(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);
		// With the day wheel at index DAY_OF_MONTH − 1, for example 14 on the 15th, the date stays
		// on today, and saving is refused.
		tap(pickUp, R.id.tv_menu_ok);
		tap(pickUp, R.id.tv_title_activity_right_text);
		assertEquals("自提时间必须大于当前时间", ShadowToast.getTextOfLatestToast());
		tap(pickUp, R.id.rl_time);
		((WheelView) pickUp.findViewById(R.id.id_year)).setCurrentItem(1);
		// Index 1 of the year wheel moves the date a year on, so the time check passes. The chosen
		// date text is read to check the confirm screen later.
		tap(pickUp, R.id.tv_menu_ok);
		String day = ((TextView) pickUp.findViewById(R.id.tv_time)).getText().toString();
		tap(pickUp, R.id.tv_title_activity_right_text);
		back(pickUp, ways, pickUpRequest);
		tap(ways, R.id.iv_title_activity_left_image);
		back(ways, confirm, waysRequest);

		waitShows(confirm, R.id.dispatching_tv, "上门自提：" + day);
		waitShows(confirm, R.id.dispatching_content_tv, "天河路8号");
		// Self pick-up adds nothing, so the total is the cart's own 31.80.
		waitShows(confirm, R.id.total_all_tv, "31.80");
		CheckoutActivity checkout = submit(confirm);
		JsonObject order = lastOrder();
		assertEquals("DW2", order.get("deliveryWayId").getAsString());
		assertEquals("PK1", order.getAsJsonObject("logisticsVO").get("pickupId").getAsString());
		// the order's detail shows the point and its opening hours
		MyOrderDetailsActivity detail = orderDetail(checkout, "31.80");
		waitShows(detail, R.id.my_datails_delivery_type, "天河自提点\n天河路8号");
		// contains is used because other text surrounds the opening hours.
		assertTrue(((TextView) detail.findViewById(R.id.tv_point_time)).getText().toString().contains("工作日:09:00-18:00"));
	}

	/** A new plain invoice title is added, chosen and goes with the order. */
	@Test
	public void plainInvoiceWithANewTitle() {
		NewConfirmOrderActivity confirm = confirmOrder();
		tapFooter(confirm, R.id.invoice_information_layout);
		NewInvoiceActivity invoices = next(confirm, NewInvoiceActivity.class);
		Intent request = started;
		// Waits until the saved titles have loaded before a new one is added.
		rowWith((ViewGroup) invoices.findViewById(R.id.browse_userinfo_layout_listview), "广州示例贸易有限公司");
		tap(invoices, R.id.tv_title_im);
		final NewlyAddedActivity add = next(invoices, NewlyAddedActivity.class);
		// a title that is already there is refused
		((EditText) add.findViewById(R.id.unit_name_et)).setText("广州示例贸易有限公司");
		tap(add, R.id.no_invoice_btn);
		// A duplicate title is refused with a toast, and the add screen stays open for the next
		// title.
		waitToast("发票抬头不能重复");
		((EditText) add.findViewById(R.id.unit_name_et)).setText("深圳新建采购有限公司");
		tap(add, R.id.no_invoice_btn);
		AppRun.waitUntil("title saved", new Callable<Boolean>() {
			public Boolean call() {
				return add.isFinishing();
			}
		});
		// the invoice list loads again when the screen comes back
		ShadowInstrumentation.getInstrumentation().callActivityOnStop(invoices);
		// Calling stop then start runs the invoice screen's onStart, as on a return from the add
		// screen.
		ShadowInstrumentation.getInstrumentation().callActivityOnStart(invoices);
		// The row's check box chooses the new title, and iv_finish then closes the screen with
		// that choice.
		tap(rowWith((ViewGroup) invoices.findViewById(R.id.browse_userinfo_layout_listview), "深圳新建采购有限公司")
				.findViewById(R.id.newinvoice_list_item_check));
		tap(invoices, R.id.iv_finish);
		back(invoices, confirm, request);
		waitShows(confirm, R.id.invoice_information_top_tv, "深圳新建采购有限公司");
		// a message to the shop, typed in the box under the shop's last goods
		AbsListView lines = (AbsListView) confirm.findViewById(R.id.expandable_listview);
		// Scrolling to the end makes the rows under the shop's last goods exist.
		lines.setSelection(lines.getCount() - 1);
		AppRun.settle(100);
		EditText message = null;
		// The last shown box found is used. If none is shown, message stays null and the test
		// fails on it.
		for (int i = 0; i < lines.getChildCount(); i++) {
			View box = lines.getChildAt(i).findViewById(R.id.leave_message);
			if (box != null && box.isShown()) {
				message = (EditText) box;
			}
		}
		// Focus moves to the box before the text is set, as a user's tap would do.
		message.requestFocus();
		message.setText("请周末送货");

		CheckoutActivity checkout = submit(confirm);
		JsonObject invoice = lastOrder().getAsJsonObject("invoiceVO");
		assertEquals("深圳新建采购有限公司", invoice.get("title").getAsString());
		// Type "1" is stored for a plain invoice, against "2" for the value-added one.
		assertEquals("1", invoice.get("type").getAsString());
		// the order's detail shows the title and the message
		MyOrderDetailsActivity detail = orderDetail(checkout, "41.80");
		waitShows(detail, R.id.my_datails_invoice, "深圳新建采购有限公司");
		assertEquals("普通发票", ((TextView) detail.findViewById(R.id.my_datails_invoice_type)).getText().toString());
		assertEquals("请周末送货", ((TextView) detail.findViewById(R.id.tv_liuyan_content)).getText().toString());
	}

	@Test
	public void valueAddedInvoiceWithItsBank() {
		NewConfirmOrderActivity confirm = confirmOrder();
		tapFooter(confirm, R.id.invoice_information_layout);
		final NewInvoiceActivity invoices = next(confirm, NewInvoiceActivity.class);
		Intent request = started;
		// The second radio button switches the screen to the value-added form, whose fields appear
		// after the settle.
		tap(((ViewGroup) invoices.findViewById(R.id.radiogroup)).getChildAt(1));
		AppRun.settle(200);
		((EditText) invoices.findViewById(R.id.unit_name_et)).setText("广州示例贸易有限公司");
		((EditText) invoices.findViewById(R.id.taxpayer_identification_cod_et)).setText("4401061234567");
		((EditText) invoices.findViewById(R.id.company_addresss_et)).setText("广州市天河路1号");
		((EditText) invoices.findViewById(R.id.bank_account_et)).setText("6222000011112222333");
		((EditText) invoices.findViewById(R.id.bank_branch_et)).setText("天河支行");
		tap(invoices, R.id.choose_bank_tv);
		BankDepositActivity banks = next(invoices, BankDepositActivity.class);
		pickRow((AbsListView) banks.findViewById(R.id.bankedposit_listview), "中国建设银行");
		// started is the bank list's request here, set by the next call just before.
		back(banks, invoices, started);
		assertEquals("中国建设银行", ((TextView) invoices.findViewById(R.id.choose_bank_tv)).getText().toString());
		// a taxpayer number of 13 digits is refused before anything is sent
		tap(invoices, R.id.save_btn);
		// Asserted without waiting, because the length check runs on the tap. A 13-digit number is
		// not one of the allowed lengths; the 15-digit one that follows is.
		assertEquals("纳税人识别码应该为：15位、17位、18或者20位", ShadowToast.getTextOfLatestToast());
		((EditText) invoices.findViewById(R.id.taxpayer_identification_cod_et)).setText("440106123456789");
		tap(invoices, R.id.save_btn);
		AppRun.waitUntil("invoice saved", new Callable<Boolean>() {
			public Boolean call() {
				return invoices.isFinishing();
			}
		});
		back(invoices, confirm, request);
		waitShows(confirm, R.id.invoice_information_top_tv, "广州示例贸易有限公司");
		waitShows(confirm, R.id.invoice_information_bottom_tv, "440106123456789");
		// The store keeps the chosen bank as an enum code, with the branch beside it.
		assertEquals("CCB", StubServers.data.find("vatInvoices", "userId", "U1001").get("openBankEnumCode").getAsString());
		assertEquals("天河支行", StubServers.data.find("vatInvoices", "userId", "U1001").get("bankBranch").getAsString());

		submit(confirm);
		assertEquals("2", lastOrder().getAsJsonObject("invoiceVO").get("type").getAsString());
	}

	/**
	 * Sets the pay password through the app from a pay screen's "set pay password" text: a code is
	 * sent to the user's own number, then the new password is typed twice.
	 */
	void setPayPassword(Activity payScreen, String password) {
		tap(payScreen, R.id.tv_paypwd);
		final SettingPayPwdActivity code = next(payScreen, SettingPayPwdActivity.class);
		// The code screen shows the user's number masked, and the code goes to that number.
		assertEquals("138****0001", ((EditText) code.findViewById(R.id.et_phone)).getText().toString());
		tap(code, R.id.bt_phone_verify);
		// the screen's answer has come when it counts down on its code button
		AppRun.waitUntil("code sent", new Callable<Boolean>() {
			public Boolean call() {
				// The code button turns disabled while it counts down, so it is polled rather than
				// the store.
				return !code.findViewById(R.id.bt_phone_verify).isEnabled();
			}
		});
		((EditText) code.findViewById(R.id.et_phone_verify))
				.setText(StubServers.data.find("verifyCodes", "target", "13800000001").get("code").getAsString());
		// The code is read from the stub store's verifyCodes entry for the full number.
		tap(code, R.id.bt_next);
		final SettingNewPwdActivity newPwd = next(code, SettingNewPwdActivity.class);
		((EditText) newPwd.findViewById(R.id.et_new_password)).setText(password);
		((EditText) newPwd.findViewById(R.id.et_confirm_password)).setText(password);
		tap(newPwd, R.id.bt_confirm);
		AppRun.waitUntil("pay password set", new Callable<Boolean>() {
			public Boolean call() {
				return newPwd.isFinishing();
			}
		});
		// the pay screen comes to the front again
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(payScreen);
		// Calling pause then resume runs the pay screen's onResume, after which tv_paypwd must
		// offer to change the password that now exists.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(payScreen);
		assertEquals("修改支付密码", ((TextView) payScreen.findViewById(R.id.tv_paypwd)).getText().toString());
	}

	@Test
	public void payIsRefusedUntilBillingAnswersPaid() {
		final CheckoutActivity checkout = submit(confirmOrder());
		// The store's own order object is kept. The test relies on the store updating this object,
		// so later reads of orderState see each payment's effect.
		JsonObject order = StubServers.data.find("orders", "amountArTotal", "41.8");
		setPayPassword(checkout, "112233");
		EditText pwd = (EditText) checkout.findViewById(R.id.et_pwd);

		checkout.findViewById(R.id.bt_pay).performClick();
		// An empty password gives a toast at once, before any request, so no wait is needed.
		assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
		pwd.setText("000000");
		checkout.findViewById(R.id.bt_pay).performClick();
		waitToast("支付密码错误");
		pwd.setText("112233");
		checkout.findViewById(R.id.bt_pay).performClick();
		// The right password is not enough while billing answers unpaid, so the order stays at
		// "0".
		waitToast("支付未完成");
		assertEquals("0", order.get("orderState").getAsString());

		// Flipping the stub's billing flag makes the next payment answer paid.
		StubServers.data.object("billing").addProperty("paid", true);
		checkout.findViewById(R.id.bt_pay).performClick();
		waitToast("支付成功");
		assertEquals("2", order.get("orderState").getAsString());
		assertTrue(checkout.isFinishing());
	}

	/** Pays by the purchase card: no pay password yet, one is set in the app, then the card pays. */
	@Test
	public void cardPaymentShowsItsResult() {
		NewConfirmOrderActivity confirm = confirmOrder();
		payMode(confirm, "365采购通卡");
		confirm.findViewById(R.id.newconfirmoder_submit_btn).performClick();
		CardCheckoutActivity checkout = next(confirm, CardCheckoutActivity.class);
		JsonObject order = lastOrder();
		assertEquals("365采购通卡", order.get("payName").getAsString());
		assertEquals("41.80", ((TextView) checkout.findViewById(R.id.tv_payment)).getText().toString());

		((EditText) checkout.findViewById(R.id.et_pwd)).setText("246810");
		tap(checkout, R.id.bt_pay);
		// A typed password is refused until one has been set through the app.
		waitToast("请先设置支付密码");
		setPayPassword(checkout, "246810");
		tap(checkout, R.id.bt_pay);
		waitToast("支付未完成");
		assertEquals("0", order.get("orderState").getAsString());

		StubServers.data.object("billing").addProperty("paid", true);
		tap(checkout, R.id.bt_pay);
		// A paid card order opens a result screen instead of finishing with a toast.
		CardPayResultActivity result = next(checkout, CardPayResultActivity.class);
		waitShows(result, R.id.tv_payresult, "支付成功");
		// The result screen lists the paid order by its order number, and tv_fail stays hidden.
		rowWith((ViewGroup) result.findViewById(R.id.shoppingList), order.get("orderNo").getAsString());
		assertFalse(result.findViewById(R.id.tv_fail).isShown());
		assertEquals("2", order.get("orderState").getAsString());
	}

	/** A card order left unpaid is paid later from the order list's pay button. */
	@Test
	public void unpaidCardOrderIsPaidFromTheOrderList() {
		NewConfirmOrderActivity confirm = confirmOrder();
		payMode(confirm, "365采购通卡");
		confirm.findViewById(R.id.newconfirmoder_submit_btn).performClick();
		CardCheckoutActivity checkout = next(confirm, CardCheckoutActivity.class);
		JsonObject order = lastOrder();
		tap(checkout, R.id.look_button);
		MyOrderAllActivity orders = next(checkout, MyOrderAllActivity.class);
		View row = rowWith((ViewGroup) orders.findViewById(R.id.os_listView), "41.80");
		// os_group_purchase is the pay button in this unpaid order's row.
		tap(row.findViewById(R.id.os_group_purchase));
		CardOrderPayActivity pay = next(orders, CardOrderPayActivity.class);
		assertEquals(order.get("orderNo").getAsString(), ((TextView) pay.findViewById(R.id.tv_orderno)).getText().toString());
		setPayPassword(pay, "135790");
		StubServers.data.object("billing").addProperty("paid", true);
		((EditText) pay.findViewById(R.id.et_pwd)).setText("135790");
		tap(pay, R.id.bt_pay);
		CardPayResultActivity result = next(pay, CardPayResultActivity.class);
		// The result screen receives the order's id under the extra key shippingId.
		assertEquals(order.get("orderId").getAsString(), started.getStringExtra("shippingId"));
		waitShows(result, R.id.tv_payresult, "支付成功");
		assertEquals("2", order.get("orderState").getAsString());
	}

	/** A credit-term order is paid later from the order list's 付额度 button, on the cashier screen. */
	@Test
	public void creditTermOrderIsPaidFromTheOrderList() {
		NewConfirmOrderActivity confirm = confirmOrder();
		payMode(confirm, "账期支付");
		CheckoutActivity checkout = submit(confirm);
		JsonObject order = lastOrder();
		assertEquals("账期支付", order.get("payName").getAsString());
		tap(checkout, R.id.look_button);
		MyOrderAllActivity orders = next(checkout, MyOrderAllActivity.class);
		View row = rowWith((ViewGroup) orders.findViewById(R.id.os_listView), "41.80");
		assertEquals("付额度", ((TextView) row.findViewById(R.id.os_group_purchase)).getText().toString());
		tap(row.findViewById(R.id.os_group_purchase));
		final PaymentActivity pay = next(orders, PaymentActivity.class);
		assertEquals(order.get("orderNo").getAsString(), ((TextView) pay.findViewById(R.id.tv_orderno)).getText().toString());
		setPayPassword(pay, "975310");
		((EditText) pay.findViewById(R.id.et_pwd)).setText("975310");
		// On this cashier screen look_button pays. The first tap meets unpaid billing.
		tap(pay, R.id.look_button);
		waitToast("支付未完成");
		assertEquals("0", order.get("orderState").getAsString());
		StubServers.data.object("billing").addProperty("paid", true);
		tap(pay, R.id.look_button);
		AppRun.waitUntil("paid", new Callable<Boolean>() {
			public Boolean call() {
				// Success shows here only as the screen finishing, with no result screen.
				return pay.isFinishing();
			}
		});
		assertEquals("2", order.get("orderState").getAsString());
	}
}
