/*
 * Robolectric tests of the nearby-business list and the find-suppliers page against the stub
 * servers, with setUp opening the main screen on its me tab. login() signs in from that tab and
 * re-runs the main screen's pause and resume, and openNearby switches the member tab to seller
 * mode to reach the business list. Screens started for a result are opened from the intent
 * Robolectric recorded, and answer() hands their result back to the caller explicitly. List
 * helpers count data rows without headers and footers, or turn supplier rows into a single string
 * that waitSuppliers compares. One test sets the location.lat and location.lng system properties,
 * which tearDown clears.
 */
package com.brarirex.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarirex.AppRun;
import com.brarirex.R;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.nearby.bussiness.activity.BussinessListOfNearActivity;
import com.brarirex.nearby.findsuppliers.activity.CurrentCityActivity;
import com.brarirex.nearby.findsuppliers.activity.ScreeningActivity;
import com.brarirex.nearby.findsuppliers.activity.SelectSubscribeActivity;
import com.brarirex.nearby.findsuppliers.activity.SubscribeActivity;
import com.brarirex.shop.activity.NearSupplierActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Nearby businesses (city, district filter) and find suppliers (city, screening, subscriptions). */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

	/**
	 * The main screen that setUp opens on its me tab, where the login entry and the member grid
	 * are found.
	 */
	Activity main;

	@Before
	public void setUp() {
		AppRun.startServers();
		main = AppRun.startToMain();
		main.findViewById(R.id.main_tab_me).performClick();
		AppRun.settle(200);
	}

	@After
	public void tearDown() {
		// Clears the location properties so that coordinates set by one test do not carry over to
		// the next test in the same JVM.
		System.clearProperty("location.lat");
		System.clearProperty("location.lng");
	}

	/**
	 * Re-runs the pause and resume callbacks, so a screen that resumes after another screen
	 * changed the login or subscriptions goes through onResume again.
	 */
	static void resume(Activity activity) {
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
	}

	void login(String account, String pwd) {
		main.findViewById(R.id.tv_login).performClick();
		final LoginActivity login = AppRun.open(AppRun.nextStarted(main));
		((EditText) login.findViewById(R.id.et_account)).setText(account);
		((EditText) login.findViewById(R.id.et_password)).setText(pwd);
		login.findViewById(R.id.bt_login).performClick();
		AppRun.waitUntil("login finished", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		// The main screen is resumed after login, before the member tab is used again.
		resume(main);
		AppRun.settle(300);
	}

	/** Seller mode of the member tab, then its "本地商机" item. */
	BussinessListOfNearActivity openNearby() {
		login("seller01", "123456");
		// The member tab's own title (the home tab has a view of the same id) switches to seller.
		((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("MeFragment").getView()
				.findViewById(R.id.titleBar_text).performClick();
		AppRun.settle(300);
		GridView grid = (GridView) main.findViewById(R.id.gv_me);
		// Member grid position 1, in seller mode, is the item that must open
		// BussinessListOfNearActivity.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.ll_me_bt).performClick();
		Intent intent = AppRun.nextStarted(main);
		assertEquals(BussinessListOfNearActivity.class.getName(), intent.getComponent().getClassName());
		return AppRun.open(intent);
	}

	static int listed(Activity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		// Returns -1 while the pager has no adapter or page, so waitListed keeps polling instead
		// of failing.
		if (pager.getAdapter() == null || pager.getChildCount() == 0) {
			return -1;
		}
		ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.list);
		// Counts data rows only; for example, an adapter of 4 with one header and one footer gives
		// 2.
		return list == null || list.getAdapter() == null ? -1
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static void waitListed(final Activity nearby, final int rows) {
		AppRun.waitUntil(rows + " businesses listed", new Callable<Boolean>() {
			public Boolean call() {
				return listed(nearby) == rows;
			}
		});
	}

	/** Title of the nearby list's first row. */
	static String firstTitle(Activity nearby) {
		ListView list = (ListView) ((ViewPager) nearby.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.list);
		// The first data row comes right after the header views.
		int row = list.getHeaderViewsCount();
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.title)).getText().toString();
	}

	/** Taps a city button (or text) and returns the city choice it opens. */
	static CurrentCityActivity openCityChoice(Activity from, View city) {
		city.performClick();
		// The city choice is started for a result, so its intent is taken from the record of
		// screens started for a result.
		return AppRun.open(shadowOf(from).getNextStartedActivityForResult().intent);
	}

	/** Hands the finished screen's result back to the screen that started it. */
	static void answer(Activity to, Activity from) {
		// The finished screen's own starting intent matches the recorded for-result request, and
		// its result code and data are passed back with it.
		assertTrue(from.isFinishing());
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(),
				shadowOf(from).getResultIntent());
	}

	@Test
	public void nearbyBusinessesFilteredByDistrictThenForAChosenCity() {
		final BussinessListOfNearActivity nearby = openNearby();
		waitListed(nearby, 2);
		assertEquals("上海市", ((TextView) nearby.findViewById(R.id.btn_change_city)).getText().toString());

		// The district filter hands the located city back: the list keeps its businesses.
		nearby.findViewById(R.id.filter).performClick();
		Activity filter = AppRun.open(shadowOf(nearby).getNextStartedActivityForResult().intent);
		filter.findViewById(R.id.rl_district).performClick();
		Activity district = AppRun.open(shadowOf(filter).getNextStartedActivityForResult().intent);
		district.findViewById(R.id.bt_business_ok).performClick();
		answer(filter, district);
		// The district screen confirms the located city, 上海市, so the filter shows it and the list
		// keeps its 2 businesses.
		assertEquals("上海市", ((TextView) filter.findViewById(R.id.tv_district)).getText().toString());
		filter.findViewById(R.id.bt_business_ok).performClick();
		answer(nearby, filter);
		waitListed(nearby, 2);

		// A hot city of the city choice narrows the list to that city's businesses.
		CurrentCityActivity cities = openCityChoice(nearby, nearby.findViewById(R.id.btn_change_city));
		// The third hot-city button is 广州; choosing it leaves 1 business.
		RadioButton guangzhou = (RadioButton) cities.findViewById(R.id.radiobutton_city3);
		assertTrue(guangzhou.isShown());
		guangzhou.performClick();
		answer(nearby, cities);
		waitListed(nearby, 1);
		assertEquals("广州", ((TextView) nearby.findViewById(R.id.btn_change_city)).getText().toString());
		assertEquals("求购双头扳手", firstTitle(nearby));
	}

	@Test
	public void cityChoiceShowsTheLocatedCityAndAllCitiesByInitial() {
		final BussinessListOfNearActivity nearby = openNearby();
		waitListed(nearby, 2);
		final CurrentCityActivity cities = openCityChoice(nearby, nearby.findViewById(R.id.btn_change_city));
		AppRun.waitUntil("located city shown", new Callable<Boolean>() {
			public Boolean call() {
				return "上海市".equals(((TextView) cities.findViewById(R.id.tv_currentcity)).getText().toString());
			}
		});
		assertEquals("当前城市-上海市", ((TextView) cities.findViewById(R.id.tv_title_activity_centre)).getText().toString());

		// The areas loaded at start, sorted by pinyin, each letter heading over its first city.
		ListView list = (ListView) cities.findViewById(R.id.public_allcity_list);
		int headers = list.getHeaderViewsCount();
		StringBuilder rows = new StringBuilder();
		for (int i = headers; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView alpha = (TextView) row.findViewById(R.id.alpha);
			// A letter heading shows only on the first city of each letter, so "S:上海 深圳市 苏州市" has
			// one heading for three cities.
			rows.append(alpha.getVisibility() == View.VISIBLE ? alpha.getText() + ":" : "")
					.append(((TextView) row.findViewById(R.id.public_cityhot_item_textview)).getText()).append(' ');
		}
		assertEquals("B:北京 G:广州 N:南京市 S:上海 深圳市 苏州市 ", rows.toString());

		// Tapping a city row hands back its name and code; Nanjing has no business opportunities.
		list.performItemClick(list.getAdapter().getView(headers + 2, null, list), headers + 2, headers + 2);
		assertEquals("320100", shadowOf(cities).getResultIntent().getStringExtra("cityCode"));
		answer(nearby, cities);
		AppRun.waitUntil("no result shown", new Callable<Boolean>() {
			public Boolean call() {
				View page = ((ViewPager) nearby.findViewById(R.id.viewpager)).getChildAt(0);
				return page != null && page.findViewById(R.id.no_result_layout).isShown();
			}
		});
		assertEquals("南京市", ((TextView) nearby.findViewById(R.id.btn_change_city)).getText().toString());
	}

	@Test
	public void nearbyUnknownPositionShowsServerMessage() {
		// Coordinates 0,0 make the server refuse geocoding, which shows the toast "定位信息无效"
		// (invalid location).
		System.setProperty("location.lat", "0");
		System.setProperty("location.lng", "0");
		openNearby();
		AppRun.waitUntil("geocoding refused", new Callable<Boolean>() {
			public Boolean call() {
				return "定位信息无效".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** The nearby-supplier page, opened by its host's intent (nothing in the app names a place for it). */
	NearSupplierActivity openSuppliers() {
		return AppRun.open(new Intent(main, NearSupplierActivity.class));
	}

	/** Company names of the supplier list's rows, with their distance labels when shown. */
	static String suppliers(Activity page) {
		ListView list = (ListView) page.findViewById(R.id.lv);
		// Returns null while the list is missing, has no adapter or is hidden, so waitSuppliers
		// keeps waiting.
		if (list == null || list.getAdapter() == null || !list.isShown()) {
			return null;
		}
		StringBuilder rows = new StringBuilder();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView distance = (TextView) row.findViewById(R.id.tv_distancenums);
			// Rows are joined with ", " and a distance is appended only when its label is visible,
			// e.g. "上海浦东紧固件有限公司 距离2.9KM, 上海闵行工具有限公司 距离16.0KM".
			rows.append(rows.length() > 0 ? ", " : "").append(((TextView) row.findViewById(R.id.tv_companyname)).getText())
					.append(distance.getVisibility() == View.VISIBLE ? " " + distance.getText() : "");
		}
		return rows.toString();
	}

	static void waitSuppliers(final Activity page, final String rows) {
		AppRun.waitUntil("suppliers " + rows, new Callable<Boolean>() {
			public Boolean call() {
				return rows.equals(suppliers(page));
			}
		});
	}

	/** The page's screening, choosing the distance at that position of its list. */
	static void screen(Activity page, int distance) {
		View button = page.findViewById(R.id.iv_title_screening);
		assertTrue(button.isShown());
		button.performClick();
		ScreeningActivity screening = AppRun.open(shadowOf(page).getNextStartedActivityForResult().intent);
		ListView distances = (ListView) screening.findViewById(R.id.lv_distance);
		// Picks the distance item at the given position of the screening list.
		distances.performItemClick(distances.getChildAt(distance), distance, distance);
		answer(page, screening);
	}

	/** The subscribe screen, opened by the nearby-supplier page's subscribe button. */
	SubscribeActivity openSubscriptions(Activity page) {
		page.findViewById(R.id.iv_title_subscribe).performClick();
		return AppRun.open(AppRun.nextStarted(page));
	}

	/** Opens the category choice from the subscribe screen and subscribes the first category's preset choice. */
	static void subscribeFirstCategory(SubscribeActivity subscribe) {
		subscribe.findViewById(R.id.btn_subscribe).performClick();
		final SelectSubscribeActivity select = AppRun.open(AppRun.nextStarted(subscribe));
		ListView firsts = (ListView) select.findViewById(R.id.listview);
		// Opens the first-level category at adapter position 1 and subscribes it with its preset
		// choice.
		firsts.getAdapter().getView(1, null, firsts).findViewById(R.id.rl_category).performClick();
		AppRun.settle(200);
		select.findViewById(R.id.subscribe_btn).performClick();
		AppRun.waitUntil("subscribed", new Callable<Boolean>() {
			public Boolean call() {
				return select.isFinishing();
			}
		});
		// The subscribe screen is resumed so that it goes through onResume after the category
		// screen closes.
		resume(subscribe);
	}

	@Test
	public void findSuppliersScreenedByDistanceThenBySubscribedCategory() {
		NearSupplierActivity page = openSuppliers();
		waitSuppliers(page, "上海浦东紧固件有限公司 距离2.9KM, 上海闵行工具有限公司 距离16.0KM");
		assertEquals("上海市", ((TextView) page.findViewById(R.id.tv_city)).getText().toString());

		// Screening position 1 keeps only the 2.9 KM supplier.
		screen(page, 1);
		waitSuppliers(page, "上海浦东紧固件有限公司 距离2.9KM");

		SubscribeActivity subscribe = openSubscriptions(page);
		subscribeFirstCategory(subscribe);
		ExpandableListView groups = (ExpandableListView) subscribe.findViewById(R.id.expandable_listview);
		assertEquals("五金工具", ((CategoryFirstBean) groups.getExpandableListAdapter().getGroup(0)).getMktCatName());

		// Back on the page, the whole city's suppliers of the subscribed category (扳手).
		screen(page, 4);
		waitSuppliers(page, "上海闵行工具有限公司 距离16.0KM");

		// Logging in keeps the category subscribed before as the user's subscription.
		login("buyer01", "123456");
		final SubscribeActivity mine = openSubscriptions(page);
		final ExpandableListView kept = (ExpandableListView) mine.findViewById(R.id.expandable_listview);
		AppRun.waitUntil("subscription saved for the user", new Callable<Boolean>() {
			public Boolean call() {
				// Resumes on each poll until the saved subscription shows; after 300 ms it resumes
				// again to check that there is still exactly one group.
				resume(mine);
				return kept.getExpandableListAdapter().getGroupCount() == 1;
			}
		});
		AppRun.settle(300);
		resume(mine);
		assertEquals(1, kept.getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void findSuppliersForAChosenCityAndFromTheEmptyList() {
		final NearSupplierActivity page = openSuppliers();
		waitSuppliers(page, "上海浦东紧固件有限公司 距离2.9KM, 上海闵行工具有限公司 距离16.0KM");

		// Another city than the located one lists its suppliers without distances.
		CurrentCityActivity cities = openCityChoice(page, page.findViewById(R.id.tv_city));
		cities.findViewById(R.id.radiobutton_city2).performClick();
		answer(page, cities);
		// The supplier of 北京 is listed without a distance, because it is not the located city.
		waitSuppliers(page, "示例五金有限公司");
		assertEquals("北京", ((TextView) page.findViewById(R.id.tv_city)).getText().toString());

		// A city without suppliers shows the empty view, whose city choice goes through the host.
		ListView all = (ListView) (cities = openCityChoice(page, page.findViewById(R.id.tv_city)))
				.findViewById(R.id.public_allcity_list);
		// The third city in pinyin order is 南京市, which has no suppliers.
		int nanjing = all.getHeaderViewsCount() + 2;
		all.performItemClick(all.getAdapter().getView(nanjing, null, all), nanjing, nanjing);
		answer(page, cities);
		AppRun.waitUntil("no suppliers shown", new Callable<Boolean>() {
			public Boolean call() {
				return page.findViewById(R.id.no_result_layout).isShown();
			}
		});
		// The empty view's change_city opens the city choice, and the first hot city lists the
		// located city's two suppliers again.
		cities = openCityChoice(page, page.findViewById(R.id.change_city));
		cities.findViewById(R.id.radiobutton_city1).performClick();
		answer(page, cities);
		waitSuppliers(page, "上海浦东紧固件有限公司 距离2.9KM, 上海闵行工具有限公司 距离16.0KM");
	}

	@Test
	public void subscribeAndUnsubscribeCategoryWhenLoggedIn() {
		login("buyer01", "123456");
		// The category tab fetches the category tree the subscription screens read.
		main.findViewById(R.id.main_tab_classification).performClick();
		AppRun.open(AppRun.nextStarted(main));
		AppRun.waitUntil("categories cached", new Callable<Boolean>() {
			public Boolean call() {
				// The category tab writes category.txt into the app's files, and the subscription
				// screens read from it.
				return main.getFileStreamPath("category.txt").exists();
			}
		});
		final SubscribeActivity subscribe = openSubscriptions(openSuppliers());
		final ExpandableListView groups = (ExpandableListView) subscribe.findViewById(R.id.expandable_listview);
		// The user has no subscriptions yet, so the list starts with no groups.
		assertEquals(0, groups.getExpandableListAdapter().getGroupCount());

		subscribeFirstCategory(subscribe);
		AppRun.waitUntil("subscription listed", new Callable<Boolean>() {
			public Boolean call() {
				return groups.getExpandableListAdapter().getGroupCount() == 1;
			}
		});

		// Clearing every choice and subscribing again unsubscribes the category.
		groups.performItemClick(null, 0, groups.getExpandableListAdapter().getGroupId(0));
		final SelectSubscribeActivity edit = AppRun.open(AppRun.nextStarted(subscribe));
		edit.findViewById(R.id.clean_all_btn).performClick();
		edit.findViewById(R.id.subscribe_btn).performClick();
		AppRun.waitUntil("unsubscribed", new Callable<Boolean>() {
			public Boolean call() {
				return edit.isFinishing();
			}
		});
		resume(subscribe);
		// After resuming, the cleared subscription must leave no groups.
		AppRun.waitUntil("subscription gone", new Callable<Boolean>() {
			public Boolean call() {
				return groups.getExpandableListAdapter().getGroupCount() == 0;
			}
		});
	}
}
