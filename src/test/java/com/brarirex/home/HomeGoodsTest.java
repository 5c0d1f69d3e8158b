/*
 * Robolectric tests that drive the app's screens as a user would: the home page, QR scanning, the
 * version check, categories, product details, search with filters, shop pages and the seller's
 * goods management. Before each test, setUp starts the servers. Each test seeds or edits
 * StubServers.data, opens the main screen with AppRun.startToMain, follows the intents each screen
 * starts, and then checks the screens and the stored data. Helpers walk the view tree to find
 * texts and visible views. They chain into longer routes: productList, then openProduct, makes
 * productDetails; allGoodsIntent carries on from a details screen to a shop's all-goods page.
 * Every helper that reads main needs a test to have set it first.
 */
package com.brarirex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarirex.AppRun;
import com.brarirex.R;
import com.brarirex.cart.activity.PurchaseOtherActivity;
import com.brarirex.bean.BannerListBean;
import com.brarirex.goods.activity.CategoryActivity;
import com.brarirex.goods.activity.GoodsManagementActivity;
import com.brarirex.goods.activity.ProductDetailsActivity;
import com.brarirex.homepager.activity.MessageDetailActivity;
import com.brarirex.homepager.activity.NewsInformationActivity;
import com.brarirex.im.sns.service.DownloadService;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.orders.activity.MipcaActivityCapture;
import com.brarirex.search.activity.GoodsBrandsActivity;
import com.brarirex.search.activity.GoodsFilterActivity;
import com.brarirex.search.activity.SearchProductListActivity;
import com.brarirex.search.activity.SearchShopListActivity;
import com.brarirex.search.activity.SearchingBussinessListActivity;
import com.brarirex.search.activity.SearchingNewActivity;
import com.brarirex.shop.activity.AllGoodsActivity;
import com.brarirex.shop.activity.ProviderDetailsActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import server.StubServers;

/** Home page, QR scan, version check, categories, product details, search, shops and the seller's goods. */
@RunWith(RobolectricTestRunner.class)
public class HomeGoodsTest {

	/**
	 * The main screen returned by AppRun.startToMain. home, login, productList, search, scanner
	 * and forSaleGoods all read it, so each test assigns it before calling any of them.
	 */
	Activity main;

	@Before
	public void setUp() {
		// Runs before every test. Tests that change StubServers.data do so before startToMain, so
		// the app's first requests already see the changed values.
		AppRun.startServers();
	}

	@After
	public void stop() {
		// cameraSees sets this property. Clearing it here means a later test that never calls
		// cameraSees, such as scanningWithoutACameraFindsNothing, starts with no picture
		// configured.
		System.clearProperty("camera.picture");
		StubServers.stopAll();
	}

	/**
	 * Depth-first search for any TextView whose text contains text as a substring. For example,
	 * looking for "扳手" matches "双头开口扳手". EditText and Button extend TextView, so they match too.
	 * Visibility is not checked, so text inside hidden views also counts.
	 */
	static boolean shows(View view, String text) {
		// The view itself is checked before its children. A TextView is not a ViewGroup, so the
		// search ends there when it does not match.
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		// Reached by a non-matching leaf, and by a group with no children or no matching child.
		return false;
	}

	/** The view with id that is shown (the hidden tab's fragment has the same ids). */
	static View shown(View view, int id) {
		// A view that is INVISIBLE or GONE cuts off its whole subtree. A match inside a hidden
		// fragment is therefore skipped even when the child's own visibility is VISIBLE.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The first visible match wins, in depth-first, child-index order. The result is null when
		// no visible view has the id.
		if (view.getId() == id) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = shown(((ViewGroup) view).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The condition walks the activity's whole decor view again on every check, so rows added
	 * after a network reply are found. The label names the text and the screen's simple class
	 * name.
	 */
	static void waitShows(final Activity activity, final String text) {
		AppRun.waitUntil("'" + text + "' on " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				return shows(activity.getWindow().getDecorView(), text);
			}
		});
	}

	/**
	 * Limits the search to one subtree, such as a list, so the same text elsewhere on the screen
	 * cannot satisfy it.
	 */
	static void waitShows(final View view, final String text) {
		AppRun.waitUntil("'" + text + "' in the list", new Callable<Boolean>() {
			public Boolean call() {
				return shows(view, text);
			}
		});
	}

	/**
	 * Needs an exact match with the most recent toast. String.valueOf turns a missing toast (null)
	 * into "null", so the comparison never throws. A toast left over from earlier would already
	 * match, which is why addToCart resets ShadowToast afterwards.
	 */
	static void waitToast(final String text) {
		AppRun.waitUntil("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
			}
		});
	}

	/**
	 * Looks in the fragment tagged "HomepageFragment" so that ids also used by other tabs resolve
	 * inside the home tab. Throws ClassCastException if main is not a FragmentActivity, and
	 * NullPointerException if the fragment is missing.
	 */
	View home(int id) {
		Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("HomepageFragment");
		return tab.getView().findViewById(id);
	}

	/** Signs in from the me tab, as the user does. */
	void login(String name) {
		// Login is reached through the me tab. The short settle lets the tab switch before
		// tv_login is tapped.
		main.findViewById(R.id.main_tab_me).performClick();
		AppRun.settle(200);
		main.findViewById(R.id.tv_login).performClick();
		// The intent main started is opened, and the result is taken as a LoginActivity through
		// AppRun.open's generic return type.
		final LoginActivity login = AppRun.open(AppRun.nextStarted(main));
		((EditText) login.findViewById(R.id.et_account)).setText(name);
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		// Every account used here shares the password set just above.
		login.findViewById(R.id.bt_login).performClick();
		// The login screen finishing itself is taken as the sign that login succeeded. A rejected
		// login would leave this wait unmet.
		AppRun.waitUntil("login finished", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		// Going back to the home tab means later home() lookups and taps start from the home page.
		main.findViewById(R.id.main_tab_home).performClick();
	}

	/** Category tab, then the third-level category "扳手", to its product list. */
	Activity productList() {
		// The classification tab starts its own activity rather than switching fragments, so the
		// started intent is opened.
		main.findViewById(R.id.main_tab_classification).performClick();
		Activity categories = AppRun.open(AppRun.nextStarted(main));
		waitShows(categories, "手动工具");
		// shown() returns the grid that is actually visible, because hidden pages can hold the
		// same id.
		AdapterView<?> grid = (AdapterView<?>) shown(categories.getWindow().getDecorView(), R.id.gv_third_category);
		// Position 0 with id 0 is a click on the first third-level cell, which the test expects to
		// be category 111.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent list = AppRun.nextStarted(categories);
		assertEquals("111", list.getStringExtra("mktCatId"));
		Activity products = AppRun.open(list);
		// The product row appearing shows that the list's request has been answered.
		waitShows(products, "双头开口扳手");
		return products;
	}

	/** The list of the page the pager shows (its neighbours are laid out beside it). */
	static ListView shownList(final Activity activity) {
		// A one-element array lets the anonymous Callable hand its result out, because captured
		// locals must be final.
		final ListView[] found = new ListView[1];
		AppRun.waitUntil("the shown page's rows", new Callable<Boolean>() {
			public Boolean call() {
				ViewPager pager = (ViewPager) shown(activity.getWindow().getDecorView(), R.id.viewpager);
				// On screens with no visible pager, the first visible R.id.list is used instead.
				if (pager == null) {
					found[0] = (ListView) shown(activity.getWindow().getDecorView(), R.id.list);
				}
				// The pager != null test in the loop condition skips the loop on screens without a
				// pager.
				for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
					View page = pager.getChildAt(i);
					// The current page is the one whose left edge equals the pager's scroll. For
					// example, with pages 480 px wide and no margin, item 1 is scrolled to 480 and
					// its page's left is 480.
					if (page.getLeft() == pager.getScrollX()) {
						View list = shown(page, R.id.list);
						// When the page's plain list is not visible yet, the pull-to-refresh
						// wrapper's inner ListView is taken if the page has one.
						View refreshing = page.findViewById(R.id.refreshlistview);
						// a page whose list is not shown yet is waited for
						found[0] = list != null ? (ListView) list : refreshing != null ? (ListView) ((com.yy.andui.pulltorefresh.PullToRefreshListView)
								refreshing).getRefreshableView() : null;
					}
				}
				// Waits for at least one data row. With 1 header, 0 footers and a count of 1, only
				// the header is there, so the wait continues.
				return found[0] != null && found[0].isShown() && found[0].getCount() > found[0].getHeaderViewsCount()
						+ found[0].getFooterViewsCount();
			}
		});
		// The list found on the last check, which was the one that met the condition.
		return found[0];
	}

	/** Taps data row number row of the list at its adapter position (header rows counted). */
	static void tapRow(ListView list, int row) {
		// Turns a data row into an adapter position. With 1 header, row 0 becomes position 1.
		int position = list.getHeaderViewsCount() + row;
		// Child indexes count from the first visible position. For example, position 3 with first
		// visible position 2 is child 1. A row scrolled out of view gives null, and the next line
		// then throws.
		View view = list.getChildAt(position - list.getFirstVisiblePosition());
		assertTrue(view.isShown());
		// Passing the adapter's own id means the item-click listener receives the same arguments a
		// real tap would give it.
		list.performItemClick(view, position, list.getItemIdAtPosition(position));
	}

	/** The texts of view idText in the list's data rows, top to bottom. */
	static List<String> rowTexts(ListView list, int idText) {
		// Only the children currently laid out are read, headers and footers included. Children
		// without idText are skipped, and rows scrolled out of view are not listed.
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(idText);
			if (text != null) {
				texts.add(text.getText().toString());
			}
		}
		return texts;
	}

	/** Taps a view the user sees and can tap. */
	static void tap(View view) {
		// performClick would run the listener even on a hidden or disabled view. These checks make
		// the test fail instead, so it only does what a user could.
		assertTrue(view.isShown());
		assertTrue(view.isClickable());
		view.performClick();
	}

	/** Product row number row of the list opens the goods' details. */
	static Activity openProduct(Activity list, int row, String goodsId) {
		// row counts data rows, not headers. The started intent must carry goodsId under the key
		// "goodId".
		tapRow(shownList(list), row);
		Intent intent = AppRun.nextStarted(list);
		assertEquals(goodsId, intent.getStringExtra("goodId"));
		Activity details = AppRun.open(intent);
		// The "进入店铺" text is used as the sign that the details screen has loaded.
		waitShows(details, "进入店铺");
		return details;
	}

	/** The first product of the category list. */
	Activity productDetails() {
		// Row 0 of category 111 is expected to be goods G1001.
		Activity details = openProduct(productList(), 0, "G1001");
		waitShows(details, "示例五金旗舰店");
		return details;
	}

	/** Hands the result the started screen set back to the screen that started it. */
	static void returnResult(Activity caller, Intent started, Activity callee) {
		// The callee must have called finish, so the result code and data it set are final.
		assertTrue(callee.isFinishing());
		// receiveResult matches the started intent to the request code the caller used and calls
		// the caller's onActivityResult with the callee's result code and intent.
		shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
	}

	/** Home page search, with the kind of search chosen from its menu (goods, provider or business). */
	Activity search(int kind, String keyword) {
		// The search bar in the home tab opens the search screen.
		home(R.id.titleBar_search).performClick();
		SearchingNewActivity search = AppRun.open(AppRun.nextStarted(main));
		// tv_pop opens the kind menu as a PopupWindow, which is fetched from the application's
		// shadow.
		tap(search.findViewById(R.id.tv_pop));
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// kind is the id of an item in that menu, for example R.id.goods or R.id.provider.
		tap(menu.getContentView().findViewById(kind));
		EditText edit = (EditText) search.findViewById(R.id.et_search_content);
		edit.setText(keyword);
		// Sends the keyboard's search action, which makes the search screen start its results
		// screen.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		return AppRun.open(AppRun.nextStarted(search));
	}

	/** Taps a row of the opened filter drawer that opens a chooser, and returns the chooser's intent. */
	static Intent drawerRow(Activity results, int row) {
		// The drawer row is looked up with shown(), so only the visible one is tapped. tap asserts
		// that it is shown and clickable.
		tap(shown(results.getWindow().getDecorView(), row));
		return AppRun.nextStarted(results);
	}

	/** Chooses the product's sku and count pieces in its drawer and taps "add to cart"; waits for toast. */
	static void addToCart(Activity details, int count, String toast) {
		// go_cart opens the sku drawer. The sku rows are filled from a reply, so their arrival is
		// waited for.
		tap(details.findViewById(R.id.go_cart));
		final ListView skus = (ListView) details.findViewById(R.id.sku_list);
		AppRun.waitUntil("the sku rows", new Callable<Boolean>() {
			public Boolean call() {
				return skus.getChildCount() > 0;
			}
		});
		// The first sku is chosen by tapping its layout, before the count is entered.
		tap(skus.getChildAt(0).findViewById(R.id.layout));
		((EditText) details.findViewById(R.id.et_count)).setText(String.valueOf(count));
		// The toast is waited for, then cleared so the next waitToast cannot be met by this one.
		tap(details.findViewById(R.id.add_list));
		waitToast(toast);
		ShadowToast.reset();
	}

	/**
	 * Cart lines are read from StubServers.data for user U1001 only. It returns the num of the
	 * first line for goodsId, or 0 when there is none, so a before/after difference works even on
	 * an empty cart.
	 */
	static int cartNum(String goodsId) {
		for (JsonObject line : StubServers.data.findAll("cartItems", "userId", "U1001")) {
			if (goodsId.equals(line.get("goodsId").getAsString())) {
				return line.get("num").getAsInt();
			}
		}
		return 0;
	}

	@Test
	public void homePageShowsHeadlinesAndOpensTheInformationList() {
		main = AppRun.startToMain();
		// The seeded headline must appear on the home page before "more" is tapped.
		waitShows(main, "五金工具出口稳步增长");
		home(R.id.tv_more).performClick();
		Intent intent = AppRun.nextStarted(main);
		assertEquals(NewsInformationActivity.class.getName(), intent.getComponent().getClassName());
		Activity news = AppRun.open(intent);
		waitShows(news, "行业资讯");
		waitShows(news, "五金工具出口稳步增长");
		// tappable also asserts that the row is visible, clickable and taller than 0 px.
		View row = tappable(news.getWindow().getDecorView(), R.id.ll_msg, "五金工具出口稳步增长");
		row.performClick();
		Intent detail = AppRun.nextStarted(news);
		assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen receives the information's page address under "url".
		assertEquals("http://server.example/info/I1001.html", detail.getStringExtra("url"));
	}

	/**
	 * The shown view with id whose texts hold text, checked to be one the user can tap: shown,
	 * clickable and not 0 px high.
	 */
	static View tappable(View view, int id, String text) {
		// Hidden subtrees are pruned here, as in shown().
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// A match needs both the id and the text somewhere in its subtree. Among repeated rows
		// that share an id, this picks the row holding text.
		if (view.getId() == id && shows(view, text)) {
			// The first match is asserted rather than skipped, so a matching row that cannot be
			// tapped fails the test instead of letting the search move on.
			assertTrue(view.isShown() && view.isClickable() && view.getHeight() > 0);
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = tappable(((ViewGroup) view).getChildAt(i), id, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// A category cell opens the category screen at that category
	@Test
	public void aHomeCategoryCellOpensItsCategory() {
		main = AppRun.startToMain();
		waitShows(main, "五金工具");
		// The second cell is below the screen's edge: the user scrolls to it
		((AbsListView) ((com.brarirex.view.PullToRefreshGridViewHead) home(R.id.gv_home)).getRefreshableView()).scrollListBy(200);
		// Waits for the scrolled-in cell to be drawn before looking it up.
		waitShows(main, "办公用品");
		// ll_me_bt is the cell's tappable layout, chosen by its text.
		tappable(home(R.id.gv_home), R.id.ll_me_bt, "办公用品").performClick();
		Intent intent = AppRun.nextStarted(main);
		assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
		// The category screen is told to select the second category (index 1). A default of -1
		// tells a missing extra apart from 0.
		assertEquals(1, intent.getIntExtra("mSelectPosition", -1));
	}

	// Each seeded banner opens the goods or shop its parameter names
	@Test
	public void eachBannerOpensItsGoodsOrShop() {
		main = AppRun.startToMain();
		// the banner strip is in the grid's header, which is in the window once the grid has laid it out
		AppRun.waitUntil("banners shown", new Callable<Boolean>() {
			public Boolean call() {
				// top_news_viewpager is a container, and the ViewPager is its first child once the
				// banners have loaded.
				ViewGroup top = (ViewGroup) home(R.id.top_news_viewpager);
				return top != null && top.getChildCount() > 0 && top.getChildAt(0) instanceof ViewPager;
			}
		});
		ViewPager pager = (ViewPager) ((ViewGroup) home(R.id.top_news_viewpager)).getChildAt(0);
		// Each row holds a banner id, the activity it should open, the extra's key, and the
		// extra's expected value.
		String[][] opens = {{"B1", ProductDetailsActivity.class.getName(), "goodId", "G1001"},
				{"B2", ProviderDetailsActivity.class.getName(), "shopId", "S1001"}};
		// Checks that the table covers every seeded banner, so a banner added to the data cannot
		// go unchecked.
		assertEquals(opens.length, StubServers.data.list("banners").size());
		for (int i = 0; i < opens.length; i++) {
			// Jumping without smooth scrolling brings the page straight into place. The settle
			// then lets it lay out.
			pager.setCurrentItem(i, false);
			AppRun.settle(100);
			View page = null;
			// A ViewPager's child order need not follow its item order, so each page is matched by
			// the banner id in its tag. With no match, page stays null and the next assertion
			// throws.
			for (int c = 0; c < pager.getChildCount(); c++) {
				Object banner = pager.getChildAt(c).getTag();
				if (opens[i][0].equals(((BannerListBean.BannerBean) banner).getBannerId())) {
					page = pager.getChildAt(c);
				}
			}
			assertTrue(page.isShown());
			long now = android.os.SystemClock.uptimeMillis();
			// The tap is sent as raw touch events: a press at (40, 40) and a release 50 ms later
			// at the same point.
			page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 40, 0));
			page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 40, 40, 0));
			Intent intent = AppRun.nextStarted(main);
			assertEquals(opens[i][1], intent.getComponent().getClassName());
			assertEquals(opens[i][3], intent.getStringExtra(opens[i][2]));
		}
	}

	/** Puts a QR code of text before the camera stand-in (its picture setting). */
	static void cameraSees(String text) throws Exception {
		File picture = File.createTempFile("qrcode", ".png");
		// Encodes text as a 300 x 300 module matrix, matching the image size below.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 300; x++) {
			for (int y = 0; y < 300; y++) {
				// A set module becomes a black pixel and an unset one becomes white.
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		ImageIO.write(image, "png", picture);
		// Cleared again in stop, so the picture does not carry over into other tests.
		System.setProperty("camera.picture", picture.getPath());
	}

	/** Opens the scanner from the home page; the system then creates its preview surface. */
	ActivityController<MipcaActivityCapture> scanner() {
		home(R.id.scanning_btn).performClick();
		Intent intent = AppRun.nextStarted(main);
		// The home page's scan button starts the scanner with flag 10000.
		assertEquals(10000, intent.getIntExtra("flag", 0));
		// setup() takes the activity through create, start and resume.
		ActivityController<MipcaActivityCapture> controller = Robolectric.buildActivity(MipcaActivityCapture.class, intent).setup();
		MipcaActivityCapture capture = controller.get();
		// The preview callback is called directly with the preview view's holder, as the system
		// would call it once the surface exists.
		capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
		return controller;
	}

	@Test
	public void scanningAProductCodeOpensItsDetails() throws Exception {
		// The picture must be in place before the scanner opens.
		cameraSees("http://mall.example/goods/G1001");
		main = AppRun.startToMain();
		ActivityController<MipcaActivityCapture> controller = scanner();
		// The scanned mall link must lead to details carrying goods id G1001.
		Intent details = AppRun.nextStarted(controller.get());
		assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("G1001", details.getStringExtra("goodId"));
		// Takes the controller through the rest of the lifecycle so the scanner is torn down
		// before the test ends.
		controller.pause().stop().destroy();
	}

	@Test
	public void anUnknownMallLinkShowsTheServersMessage() throws Exception {
		// A goods id the server is expected to reject.
		cameraSees("http://mall.example/goods/G9999");
		main = AppRun.startToMain();
		final ActivityController<MipcaActivityCapture> controller = scanner();
		waitToast("无法识别的链接");
		// After showing the message, the scanner closes itself.
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
	}

	@Test
	public void scanningWithoutACameraFindsNothing() {
		main = AppRun.startToMain();
		// No picture is set, because stop cleared the property.
		ActivityController<MipcaActivityCapture> controller = scanner();
		AppRun.settle(300);
		assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
		// An empty path decodes to nothing.
		assertEquals(null, controller.get().decodeImage(""));
		controller.pause().stop().destroy();
	}

	@Test
	public void aNewerVersionOffersTheDownload() throws Exception {
		// Raising the served version before start makes the version check offer an upgrade.
		StubServers.data.object("version").addProperty("version", "9.0");
		main = AppRun.startToMain();
		AppRun.waitUntil("upgrade dialog", new Callable<Boolean>() {
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				// The upgrade dialog is recognised by its continue button.
				return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.contineu_dialog) != null;
			}
		});
		// The system's part: the service for the intent the app starts, created and started with it,
		// and its own onBind binder handed to the app's bindService. Robolectric takes the binder when
		// bindService is called, so this is set up before the tap; the tap's intent is checked against it.
		String url = "http://server.example/file/app-1.0.apk";
		Intent system = new Intent(main, DownloadService.class).putExtra("URL", url);
		// startCommand(0, 1) passes no flags and start id 1.
		DownloadService downloads = Robolectric.buildService(DownloadService.class, system).create().startCommand(0, 1).get();
		shadowOf(main.getApplication()).setComponentNameAndServiceForBindServiceForIntent(system,
				system.getComponent(), downloads.onBind(system));
		// The path the download is expected to write. Deleting it first means the comparison below
		// sees only this download.
		final File apk = new File("/sdcard/365me/3GQQ_AppUpdate.apk");
		apk.delete();
		final Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.contineu_dialog).performClick();
		Intent service = shadowOf(main.getApplication()).getNextStartedService();
		// filterEquals compares action, data, type, component and categories, but not extras, so
		// the URL extra is checked on the next line.
		assertTrue(service.filterEquals(system));
		assertEquals(url, service.getStringExtra("URL"));
		// A one-element array carries the install intent out of the Callable.
		final Intent[] install = new Intent[1];
		AppRun.waitUntil("the install screen", new Callable<Boolean>() {
			public Boolean call() {
				// Started activities are taken in order. Anything that is not ACTION_VIEW is
				// passed over until the install intent appears.
				Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
				if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
					install[0] = next;
				}
				return install[0] != null;
			}
		});
		assertEquals("file://" + apk.getPath(), install[0].getDataString());
		// The install intent must carry the APK MIME type as well as the file's URI.
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		byte[] served;
		// The bytes at the same address are fetched again and compared with the file, so the whole
		// download must have been written.
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			served = in.readAllBytes();
		}
		assertTrue(java.util.Arrays.equals(served, java.nio.file.Files.readAllBytes(apk.toPath())));
		// The dialog ends showing 100% in both its text and its progress bar.
		assertEquals("正在下载新版本…100%", ((TextView) dialog.findViewById(R.id.new_function_hints)).getText().toString());
		assertEquals(100, ((android.widget.ProgressBar) dialog.findViewById(R.id.progressbar)).getProgress());
		// The main screen finishes once the install screen has started.
		assertTrue(main.isFinishing());
		apk.delete();
		// File.delete removes a directory only when it is empty, so this only succeeds after the
		// APK itself is gone.
		apk.getParentFile().delete();
	}

	/** The server has no package at the version's address: the download fails, and the screen says so. */
	@Test
	public void aMissingPackageEndsTheDownloadWithAMessage() throws Exception {
		StubServers.data.object("version").addProperty("version", "9.0");
		// Points the download at the address of the package the server does not have.
		StubServers.data.object("version").addProperty("downloadUrl", "http://server.example/file/app-9.0.apk");
		main = AppRun.startToMain();
		AppRun.waitUntil("upgrade dialog", new Callable<Boolean>() {
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.contineu_dialog) != null;
			}
		});
		// the system's service and binder, as in aNewerVersionOffersTheDownload
		Intent system = new Intent(main, DownloadService.class).putExtra("URL", "http://server.example/file/app-9.0.apk");
		DownloadService downloads = Robolectric.buildService(DownloadService.class, system).create().startCommand(0, 1).get();
		shadowOf(main.getApplication()).setComponentNameAndServiceForBindServiceForIntent(system,
				system.getComponent(), downloads.onBind(system));
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.contineu_dialog).performClick();
		// The dialog stays up while the download runs.
		assertTrue(dialog.isShowing());
		waitToast("更新失败，请重试");
		// On failure, the dialog is closed and the main screen stays open, unlike after a
		// successful download.
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void theSameVersionShowsNoUpgrade() {
		main = AppRun.startToMain();
		// Gives the version check time to answer before the dialog is inspected.
		AppRun.settle(500);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Passes when no dialog has been shown at all, or when the latest dialog is not the
		// upgrade dialog.
		assertTrue(dialog == null || dialog.findViewById(R.id.contineu_dialog) == null);
	}

	@Test
	public void categoryTabLeadsToTheProductsOfACategory() {
		main = AppRun.startToMain();
		Activity products = productList();
		// Goods from another category must not appear in category 111's list.
		assertFalse(shows(products.getWindow().getDecorView(), "A4复印纸"));
		// Data row 1 is expected to be G2001, from another shop.
		Activity details = openProduct(products, 1, "G2001");
		waitShows(details, "闵行工具城");
		waitShows(details, "供应等级:V3");
	}

	@Test
	public void followingTheShopFromProductDetailsNeedsALogin() {
		main = AppRun.startToMain();
		Activity details = productDetails();
		waitShows(details, "双头开口扳手");
		// Nobody has logged in, so following the shop must start the login screen.
		details.findViewById(R.id.collect_shop).performClick();
		assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(details).getComponent().getClassName());
	}

	@Test
	public void buyerPutsTwoGoodsInTheCartAndFavouritesOne() {
		main = AppRun.startToMain();
		login("buyer01");
		// Read before adding, because the cart may already hold G1001.
		int before = cartNum("G1001");
		Activity details = productDetails();
		waitShows(details, "12.50");
		waitShows(details, "世达SATA-41202");
		addToCart(details, 3, "加入进货单成功！");
		// Adding 3 raises the existing line by exactly 3.
		assertEquals(before + 3, cartNum("G1001"));
		// The first details screen is closed before the category route is walked again.
		details.finish();
		Activity second = openProduct(productList(), 1, "G2001");
		waitShows(second, "18.00");
		addToCart(second, 2, "加入进货单成功！");
		// Exactly 2, so no G2001 line is expected in the cart before this.
		assertEquals(2, cartNum("G2001"));
		tap(second.findViewById(R.id.goods_collection));
		// The favourite button's text switching to "取消收藏" shows the favourite was stored.
		waitShows(second, "取消收藏");
		// The stored favourite must belong to user U1001.
		assertEquals("U1001", StubServers.data.find("favorites", "favoriteAllId", "G2001").get("userId").getAsString());
		// "去进货单" opens the cart on its own screen, holding the goods just added
		tap(second.findViewById(R.id.go_order_list));
		Activity cart = AppRun.open(AppRun.nextStarted(second));
		// The cart opens as a separate PurchaseOtherActivity screen.
		assertEquals(PurchaseOtherActivity.class, cart.getClass());
		waitShows(cart, "双头开口扳手 8-10mm");
	}

	@Test
	public void aSellerNeitherBuysNorFavouritesTheGoodsOfHisOwnShop() {
		main = AppRun.startToMain();
		login("seller01");
		Activity details = productDetails();
		waitShows(details, "12.50");
		// A count of 1 is enough, since the add itself is expected to be refused with this toast.
		addToCart(details, 1, "不能将自己的货品加入进货单！");
		tap(details.findViewById(R.id.goods_collection));
		waitToast("不能收藏自己商铺的货品！");
		// Neither the refused favourite nor the refused cart line may leave a record for user
		// U1002.
		assertTrue(StubServers.data.findAll("favorites", "userId", "U1002").isEmpty());
		assertTrue(StubServers.data.findAll("cartItems", "userId", "U1002").isEmpty());
	}

	@Test
	public void withdrawnGoodsShowTheServersMessage() {
		// Marks G1001 as state "0" before start, so the details request gets the server's message.
		StubServers.data.find("goods", "goodsId", "G1001").addProperty("goodsState", "0");
		main = AppRun.startToMain();
		// The details screen is opened directly, with only the goods id extra.
		Activity details = AppRun.open(new Intent(main, ProductDetailsActivity.class).putExtra("goodId", "G1001"));
		waitToast("商品已下架");
		// with no details loaded, the picture and the company row open nothing
		tap(details.findViewById(R.id.head));
		tap(details.findViewById(R.id.rl_company));
		// Neither tap started an activity, because no details were loaded.
		assertEquals(null, shadowOf(details).getNextStartedActivity());
	}

	@Test
	public void searchingGoodsNarrowsThemByBrandAndParameter() {
		main = AppRun.startToMain();
		// R.id.goods selects goods search in the kind menu.
		Activity results = search(R.id.goods, "扳手");
		assertEquals(SearchProductListActivity.class, results.getClass());
		waitShows(results, "活动扳手");
		// Row 0 is checked to be G1001. The details screen opened here stays open while the
		// results screen is used.
		openProduct(results, 0, "G1001");
		// brand 世达 (the brand screen lists 得力 under D first)
		tap(results.findViewById(R.id.filter));
		Intent brandIntent = drawerRow(results, R.id.rl_brand);
		Activity brands = AppRun.open(brandIntent);
		assertEquals(GoodsBrandsActivity.class, brands.getClass());
		waitShows(brands, "世达");
		tapRow((ListView) brands.findViewById(R.id.country_lvcountry), 1);
		// Hands the chosen brand back to the results screen, which then shows it in the drawer.
		returnResult(results, brandIntent, brands);
		waitShows(results, "世达");
		// The filter is applied only when OK is tapped.
		tap(results.findViewById(R.id.bt_business_ok));
		waitShows(shownList(results), "双头开口扳手");
		assertFalse(shows(shownList(results), "活动扳手"));
		// no brand, 规格 250mm
		tap(results.findViewById(R.id.filter));
		// Reset clears the brand chosen earlier, before the parameter is picked.
		tap(results.findViewById(R.id.bt_business_reset));
		Intent paramIntent = drawerRow(results, R.id.rl_first_paramter);
		Activity values = AppRun.open(paramIntent);
		assertEquals(GoodsFilterActivity.class, values.getClass());
		waitShows(values, "规格");
		// Row 1 of the parameter values is chosen.
		tapRow((ListView) values.findViewById(R.id.lv_price), 1);
		returnResult(results, paramIntent, values);
		tap(results.findViewById(R.id.bt_business_ok));
		waitShows(shownList(results), "活动扳手");
		assertFalse(shows(shownList(results), "双头开口扳手"));
	}

	@Test
	public void goodsWithoutParametersOfferNoParameterFilter() {
		main = AppRun.startToMain();
		Activity results = search(R.id.goods, "螺栓");
		waitShows(results, "六角螺栓");
		tap(results.findViewById(R.id.filter));
		// With no parameters to offer, tapping the row must start nothing, which the settle gives
		// time to show.
		tap(results.findViewById(R.id.rl_first_paramter));
		AppRun.settle(300);
		assertEquals(null, shadowOf(results).getNextStartedActivity());
	}

	@Test
	public void searchingShopsFromTheHomePageOpensTheShopFound() {
		main = AppRun.startToMain();
		home(R.id.titleBar_search).performClick();
		Intent intent = AppRun.nextStarted(main);
		assertEquals(SearchingNewActivity.class.getName(), intent.getComponent().getClassName());
		SearchingNewActivity search = AppRun.open(intent);
		EditText edit = (EditText) search.findViewById(R.id.et_search_content);
		// No kind is chosen from the menu here, and the search opens the shop list.
		edit.setText("闵行");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent results = AppRun.nextStarted(search);
		assertEquals(SearchShopListActivity.class.getName(), results.getComponent().getClassName());
		Activity shops = AppRun.open(results);
		waitShows(shops, "闵行");
		assertFalse(shows(shops.getWindow().getDecorView(), "示例五金"));
		// Exactly one visible row, whose address reads "上海市".
		assertEquals(java.util.Arrays.asList("上海市"), rowTexts(shownList(shops), R.id.addr));
		tapRow(shownList(shops), 0);
		Intent shop = AppRun.nextStarted(shops);
		assertEquals(ProviderDetailsActivity.class.getName(), shop.getComponent().getClassName());
		// The shop row opens shop S2002.
		assertEquals("S2002", shop.getStringExtra("shopId"));
	}

	@Test
	public void shopsOfACategoryAreAllShownAgainAfterTheFilterIsReset() {
		main = AppRun.startToMain();
		final Activity shops = search(R.id.provider, "上海");
		assertEquals(SearchShopListActivity.class, shops.getClass());
		waitShows(shownList(shops), "浦东");
		waitShows(shownList(shops), "闵行");
		// category 扳手 (手动工具): only the tool shop
		tap(shops.findViewById(R.id.filter));
		// The category row of the shop filter opens the category screen as a chooser.
		Intent categoryIntent = drawerRow(shops, R.id.rl_category);
		Activity categories = AppRun.open(categoryIntent);
		waitShows(categories, "手动工具");
		AdapterView<?> grid = (AdapterView<?>) shown(categories.getWindow().getDecorView(), R.id.gv_third_category);
		// The same first third-level cell as in productList.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		returnResult(shops, categoryIntent, categories);
		waitShows(shops, "扳手");
		tap(shops.findViewById(R.id.bt_business_ok));
		// Both conditions re-read the shown list, so the wait only ends once the filtered reply
		// has replaced the rows.
		AppRun.waitUntil("only the tool shop", new Callable<Boolean>() {
			public Boolean call() {
				return shows(shownList(shops), "闵行") && !shows(shownList(shops), "浦东");
			}
		});
		// reset, then OK: both shops again
		tap(shops.findViewById(R.id.filter));
		tap(shops.findViewById(R.id.bt_business_reset));
		// Reset followed by OK sends the search with no category, so both shops come back.
		tap(shops.findViewById(R.id.bt_business_ok));
		waitShows(shownList(shops), "浦东");
		waitShows(shownList(shops), "闵行");
	}

	@Test
	public void searchingBusinessesListsTheMatchingOpportunities() {
		main = AppRun.startToMain();
		final Activity results = search(R.id.business, "求购");
		assertEquals(SearchingBussinessListActivity.class, results.getClass());
		// Two matching opportunities are shown, and the non-matching one is not.
		waitShows(shownList(results), "求购双头扳手");
		waitShows(results, "求购不锈钢螺栓");
		assertFalse(shows(results.getWindow().getDecorView(), "电钻配件"));
		// a new word in the box, searched with the search button; the filter stays at hand
		((EditText) results.findViewById(R.id.et_search_content)).setText("螺栓");
		// Lets the changed text settle before the search button reads it.
		AppRun.settle(200);
		tap(results.findViewById(R.id.search));
		AppRun.waitUntil("only the bolts", new Callable<Boolean>() {
			public Boolean call() {
				return shows(shownList(results), "求购不锈钢螺栓") && !shows(shownList(results), "求购双头扳手");
			}
		});
		// This tap only checks that the filter is still visible and clickable after the new
		// search.
		tap(results.findViewById(R.id.filter));
	}

	/** The shop page of the product's shop (showing company and the details given), then its all-goods page. */
	static Activity allGoodsOfTheShop(Activity details, String company, String... shown) {
		return AppRun.open(allGoodsIntent(details, company, shown));
	}

	/** The intent with which the shop page of allGoodsOfTheShop opens its all-goods page. */
	static Intent allGoodsIntent(Activity details, String company, String... shown) {
		// go_shop on the details screen opens that goods' shop page.
		tap(details.findViewById(R.id.go_shop));
		Intent intent = AppRun.nextStarted(details);
		assertEquals(ProviderDetailsActivity.class.getName(), intent.getComponent().getClassName());
		Activity shop = AppRun.open(intent);
		waitShows(shop, company);
		// Each extra text, such as contact details, must appear on the shop page too.
		for (String text : shown) {
			waitShows(shop, text);
		}
		// The shop page's grid sits inside a pull-to-refresh wrapper, so its inner AdapterView is
		// used.
		final AdapterView<?> grid = (AdapterView<?>) ((com.brarirex.view.PullToRefreshGridViewHead) shop
				.findViewById(R.id.gv_provider_details)).getRefreshableView();
		AppRun.waitUntil("the shop's newest goods", new Callable<Boolean>() {
			public Boolean call() {
				// More than one item means the newest goods have arrived before "all goods" is
				// tapped.
				return grid.getAdapter() != null && grid.getAdapter().getCount() > 1;
			}
		});
		tap(shop.findViewById(R.id.btn_allgoods));
		Intent all = AppRun.nextStarted(shop);
		assertEquals(AllGoodsActivity.class.getName(), all.getComponent().getClassName());
		// Returned without opening it, so a caller can open it itself, as
		// allGoodsSortByPriceAfterTheScreenTurns does with a controller.
		return all;
	}

	@Test
	public void twoShopPagesShowTheirCompaniesAndAllTheirGoods() {
		main = AppRun.startToMain();
		// the first company's e-mail, fax, size, property and introduction, as its owner entered them
		Activity first = allGoodsOfTheShop(productDetails(), "示例五金有限公司", "sales@example.com", "010-60000002", "50-199人",
				"生产厂家", "主营五金工具、紧固件。");
		// The all-goods list holds goods of every category of the first shop.
		waitShows(shownList(first), "A4复印纸");
		waitShows(first, "十字螺丝刀");
		// The second shop is reached through G2001.
		Activity second = allGoodsOfTheShop(openProduct(productList(), 1, "G2001"), "上海闵行工具有限公司");
		waitShows(shownList(second), "一字螺丝刀");
		// The first shop's screwdriver must not appear in the second shop's list.
		assertFalse(shows(shownList(second), "十字螺丝刀"));
	}

	@Test
	public void allGoodsSearchByWordAndByCategoryAndSortByPrice() {
		main = AppRun.startToMain();
		final Activity all = allGoodsOfTheShop(productDetails(), "示例五金有限公司");
		waitShows(shownList(all), "A4复印纸");
		// the shop's category menu: 办公用品 > 纸张
		tap(all.findViewById(R.id.tv_sm));
		ExpandableListView categories = (ExpandableListView) all.findViewById(R.id.elv);
		waitShows(categories, "办公用品");
		// Row 1 is the second group, which is expanded.
		tapRow(categories, 1);
		AppRun.settle(100);
		// After expansion, child index 2 follows the two group rows and is the first child of the
		// opened group.
		tap(categories.getChildAt(2).findViewById(R.id.tv));
		AppRun.waitUntil("only paper", new Callable<Boolean>() {
			public Boolean call() {
				return rowTexts(shownList(all), R.id.tv_title).equals(java.util.Arrays.asList("A4复印纸 70g 500张"));
			}
		});
		// Choosing a category closes the menu.
		assertFalse(categories.isShown());
		// the keyword, on the shown tab
		EditText word = (EditText) all.findViewById(R.id.et_search_content);
		word.setText("螺丝刀");
		word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppRun.waitUntil("only the screwdriver", new Callable<Boolean>() {
			public Boolean call() {
				return rowTexts(shownList(all), R.id.tv_title).equals(java.util.Arrays.asList("十字螺丝刀 PH2"));
			}
		});
		// The price tab is checked after the keyword search, so the sort works on the searched
		// list too.
		priceTabSortsBothWays(all);
	}

	/** Swiping to the price tab checks it; its sort button turns the order round. */
	static void priceTabSortsBothWays(final Activity all) {
		((ViewPager) all.findViewById(R.id.viewpager)).setCurrentItem(2, false);
		// Swiping to page 2 alone must check the price radio button.
		assertTrue(((RadioButton) all.findViewById(R.id.rb_price)).isChecked());
		AppRun.waitUntil("dearest first", new Callable<Boolean>() {
			public Boolean call() {
				// Descending by price before the sort button is tapped.
				return rowTexts(shownList(all), R.id.tv_price).equals(java.util.Arrays.asList("￥22.00", "￥12.50", "￥6.80"));
			}
		});
		// The sort button reverses the order.
		tap(all.findViewById(R.id.btn_sort));
		AppRun.waitUntil("cheapest first", new Callable<Boolean>() {
			public Boolean call() {
				return rowTexts(shownList(all), R.id.tv_price).equals(java.util.Arrays.asList("￥6.80", "￥12.50", "￥22.00"));
			}
		});
	}

	@Test
	public void allGoodsSortByPriceAfterTheScreenTurns() {
		main = AppRun.startToMain();
		ActivityController<AllGoodsActivity> controller = Robolectric.buildActivity(AllGoodsActivity.class,
				allGoodsIntent(productDetails(), "示例五金有限公司")).setup();
		waitShows(shownList(controller.get()), "A4复印纸");
		// recreate destroys the activity and builds a new one, as on a configuration change.
		// controller.get then returns the new instance.
		controller.recreate();
		final Activity all = controller.get();
		priceTabSortsBothWays(all);
	}

	/** The seller's goods management (opened by a "HPGL" message or push, with no extras), its for-sale tab. */
	Activity forSaleGoods() {
		login("seller01");
		// Opened with no extras, as a message or push opens it.
		Activity management = AppRun.open(new Intent(main, GoodsManagementActivity.class));
		waitShows(management, "双头开口扳手");
		// tv_img_source switches to the for-sale tab.
		tap(management.findViewById(R.id.tv_img_source));
		return management;
	}

	@Test
	public void sellerPutsGoodsForSaleOnTheShelves() {
		// Taking G1003 off sale before start puts it in the for-sale list.
		StubServers.data.find("goods", "goodsId", "G1003").addProperty("goodsState", "0");
		main = AppRun.startToMain();
		final Activity management = forSaleGoods();
		waitShows(management, "A4复印纸");
		ListView forSale = shownList(management);
		// Ticks the first data row, after any header rows.
		tap(forSale.getChildAt(forSale.getHeaderViewsCount()).findViewById(R.id.check_btn));
		// shown() picks the visible upload button, since each tab may have its own.
		tap(shown(management.getWindow().getDecorView(), R.id.upload_all));
		waitToast("批量上架成功!");
		// The batch upload must store state "1" for G1003 on the server.
		assertEquals("1", StubServers.data.find("goods", "goodsId", "G1003").get("goodsState").getAsString());
		AppRun.waitUntil("the for-sale list empty", new Callable<Boolean>() {
			public Boolean call() {
				return !shows(management.getWindow().getDecorView(), "A4复印纸");
			}
		});
		// tv_find_price switches to the on-sale tab, where G1003 now appears.
		tap(management.findViewById(R.id.tv_find_price));
		waitShows(shownList(management), "A4复印纸");
	}

	@Test
	public void refreshingTheOnSaleListAfterAllGoodsLeftItEmptiesIt() {
		main = AppRun.startToMain();
		login("seller01");
		Activity management = AppRun.open(new Intent(main, GoodsManagementActivity.class));
		waitShows(management, "双头开口扳手");
		// The list is taken while it still shows the goods, and kept for the checks after the
		// refresh.
		ListView onSale = shownList(management);
		// Every goods item of shop S1001 is taken off sale on the server only, so the screen goes
		// on showing them until it refreshes.
		for (JsonObject goods : StubServers.data.findAll("goods", "shopId", "S1001")) {
			goods.addProperty("goodsState", "0");
		}
		// the seller pulls the list down
		long now = android.os.SystemClock.uptimeMillis();
		// The pull is a press at y 20, five moves of 32 px each down to y 180, then a release at y
		// 180, a 160 px drag.
		onSale.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 20, 0));
		for (int i = 1; i <= 5; i++) {
			onSale.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 50, 20 + 32 * i, 0));
		}
		onSale.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 50, 180, 0));
		waitToast("没有数据!");
		AppRun.settle(100);
		// The old rows must be gone from the same list, not just a message shown over them.
		assertFalse(shows(onSale, "双头开口扳手"));
	}

	@Test
	public void puttingNothingOnTheShelvesAsksForAChoice() {
		StubServers.data.find("goods", "goodsId", "G1003").addProperty("goodsState", "0");
		main = AppRun.startToMain();
		Activity management = forSaleGoods();
		waitShows(management, "A4复印纸");
		// the seller ticks the row, then pulls the list down: the refreshed row comes unticked
		final ListView forSale = shownList(management);
		tap(forSale.getChildAt(forSale.getHeaderViewsCount()).findViewById(R.id.check_btn));
		long now = android.os.SystemClock.uptimeMillis();
		forSale.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 20, 0));
		for (int i = 1; i <= 5; i++) {
			forSale.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 50, 20 + 32 * i, 0));
		}
		forSale.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 50, 180, 0));
		// Waits until the refresh has replaced the ticked row with an unticked one.
		AppRun.waitUntil("the row unticked", new Callable<Boolean>() {
			public Boolean call() {
				return !((android.widget.CheckBox) forSale.getChildAt(forSale.getHeaderViewsCount())
						.findViewById(R.id.check_btn)).isChecked();
			}
		});
		// With nothing ticked, the upload must be refused.
		tap(shown(management.getWindow().getDecorView(), R.id.upload_all));
		waitToast("请选择要上传的货品");
		// G1003 stays at state "0" on the server.
		assertEquals("0", StubServers.data.find("goods", "goodsId", "G1003").get("goodsState").getAsString());
	}
}
