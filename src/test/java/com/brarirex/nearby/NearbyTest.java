package com.brarirex.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.AppRun;
import com.brarirex.R;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.nearby.bussiness.activity.BussinessListOfNearActivity;
import com.brarirex.nearby.findsuppliers.activity.SelectSubscribeActivity;
import com.brarirex.nearby.findsuppliers.activity.SubscribeActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Jobs 29 (nearby businesses, district and filter) and 30 (supplier subscriptions). */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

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
		System.clearProperty("location.lat");
		System.clearProperty("location.lng");
	}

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
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.ll_me_bt).performClick();
		Intent intent = AppRun.nextStarted(main);
		assertEquals(BussinessListOfNearActivity.class.getName(), intent.getComponent().getClassName());
		return AppRun.open(intent);
	}

	static int listed(Activity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		if (pager.getAdapter() == null || pager.getChildCount() == 0) {
			return -1;
		}
		ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.list);
		return list == null || list.getAdapter() == null ? -1
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void nearbyBusinessesByLocationWithDistrictAndFilter() {
		final BussinessListOfNearActivity nearby = openNearby();
		AppRun.waitUntil("Shanghai businesses listed", new Callable<Boolean>() {
			public Boolean call() {
				return listed(nearby) == 2;
			}
		});
		assertEquals("上海市", ((TextView) nearby.findViewById(R.id.btn_change_city)).getText().toString());

		nearby.findViewById(R.id.filter).performClick();
		Intent filterIntent = shadowOf(nearby).getNextStartedActivityForResult().intent;
		Activity filter = AppRun.open(filterIntent);
		filter.findViewById(R.id.rl_district).performClick();
		Intent districtIntent = shadowOf(filter).getNextStartedActivityForResult().intent;
		Activity district = AppRun.open(districtIntent);
		district.findViewById(R.id.bt_business_ok).performClick();
		assertTrue(district.isFinishing());
		shadowOf(filter).receiveResult(districtIntent, Activity.RESULT_OK, shadowOf(district).getResultIntent());
		filter.findViewById(R.id.bt_business_ok).performClick();
		assertTrue(filter.isFinishing());
		shadowOf(nearby).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
		AppRun.waitUntil("list rebuilt for the filter", new Callable<Boolean>() {
			public Boolean call() {
				return listed(nearby) >= 0;
			}
		});
	}

	@Test
	public void nearbyUnknownPositionShowsServerMessage() {
		System.setProperty("location.lat", "0");
		System.setProperty("location.lng", "0");
		openNearby();
		AppRun.waitUntil("geocoding refused", new Callable<Boolean>() {
			public Boolean call() {
				return "定位信息无效".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** The subscribe screen, opened as the nearby-supplier page's subscribe button opens it. */
	SubscribeActivity openSubscriptions() {
		return AppRun.open(new Intent(main, SubscribeActivity.class).putExtra("currentcity", ""));
	}

	@Test
	public void subscribeAndUnsubscribeCategoryWhenLoggedIn() {
		login("buyer01", "123456");
		// The category tab fetches the category tree the subscription screens read.
		main.findViewById(R.id.main_tab_classification).performClick();
		AppRun.open(AppRun.nextStarted(main));
		AppRun.waitUntil("categories cached", new Callable<Boolean>() {
			public Boolean call() {
				return main.getFileStreamPath("category.txt").exists();
			}
		});
		final SubscribeActivity subscribe = openSubscriptions();
		final ExpandableListView groups = (ExpandableListView) subscribe.findViewById(R.id.expandable_listview);
		assertEquals(0, groups.getExpandableListAdapter().getGroupCount());

		subscribe.findViewById(R.id.btn_subscribe).performClick();
		Intent pick = AppRun.nextStarted(subscribe);
		final SelectSubscribeActivity select = AppRun.open(pick);
		ListView firsts = (ListView) select.findViewById(R.id.listview);
		firsts.getAdapter().getView(1, null, firsts).findViewById(R.id.rl_category).performClick();
		AppRun.settle(200);
		select.findViewById(R.id.subscribe_btn).performClick();
		AppRun.waitUntil("subscribed", new Callable<Boolean>() {
			public Boolean call() {
				return select.isFinishing();
			}
		});
		resume(subscribe);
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
		AppRun.waitUntil("subscription gone", new Callable<Boolean>() {
			public Boolean call() {
				return groups.getExpandableListAdapter().getGroupCount() == 0;
			}
		});
	}
}
