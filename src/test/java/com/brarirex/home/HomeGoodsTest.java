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
import android.widget.TextView;

import com.brarirex.AppRun;
import com.brarirex.R;
import com.brarirex.bean.BannerListBean;
import com.brarirex.goods.activity.CategoryActivity;
import com.brarirex.goods.activity.GoodsManagementActivity;
import com.brarirex.goods.activity.ProductDetailsActivity;
import com.brarirex.homepager.activity.MessageDetailActivity;
import com.brarirex.homepager.activity.NewsInformationActivity;
import com.brarirex.im.sns.service.DownloadService;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.orders.activity.MipcaActivityCapture;
import com.brarirex.search.activity.SearchShopListActivity;
import com.brarirex.search.activity.SearchingNewActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import server.StubServers;

/** Jobs 2 to 9: home page, QR scan, version check, categories, product details, search, shops and the seller's goods. */
@RunWith(RobolectricTestRunner.class)
public class HomeGoodsTest {

	Activity main;

	@Before
	public void setUp() {
		AppRun.startServers();
	}

	@After
	public void stop() {
		System.clearProperty("camera.picture");
		StubServers.stopAll();
	}

	static boolean shows(View view, String text) {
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
		return false;
	}

	/** The view with id that is shown (the hidden tab's fragment has the same ids). */
	static View shown(View view, int id) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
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

	static void waitShows(final Activity activity, final String text) {
		AppRun.waitUntil("'" + text + "' on " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				return shows(activity.getWindow().getDecorView(), text);
			}
		});
	}

	static void waitToast(final String text) {
		AppRun.waitUntil("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
			}
		});
	}

	View home(int id) {
		Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("HomepageFragment");
		return tab.getView().findViewById(id);
	}

	/** Signs in from the me tab, as the user does. */
	void login(String name) {
		main.findViewById(R.id.main_tab_me).performClick();
		AppRun.settle(200);
		main.findViewById(R.id.tv_login).performClick();
		final LoginActivity login = AppRun.open(AppRun.nextStarted(main));
		((EditText) login.findViewById(R.id.et_account)).setText(name);
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.bt_login).performClick();
		AppRun.waitUntil("login finished", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		main.findViewById(R.id.main_tab_home).performClick();
	}

	/** Category tab, then the third-level category "扳手", to its product list. */
	Activity productList() {
		main.findViewById(R.id.main_tab_classification).performClick();
		Activity categories = AppRun.open(AppRun.nextStarted(main));
		waitShows(categories, "手动工具");
		AdapterView<?> grid = (AdapterView<?>) shown(categories.getWindow().getDecorView(), R.id.gv_third_category);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent list = AppRun.nextStarted(categories);
		assertEquals("111", list.getStringExtra("mktCatId"));
		Activity products = AppRun.open(list);
		waitShows(products, "双头开口扳手");
		return products;
	}

	/** The first product of the list (its listener takes the row position as the goods index). */
	Activity productDetails() {
		Activity products = productList();
		AdapterView<?> list = (AdapterView<?>) shown(products.getWindow().getDecorView(), R.id.list);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent intent = AppRun.nextStarted(products);
		assertEquals("G1001", intent.getStringExtra("goodId"));
		Activity details = AppRun.open(intent);
		waitShows(details, "示例五金旗舰店");
		return details;
	}

	// Job 2
	@Test
	public void homePageShowsHeadlinesAndOpensTheInformationList() {
		main = AppRun.startToMain();
		waitShows(main, "五金工具出口稳步增长");
		home(R.id.tv_more).performClick();
		Intent intent = AppRun.nextStarted(main);
		assertEquals(NewsInformationActivity.class.getName(), intent.getComponent().getClassName());
		Activity news = AppRun.open(intent);
		waitShows(news, "行业资讯");
		waitShows(news, "五金工具出口稳步增长");
		View row = tappable(news.getWindow().getDecorView(), R.id.ll_msg, "五金工具出口稳步增长");
		row.performClick();
		Intent detail = AppRun.nextStarted(news);
		assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("http://server.example/info/I1001.html", detail.getStringExtra("url"));
	}

	/**
	 * The shown view with id whose texts hold text, checked to be one the user can tap: shown,
	 * clickable and not 0 px high.
	 */
	static View tappable(View view, int id, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view.getId() == id && shows(view, text)) {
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

	// Job 2: a category cell opens the category screen at that category
	@Test
	public void aHomeCategoryCellOpensItsCategory() {
		main = AppRun.startToMain();
		waitShows(main, "五金工具");
		// The second cell is below the screen's edge: the user scrolls to it
		((AbsListView) ((com.brarirex.view.PullToRefreshGridViewHead) home(R.id.gv_home)).getRefreshableView()).scrollListBy(200);
		waitShows(main, "办公用品");
		tappable(home(R.id.gv_home), R.id.ll_me_bt, "办公用品").performClick();
		Intent intent = AppRun.nextStarted(main);
		assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("mSelectPosition", -1));
	}

	// Job 2: each seeded banner opens the goods or shop its parameter names
	@Test
	public void eachBannerOpensItsGoodsOrShop() {
		main = AppRun.startToMain();
		final ViewGroup top = (ViewGroup) home(R.id.top_news_viewpager);
		AppRun.waitUntil("banners shown", new Callable<Boolean>() {
			public Boolean call() {
				return top.getChildCount() > 0 && top.getChildAt(0) instanceof ViewPager;
			}
		});
		ViewPager pager = (ViewPager) top.getChildAt(0);
		String[][] opens = {{"B1", ProductDetailsActivity.class.getName(), "goodId", "G1001"},
				{"B2", ProviderDetailsActivity.class.getName(), "shopId", "S1001"}};
		assertEquals(opens.length, StubServers.data.list("banners").size());
		for (int i = 0; i < opens.length; i++) {
			pager.setCurrentItem(i, false);
			AppRun.settle(100);
			View page = null;
			for (int c = 0; c < pager.getChildCount(); c++) {
				Object banner = pager.getChildAt(c).getTag();
				if (opens[i][0].equals(((BannerListBean.BannerBean) banner).getBannerId())) {
					page = pager.getChildAt(c);
				}
			}
			assertTrue(page.isShown());
			long now = android.os.SystemClock.uptimeMillis();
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
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 300; x++) {
			for (int y = 0; y < 300; y++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		ImageIO.write(image, "png", picture);
		System.setProperty("camera.picture", picture.getPath());
	}

	/** Opens the scanner from the home page; the system then creates its preview surface. */
	ActivityController<MipcaActivityCapture> scanner() {
		home(R.id.scanning_btn).performClick();
		Intent intent = AppRun.nextStarted(main);
		assertEquals(10000, intent.getIntExtra("flag", 0));
		ActivityController<MipcaActivityCapture> controller = Robolectric.buildActivity(MipcaActivityCapture.class, intent).setup();
		MipcaActivityCapture capture = controller.get();
		capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
		return controller;
	}

	// Job 3
	@Test
	public void scanningAProductCodeOpensItsDetails() throws Exception {
		cameraSees("http://mall.example/goods/G1001");
		main = AppRun.startToMain();
		ActivityController<MipcaActivityCapture> controller = scanner();
		Intent details = AppRun.nextStarted(controller.get());
		assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("G1001", details.getStringExtra("goodId"));
		controller.pause().stop().destroy();
	}

	@Test
	public void anUnknownMallLinkShowsTheServersMessage() throws Exception {
		cameraSees("http://mall.example/goods/G9999");
		main = AppRun.startToMain();
		final ActivityController<MipcaActivityCapture> controller = scanner();
		waitToast("无法识别的链接");
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
	}

	@Test
	public void scanningWithoutACameraFindsNothing() {
		main = AppRun.startToMain();
		ActivityController<MipcaActivityCapture> controller = scanner();
		AppRun.settle(300);
		assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
		assertEquals(null, controller.get().decodeImage(""));
		controller.pause().stop().destroy();
	}

	// Job 4
	@Test
	public void aNewerVersionOffersTheDownload() {
		StubServers.data.object("version").addProperty("version", "9.0");
		main = AppRun.startToMain();
		AppRun.waitUntil("upgrade dialog", new Callable<Boolean>() {
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.contineu_dialog) != null;
			}
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.contineu_dialog).performClick();
		Intent service = shadowOf(main.getApplication()).getNextStartedService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
		assertEquals("http://server.example/file/app-1.0.apk", service.getStringExtra("URL"));
	}

	@Test
	public void theSameVersionShowsNoUpgrade() {
		main = AppRun.startToMain();
		AppRun.settle(500);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog == null || dialog.findViewById(R.id.contineu_dialog) == null);
	}

	// Job 5
	@Test
	public void categoryTabLeadsToTheProductsOfACategory() {
		main = AppRun.startToMain();
		Activity products = productList();
		assertFalse(shows(products.getWindow().getDecorView(), "A4复印纸"));
	}

	// Job 6
	@Test
	public void followingTheShopFromProductDetailsNeedsALogin() {
		main = AppRun.startToMain();
		Activity details = productDetails();
		waitShows(details, "双头开口扳手");
		details.findViewById(R.id.collect_shop).performClick();
		assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(details).getComponent().getClassName());
	}

	@Test
	public void loggedInUserAddsTheProductToTheCart() {
		main = AppRun.startToMain();
		login("buyer01");
		Activity details = productDetails();
		AdapterView<?> skus = (AdapterView<?>) details.findViewById(R.id.sku_list);
		skus.getAdapter().getView(0, null, skus).findViewById(R.id.layout).performClick();
		((EditText) details.findViewById(R.id.et_count)).setText("3");
		details.findViewById(R.id.add_list).performClick();
		waitToast("加入进货单成功！");
		boolean added = false;
		for (JsonObject line : StubServers.data.findAll("cartItems", "userId", "U1001")) {
			added |= "G1001".equals(line.get("goodsId").getAsString()) && line.get("num").getAsInt() == 5;
		}
		assertTrue(added);
	}

	@Test
	public void withdrawnGoodsShowTheServersMessage() {
		StubServers.data.find("goods", "goodsId", "G1001").addProperty("goodsState", "0");
		main = AppRun.startToMain();
		Activity details = AppRun.open(new Intent(main, ProductDetailsActivity.class).putExtra("goodId", "G1001"));
		waitToast("商品已下架");
	}

	// Job 7
	@Test
	public void searchingFromTheHomePageListsTheMatchingShops() {
		main = AppRun.startToMain();
		home(R.id.titleBar_search).performClick();
		Intent intent = AppRun.nextStarted(main);
		assertEquals(SearchingNewActivity.class.getName(), intent.getComponent().getClassName());
		SearchingNewActivity search = AppRun.open(intent);
		EditText edit = (EditText) search.findViewById(R.id.et_search_content);
		edit.setText("闵行");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent results = AppRun.nextStarted(search);
		assertEquals(SearchShopListActivity.class.getName(), results.getComponent().getClassName());
		Activity shops = AppRun.open(results);
		waitShows(shops, "闵行");
		assertFalse(shows(shops.getWindow().getDecorView(), "示例五金"));
	}

	// Job 8
	@Test
	public void theShopPageShowsTheCompanyAndItsGoods() {
		main = AppRun.startToMain();
		Activity details = productDetails();
		details.findViewById(R.id.go_shop).performClick();
		Intent intent = AppRun.nextStarted(details);
		assertEquals(ProviderDetailsActivity.class.getName(), intent.getComponent().getClassName());
		Activity shop = AppRun.open(intent);
		waitShows(shop, "示例五金有限公司");
		final AdapterView<?> grid = (AdapterView<?>) ((com.brarirex.view.PullToRefreshGridViewHead) shop
				.findViewById(R.id.gv_provider_details)).getRefreshableView();
		AppRun.waitUntil("the shop's three goods", new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() >= 3;
			}
		});
	}

	// Job 9
	@Test
	public void sellerPutsGoodsForSaleOnTheShelves() {
		StubServers.data.find("goods", "goodsId", "G1003").addProperty("goodsState", "0");
		main = AppRun.startToMain();
		login("seller01");
		// The goods management screen is opened by a "HPGL" message or push, with no extras.
		Activity management = AppRun.open(new Intent(main, GoodsManagementActivity.class));
		waitShows(management, "双头开口扳手");
		management.findViewById(R.id.tv_img_source).performClick();
		waitShows(management, "A4复印纸");
		View root = management.getWindow().getDecorView();
		((android.widget.CheckBox) shown(root, R.id.select_all)).setChecked(true);
		shown(root, R.id.upload_all).performClick();
		AppRun.waitUntil("G1003 on the shelves", new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(StubServers.data.find("goods", "goodsId", "G1003").get("goodsState").getAsString());
			}
		});
	}
}
