/*
 * Shows the seller's sales orders as tabbed pages of OrderManagerFragment, following the same flow
 * as the purchase screen. onCreate reads the starting tab from the "me365" bundle, initData builds
 * the pages and selects that tab, and onResume reloads the unread count. Unlike the purchase
 * screen, the message icon opens the message category screen right away for a logged-in user, with
 * no permission request. The search box gets its own hint, and editor actions go to
 * SearchSubmitListener.
 */
package com.brarirex.orders.activity;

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
import com.brarirex.orders.fragment.OrderManagerFragment;
import com.brarirex.receiver.PushInformationListener;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.TabPageIndicator;

import java.util.LinkedList;
import java.util.List;

/**
 * 文件描述：我的订单 --> 全部
 */
public class MyOrderSellAllActivity extends BaseActivity
	implements PushInformationListener {

	/**
	 * The last two titles differ from the purchase tabs. The length, five, is the page count the
	 * adapter reports.
	 */
	private static final String[] TAB_TITLES = new String[] {"全部", "待付款", "待发货", "已发货", "交易完成"};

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

	// 当前页
	int currentItem = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// As in the purchase screen, the fields are prepared before super.onCreate.
		setContentView(R.layout.activity_order_all);
		fragments = new LinkedList<Fragment>();

		Bundle bundle=getIntent().getBundleExtra("me365");
		if (bundle != null) {
			// A bundle without "currentItem" gives 0, which is the first tab.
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
		// The hint is set here so that the shared search layout reads as a seller search on this
		// screen.
		searchEdit.setHint(R.string.order_search_group);
		cancelView = (TextView) findViewById(R.id.tv_cancle);
		titleView.setText("我的销售订单");
		messageBubble = (TextView) findViewById(R.id.tv_message_bubble);
		// Registration lets a push call refresh() to show the unread bubble.
		PushReFreshBean.getInstance().setPushInformationTask(this);

	}

	@Override
	public void initData() {
		TabPageIndicator pageIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		// The adapter reports TAB_TITLES.length pages, so only positions below that are ever
		// requested from this list.
		fragments.add(OrderManagerFragment.newInstance(0));
		fragments.add(OrderManagerFragment.newInstance(1));
		fragments.add(OrderManagerFragment.newInstance(2));
		fragments.add(OrderManagerFragment.newInstance(3));
		fragments.add(OrderManagerFragment.newInstance(4));
		fragments.add(OrderManagerFragment.newInstance(5));

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new SellOrderPagerAdapter(getSupportFragmentManager()));
		pageIndicator.setViewPager(pager);
		// Selected after setViewPager so that the pager also moves to the starting tab.
		pageIndicator.setCurrentItem(currentItem);
	}

	@Override
	public void initListeners() {
		leftImage.setOnClickListener(this);
		rightImage.setOnClickListener(this);
		rightImage2.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new SearchSubmitListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

			case R.id.iv_title_left_image:
				finish();
				break;
			case R.id.iv_title_activity_right_image:
				// An empty login id sends the user to the login screen with a toast. Otherwise the
				// message screen opens directly.
				if (TextUtils.isEmpty(getLoginUserId())) {
					Toast.makeText(MyOrderSellAllActivity.this, "你还未进行登录，请先登录", Toast.LENGTH_SHORT).show();
					openActivityFrom(MyOrderSellAllActivity.this, LoginActivity.class);
				} else {

					Intent intent = new Intent(this, InfromationTypeActivity.class);

					startActivity(intent);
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
		// Loaded on each resume so that the bubble count stays current after the user returns from
		// other screens.
		CommonUtils.loadUnreadMessageCount(this, getLoginUserId(), messageBubble);
		super.onResume();
	}

	@Override
	public void refresh() {
		// messageBubble is set only in initViews, so this guards against a push that arrives
		// before that.
		if (messageBubble!=null) {
			messageBubble.setVisibility(View.VISIBLE);
		}
	}


	class SellOrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		public SellOrderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt fragment. It is called only when the fragment manager has no
			// fragment cached for this position.
			return MyOrderSellAllActivity.this.fragments.get(position);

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
			// When the fragment that is returned already has an order state, onRefresh is called
			// on it, so a tab that is shown again is refreshed.
			OrderManagerFragment orderManagerFragment= (OrderManagerFragment) super.instantiateItem(container, position);
			if (orderManagerFragment.getOrderState()!=null){
				orderManagerFragment.onRefresh();
			}
			return orderManagerFragment;
		}
	}
}
