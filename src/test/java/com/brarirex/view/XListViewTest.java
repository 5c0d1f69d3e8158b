/*
 * Drives pull-down refresh and pull-up or tap load-more of XListView with synthetic touch events
 * under Robolectric, recording each listener callback as a letter in a shared builder ('R' for
 * refresh, 'M' for load more). show builds a list with 30 rows and both pull modes enabled. drag
 * and toBottom replay gestures and then advance the main looper, so posted work has run before
 * each assertion. Tests must call show first, and toBottom before a pull-up drag.
 */
package com.brarirex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import com.brarirex.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pull-down refresh and pull-up / tap load-more of the lists, driven by touch events. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {
	/**
	 * JUnit makes a new instance for each test, so every test starts from an empty record.
	 */
	private final StringBuilder calls = new StringBuilder();
	private final XListView.IXListViewListener listener = new XListView.IXListViewListener() {
		public void onRefresh() {
			calls.append('R');
		}

		public void onLoadMore() {
			calls.append('M');
		}
	};

	/** A plain XListView, or the YYListView of the wallet layout read as an XListView, with 30 rows. */
	private XListView show(boolean walletLayout) {
		// setup() takes the activity through create, start and resume, so the list is laid out in
		// a live window.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list;
		if (walletLayout) {
			activity.setContentView(R.layout.fragment_template_goods_provider_list);
			list = (XListView) activity.findViewById(R.id.lv);
		} else {
			list = new XListView(activity);
			activity.setContentView(list);
		}
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 30; i++) {
			rows.add("row " + i);
		}
		list.setPullLoadEnable(true);
		list.setPullRefreshEnable(true);
		list.setXListViewListener(listener);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		idle();
		return list;
	}

	private static void idle() {
		// Advances the paused main looper by 100 ms, running layout, scroll and delayed callbacks
		// due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Drags a finger from y to y2 in five moves and lifts it. */
	private static void drag(XListView list, float y, float y2) {
		// All events share down time t; moves come 10 ms apart and the lift at 60 ms, e.g.
		// drag(20, 180) moves through 52, 84, 116, 148 and 180.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		for (int i = 1; i <= 5; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + (y2 - y) * i / 5, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, y2, 0));
		idle();
	}

	private static void toBottom(XListView list) {
		list.setSelection(list.getCount() - 1);
		idle();
	}

	private static void tapFooter(XListView list) {
		// performClick runs the click listener of the view built for the last position, not the
		// list's item-click path.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
	}

	@Test
	public void pullingDownPastTheHeaderRefreshesOnceUntilStopped() {
		XListView list = show(false);
		drag(list, 20, 60);
		assertEquals("a pull shorter than the header", "", calls.toString());
		drag(list, 20, 180);
		assertEquals("R", calls.toString());
		drag(list, 20, 180);
		assertEquals("no second refresh while refreshing", "R", calls.toString());
		list.stopRefresh();
		drag(list, 20, 180);
		assertEquals("RR", calls.toString());
	}

	@Test
	public void pullingUpOrTappingTheFooterLoadsMoreUntilStopped() {
		XListView list = show(false);
		toBottom(list);
		drag(list, 180, 140);
		assertEquals("a pull shorter than the footer threshold", "", calls.toString());
		// A 160-pixel upward pull, against 40 in the previous drag.
		drag(list, 180, 20);
		assertEquals("M", calls.toString());
		drag(list, 180, 20);
		assertEquals("no second load while loading", "M", calls.toString());
		list.stopLoadMore();
		drag(list, 180, 20);
		// After stopLoadMore, the drag and the tap each load once, giving "MMM".
		tapFooter(list);
		assertEquals("MMM", calls.toString());
	}

	@Test
	public void loadMoreDisabledIgnoresPullAndTap() {
		XListView list = show(false);
		list.setPullLoadEnable(false);
		toBottom(list);
		drag(list, 180, 20);
		tapFooter(list);
		assertEquals("", calls.toString());
	}

	/** The wallet fragments cast the layout's YYListView to XListView and listen as an IXListViewListener. */
	@Test
	public void walletLayoutListRefreshesAndLoadsThroughAnXListView() {
		XListView list = show(true);
		assertEquals(YYListView.class, list.getClass());
		drag(list, 20, 180);
		list.stopRefresh();
		drag(list, 20, 180);
		toBottom(list);
		drag(list, 180, 20);
		list.stopLoadMore();
		tapFooter(list);
		list.setPullLoadEnable(false);
		tapFooter(list);
		// Two refreshes around stopRefresh, one pull-up load and one tap after stopLoadMore; the
		// tap after disabling adds nothing.
		assertEquals("RRMM", calls.toString());
	}
}
