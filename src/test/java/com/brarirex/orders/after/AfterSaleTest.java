/*
 * Drives the app's after-sale screens under Robolectric against servers started in setUp, acting
 * mostly as the seller and sometimes as the buyer. Each test checks both what the screens show and
 * the records that StubServers.data holds afterwards. Tests get to their screens the same way:
 * setUp opens main on its member tab, login or loginSeller signs in, afterSales opens the list and
 * waits for its rows, and openRow opens a row's detail from the intent the list started. Screens
 * started for a result get that result only through returnResult. Most waits go through
 * AppRun.waitUntil with a condition on views, toasts or stored records.
 */
package com.brarirex.orders.after;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.AppRun;
import com.brarirex.R;
import com.brarirex.member.activity.DrawMoneyActrivity;
import com.brarirex.member.activity.EnsureDrawMoneyActivity;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.member.setting.activity.SettingsOtherActivity;
import com.brarirex.orders.activity.RouteActivity;
import com.brarirex.orders.activity.SellSendDetailActivity;
import com.brarirex.orders.after.activity.MessageBoardActivity;
import com.brarirex.orders.after.activity.OffLineRefundActivity;
import com.brarirex.orders.after.activity.PublishMessageBoardActivity;
import com.brarirex.orders.after.activity.RefundActivity;
import com.brarirex.orders.after.activity.RefundGoodsDetailActivity;
import com.brarirex.orders.after.activity.RefundGoodsSelectActivity;
import com.brarirex.orders.after.activity.RefuseReceiveGoodsActivity;
import com.brarirex.orders.after.activity.ReturnAddNewAddressActivity;
import com.brarirex.orders.after.activity.ReturnAddressActivity;
import com.brarirex.orders.after.activity.ReturnAddressManagerActivity;
import com.brarirex.orders.after.activity.SellerRefundDetailActivity;
import com.brarirex.orders.after.activity.SellerReturnGoodActivity;
import com.brarirex.orders.after.activity.SendReceivingAddressActivity;
import com.yy.andui.kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.StubServers;

/**
 * The seller's side of after-sale: handling refunds and returns, return addresses, the
 * message board and the offline refund. The seed holds refund RF1 (order O1000, waiting for the
 * seller), return RT1 (order O1001, waiting for the seller) and return RT2 (order O1003, goods sent
 * back); the seller's after-sale list shows RT2, RT1, RF1 below its header row.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

	/**
	 * The main activity opened in setUp. The helpers that start from the member tab look their
	 * views up here, and screens started from the tab are read from main's next started intent.
	 */
	Activity main;

	@Before
	public void setUp() {
		// The servers are up before startToMain, so whatever the main screen requests as it starts
		// is answered by them.
		AppRun.startServers();
		main = AppRun.startToMain();
		// Each test begins on the member tab, which holds the login button and the after-sale
		// entry that the helpers tap.
		main.findViewById(R.id.main_tab_me).performClick();
		AppRun.settle(200);
	}

	/** Logs in as the seller from the member tab and switches the tab to the seller's view. */
	void loginSeller() {
		login("seller01");
		// The login button's grandparent is taken as the member tab's root, so the title bar and
		// entries are looked up inside that tab and not elsewhere in main.
		View me = (View) main.findViewById(R.id.tv_login).getParent().getParent();
		me.findViewById(R.id.titleBar_text).performClick();
		AppRun.settle(300);
	}

	/** Logs in from the member tab. */
	void login(String account) {
		main.findViewById(R.id.tv_login).performClick();
		// The login screen is the activity that main started for the tap; it is opened so that its
		// fields can be filled.
		final LoginActivity login = AppRun.open(AppRun.nextStarted(main));
		((EditText) login.findViewById(R.id.et_account)).setText(account);
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.bt_login).performClick();
		// The login screen finishing is the only sign this helper waits for that the login went
		// through.
		AppRun.waitUntil("login", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		// Pausing and resuming main runs its resume path again with the account now logged in, so
		// the member tab is rebuilt for that account before the next tap.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		AppRun.settle(300);
	}

	/** The seller's after-sale list from the member tab's after-sale entry, filled. */
	RefundActivity afterSales() {
		loginSeller();
		View me = (View) main.findViewById(R.id.tv_login).getParent().getParent();
		me.findViewById(R.id.refund).performClick();
		RefundActivity list = AppRun.open(AppRun.nextStarted(main));
		// Four is the header row plus RT2, RT1 and RF1, so positions 1, 2 and 3 used by the tests
		// are RT2, RT1 and RF1.
		listed(list, R.id.refund_LV, 4);
		return list;
	}

	/** Opens the after-sale row at position (header row first) and returns the detail screen. */
	<T extends Activity> T openRow(RefundActivity list, int position) {
		// T comes from the caller's assignment, and with erasure the type is checked there. A
		// position that opens a different detail screen therefore fails with a ClassCastException
		// in the test.
		AbsListView lv = (AbsListView) list.findViewById(R.id.refund_LV);
		// The row is built fresh from the adapter, and its content area is tapped, which runs the
		// listener the adapter set on it.
		row(lv, position).findViewById(R.id.rl_content).performClick();
		return AppRun.open(AppRun.nextStarted(list));
	}

	static String returnState(String returnId) {
		// Reads a return form's stored status by its returnFormId. The status is compared as a
		// string, such as "0" or "10".
		return StubServers.data.find("returns", "returnFormId", returnId).get("returnStatus").getAsString();
	}

	static String refundState(String refundId) {
		// The refunds lookup key is refundformId, which differs in case from returnFormId; lookups
		// need the exact key.
		return StubServers.data.find("refunds", "refundformId", refundId).get("refundStatus").getAsString();
	}

	static View row(AbsListView list, int position) {
		// With no convertView the adapter builds a new view, so the row exists even when the list
		// has not laid it out. Clicks on it run the adapter's listeners, but the view is not
		// attached to the list.
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps the list's row at position where the list shows it, as a finger does. */
	static void tap(AbsListView list, int position) {
		// getChildAt counts only laid-out children from the first visible row, so the position is
		// shifted: position 5 with first visible 3 is child 2. A row that is off screen gives null
		// here.
		View shown = list.getChildAt(position - list.getFirstVisiblePosition());
		// The touch lands at the row's vertical middle and a fixed 50 pixels from the list's left
		// edge.
		float y = shown.getTop() + shown.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, go through the list's own touch
		// handling instead of performItemClick. This lets a tap on a row that is still drawn
		// behave as a finger's would.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, y, 0));
	}

	static AbsListView listed(final Activity activity, final int listId, final int count) {
		AppRun.waitUntil("list filled", new Callable<Boolean>() {
			public Boolean call() {
				AbsListView list = (AbsListView) activity.findViewById(listId);
				// The count is a minimum, so more items also pass. For a list with headers the
				// adapter's count includes the header rows.
				return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= count;
			}
		});
		// The view is looked up again after the wait, which returns the same view unless the
		// screen replaced it.
		return (AbsListView) activity.findViewById(listId);
	}

	/** Waits until the view shows text. */
	static TextView showing(final Activity activity, final int id, final String text) {
		AppRun.waitUntil("text " + text, new Callable<Boolean>() {
			public Boolean call() {
				TextView view = (TextView) activity.findViewById(id);
				// Visibility is checked on the view alone, so a visible view inside a hidden
				// parent still passes.
				return text.equals(view.getText().toString()) && view.getVisibility() == View.VISIBLE;
			}
		});
		return (TextView) activity.findViewById(id);
	}

	static void waitForToast(final String text) {
		AppRun.waitUntil("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast is compared. An earlier toast with the same text passes at
				// once if no other toast came after it.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	static void waitFor(String what, final Callable<Boolean> condition) {
		AppRun.waitUntil(what, condition);
	}

	static Callable<Boolean> finishing(final Activity activity) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// Turns true once the activity has called finish; tests use it to wait for screens
				// that close after a request.
				return activity.isFinishing();
			}
		};
	}

	/** Picks a picture from the album through the screen's picture grid (its add cell, then the album button). */
	static void pickPicture(Activity screen) throws Exception {
		((AbsListView) screen.findViewById(R.id.sp_grid)).performItemClick(null, 0, 0);
		AppRun.albumPicture(screen);
	}

	/** With the stand-in HTTP server stopped (no network), taps the button and waits for the wait dialog it shows to go. */
	static void tapOffline(View button) {
		// The HTTP server is not restarted here, so anything after this call in a test runs with
		// it down.
		StubServers.http.stop();
		button.performClick();
		// The dialog must be showing right after the tap, so the test proves that a wait dialog
		// was raised before it checks that the dialog went away.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitFor("the wait dialog gone", new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}

	/** Hands the result the finished screen (started by request) set back to the screen that started it. */
	static void returnResult(Activity from, Intent request, Activity to) {
		// The finished screen's result code and data are read from its shadow and passed with the
		// request intent, which carries the request code, to the starting screen's
		// onActivityResult.
		shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	@Test
	public void sellerAgreesToRefund() {
		RefundActivity list = afterSales();
		// Row 3 is RF1, and its state line asks the seller to handle the refund.
		assertEquals("请您处理退款申请", ((TextView) row((AbsListView) list.findViewById(R.id.refund_LV), 3)
				.findViewById(R.id.tv_refund_state)).getText().toString());
		final SellerRefundDetailActivity detail = openRow(list, 3);
		showing(detail, R.id.tv_left, "同意退款").performClick();
		// The stored status changes only once the server has taken the agreement; after it the
		// order O1000's state is checked as "-1".
		waitFor("refund agreed", new Callable<Boolean>() {
			public Boolean call() {
				return "2".equals(refundState("RF1"));
			}
		});
		assertEquals("-1", StubServers.data.find("orders", "orderId", "O1000").get("orderState").getAsString());
		// After the reply the detail shows 退款完成 in its handle view and no longer shows the agree
		// button.
		showing(detail, R.id.handle, "退款完成");
		assertFalse(detail.findViewById(R.id.tv_left).isShown());
	}

	@Test
	public void sellerRefusesRefundAndShipsTheGoods() {
		SellerRefundDetailActivity detail = openRow(afterSales(), 3);
		showing(detail, R.id.tv_right, "拒绝退款并发货").performClick();
		// The refusal asks for confirmation in a dialog, and its OK button carries the refusal on.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.iv_dialog_ok).performClick();
		// The next screen is the seller's shipping screen for the same order, given O1000 as its
		// orderId.
		Intent send = AppRun.nextStarted(detail);
		assertEquals(SellSendDetailActivity.class.getName(), send.getComponent().getClassName());
		assertEquals("O1000", send.getStringExtra("orderId"));
		// RF1 is checked with no wait, so its status must already be -2 by the time the shipping
		// screen has been started.
		assertEquals("-2", refundState("RF1"));
	}

	@Test
	public void sellerAgreesToReturnAndSendsAddress() {
		SellerReturnGoodActivity detail = openRow(afterSales(), 2);
		showing(detail, R.id.tv_right, "同意退货,发送退货地址").performClick();
		final SendReceivingAddressActivity send = AppRun.open(AppRun.nextStarted(detail));
		// an address must be chosen first
		send.findViewById(R.id.tv_left).performClick();
		waitForToast("请选择收货地址");
		View addressRow = send.findViewById(R.id.layout_choose_addr);
		// The address row must be on screen and have a height, not merely exist, so a hidden or
		// collapsed row fails here before the click.
		assertTrue(addressRow.isShown() && addressRow.getHeight() > 0);
		addressRow.performClick();
		// This intent is kept as the request that returnResult later answers.
		Intent request = AppRun.nextStarted(send);
		ReturnAddressActivity choose = AppRun.open(request);
		AbsListView addresses = listed(choose, R.id.lv_return_address, 3);
		// back from the address manager the list reloads: a tap on the row still shown meanwhile
		// chooses nothing, and the reloaded row is chosen
		choose.findViewById(R.id.tv_title_activity_right_text).performClick();
		Intent manage = AppRun.nextStarted(choose);
		// The chooser is paused by hand as if the manager had covered it, so that its resume later
		// starts the reload.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(choose);
		ReturnAddressManagerActivity manager = AppRun.open(manage);
		listed(manager, R.id.lv_return_address, 3);
		manager.onBackPressed();
		// The resume starts the reload, and the tap right after it lands on the row that is still
		// drawn from before.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(choose);
		tap(addresses, 1);
		assertFalse(choose.isFinishing());
		addresses = listed(choose, R.id.lv_return_address, 3);
		// The reloaded row at position 1 is chosen by item click, and the chooser then finishes
		// with its result.
		addresses.performItemClick(row(addresses, 1), 1, 0);
		assertTrue(choose.isFinishing());
		// The chosen address reaches the send screen only through this delivered result.
		returnResult(choose, request, send);
		((EditText) send.findViewById(R.id.et_returngoods)).setText("请寄到仓库");
		send.findViewById(R.id.tv_left).performClick();
		// The send screen closes once the server has accepted. RT1's status is then 1, and its
		// stored sendAddress carries the recipient name 张仓管.
		waitFor("return agreed", finishing(send));
		assertEquals("1", returnState("RT1"));
		assertEquals("张仓管", StubServers.data.find("returns", "returnFormId", "RT1").getAsJsonObject("sendAddress")
				.get("recipientName").getAsString());
	}

	@Test
	public void sellerConfirmsReturnedGoodsAndRefunds() {
		// Row 1 is RT2, whose goods were already sent back; confirming receipt moves its stored
		// status to 9.
		SellerReturnGoodActivity detail = openRow(afterSales(), 1);
		showing(detail, R.id.tv_right, "已收到货,同意退款").performClick();
		waitFor("refunded", new Callable<Boolean>() {
			public Boolean call() {
				return "9".equals(returnState("RT2"));
			}
		});
	}

	@Test
	public void sellerRefusesReturnApplicationAndReturnedGoods() {
		RefundActivity list = afterSales();
		SellerReturnGoodActivity detail = openRow(list, 2);
		showing(detail, R.id.tv_no, "拒绝退货申请").performClick();
		final RefuseReceiveGoodsActivity refuse = AppRun.open(AppRun.nextStarted(detail));
		// the reason is required
		refuse.findViewById(R.id.bt_commit).performClick();
		waitForToast("请填写拒绝原因");
		((EditText) refuse.findViewById(R.id.et_explain)).setText("商品已使用，不符合退货条件");
		refuse.findViewById(R.id.bt_commit).performClick();
		// The refuse screen closes on success, and RT1's status is then 10.
		waitFor("application refused", finishing(refuse));
		assertEquals("10", returnState("RT1"));

		// The same list is reused without a reload, so row 1 is still RT2, and the refusal here is
		// for goods already sent back.
		SellerReturnGoodActivity sent = openRow(list, 1);
		showing(sent, R.id.tv_no, "拒绝接收退货").performClick();
		RefuseReceiveGoodsActivity goods = AppRun.open(AppRun.nextStarted(sent));
		((EditText) goods.findViewById(R.id.et_explain)).setText("退回商品有损坏");
		goods.findViewById(R.id.bt_commit).performClick();
		// This refusal reports success by toast instead of closing, and RT2's status becomes 4.
		waitForToast("拒绝接受退货成功");
		assertEquals("4", returnState("RT2"));
		// the screen stays open; a second refusal is turned down by the server
		goods.findViewById(R.id.bt_commit).performClick();
		// The second commit gets the toast 退货单状态已改变 instead of the success toast.
		waitForToast("退货单状态已改变");
	}

	/** A refusal whose picture cannot be uploaded (no network) ends its wait; nothing is refused. */
	@Test
	public void refusalWithPictureEndsWaitingWhenOffline() throws Exception {
		SellerReturnGoodActivity detail = openRow(afterSales(), 2);
		showing(detail, R.id.tv_no, "拒绝退货申请").performClick();
		RefuseReceiveGoodsActivity refuse = AppRun.open(AppRun.nextStarted(detail));
		((EditText) refuse.findViewById(R.id.et_explain)).setText("商品已使用，不符合退货条件");
		// With a picture attached, the commit has an upload to make, and that upload meets the
		// stopped server.
		pickPicture(refuse);
		tapOffline(refuse.findViewById(R.id.bt_commit));
		// RT1's stored status stays 0, so no refusal was recorded.
		assertEquals("0", returnState("RT1"));
	}

	/** Once the seller agreed, the buyer's return logistics with a picture end their wait when offline. */
	@Test
	public void returnLogisticsWithPictureEndWaitingWhenOffline() throws Exception {
		// Runs the whole agree-and-send test first, its assertions included, so that RT1 holds the
		// seller's address and status 1 before the buyer acts.
		sellerAgreesToReturnAndSendsAddress();
		main.findViewById(R.id.main_tab_me).performClick();
		View me = (View) main.findViewById(R.id.tv_login).getParent().getParent();
		// The left title icon opens settings, and its exit button logs the seller out.
		me.findViewById(R.id.titleBar_lefticon).performClick();
		SettingsOtherActivity settings = AppRun.open(AppRun.nextStarted(main));
		settings.findViewById(R.id.exit_btn).performClick();
		waitFor("logged out", finishing(settings));
		login("buyer01");
		// me was looked up before the logout; the same tab view is reused after logging in as the
		// buyer.
		me.findViewById(R.id.refund).performClick();
		RefundActivity list = AppRun.open(AppRun.nextStarted(main));
		listed(list, R.id.refund_LV, 4);
		RefundGoodsDetailActivity detail = openRow(list, 2);
		showing(detail, R.id.bt_three, "提交退货信息").performClick();
		final RefundGoodsSelectActivity select = AppRun.open(AppRun.nextStarted(detail));
		select.findViewById(R.id.rl_sendncom).performClick();
		// The logistics companies show in a half-transparent chooser, and its background becoming
		// visible is the sign that it has opened.
		waitFor("logistics companies", new Callable<Boolean>() {
			public Boolean call() {
				return select.findViewById(R.id.half_transparent_bg).getVisibility() == View.VISIBLE;
			}
		});
		select.findViewById(R.id.tv_reason_ok).performClick();
		((EditText) select.findViewById(R.id.et_orderno)).setText("SF5550002");
		pickPicture(select);
		tapOffline(select.findViewById(R.id.bt_change_re));
		// With the upload failing, RT1 is still 1, so the buyer's logistics were not recorded.
		assertEquals("1", returnState("RT1"));
	}

	@Test
	public void sellerAddsEditsAndDeletesReturnAddresses() {
		SellerReturnGoodActivity detail = openRow(afterSales(), 2);
		showing(detail, R.id.tv_right, "同意退货,发送退货地址").performClick();
		SendReceivingAddressActivity send = AppRun.open(AppRun.nextStarted(detail));
		send.findViewById(R.id.layout_choose_addr).performClick();
		ReturnAddressActivity choose = AppRun.open(AppRun.nextStarted(send));
		listed(choose, R.id.lv_return_address, 2);
		choose.findViewById(R.id.tv_title_activity_right_text).performClick();
		ReturnAddressManagerActivity manager = AppRun.open(AppRun.nextStarted(choose));
		listed(manager, R.id.lv_return_address, 2);

		// add: the name is checked first
		manager.findViewById(R.id.bt_add).performClick();
		final ReturnAddNewAddressActivity add = AppRun.open(AppRun.nextStarted(manager));
		add.findViewById(R.id.tv_title_activity_right_text).performClick();
		waitForToast("收货人姓名不能为空");
		((EditText) add.findViewById(R.id.tv_buyer_info_text)).setText("李库管");
		((EditText) add.findViewById(R.id.tv_edit_deliver_info_telephone_detail)).setText("13900000003");
		add.findViewById(R.id.rl_edit_delivery_info_location).performClick();
		// The region picker appears after the tap. The finish button is checked for null first, so
		// the province wheel is read only once the picker exists.
		waitFor("regions", new Callable<Boolean>() {
			public Boolean call() {
				View finish = add.findViewById(R.id.tv_menu_addr_finish);
				return finish != null && add.findViewById(R.id.id_province).getVisibility() == View.VISIBLE;
			}
		});
		((WheelView) add.findViewById(R.id.id_province)).setCurrentItem(1);
		add.findViewById(R.id.tv_menu_addr_finish).performClick();
		((EditText) add.findViewById(R.id.tv_buyer_info_detail_address)).setText("示例路2号二号仓库");
		add.findViewById(R.id.tv_title_activity_right_text).performClick();
		waitFor("address added", finishing(add));
		// The add is checked in the store: shop S1001 has two return addresses, and the new one is
		// found by its name to get its returnId.
		assertEquals(2, StubServers.data.findAll("returnAddresses", "shopId", "S1001").size());
		String added = StubServers.data.find("returnAddresses", "returnName", "李库管").get("returnId").getAsString();

		// edit: the manager shows it again after the default one
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(manager);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(manager);
		AbsListView list = listed(manager, R.id.lv_return_address, 3);
		list.performItemClick(row(list, 2), 2, 0);
		final ReturnAddNewAddressActivity edit = AppRun.open(AppRun.nextStarted(manager));
		assertEquals("李库管", ((EditText) edit.findViewById(R.id.tv_buyer_info_text)).getText().toString());
		edit.findViewById(R.id.tv_title_activity_right_text).performClick();
		// the region picker opened and closed beside it, without Finish, keeps the region
		edit.findViewById(R.id.rl_edit_delivery_info_location).performClick();
		waitFor("regions", new Callable<Boolean>() {
			public Boolean call() {
				return edit.findViewById(R.id.id_province).isShown();
			}
		});
		// The second child of the content's first child is taken as the area beside the picker. It
		// must be shown and clickable, and a tap on it closes the picker.
		View beside = ((ViewGroup) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		assertTrue(beside.isShown() && beside.isClickable());
		beside.performClick();
		((EditText) edit.findViewById(R.id.tv_buyer_info_detail_address)).setText("示例路3号三号仓库");
		edit.findViewById(R.id.tv_title_activity_right_text).performClick();
		waitFor("address changed", finishing(edit));
		// Both the new street text and the kept region ids are read back from the store.
		assertEquals("示例路3号三号仓库",
				StubServers.data.find("returnAddresses", "returnId", added).get("returnAddress").getAsString());
		com.google.gson.JsonObject region = StubServers.data.find("returnAddresses", "returnId", added);
		assertEquals("320000 320100 320102", region.get("provinceId").getAsString() + " "
				+ region.get("cityId").getAsString() + " " + region.get("districtId").getAsString());

		// delete: the default address can't be deleted, the other one can
		list.performItemClick(row(list, 1), 1, 0);
		ReturnAddNewAddressActivity shown = AppRun.open(AppRun.nextStarted(manager));
		shown.findViewById(R.id.bt_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_ok).performClick();
		assertEquals(2, StubServers.data.findAll("returnAddresses", "shopId", "S1001").size());
		// list is the manager's view from before the delete, so position 2 is still the added
		// address.
		list.performItemClick(row(list, 2), 2, 0);
		ReturnAddNewAddressActivity other = AppRun.open(AppRun.nextStarted(manager));
		other.findViewById(R.id.bt_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_ok).performClick();
		waitFor("address deleted", finishing(other));
		// find gives null once the record is gone from the store.
		assertNull(StubServers.data.find("returnAddresses", "returnId", added));
	}

	@Test
	public void sellerLeavesMessageOnRefund() {
		SellerRefundDetailActivity detail = openRow(afterSales(), 3);
		// Waiting for the agree button makes sure the detail has loaded before the message row is
		// checked.
		showing(detail, R.id.tv_left, "同意退款");
		// the message board row shows on the detail and is tapped there
		assertTrue(detail.findViewById(R.id.ll_leave_word).isShown() && detail.findViewById(R.id.ll_leave_word).getHeight() > 0);
		detail.findViewById(R.id.ll_leave_word).performClick();
		final MessageBoardActivity board = AppRun.open(AppRun.nextStarted(detail));
		// The board starts empty, and on opening it shows the no-more-data toast.
		waitForToast("没有更多数据了");
		board.findViewById(R.id.bt_send).performClick();
		Intent request = AppRun.nextStarted(board);
		final PublishMessageBoardActivity publish = AppRun.open(request);
		// the text is required
		publish.findViewById(R.id.tv_title_activity_right_text).performClick();
		waitForToast("留言内容不能为空");
		((EditText) publish.findViewById(R.id.et_explain)).setText("已联系买家，今天处理");
		publish.findViewById(R.id.tv_title_activity_right_text).performClick();
		waitFor("message left", finishing(publish));
		returnResult(publish, request, board);
		// After the result the board lists three items, with the new message at position 1.
		AbsListView messages = listed(board, R.id.lv_content, 3);
		assertEquals("已联系买家，今天处理",
				((TextView) row(messages, 1).findViewById(R.id.tv_content)).getText().toString());
		// more asks for the next page, which holds nothing yet; the message is not listed twice
		tap(messages, messages.getCount() - 1);
		waitForToast("没有更多数据了");
		// Still three items: the empty page added nothing, and the message was not appended again.
		assertEquals(3, messages.getCount());
	}

	/** A message whose picture cannot be uploaded (no network) ends its wait. */
	@Test
	public void messageWithPictureEndsWaitingWhenOffline() throws Exception {
		SellerRefundDetailActivity detail = openRow(afterSales(), 3);
		showing(detail, R.id.tv_left, "同意退款");
		detail.findViewById(R.id.ll_leave_word).performClick();
		MessageBoardActivity board = AppRun.open(AppRun.nextStarted(detail));
		board.findViewById(R.id.bt_send).performClick();
		PublishMessageBoardActivity publish = AppRun.open(AppRun.nextStarted(board));
		((EditText) publish.findViewById(R.id.et_explain)).setText("已联系买家，今天处理");
		pickPicture(publish);
		// Nothing in the store is checked, since the test only needs the wait dialog to go away.
		tapOffline(publish.findViewById(R.id.tv_title_activity_right_text));
	}

	@Test
	public void offlineRefundChecksItsFieldsAndPosts() {
		loginSeller();
		// Nothing in the app starts this screen; it is opened with the return form id it reads.
		Intent intent = new Intent(main, OffLineRefundActivity.class).putExtra("returnId", "RT1");
		final OffLineRefundActivity refund = AppRun.open(intent);
		// Each commit is met by the toast for the first missing field: the refund method first,
		// then the explanation.
		refund.findViewById(R.id.bt_commit).performClick();
		waitForToast("请选择退款方式");
		refund.findViewById(R.id.rl_reason).performClick();
		waitFor("reasons", new Callable<Boolean>() {
			public Boolean call() {
				return refund.findViewById(R.id.half_transparent_bg).getVisibility() == View.VISIBLE;
			}
		});
		// OK without moving the chooser keeps its first reason, 我不想买了.
		refund.findViewById(R.id.tv_reason_ok).performClick();
		assertEquals("我不想买了", ((TextView) refund.findViewById(R.id.tv_reason_content)).getText().toString());
		refund.findViewById(R.id.bt_commit).performClick();
		waitForToast("请填写退款说明");
		((EditText) refund.findViewById(R.id.et_explain)).setText("已通过银行转账退款");
		((EditText) refund.findViewById(R.id.et_money)).setText("25.00");
		// an empty fee is the fee its hint shows
		refund.findViewById(R.id.bt_commit).performClick();
		waitFor("refunded offline", finishing(refund));
		// After the refund RT1's status is 90, and the typed 25.00 is stored as refundAmount 25.0,
		// checked within 0.001.
		assertEquals("90", returnState("RT1"));
		assertEquals(25.0, StubServers.data.find("returns", "returnFormId", "RT1").get("refundAmount").getAsDouble(), 0.001);
	}

	/**
	 * A return the seller settles without taking the goods back: the direct refund is turned down
	 * once the shop has drawn the order's money (drawn from the wallet while the return is open),
	 * and the screen then offers the offline refund.
	 */
	@Test
	public void sellerRefundsReturnWithoutTakingGoodsBack() {
		SellerReturnGoodActivity detail = openRow(afterSales(), 2);
		// The direct refund button is found before the money is drawn and tapped afterwards, on
		// the same detail screen.
		TextView direct = showing(detail, R.id.tv_left, "无需退货,直接退款");

		View me = (View) main.findViewById(R.id.tv_login).getParent().getParent();
		GridView grid = (GridView) me.findViewById(R.id.gv_me);
		// Item 5 of the member grid is tapped to open the wallet.
		grid.getAdapter().getView(5, null, grid).findViewById(R.id.ll_me_bt).performClick();
		DrawMoneyActrivity wallet = AppRun.open(AppRun.nextStarted(main));
		AbsListView orders = listed(wallet, R.id.lv, 1);
		// Skipping getHeaderViewsCount positions lands on the first order row instead of a header;
		// with one header that is position 1.
		row(orders, ((ListView) orders).getHeaderViewsCount()).findViewById(R.id.tv_to_card).performClick();
		final EnsureDrawMoneyActivity ensure = AppRun.open(AppRun.nextStarted(wallet));
		AbsListView rates = listed(ensure, R.id.gv_text, 2);
		row(rates, 1).findViewById(R.id.layout).performClick();
		ensure.findViewById(R.id.bt_one).performClick();
		// The draw is done once the confirm screen finishes.
		waitFor("money drawn", finishing(ensure));

		direct.performClick();
		waitForToast("订单款项已提现，请线下退款");
		// The direct refund is turned down with 订单款项已提现，请线下退款, and RT1 stays 0.
		assertEquals("0", returnState("RT1"));
		// A pause and resume reloads the detail, after which its left button reads 无需退货,线下退款.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(detail);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(detail);
		showing(detail, R.id.tv_left, "无需退货,线下退款").performClick();
		waitFor("refunded offline", new Callable<Boolean>() {
			public Boolean call() {
				return "90".equals(returnState("RT1"));
			}
		});
		// Once RT1 is 90, the detail reads 线上退款完成 and its left button is no longer shown.
		showing(detail, R.id.handle, "线上退款完成");
		assertFalse(detail.findViewById(R.id.tv_left).isShown());
	}

	/** The buyer follows the goods sent back (RT2) from the return's detail. */
	@Test
	public void buyerFollowsReturnedGoodsLogistics() {
		login("buyer01");
		View me = (View) main.findViewById(R.id.tv_login).getParent().getParent();
		me.findViewById(R.id.refund).performClick();
		RefundActivity list = AppRun.open(AppRun.nextStarted(main));
		listed(list, R.id.refund_LV, 4);
		// Row 1 in the buyer's list opens RT2's detail, and 查看物流 opens the route screen from
		// there.
		RefundGoodsDetailActivity detail = openRow(list, 1);
		showing(detail, R.id.bt_two, "查看物流").performClick();
		RouteActivity route = AppRun.open(AppRun.nextStarted(detail));
		// The company name, the tracking number SF5550001 and the first route step all come from
		// RT2's stored logistics.
		showing(route, R.id.tv_sendmode, "顺丰速运");
		assertEquals("SF5550001", ((TextView) route.findViewById(R.id.tv_no_content)).getText().toString());
		AbsListView steps = listed(route, R.id.lv_route_list, 1);
		assertEquals("买家已退货，顺丰速运 SF5550001",
				((TextView) row(steps, 0).findViewById(R.id.tv_route_info)).getText().toString());
	}
}
