/*
 * Shows the buyer's purchase orders as five swipeable tabs, each page an OrderStatusFragment built
 * for one tab index from 0 to 4. onCreate reads the starting tab from the "me365" bundle extra,
 * initData builds the pages, and the indicator then selects that tab. In the title bar, the left
 * icon closes the screen, the second right icon shows the search bar and cancel hides it. The
 * message icon sends a logged-in user through a permission check, and a successful check opens the
 * message category screen in onResult. Registering with PushReFreshBean lets a push reveal the
 * unread bubble through refresh().
 */
package com.brarirex.orders.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.PushReFreshBean;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.message.activity.InfromationTypeActivity;
import com.brarirex.orders.fragment.OrderStatusFragment;
import com.brarirex.receiver.PushInformationListener;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.TabPageIndicator;
import com.yy.utils.MSharedPreferences;

import java.util.LinkedList;
import java.util.List;

/**
 * 文件描述：我的订单 --> 全部
 */
public class MyOrderAllActivity extends BaseActivity
	implements ResultCallback, PushInformationListener {

	/**
	 * Filled in initData in tab order; the adapter looks pages up by position, so index i here
	 * must match TAB_TITLES[i].
	 */
	private List<Fragment> fragments;
	private ViewPager pager;
	private TextView titleView;
	private LinearLayout searchLayout;
	EditText searchEdit;
	private TextView cancelView;
	private ImageView rightImage;
	private ImageView leftImage;
	private TextView messageBubble;
	private ImageView rightImage2;
	/**
	 * Its length is the adapter's page count, so it sets how many fragments the pager shows.
	 */
	private static final String[] TAB_TITLES = new String[] {"全部", "待付款", "待发货", "待收货", "待评价"};

	// 当前页
	int currentItem = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout, the fragment list and the start tab are all set before super.onCreate runs,
		// so they already exist when the init methods touch them.
		setContentView(R.layout.activity_order_all);
		fragments = new LinkedList<>();

		// With no bundle, currentItem stays 0, the "全部" tab. A bundle without "currentItem" also
		// gives 0, because getInt falls back to 0.
		Bundle bundle = getIntent().getBundleExtra("me365");
		if (bundle != null) {
			currentItem = bundle.getInt("currentItem");
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		leftImage = (ImageView) findViewById(R.id.iv_title_left_image);
		rightImage2 = (ImageView) findViewById(R.id.iv_title_activity_right_image2);
		rightImage = (ImageView) findViewById(R.id.iv_title_activity_right_image);
		titleView = (TextView) findViewById(R.id.tv_title_activity_centre);
		searchLayout = (LinearLayout) findViewById(R.id.ll_search);
		searchEdit = (EditText) findViewById(R.id.titleBar_search);
		cancelView = (TextView) findViewById(R.id.tv_cancle);
		titleView.setText("我的采购订单");
		messageBubble = (TextView) findViewById(R.id.tv_message_bubble);
		// The activity is handed to the shared PushReFreshBean so that a push can later call
		// refresh() on it.
		PushReFreshBean.getInstance().setPushInformationTask(this);

	}

	@Override
	public void initData() {
		TabPageIndicator pageIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		fragments.add(OrderStatusFragment.newInstance(0));
		fragments.add(OrderStatusFragment.newInstance(1));
		fragments.add(OrderStatusFragment.newInstance(2));
		fragments.add(OrderStatusFragment.newInstance(3));
		fragments.add(OrderStatusFragment.newInstance(4));

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new AllOrderPagerAdapter(getSupportFragmentManager()));
		// The indicator is bound to the pager before setCurrentItem, so the chosen tab moves the
		// pager as well.
		pageIndicator.setViewPager(pager);
		pageIndicator.setCurrentItem(currentItem);
	}

	@Override
	public void initListeners() {
		leftImage.setOnClickListener(this);
		rightImage.setOnClickListener(this);
		rightImage2.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

			case R.id.iv_title_left_image:
				finish();
				break;
			case R.id.iv_title_activity_right_image:
				// An empty user id means no one is logged in, so the user is sent to login instead
				// of being checked.
				if (TextUtils.isEmpty(getLoginUserId())) {
					Toast.makeText(MyOrderAllActivity.this, "你还未进行登录，请先登录", Toast.LENGTH_SHORT).show();
					openActivityFrom(MyOrderAllActivity.this, LoginActivity.class);
				} else {

					// 获取登录用户的ID
					MSharedPreferences p = new MSharedPreferences(this, "userInit",
						Context.MODE_PRIVATE);
					// The user id passed to the check is read from the "userInit" preferences, not
					// from getLoginUserId(). The request tag 1 comes back as "what" in onResult.
					String userId = p.getString("userId", "");

					/**
					 * 判断信息的类别是否可用
					 */
					UserAuthRequester.checkUserAuth(this, userId, "buy",
						"MAS-S-MS-User",
						"getInnerSMSCategories", this, 1);


				}
				break;
			case R.id.iv_title_activity_right_image2:
				searchLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_cancle:
				searchLayout.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		// The unread message count is reloaded into the bubble on every resume, including the
		// first one.
		CommonUtils.loadUnreadMessageCount(this, getLoginUserId(), messageBubble);
		super.onResume();
	}

	@Override
	public void onResult(boolean result, String msg, int what) {
		// A failed check does nothing. msg and what are ignored, so the user gets no feedback.
		if (!result) {
			return;
		}

		Intent intent = new Intent(this, InfromationTypeActivity.class);

		startActivity(intent);
	}

	@Override
	public void refresh() {
		// messageBubble is only assigned in initViews, so the null check covers a push that
		// arrives before then.
		if (messageBubble != null) {
			messageBubble.setVisibility(View.VISIBLE);
		}
	}

	class AllOrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		public AllOrderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the instance built in initData. FragmentPagerAdapter asks for it only when
			// the fragment manager holds no fragment for this position yet.
			return MyOrderAllActivity.this.fragments.get(position);

		}

		@Override
		public int getCount() {
			return TAB_TITLES.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TAB_TITLES[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// super returns either the fragment the manager already holds or the one from getItem.
			// When that fragment already has an order state, onRefresh is called, so a page that
			// is shown again is refreshed.
			OrderStatusFragment fragment = (OrderStatusFragment) super.instantiateItem(container, position);
			if (fragment.getOrderState() != null) {
				fragment.onRefresh();
			}
			return fragment;

		}
	}
}
