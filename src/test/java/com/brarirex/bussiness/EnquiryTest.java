/*
 * End-to-end Robolectric tests of enquiries, quotes and picture sourcing, driven through the app's
 * own screens. Each test seeds records into StubServers.data, logs in through the member tab,
 * clicks views, follows the intents the app starts, then checks screen text, toasts and the
 * records the server keeps. setUp starts the servers and reaches the main screen before every
 * test, and stop shuts them down after it. Shared helpers handle waiting and navigation: waitFor
 * polls the main looper, rows waits for a filled list, opened checks and launches the next screen,
 * and answer hands a result back to the screen that started another.
 */
package com.brarirex.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarirex.AppRun;
import com.brarirex.R;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bussiness.activity.CommitOfferActivity;
import com.brarirex.bussiness.activity.CommitQuoteActivity;
import com.brarirex.bussiness.activity.DesignateSuppilerActivity;
import com.brarirex.bussiness.activity.EnquiryPublishActivity;
import com.brarirex.bussiness.activity.FindPriceDetailsSellActivity;
import com.brarirex.bussiness.activity.LocalBusinessActivity;
import com.brarirex.bussiness.activity.OfferInfoActivity;
import com.brarirex.bussiness.activity.ProductNameActivity;
import com.brarirex.bussiness.activity.ProductInformationActivity;
import com.brarirex.bussiness.activity.PublishSourcing;
import com.brarirex.bussiness.activity.QualificationListActivity;
import com.brarirex.bussiness.activity.QuoteDetailSellerActivity;
import com.brarirex.bussiness.activity.QuotePriceDetailBuyActivity;
import com.brarirex.bussiness.activity.QuotePriceDetailSellActivity;
import com.brarirex.bussiness.activity.SearchAndEnquiryActivity;
import com.brarirex.bussiness.activity.SearchingSourceActivity;
import com.brarirex.bussiness.activity.SeekPriceDetailBuyActivity;
import com.brarirex.bussiness.activity.SeekPriceDetailSellActivity;
import com.brarirex.bussiness.activity.SeekPriceListBuyActivity;
import com.brarirex.bussiness.activity.SeekPriceListSellActivity;
import com.brarirex.bussiness.activity.SeekSourceListActivity;
import com.brarirex.bussiness.activity.SeekSourceListBuyActivity;
import com.brarirex.bussiness.activity.SourcingDetailActivity;
import com.brarirex.me.MainFragmentActivity;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.activity.ProReqActivity;
import com.brarirex.activity.SingleChoiceActivity;
import com.brarirex.search.activity.SearchingBussinessListActivity;
import com.brarirex.search.activity.SearchingNewActivity;
import android.support.v4.app.FragmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yy.andui.kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

import server.StubServers;

/** Enquiries, quotes and sourcing, from the main screen's home and member tabs. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryTest {

	/**
	 * The main screen reached in setUp. JUnit builds a new test instance for each test method, so
	 * every test starts from its own freshly launched main screen.
	 */
	Activity main;

	/**
	 * The servers start first, so the requests the launcher and main screens send on startup find
	 * them running.
	 */
	@Before
	public void setUp() {
		AppRun.startServers();
		main = AppRun.startToMain();
	}

	/**
	 * Stopping every server after each test lets the next test's startServers begin again from
	 * fresh seed data, including after enquiryPictureUploadFails stops the HTTP server partway
	 * through.
	 */
	@After
	public void stop() {
		StubServers.stopAll();
	}

	/**
	 * Logs in with the given seeded account and returns with main resumed as the logged-in user;
	 * the tests expect buyer01 to appear on the server as U1001.
	 */
	void login(String account) {
		// The member tab is where the login entry lives; clicking it also creates the member
		// fragment that me() later searches.
		main.findViewById(R.id.main_tab_me).performClick();
		// Gives the tab switch time to run on the main looper before the login link is looked up.
		AppRun.settle(200);
		main.findViewById(R.id.tv_login).performClick();
		// The login screen is built from the exact intent main started, so it receives the same
		// extras a real launch would give it.
		final LoginActivity login = AppRun.open(AppRun.nextStarted(main));
		((EditText) login.findViewById(R.id.et_account)).setText(account);
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		// Every account used in these tests logs in with the password 123456.
		login.findViewById(R.id.bt_login).performClick();
		// The login screen finishing itself is taken as the sign of a successful login; a wrong
		// account would leave it open until waitUntil times out.
		waitFor("login", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		// Main is never paused by Robolectric while the login screen is built separately, so this
		// pause and resume pair imitates the return to main after login.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		// Lets the requests and redraws that follow the resume settle before the test goes on.
		AppRun.settle(300);
	}

	/** A view of the member tab (other tabs' pages have views of the same ids). */
	View me(int id) {
		// Throws NullPointerException if the member fragment has not been created yet; login
		// creates it by clicking the member tab first.
		return ((MainFragmentActivity) main).getSupportFragmentManager().findFragmentByTag(MainFragmentActivity.ME).getView().findViewById(id);
	}

	/** The member tab's grid item at position (seller mode first when seller), and what it starts. */
	<T extends Activity> T meItem(boolean seller, int position, Class<T> expected) {
		// Tapping the member tab's title bar switches it to seller mode, and the settle lets the
		// grid rebuild with the seller's items before a position is read.
		if (seller) {
			me(R.id.titleBar_text).performClick();
			AppRun.settle(300);
		}
		// Grid positions follow the current mode: position 2 opens the enquiry list and position 3
		// the sourcing list, for both buyer and seller.
		GridView grid = (GridView) me(R.id.gv_me);
		// getView builds a new row rather than taking the one on screen, so the click only works
		// because the row's listener is attached when the row is built.
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.ll_me_bt).performClick();
		return opened(main, expected);
	}

	/** The activity that from starts next, checked to be of the expected class, opened. */
	static <T extends Activity> T opened(Activity from, Class<T> expected) {
		// Waits until from has started something, so a screen that opens its next page only after
		// a network answer still works here.
		Intent intent = AppRun.nextStarted(from);
		// Checking the class name before building the activity gives a clear assertion failure for
		// a wrong screen instead of a ClassCastException at the caller.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return AppRun.open(intent);
	}

	/** The intent as the system hands it to another page: marshalled, so that page holds its own copies of the extras. */
	static Intent delivered(Intent intent) {
		// Passes the intent through a Parcel to copy it, the way a real start between activities
		// does, so the receiving page never shares extra objects with the sender.
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// Moves the read position back to 0; without this, createFromParcel would start reading at
		// the end of the data just written.
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		// Hands the parcel back to its pool once the copy exists; the copy no longer depends on
		// it.
		parcel.recycle();
		return copy;
	}

	/** Gives the parent the result a page it started returns. */
	static void answer(Activity parent, Intent started, Intent data) {
		// Always reports RESULT_OK. Robolectric matches started to the request code the parent
		// used when starting it, so it has to be the very intent the parent started.
		shadowOf(parent).receiveResult(started, Activity.RESULT_OK, data);
	}

	/**
	 * Delegates to AppRun.waitUntil, which idles the main looper in 20 ms steps and fails after 15
	 * seconds.
	 */
	static void waitFor(String what, Callable<Boolean> condition) {
		AppRun.waitUntil(what, condition);
	}

	/**
	 * The check uses contains, so a wait succeeds once the expected text appears anywhere within
	 * the view's text; the view with this id has to be a TextView.
	 */
	static Callable<Boolean> shows(final Activity activity, final int id, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) activity.findViewById(id)).getText().toString().contains(text);
			}
		};
	}

	/**
	 * Only the most recent toast is compared, and it must match exactly: a matching toast that a
	 * later one replaced no longer satisfies the wait.
	 */
	static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	/**
	 * The lists read through this helper hold one extra item before and one after the data, since
	 * the tests read their first row at position 1 and stop before count minus 1. More than 2
	 * items therefore means at least one data row has arrived.
	 */
	static ListView rows(final Activity activity, final int id) {
		final ListView list = (ListView) activity.findViewById(id);
		waitFor("the list", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 2;
			}
		});
		return list;
	}

	/**
	 * Seeds an enquiry owned by userId with one product line, no quotes, offerNumber 0, a deadline
	 * of 2099-01-01 and picScope "1". The caller gets back the stored object to adjust further
	 * before the app asks for it.
	 */
	static JsonObject enquiry(String pricesId, String userId, int status) {
		JsonObject e = new JsonObject();
		e.addProperty("pricesId", pricesId);
		// requestId is derived from the id, so P1 gets RQP1.
		e.addProperty("requestId", "RQ" + pricesId);
		e.addProperty("userId", userId);
		// Status 2 is the state these tests treat as open for quoting; sellerEnquiryGone switches
		// it to 5 to make the enquiry vanish for sellers.
		e.addProperty("status", status);
		e.addProperty("title", "采购扳手");
		e.addProperty("priceEnd", "2099-01-01");
		e.addProperty("offerNumber", 0);
		e.addProperty("picScope", "1");
		JsonArray prods = new JsonArray();
		JsonObject p = new JsonObject();
		p.addProperty("prodNme", "双头扳手");
		p.addProperty("unitNme", "把");
		p.addProperty("number", "10");
		prods.add(p);
		e.add("prodInfo", prods);
		// An empty quoteList together with offerNumber 0 leaves the enquiry unquoted, which
		// revokeThenDelete and the edit test need; quoted() fills both in.
		e.add("quoteList", new JsonArray());
		StubServers.data.add("enquiries", e);
		return e;
	}

	/** Picks the supplier named name in the form's designated-supplier drawer and confirms it. */
	static void designate(final EnquiryPublishActivity form, String name) {
		// Choosing the special scope opens the supplier drawer, and its groups load from the
		// server, so the next step waits for them.
		form.findViewById(R.id.radio_special).performClick();
		final ExpandableListView groups = (ExpandableListView) form.findViewById(R.id.all_group_provider);
		waitFor("the suppliers", new Callable<Boolean>() {
			public Boolean call() {
				return groups.getExpandableListAdapter().getGroupCount() > 0;
			}
		});
		// The drawer has to be on screen at this point, which confirms that the special radio is
		// what opened it.
		assertTrue(form.findViewById(R.id.drawer).isShown());
		ExpandableListAdapter adapter = groups.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				// getChildView inflates a new row for each child. Every child whose label equals
				// name is clicked, so two suppliers with the same name would both be picked.
				RadioButton radio = (RadioButton) adapter.getChildView(g, c, false, null, groups).findViewById(R.id.radio_btn);
				if (name.equals(radio.getText().toString())) {
					radio.performClick();
				}
			}
		}
		// The confirm button closes the drawer, and the radio staying checked shows the designated
		// choice survived the confirmation.
		form.findViewById(R.id.bt_business_ok).performClick();
		assertTrue(((RadioButton) form.findViewById(R.id.radio_special)).isChecked());
	}

	/** The home page's enquiry entry, the form's checks and sub-pages, and publishing. */
	@Test
	public void publishEnquiryFromHome() {
		// Logs in as buyer01, whose user id U1001 the published record is checked against below.
		login("buyer01");
		main.findViewById(R.id.main_tab_home).performClick();
		AppRun.settle(300);
		main.findViewById(R.id.ll_find_price_issue).performClick();
		EnquiryPublishActivity form = opened(main, EnquiryPublishActivity.class);
		((CheckBox) form.findViewById(R.id.chb_agree)).setChecked(true);
		form.findViewById(R.id.publish).performClick();
		// With nothing filled in, the first missing field reported is the title.
		assertEquals("请填写标题！", ShadowToast.getTextOfLatestToast());

		form.findViewById(R.id.rl_picture_source_title).performClick();
		// The title page itself is never run: the form gets the result it would return, carrying
		// the text in the editTextString extra.
		answer(form, AppRun.nextStarted(form), new Intent().putExtra("editTextString", "采购扳手"));
		form.findViewById(R.id.rl_picture_source_category).performClick();
		CategoryFirstBean category = new CategoryFirstBean();
		category.setMktCatId("111");
		category.setMktCatName("扳手");
		ArrayList<CategoryFirstBean> categories = new ArrayList<CategoryFirstBean>();
		categories.add(category);
		// The category result carries the chosen categories in data next to an empty flag list.
		answer(form, AppRun.nextStarted(form), new Intent().putExtra("data", categories)
				.putIntegerArrayListExtra("flag", new ArrayList<Integer>()));
		form.findViewById(R.id.publish).performClick();
		// With the title and category filled in, the next check complains about missing product
		// information.
		assertEquals("请添加产品信息！", ShadowToast.getTextOfLatestToast());

		form.findViewById(R.id.rl_product_info).performClick();
		// The product page's intent is kept so that its result can be passed back to the form once
		// the page is saved.
		Intent productPage = AppRun.nextStarted(form);
		ProductInformationActivity info = AppRun.open(productPage);
		// A non-zero height means the product-name row was actually laid out, not merely present
		// in the view tree.
		assertTrue(info.findViewById(R.id.rl_product_name).getHeight() > 0);
		info.findViewById(R.id.rl_product_name).performClick();
		answer(info, AppRun.nextStarted(info), new Intent().putExtra("editTextString", "双头扳手"));
		info.findViewById(R.id.rl_company).performClick();
		answer(info, AppRun.nextStarted(info), new Intent().putExtra("editTextString", "把"));
		info.findViewById(R.id.rl_number).performClick();
		answer(info, AppRun.nextStarted(info), new Intent().putExtra("editTextString", "10"));
		info.findViewById(R.id.save).performClick();
		// The product page's own result intent, set when it saves, becomes the form's result for
		// that page.
		answer(form, productPage, shadowOf(info).getResultIntent());
		form.findViewById(R.id.rl_picture_source_consignee_address).performClick();
		// The address menu loads its region data after opening, so the test waits a second before
		// confirming. Confirming straight away keeps the first region, which
		// publishSourcingFromHome shows as Beijing's Dongcheng district.
		AppRun.settle(1000);
		form.findViewById(R.id.tv_menu_addr_ok).performClick();
		form.findViewById(R.id.radio_anytime).performClick();
		// Picking the shop makes the enquiry designated, which is why picScope is expected to be 2
		// below rather than the 1 seeded elsewhere.
		designate(form, "示例五金有限公司");
		form.findViewById(R.id.publish).performClick();
		// Publishing completes only when the server has stored the enquiry, so the test polls the
		// server data instead of the screen.
		waitFor("the enquiry", new Callable<Boolean>() {
			public Boolean call() {
				return !StubServers.data.findAll("enquiries", "title", "采购扳手").isEmpty();
			}
		});
		JsonObject e = StubServers.data.find("enquiries", "title", "采购扳手");
		assertEquals("U1001", e.get("userId").getAsString());
		assertEquals("2", e.get("picScope").getAsString());
		// The supplier picked in the drawer is stored under the misspelt key suppilers, which the
		// server and app both use, with shop id S1001.
		assertEquals("S1001", e.getAsJsonArray("suppilers").get(0).getAsJsonObject().get("shopId").getAsString());
		assertEquals("双头扳手", e.getAsJsonArray("prodInfo").get(0).getAsJsonObject().get("prodNme").getAsString());
		// After publishing, the form starts the buyer's enquiry list.
		SeekPriceListBuyActivity list = AppRun.open(AppRun.nextStarted(form));
		View row = shown(rows(list, R.id.list), 1);
		assertEquals("待审核", ((TextView) row.findViewById(R.id.status)).getText().toString());
		// The seeded data holds no dtcreate for this enquiry, so the creation time shown on the
		// list row must be the one the server assigned when it stored the form.
		assertEquals(e.get("dtcreate").getAsString(), ((TextView) row.findViewById(R.id.right_first_tv)).getText().toString());
	}

	/** An enquiry whose product picture cannot be uploaded: the form says so and hides its loading view. */
	@Test
	public void enquiryPictureUploadFails() throws Exception {
		// Follows the same path as publishEnquiryFromHome, except that a product picture is added
		// and all suppliers are chosen, so the publish starts with a picture upload.
		login("buyer01");
		main.findViewById(R.id.main_tab_home).performClick();
		AppRun.settle(300);
		main.findViewById(R.id.ll_find_price_issue).performClick();
		EnquiryPublishActivity form = opened(main, EnquiryPublishActivity.class);
		((CheckBox) form.findViewById(R.id.chb_agree)).setChecked(true);
		form.findViewById(R.id.rl_picture_source_title).performClick();
		answer(form, AppRun.nextStarted(form), new Intent().putExtra("editTextString", "采购扳手"));
		form.findViewById(R.id.rl_picture_source_category).performClick();
		CategoryFirstBean category = new CategoryFirstBean();
		category.setMktCatId("111");
		ArrayList<CategoryFirstBean> categories = new ArrayList<CategoryFirstBean>();
		categories.add(category);
		answer(form, AppRun.nextStarted(form), new Intent().putExtra("data", categories)
				.putIntegerArrayListExtra("flag", new ArrayList<Integer>()));
		form.findViewById(R.id.rl_product_info).performClick();
		Intent productPage = AppRun.nextStarted(form);
		ProductInformationActivity info = AppRun.open(productPage);
		info.findViewById(R.id.rl_product_name).performClick();
		answer(info, AppRun.nextStarted(info), new Intent().putExtra("editTextString", "双头扳手"));
		info.findViewById(R.id.rl_company).performClick();
		answer(info, AppRun.nextStarted(info), new Intent().putExtra("editTextString", "把"));
		info.findViewById(R.id.rl_number).performClick();
		answer(info, AppRun.nextStarted(info), new Intent().putExtra("editTextString", "10"));
		((GridView) info.findViewById(R.id.sp_grid)).performItemClick(null, 0, 0);
		AppRun.albumPicture(info);
		info.findViewById(R.id.save).performClick();
		answer(form, productPage, shadowOf(info).getResultIntent());
		form.findViewById(R.id.rl_picture_source_consignee_address).performClick();
		AppRun.settle(1000);
		form.findViewById(R.id.tv_menu_addr_ok).performClick();
		form.findViewById(R.id.radio_anytime).performClick();
		// Choosing all suppliers avoids the designated-supplier drawer, which would need the
		// server to list suppliers.
		form.findViewById(R.id.radio_all).performClick();
		// the server cannot be reached, so the picture upload fails
		StubServers.http.stop();
		form.findViewById(R.id.publish).performClick();
		waitFor("the failure", toast("图片上传失败!"));
		// After the failure toast, the form's loading view must be hidden again, not left covering
		// the form.
		assertEquals(View.GONE, form.findViewById(R.id.loading).getVisibility());
	}

	/** Whole days from today to 2099-01-01, the seeded enquiries' and sources' deadline. */
	static long daysTo2099() {
		// Counted from the device's current date at the moment of the call; from 2098-12-30, for
		// example, the result is 2.
		return java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.of(2099, 1, 1));
	}

	/** Enquiry e quoted by seller01's shop (quotation QT1: 10 wrenches at 12.50). */
	static void quoted(JsonObject e) {
		// The quotation is stored with inquiryId P1 whatever e is, so it belongs to e only when e
		// is enquiry P1, which is true for every caller here.
		JsonObject quotation = new JsonObject();
		quotation.addProperty("quotationId", "QT1");
		quotation.addProperty("inquiryId", "P1");
		quotation.addProperty("userId", "U1002");
		quotation.addProperty("shopId", "S1001");
		quotation.addProperty("status", "0");
		quotation.addProperty("contact", "李华");
		quotation.addProperty("phone", "13800000002");
		JsonObject line = new JsonObject();
		line.addProperty("quotationBId", "QB1");
		line.addProperty("itemNo", "1");
		line.addProperty("goodsId", "G1001");
		line.addProperty("skuId", "G1001");
		line.addProperty("goodsName", "双头开口扳手 8-10mm");
		// 10 wrenches at 12.50 make the 125.00 that the quote pages show as ¥125.00.
		line.addProperty("goodsPrice", "12.50");
		line.addProperty("goodsNum", "10");
		line.addProperty("goodsUnit", "把");
		JsonArray lines = new JsonArray();
		lines.add(line);
		quotation.add("goodsList", lines);
		StubServers.data.add("quotations", quotation);
		JsonObject quote = new JsonObject();
		// quoteId equals the quotationId above, which is how the enquiry's quote entry points to
		// the stored quotation.
		quote.addProperty("quoteId", "QT1");
		quote.addProperty("quoteName", "示例五金有限公司");
		quote.addProperty("quoteStatus", "0");
		quote.addProperty("progress", "1/1");
		quote.addProperty("quoteLevel", "V1");
		e.getAsJsonArray("quoteList").add(quote);
		// offerNumber is raised to match the single quote now in quoteList.
		e.addProperty("offerNumber", 1);
	}

	/** The buyer's enquiries from the member tab, one opened with the quote a seller committed. */
	@Test
	public void buyerEnquiryWithQuotes() {
		// Status 2 together with one quote; the detail screen is expected to show this as quoting
		// in progress.
		quoted(enquiry("P1", "U1001", 2));
		login("buyer01");
		// Position 2 of the buyer's member grid opens the buyer's enquiry list.
		SeekPriceListBuyActivity list = meItem(false, 2, SeekPriceListBuyActivity.class);
		ListView rows = rows(list, R.id.list);
		View row = shown(rows, 1);
		// One product line in prodInfo displays as one kind of goods.
		assertEquals("1种", ((TextView) row.findViewById(R.id.goods_count)).getText().toString());
		// The time-left column puts the whole days until the deadline on the first line and a
		// label on the second.
		assertEquals(daysTo2099() + "天\n剩余时间", ((TextView) row.findViewById(R.id.right_first_tv)).getText().toString());
		// Position 1 is the first data row, after the list's leading extra item.
		rows.performItemClick(null, 1, 0);
		final SeekPriceDetailBuyActivity detail = AppRun.open(AppRun.nextStarted(list));
		waitFor("the detail", shows(detail, R.id.title, "采购扳手"));
		assertEquals("报价中", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
		final ListView quotes = (ListView) detail.findViewById(R.id.quote_list);
		// Exactly one quote is expected, the one quoted() added, so a duplicated row would fail
		// this wait.
		waitFor("the quotes", new Callable<Boolean>() {
			public Boolean call() {
				return quotes.getAdapter() != null && quotes.getAdapter().getCount() == 1;
			}
		});
		quotes.performItemClick(null, 0, 0);
		QuotePriceDetailBuyActivity page = opened(detail, QuotePriceDetailBuyActivity.class);
		waitFor("the quote", shows(page, R.id.company_name, "示例五金有限公司"));
		assertEquals("¥125.00", ((TextView) page.findViewById(R.id.total_price)).getText().toString());
		// The first goods line's disabled marker must be hidden while the quoted goods are still
		// usable.
		assertFalse(shown((ListView) page.findViewById(R.id.goods_list), 0).findViewById(R.id.isDisable).isShown());
		assertEquals("生成订单", ((TextView) page.findViewById(R.id.btn_build_order)).getText().toString());
		// The bottom bar must be laid out with height, so the build-order button on it can really
		// be reached.
		assertTrue(page.findViewById(R.id.bottom_layout).getHeight() > 0);
	}

	/** The seller's quoted enquiry opens its quote, revoked from the bottom bar after confirming. */
	@Test
	public void sellerRevokesQuote() {
		// The same quoted enquiry, this time opened by the seller who made the quote.
		quoted(enquiry("P1", "U1001", 2));
		login("seller01");
		// Seller mode, position 2, opens the seller's enquiry list.
		SeekPriceListSellActivity list = meItem(true, 2, SeekPriceListSellActivity.class);
		// On the seller's list, an enquiry the seller already quoted on opens the quote detail
		// instead of the enquiry detail.
		rows(list, R.id.list).performItemClick(null, 1, 0);
		QuotePriceDetailSellActivity page = opened(list, QuotePriceDetailSellActivity.class);
		waitFor("the quote", shows(page, R.id.total_price, "¥125.00"));
		assertTrue(page.findViewById(R.id.bottom_layout).getHeight() > 0);
		// For the seller, the shared bottom button carries the revoke label rather than the
		// buyer's order label.
		assertEquals("撤销报价", ((TextView) page.findViewById(R.id.btn_build_order)).getText().toString());
		page.findViewById(R.id.btn_build_order).performClick();
		// Revoking asks for confirmation first, so the test waits for a dialog to be showing
		// before it presses its OK view.
		waitFor("the confirmation", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_ok).performClick();
		waitFor("the revoke", new Callable<Boolean>() {
			public Boolean call() {
				// Revoking changes the stored quotation's status from the seeded 0 to 1.
				return "1".equals(StubServers.data.find("quotations", "quotationId", "QT1").get("status").getAsString());
			}
		});
	}

	/** The seller's quote on an enquiry, opened from its detail, changed: its goods line opens in the offer form. */
	@Test
	public void sellerModifiesQuote() {
		quoted(enquiry("P1", "U1001", 2));
		login("seller01");
		// The local-business list is opened directly with an intent, with no screen of the app in
		// between.
		LocalBusinessActivity local = AppRun.open(new Intent(main, LocalBusinessActivity.class));
		shown(rows(local, R.id.lv_find_price_content), 1).findViewById(R.id.bt_detail).performClick();
		FindPriceDetailsSellActivity detail = opened(local, FindPriceDetailsSellActivity.class);
		waitFor("the detail", shows(detail, R.id.inquire_title, "采购扳手"));
		ListView lines = (ListView) detail.findViewById(R.id.lvfs_quote_detail);
		// The quote line's button reads as a view-details button because seller01 has already
		// quoted; getView builds a new row whose button gets clicked.
		Button view = (Button) lines.getAdapter().getView(0, null, lines).findViewById(R.id.bt_offer);
		assertEquals("查看详情", view.getText().toString());
		view.performClick();
		QuoteDetailSellerActivity quote = opened(detail, QuoteDetailSellerActivity.class);
		final ListView goods = (ListView) quote.findViewById(R.id.lvfs_quote_detail);
		waitFor("the quote", new Callable<Boolean>() {
			public Boolean call() {
				return goods.getAdapter() != null && goods.getAdapter().getCount() > 0;
			}
		});
		// The first tab is chosen before a goods line is ticked and the quote is committed for
		// changes.
		quote.findViewById(R.id.tv_first).performClick();
		// Ticks the first goods line through a freshly built row, whose checkbox listener acts on
		// the adapter's data.
		goods.getAdapter().getView(0, null, goods).findViewById(R.id.check_btn).performClick();
		quote.findViewById(R.id.commit_btn).performClick();
		// The offer form opens filled from the quotation line: the goods name and the 12.50 unit
		// price seeded by quoted().
		CommitOfferActivity form = opened(quote, CommitOfferActivity.class);
		assertEquals("双头开口扳手 8-10mm", ((TextView) form.findViewById(R.id.tv_category_name_content)).getText().toString());
		assertEquals("12.50", ((EditText) form.findViewById(R.id.et_product_unit_content)).getText().toString());
	}

	/** The buyer's enquiry, opened from the member tab's list (its only row). */
	SeekPriceDetailBuyActivity openDetail() {
		// Shared by tests that seed exactly one enquiry for U1001, so row 1 is that enquiry and
		// its detail is waited for by title.
		login("buyer01");
		SeekPriceListBuyActivity list = meItem(false, 2, SeekPriceListBuyActivity.class);
		rows(list, R.id.list).performItemClick(null, 1, 0);
		SeekPriceDetailBuyActivity detail = AppRun.open(AppRun.nextStarted(list));
		waitFor("the detail", shows(detail, R.id.title, "采购扳手"));
		return detail;
	}

	/** An open enquiry without quotes can be revoked; only revoked ones deleted. */
	@Test
	public void revokeThenDelete() {
		// An open enquiry with no quotes, the only state in which revoking is offered.
		final JsonObject e = enquiry("P1", "U1001", 2);
		final SeekPriceDetailBuyActivity detail = openDetail();
		// Pressing the right button before revoking must not delete: after half a second the
		// enquiry is still on the server.
		detail.findViewById(R.id.bt_Right).performClick();
		AppRun.settle(500);
		assertEquals(1, StubServers.data.findAll("enquiries", "pricesId", "P1").size());
		// The left button revokes; the detail then reloads and shows the revoked status.
		detail.findViewById(R.id.bt_Left).performClick();
		waitFor("the reload", shows(detail, R.id.tv_status, "已撤销"));
		// The server changed the very object seeded above, so its status can be read directly
		// here: 4 stands for revoked.
		assertEquals("4", e.get("status").getAsString());
		// Once the enquiry is revoked, the same right button deletes it, removing it from the
		// server data.
		detail.findViewById(R.id.bt_Right).performClick();
		waitFor("the delete", new Callable<Boolean>() {
			public Boolean call() {
				return StubServers.data.findAll("enquiries", "pricesId", "P1").isEmpty();
			}
		});
	}

	/** The seller's pending enquiries, one opened, kept among favourites and dropped again. */
	@Test
	public void sellerEnquiryFavourite() {
		// A pending enquiry for seller01 to find; it carries no quote, so clicking its row opens
		// the seller's enquiry detail.
		enquiry("P2", "U1001", 2);
		login("seller01");
		SeekPriceListSellActivity list = meItem(true, 2, SeekPriceListSellActivity.class);
		ListView rows = rows(list, R.id.list);
		// The row's title shows the buying account's name, buyer01, rather than the enquiry's
		// title.
		assertEquals("buyer01", ((TextView) shown(rows, 1).findViewById(R.id.quote_title)).getText().toString());
		rows.performItemClick(null, 1, 0);
		Intent intent = AppRun.nextStarted(list);
		// Checked separately because the seller's list opens one of two pages depending on whether
		// the seller has quoted.
		assertEquals(SeekPriceDetailSellActivity.class.getName(), intent.getComponent().getClassName());
		final SeekPriceDetailSellActivity detail = AppRun.open(intent);
		waitFor("the detail", shows(detail, R.id.title, "采购扳手"));
		detail.findViewById(R.id.collection).performClick();
		// Keeping the enquiry switches the button's label to the cancel wording, and the server
		// then holds one favourite whose favoriteAllId is P2.
		waitFor("kept", shows(detail, R.id.collection, "取消收藏"));
		assertEquals(1, StubServers.data.findAll("favorites", "favoriteAllId", "P2").size());
		// Clicking again removes the favourite, and the test waits until the server holds none for
		// P2.
		detail.findViewById(R.id.collection).performClick();
		waitFor("dropped", new Callable<Boolean>() {
			public Boolean call() {
				return StubServers.data.findAll("favorites", "favoriteAllId", "P2").isEmpty();
			}
		});
	}

	/** An enquiry for designated suppliers reaches only the shops it names. */
	@Test
	public void designatedEnquiryOnlyForItsSuppliers() {
		// Seeds P8 designated for shop S2001 and P9 designated for S1001, seller01's shop, both
		// under the designated scope picScope 2.
		for (String[] d : new String[][] { { "P8", "S2001", "指定别家" }, { "P9", "S1001", "指定本店" } }) {
			JsonObject e = enquiry(d[0], "U1001", 2);
			e.addProperty("title", d[2]);
			e.addProperty("picScope", "2");
			JsonArray suppliers = new JsonArray();
			JsonObject shop = new JsonObject();
			shop.addProperty("shopId", d[1]);
			suppliers.add(shop);
			e.add("suppilers", suppliers);
		}
		login("seller01");
		SeekPriceListSellActivity list = meItem(true, 2, SeekPriceListSellActivity.class);
		ListView rows = rows(list, R.id.list);
		// Three items means one data row between the list's two extra items, so P8, designated for
		// another shop, was left out.
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("指定本店", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.title)).getText().toString());
	}

	/** An enquiry gone from sellers (failed review) answers execSuccess false. */
	@Test
	public void sellerEnquiryGone() {
		// Seeded as open, so the seller's list still shows it when it loads.
		JsonObject e = enquiry("P3", "U1001", 2);
		login("seller01");
		SeekPriceListSellActivity list = meItem(true, 2, SeekPriceListSellActivity.class);
		ListView rows = rows(list, R.id.list);
		// Changed only after the list has loaded, so the row can still be clicked but the detail
		// request finds the enquiry at status 5.
		e.addProperty("status", 5);
		rows.performItemClick(null, 1, 0);
		AppRun.open(AppRun.nextStarted(list));
		// The detail page answers the failed request with a toast saying the enquiry does not
		// exist.
		waitFor("the failure", toast("询价单不存在"));
	}

	/** Picks the shop's goods holding key in the goods picker that caller started, and hands it back. */
	static void pickGoods(Activity caller, String key) {
		Intent started = AppRun.nextStarted(caller);
		// Whatever called this must have just started the goods picker; any other screen fails
		// here.
		assertEquals(ProductNameActivity.class.getName(), started.getComponent().getClassName());
		ProductNameActivity picker = AppRun.open(started);
		EditText search = (EditText) picker.findViewById(R.id.search_content);
		search.setText(key);
		// Firing the search editor action runs the search just as the keyboard's search key would.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Clicks the first goods row after waiting for results; the picker is expected to accept
		// the pick and finish.
		rows(picker, R.id.lv_search_history).performItemClick(null, 1, 0);
		assertTrue(picker.isFinishing());
		// The picker's result goes back under the intent that started it, so the caller's result
		// handler receives the chosen goods.
		answer(caller, started, shadowOf(picker).getResultIntent());
	}

	/** Fills the quote screens' contact rows. */
	static void contact(Activity screen) {
		((EditText) screen.findViewById(R.id.et_contact_name_content)).setText("李华");
		((EditText) screen.findViewById(R.id.et_contact_mobile_content)).setText("13800000002");
	}

	/** The seller's quote form for the only enquiry of the seller's list, from its first product's quote button. */
	CommitQuoteActivity quoteForm() {
		// Relies on exactly one enquiry for the seller: row 1 of the list opens it, and the test
		// waits for its detail.
		login("seller01");
		SeekPriceListSellActivity list = meItem(true, 2, SeekPriceListSellActivity.class);
		rows(list, R.id.list).performItemClick(null, 1, 0);
		final SeekPriceDetailSellActivity detail = AppRun.open(AppRun.nextStarted(list));
		waitFor("the detail", shows(detail, R.id.title, "采购扳手"));
		ListView goods = (ListView) detail.findViewById(R.id.goods_list);
		// The goods list has no leading extra item, so child 0 is the first product, whose quote
		// button must be visible.
		View quote = goods.getChildAt(0).findViewById(R.id.btn_quote);
		assertTrue(quote.isShown());
		quote.performClick();
		return opened(detail, CommitQuoteActivity.class);
	}

	/** The goods picker lists only the shop's goods on sale, and refuses goods of another dealer group. */
	@Test
	public void goodsPickerRules() {
		enquiry("P10", "U1001", 2);
		// G1001 is taken off sale, so the keyword that would otherwise find it returns nothing.
		StubServers.data.find("goods", "goodsId", "G1001").addProperty("goodsState", "0");
		// G1002 is moved to another seller group; it is still listed, but picking it is refused.
		StubServers.data.find("goods", "goodsId", "G1002").addProperty("sellerGroupFlag", "1");
		CommitQuoteActivity form = quoteForm();
		form.findViewById(R.id.layout_good).performClick();
		ProductNameActivity picker = AppRun.open(AppRun.nextStarted(form));
		EditText search = (EditText) picker.findViewById(R.id.search_content);
		search.setText("扳手");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// With nothing on sale for the keyword, the picker reports through a toast that there is
		// no more data.
		waitFor("the empty answer", toast("没有更多数据了!"));
		search.setText("螺丝刀");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		rows(picker, R.id.lv_search_history).performItemClick(null, 1, 0);
		// Picking a goods item from another dealer group shows a refusal toast, and the picker
		// stays open rather than returning it.
		assertEquals("货品所在分组与该经销商分组不一致，请选择其他货品报价", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
		// a later keyword with no goods on sale leaves no goods row on the list
		search.setText("扳手");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor("the empty answer", toast("没有更多数据了!"));
		AppRun.settle(200);
		ListView goods = (ListView) picker.findViewById(R.id.lv_search_history);
		// No on-screen row may carry a goods title, which shows that rows from the earlier keyword
		// were removed rather than left in place.
		for (int i = 0; i < goods.getChildCount(); i++) {
			assertNull(goods.getChildAt(i).findViewById(R.id.tv_msg_title));
		}
	}

	/** A second keyword in the goods picker lists that keyword's goods alone, from its first page. */
	@Test
	public void goodsPickerSecondKeyword() {
		enquiry("P11", "U1001", 2);
		CommitQuoteActivity form = quoteForm();
		form.findViewById(R.id.layout_good).performClick();
		ProductNameActivity picker = AppRun.open(AppRun.nextStarted(form));
		EditText search = (EditText) picker.findViewById(R.id.search_content);
		search.setText("扳手");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final ListView rows = rows(picker, R.id.lv_search_history);
		// The first keyword lists G1001 as row 1.
		assertEquals("双头开口扳手 8-10mm", ((TextView) shown(rows, 1).findViewById(R.id.tv_msg_title)).getText().toString());
		search.setText("螺丝刀");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor("the second search", new Callable<Boolean>() {
			public Boolean call() {
				// A count of 3 (one row plus the two extra items) with the new title in row 1
				// shows that the second search replaced the first keyword's rows rather than
				// adding to them.
				return rows.getAdapter().getCount() == 3 && "十字螺丝刀 PH2".equals(((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_msg_title)).getText().toString());
			}
		});
		// The adapter changes before the screen is redrawn, so a settle is needed before row 1 is
		// read from the view tree.
		AppRun.settle(200);
		assertEquals("十字螺丝刀 PH2", ((TextView) shown(rows, 1).findViewById(R.id.tv_msg_title)).getText().toString());
	}

	/** An approved enquiry quoted by the seller with a goods of the shop picked from its goods on sale. */
	@Test
	public void sellerQuotesWithShopGoods() {
		enquiry("P4", "U1001", 2);
		CommitQuoteActivity form = quoteForm();
		// The form shows the product name from the seeded enquiry's prodInfo line.
		assertEquals("双头扳手", ((TextView) form.findViewById(R.id.good_name)).getText().toString());
		form.findViewById(R.id.commit).performClick();
		// Committing before any product carries a quote is refused with a toast.
		assertEquals("请至少对之中询价商品进行报价！", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.layout_good).performClick();
		pickGoods(form, "扳手");
		assertEquals("双头开口扳手 8-10mm", ((TextView) form.findViewById(R.id.good_name_1)).getText().toString());
		// Picking G1001 fills in its goods name and its unit price, 12.50.
		assertEquals("12.50", ((TextView) form.findViewById(R.id.price)).getText().toString());
		((EditText) form.findViewById(R.id.count)).setText("10");
		form.findViewById(R.id.btn_save).performClick();
		// Saving the product line succeeds locally, before anything is sent.
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
		// Contact fields have to be filled in before the commit is sent.
		contact(form);
		form.findViewById(R.id.commit).performClick();
		waitFor("the quotation", new Callable<Boolean>() {
			public Boolean call() {
				return !StubServers.data.findAll("quotations", "inquiryId", "P4").isEmpty();
			}
		});
		// The stored line holds the picked goods, the entered quantity and the goods' own price.
		JsonObject line = StubServers.data.find("quotations", "inquiryId", "P4").getAsJsonArray("goodsList").get(0).getAsJsonObject();
		assertEquals("G1001", line.get("goodsId").getAsString());
		assertEquals("10", line.get("goodsNum").getAsString());
		assertEquals("12.50", line.get("goodsPrice").getAsString());
		// Storing the quotation raised the enquiry's offerNumber from the seeded 0 to 1.
		assertEquals(1, StubServers.data.find("enquiries", "pricesId", "P4").get("offerNumber").getAsInt());
	}

	/**
	 * Seeds a picture-source request owned by userId with the given status, stored under both
	 * status keys, with purchase category 1, a 2099-01-01 deadline, no offers and no pictures.
	 */
	static JsonObject picSource(String picId, String userId, String status) {
		JsonObject p = new JsonObject();
		p.addProperty("picId", picId);
		p.addProperty("requestId", "RQ" + picId);
		p.addProperty("userId", userId);
		p.addProperty("status", status);
		p.addProperty("picsource_status", status);
		p.addProperty("title", "寻找这款扳手");
		p.addProperty("purchaseGc", "1");
		p.addProperty("dtcreate", "2026-01-01 10:00");
		p.addProperty("priceEnd", "2099-01-01");
		p.addProperty("offerNumber", "0");
		p.addProperty("transactionStatus", "0");
		p.addProperty("picScope", "1");
		p.add("reqpicatt", new JsonArray());
		StubServers.data.add("picSources", p);
		return p;
	}

	/** The seller's offer on a picture source: category, a goods of the shop, quantity and contact. */
	@Test
	public void sellerOffersOnSource() {
		picSource("PS2", "U1001", "2");
		login("seller01");
		// Seller mode, position 3, opens the seller's picture-source list.
		SeekSourceListActivity list = meItem(true, 3, SeekSourceListActivity.class);
		ListView rows = rows(list, R.id.lv_find_price_content);
		// The detail button belongs to a freshly built row for position 1, the first data row.
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.bt_detail).performClick();
		OfferInfoActivity offer = AppRun.open(AppRun.nextStarted(list));
		waitFor("the detail", shows(offer, R.id.source_title, "寻找这款扳手"));
		// The seeded purchase category 1 is shown by its category name on the offer page.
		assertEquals("五金工具", ((TextView) offer.findViewById(R.id.category)).getText().toString());
		offer.findViewById(R.id.commit).performClick();
		CommitOfferActivity form = opened(offer, CommitOfferActivity.class);
		form.findViewById(R.id.rl_product_name).performClick();
		// The product name cannot be chosen before a category; trying shows a toast and opens
		// nothing.
		assertEquals("请先选择分类！", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.rl_product_category).performClick();
		ExpandableListView categories = (ExpandableListView) form.findViewById(R.id.elv);
		// With group 0 collapsed and group 1 expanded, flat position 0 is group 0, 1 is group 1
		// and 2 is group 1's first child, the category this test picks.
		categories.expandGroup(1);
		categories.performItemClick(null, 2, 0);
		assertEquals("手动工具", ((TextView) form.findViewById(R.id.tv_category_content)).getText().toString());
		form.findViewById(R.id.rl_product_name).performClick();
		pickGoods(form, "扳手");
		((EditText) form.findViewById(R.id.et_product_num_content)).setText("4");
		// The total comes from the picked goods' 12.50 unit price times the quantity: 4 × 12.50 =
		// 50.00.
		assertEquals("50.00", ((TextView) form.findViewById(R.id.et_product_total_content)).getText().toString());
		contact(form);
		form.findViewById(R.id.bt_commit_offer).performClick();
		waitFor("the offer", new Callable<Boolean>() {
			public Boolean call() {
				// The offer is stored under sourceQuotes with the source's picId, once the commit
				// has reached the server.
				return !StubServers.data.findAll("sourceQuotes", "picId", "PS2").isEmpty();
			}
		});
		JsonObject q = StubServers.data.find("sourceQuotes", "picId", "PS2");
		assertEquals("G1001", q.get("goodsId").getAsString());
		assertEquals("50.00", q.get("totalAmount").getAsString());
	}

	/** The home page's picture sourcing form, its checks and menus, publishing for designated suppliers, and the
	 * buyer's list opening it with the suppliers' names. */
	@Test
	public void publishSourcingFromHome() throws Exception {
		login("buyer01");
		main.findViewById(R.id.main_tab_home).performClick();
		AppRun.settle(300);
		main.findViewById(R.id.ll_image_source).performClick();
		// Kept final so the publish wait below can check whether the form has finished.
		final PublishSourcing form = opened(main, PublishSourcing.class);
		((CheckBox) form.findViewById(R.id.chb_agree)).setChecked(true);
		form.findViewById(R.id.publish).performClick();
		// For a picture source, the first required field is the picture itself.
		assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

		form.findViewById(R.id.layout_upload).performClick();
		// The album answers with a small PNG written to the cache, so the later publish uploads a
		// real file.
		AppRun.albumPicture(form);
		form.findViewById(R.id.publish).performClick();
		assertEquals("请填写标题！", ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(R.id.tv_picture_source_title)).setText("寻找这款扳手");
		form.findViewById(R.id.publish).performClick();
		// After the title, the purchase category is the next empty field the form reports.
		assertEquals("采购类目不能为空！", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.rl_picture_source_category).performClick();
		Intent chooser = AppRun.nextStarted(form);
		assertEquals(SingleChoiceActivity.class.getName(), chooser.getComponent().getClassName());
		SingleChoiceActivity categories = AppRun.open(chooser);
		ListView names = (ListView) categories.findViewById(R.id.list);
		assertEquals("办公用品", ((TextView) names.getAdapter().getView(1, null, names).findViewById(R.id.tv_city)).getText().toString());
		// Position 1 of the chooser is the category expected to come back as purchase category 2
		// in the stored record.
		names.performItemClick(null, 1, 1);
		// The chooser's back image finishes it with the chosen item as its result.
		categories.findViewById(R.id.iv_title_activity_left_image).performClick();
		answer(form, chooser, shadowOf(categories).getResultIntent());
		assertEquals("办公用品", ((TextView) form.findViewById(R.id.rl_picture_source_category).findViewById(R.id.tv_picture_source_category)).getText().toString());
		((EditText) form.findViewById(R.id.tv_picture_source_contact)).setText("张三");
		form.findViewById(R.id.rl_picture_source_deadlines).performClick();
		((WheelView) form.findViewById(R.id.id_year)).setCurrentItem(1);
		((WheelView) form.findViewById(R.id.id_month)).setCurrentItem(2);
		((WheelView) form.findViewById(R.id.id_day)).setCurrentItem(4);
		form.findViewById(R.id.tv_menu_ok).performClick();
		// The year wheel starts at the current year and month and day start at 1, so indexes 1, 2
		// and 4 mean next year, March and the 5th.
		String deadline = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-03-05";
		assertEquals(deadline, ((TextView) form.findViewById(R.id.tv_picture_source_deadlines)).getText().toString());
		form.findViewById(R.id.rl_picture_source_consignee_address).performClick();
		AppRun.settle(1000);
		form.findViewById(R.id.tv_menu_addr_ok).performClick();
		// Confirming the address menu without choosing gives its first region.
		assertEquals("北京市 北京 东城区", ((TextView) form.findViewById(R.id.tv_picture_source_consignee_address)).getText().toString());
		form.findViewById(R.id.radio_special).performClick();
		Intent designating = AppRun.nextStarted(form);
		// The designate page is opened from a parcelled copy, so it works on its own copies of the
		// extras just as it would after a real start.
		final DesignateSuppilerActivity designate = AppRun.open(delivered(designating));
		final ExpandableListView groups = (ExpandableListView) designate.findViewById(R.id.all_group_provider);
		waitFor("the suppliers", new Callable<Boolean>() {
			public Boolean call() {
				// Six visible rows once the supplier groups are expanded; three of them are
				// supplier rows, as checked below.
				return groups.getChildCount() == 6;
			}
		});
		ArrayList<String> ticked = new ArrayList<String>();
		for (int i = 0; i < groups.getChildCount(); i++) {
			// The flat position of each visible row is turned into a packed position so that group
			// headers can be skipped and only supplier rows clicked.
			if (ExpandableListView.getPackedPositionType(groups.getExpandableListPosition(groups.getFirstVisiblePosition() + i))
					== ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
				RadioButton supplier = (RadioButton) groups.getChildAt(i).findViewById(R.id.radio_btn);
				assertTrue(supplier.isShown());
				supplier.performClick();
				// Each click is settled before the next one, so every tick is recorded before the
				// following row is touched.
				AppRun.settle(100);
				ticked.add(supplier.getText().toString());
			}
		}
		assertEquals(3, ticked.size());
		designate.findViewById(R.id.iv_title_activity_left_image).performClick();
		// The result is parcelled too, so the form receives copies of the chosen suppliers, as it
		// would from a real page.
		answer(form, designating, delivered(shadowOf(designate).getResultIntent()));
		assertTrue(((RadioButton) form.findViewById(R.id.radio_special)).isChecked());
		AppRun.settle(200);
		ListView chosen = (ListView) form.findViewById(R.id.select_provider);
		// The form lists the chosen suppliers in the order they were ticked.
		for (int i = 0; i < 3; i++) {
			assertEquals(ticked.get(i), ((TextView) shown(chosen, i).findViewById(R.id.product_name)).getText().toString());
		}
		form.findViewById(R.id.publish).performClick();
		waitFor("the publish", new Callable<Boolean>() {
			public Boolean call() {
				// A successful publish finishes the form, which is why it was kept final above.
				return form.isFinishing();
			}
		});
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		JsonObject p = StubServers.data.find("picSources", "title", "寻找这款扳手");
		assertEquals("U1001", p.get("userId").getAsString());
		assertEquals("2", p.get("purchaseGc").getAsString());
		assertEquals(deadline, p.get("priceEnd").getAsString());
		assertEquals("北京市 北京 东城区", p.get("provinceCity").getAsString());
		// The uploaded picture is stored with a URL whose path contains /file/.
		assertTrue(p.getAsJsonArray("reqpicatt").get(0).getAsJsonObject().get("iconUrl").getAsString().contains("/file/"));
		assertEquals("2", p.get("picScope").getAsString());
		assertEquals(3, p.getAsJsonArray("suppilers").size());
		assertEquals("S1001", p.getAsJsonArray("suppilers").get(0).getAsJsonObject().get("shopId").getAsString());

		// Back on the member tab in buyer mode, position 3 opens the buyer's sourcing list.
		SeekSourceListBuyActivity list = meItem(false, 3, SeekSourceListBuyActivity.class);
		ListView rows = rows(list, R.id.list);
		assertEquals("寻找这款扳手", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.title)).getText().toString());
		rows.performItemClick(null, 1, 0);
		Intent opened = AppRun.nextStarted(list);
		assertEquals(SourcingDetailActivity.class.getName(), opened.getComponent().getClassName());
		SourcingDetailActivity detail = AppRun.open(opened);
		// A newly published source waits for review, and for that state the detail's left button
		// offers revoking.
		waitFor("the detail", shows(detail, R.id.tv_state_sourcingtxt, "待审核"));
		assertEquals("寻找这款扳手", ((TextView) detail.findViewById(R.id.tv_sourcing_content)).getText().toString());
		assertTrue(detail.findViewById(R.id.tv_sourcing_left).isShown());
		assertEquals("撤销", ((TextView) detail.findViewById(R.id.tv_sourcing_left)).getText().toString());
		// The detail joins the address parts with dashes, while the form showed them separated by
		// spaces.
		assertEquals("北京市 — 北京 — 东城区", ((TextView) detail.findViewById(R.id.tv_address_item)).getText().toString());
		assertEquals("寻源范围：指定供应商（3家）", ((TextView) detail.findViewById(R.id.tv_body_range)).getText().toString());
		AppRun.settle(200);
		ListView named = (ListView) detail.findViewById(R.id.noscrol_lv_items);
		// The names appear in the order the suppliers were stored, starting with S1001's shop.
		String[] shops = { "示例五金有限公司", "上海浦东紧固件有限公司", "上海闵行工具有限公司" };
		for (int i = 0; i < shops.length; i++) {
			assertEquals(shops[i], ((TextView) shown(named, i).findViewById(R.id.tv_sourcing_businesser)).getText().toString());
		}

		// The right button opens the source in the publish form for editing, filled from the
		// server.
		detail.findViewById(R.id.tv_sourcing_right).performClick();
		PublishSourcing edit = AppRun.open(AppRun.nextStarted(detail));
		waitFor("the source", shows(edit, R.id.tv_picture_source_title, "寻找这款扳手"));
		((CheckBox) edit.findViewById(R.id.chb_agree)).setChecked(true);
		((EditText) edit.findViewById(R.id.tv_picture_source_contact)).setText("张三");
		edit.findViewById(R.id.publish).performClick();
		// Republishing an edited source opens the user's sourcing list rather than just finishing
		// the form.
		Intent mine = AppRun.nextStarted(edit);
		assertEquals(SearchingSourceActivity.class.getName(), mine.getComponent().getClassName());
		ListView sources = rows(AppRun.open(mine), R.id.lv_searching_source);
		assertEquals("寻找这款扳手", ((TextView) sources.getAdapter().getView(1, null, sources).findViewById(R.id.tv_center)).getText().toString());
	}

	/** Searches the business opportunities for keyword from the home page, as the user does. */
	Activity searchOps(String keyword) {
		// Starts a business-opportunity search from the home page and returns the result list that
		// opens.
		main.findViewById(R.id.main_tab_home).performClick();
		AppRun.settle(300);
		((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("HomepageFragment").getView()
				.findViewById(R.id.titleBar_search).performClick();
		SearchingNewActivity search = AppRun.open(AppRun.nextStarted(main));
		search.findViewById(R.id.tv_pop).performClick();
		// The search type is chosen in a popup window, and only the latest popup the application
		// shows is searched for the business entry.
		shadowOf(search.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.business).performClick();
		((EditText) search.findViewById(R.id.et_search_content)).setText(keyword);
		search.findViewById(R.id.search).performClick();
		return opened(search, SearchingBussinessListActivity.class);
	}

	/** The buyer's sourcing list shows an open source's days left; its third tab (其他) inflates its filter;
	 * tapping 筛选 opens the grid. */
	@Test
	public void sourcingListFilter() {
		picSource("PS5", "U1001", "2");
		login("buyer01");
		SeekSourceListBuyActivity list = meItem(false, 3, SeekSourceListBuyActivity.class);
		// An open source's date column shows the whole days left until its 2099-01-01 deadline.
		assertEquals("剩余" + daysTo2099() + "天", ((TextView) shown(rows(list, R.id.list), 1).findViewById(R.id.date)).getText().toString());
		// The tab is found by its visible label, because the indicator builds its tabs without
		// fixed ids.
		labelled(list.findViewById(R.id.indicator), "其他").performClick();
		AppRun.settle(300);
		// The filter bar exists only after the tab has inflated it, hence the settle before it is
		// looked up.
		View filter = list.findViewById(R.id.layout_expand);
		assertTrue(filter.isShown());
		filter.performClick();
		assertTrue(list.findViewById(R.id.gv_screen).isShown());
	}

	/** The view under root that shows text. */
	static View labelled(View root, String text) {
		// Depth-first: the first view in child order whose whole text equals text wins, and null
		// is returned when none matches.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				View found = labelled(((android.view.ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A search finds the buyer's published source and opens it with its quotes. */
	@Test
	public void searchFindsPublishedSource() {
		picSource("PS3", "U1001", "2");
		// PS4 awaits review, and its title is marked so that the loop below can tell it apart.
		picSource("PS4", "U1001", "1").addProperty("title", "待审核的扳手");
		login("buyer01");
		Activity results = searchOps("扳手");
		ListView rows = rows(results, R.id.list);
		assertEquals("寻找这款扳手", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.title)).getText().toString());
		// Only the data rows between the two extra items are checked; none of them may be the
		// source still awaiting review.
		for (int i = 1; i < rows.getAdapter().getCount() - 1; i++) {
			assertFalse(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.title)).getText().toString().contains("待审核"));
		}
		rows.performItemClick(null, 1, 0);
		SearchAndEnquiryActivity detail = opened(results, SearchAndEnquiryActivity.class);
		waitFor("the source", shows(detail, R.id.tv_source_title, "寻找这款扳手"));
		assertEquals("报价中", ((TextView) detail.findViewById(R.id.se_state)).getText().toString());
		// On this page the days left come first and the unit follows on the next line.
		assertEquals(daysTo2099() + "\n天", ((TextView) detail.findViewById(R.id.tv_day)).getText().toString());
		assertEquals("五金工具", ((TextView) detail.findViewById(R.id.tv_category)).getText().toString());
		assertEquals("未收到报价", ((TextView) detail.findViewById(R.id.se_receiver_quote_content)).getText().toString());
		detail.findViewById(R.id.rl_receiver_quote).performClick();
		// With no quotes received, tapping the quotes row starts no page.
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertEquals("撤销寻源", ((TextView) detail.findViewById(R.id.bt_Left)).getText().toString());
	}

	/** An enquiry opened as the enquiry list's rows open it, and its purchase requirement. */
	@Test
	public void enquiryRequirement() {
		// The purchase category name and invoice type 2 are seeded so that the requirement page
		// has both to show.
		JsonObject e = enquiry("P5", "U1001", 2);
		e.addProperty("purchaseGName", "五金工具");
		e.addProperty("invoiceType", "2");
		login("buyer01");
		// The detail is opened directly with the extras its rows pass: ActivityType false and the
		// enquiry's pricesId.
		SearchAndEnquiryActivity detail = AppRun.open(new Intent(main, SearchAndEnquiryActivity.class)
				.putExtra("ActivityType", false).putExtra("pricesId", "P5"));
		waitFor("the enquiry", shows(detail, R.id.tv_source_title, "采购扳手"));
		detail.findViewById(R.id.rl_buy_req).performClick();
		Activity page = opened(detail, ProReqActivity.class);
		assertEquals("五金工具", ((TextView) page.findViewById(R.id.tv_category)).getText().toString());
		// Invoice type 2 is shown as the VAT invoice wording.
		assertEquals("增值税发票", ((TextView) page.findViewById(R.id.tv_invoice)).getText().toString());
	}

	/** An open enquiry without quotes edited from its detail: the deadline picker opens on its
	 * stored date, next year's 1 January, and confirming keeps it. */
	@Test
	public void editedEnquiryDeadline() {
		// January 1 of next year, a deadline the wheels can show as year index 1, month 0 and day
		// 0.
		String end = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-01-01";
		enquiry("P7", "U1001", 2).addProperty("priceEnd", end);
		login("buyer01");
		SearchAndEnquiryActivity detail = AppRun.open(new Intent(main, SearchAndEnquiryActivity.class)
				.putExtra("ActivityType", false).putExtra("pricesId", "P7"));
		// The edit label appears on the right button only once the detail has loaded an open
		// enquiry that has no quotes.
		waitFor("the enquiry", shows(detail, R.id.bt_Right, "编辑"));
		detail.findViewById(R.id.bt_Right).performClick();
		EnquiryPublishActivity form = opened(detail, EnquiryPublishActivity.class);
		// The form fills its deadline from the stored enquiry, so the test waits for that text
		// before opening the picker.
		waitFor("the deadline", shows(form, R.id.tv_picture_source_deadlines, end));
		form.findViewById(R.id.rl_picture_source_deadlines).performClick();
		// Year index 1 stands for next year, because the year wheel starts at the current year.
		assertEquals(1, ((WheelView) form.findViewById(R.id.id_year)).getCurrentItem());
		assertEquals(0, ((WheelView) form.findViewById(R.id.id_month)).getCurrentItem());
		assertEquals(0, ((WheelView) form.findViewById(R.id.id_day)).getCurrentItem());
		form.findViewById(R.id.tv_menu_ok).performClick();
		// Confirming without moving the wheels keeps the stored date unchanged.
		assertEquals(end, ((TextView) form.findViewById(R.id.tv_picture_source_deadlines)).getText().toString());
	}

	/** The enquiry form's qualification page: a named qualification goes back to the form. */
	@Test
	public void qualificationsOfEnquiry() {
		login("buyer01");
		main.findViewById(R.id.main_tab_home).performClick();
		AppRun.settle(300);
		main.findViewById(R.id.ll_find_price_issue).performClick();
		// The form is opened without a class check; the qualification page below gets checked
		// instead.
		EnquiryPublishActivity form = AppRun.open(AppRun.nextStarted(main));
		form.findViewById(R.id.rl_qualifications_request).performClick();
		Intent started = AppRun.nextStarted(form);
		assertEquals(QualificationListActivity.class.getName(), started.getComponent().getClassName());
		QualificationListActivity page = AppRun.open(started);
		ListView list = (ListView) page.findViewById(R.id.list);
		// The last item of the list holds the add button, and clicking it gives row 0 a field to
		// fill in.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.btn_add_item).performClick();
		((EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.et_qualification_detail)).setText("营业执照");
		// The title bar's right text saves the list and finishes the page, so its result intent
		// holds the named qualification.
		page.findViewById(R.id.tv_title_activity_right_text).performClick();
		assertTrue(page.isFinishing());
		answer(form, started, shadowOf(page).getResultIntent());
		assertEquals("营业执照", ((TextView) form.findViewById(R.id.tv_qualifications)).getText().toString());
	}

	/** The row the list shows at adapter position, as drawn on screen. */
	static View shown(ListView list, int position) {
		// The child index is the adapter position minus the first visible position; for a row
		// scrolled out of view it is null and the next line throws.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// A row may exist in the view tree and still be hidden, so it is also checked to be
		// actually shown.
		assertTrue(row.isShown());
		return row;
	}

	/** A seller's business search row, and the local businesses' enquiry rows (opened as the
	 * app opens them once a quote is revoked, its only way there) with one opened. */
	@Test
	public void searchBusinessesAndLocalEnquiries() {
		JsonObject e = enquiry("P6", "U1001", 2);
		e.addProperty("purchaseGName", "五金工具");
		// dtcreate carries a time, but the local list shows only its date part.
		e.addProperty("dtcreate", "2026-01-01 10:00:00");
		login("seller01");
		Activity results = searchOps("扳手");
		View found = shown(rows(results, R.id.list), 1);
		assertEquals("采购扳手", ((TextView) found.findViewById(R.id.title)).getText().toString());
		// One product line and no quotes give the counts shown here.
		assertEquals("1种", ((TextView) found.findViewById(R.id.goods_count)).getText().toString());
		assertEquals("0条报价", ((TextView) found.findViewById(R.id.quoted_count)).getText().toString());
		assertEquals("采购类目:五金工具", ((TextView) found.findViewById(R.id.category)).getText().toString());

		// Opened with a plain intent because, as the doc comment says, the app only reaches this
		// list after a quote is revoked.
		LocalBusinessActivity local = AppRun.open(new Intent(results, LocalBusinessActivity.class));
		View row = shown(rows(local, R.id.lv_find_price_content), 1);
		assertEquals("采购扳手", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("状态:待报价", ((TextView) row.findViewById(R.id.tv_bottom_left)).getText().toString());
		assertEquals("发布时间:2026-01-01", ((TextView) row.findViewById(R.id.tv_top_right)).getText().toString());
		row.findViewById(R.id.bt_detail).performClick();
		FindPriceDetailsSellActivity detail = opened(local, FindPriceDetailsSellActivity.class);
		waitFor("the detail", shows(detail, R.id.inquire_title, "采购扳手"));
		assertEquals("报价中", ((TextView) detail.findViewById(R.id.status)).getText().toString());
		// The detail's day counter matches the whole days until 2099-01-01.
		assertEquals(String.valueOf(daysTo2099()), ((TextView) detail.findViewById(R.id.day)).getText().toString());
		// The hours depend on the current time, so only their being digits is checked.
		assertTrue(((TextView) detail.findViewById(R.id.hour)).getText().toString().matches("\\d+"));
		assertEquals("普通发票", ((TextView) detail.findViewById(R.id.tv_invoice)).getText().toString());
	}
}
