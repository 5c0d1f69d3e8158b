/*
 * Hosts three tabs in a ViewPager, each a SeekSourceListBuyFragment given a transaction status.
 * onCreate sets the layout, then bindViews finds the pager, title and back button, setupPager
 * attaches the adapter and tab indicator, and bindClickListeners wires the back button to finish
 * the activity.
 */
package com.brarirex.bussiness.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bussiness.fragment.SeekSourceListBuyFragment;
import com.brarirex.view.TabPageIndicator;

/**
 * 采购商查看已下单和未下单的信息
 * 
 */
public class SeekSourceListBuyActivity extends FragmentActivity implements
		OnClickListener {

	private static final String[] tabTitles = new String[] { "待下单", "已下单", "其他" };

	/* 控件 */
	private ViewPager viewPager;
	private ImageView backButton;
	private TextView titleText;

	/* 数据 */
	private TabPagerAdapter pagerAdapter;

	public void setupPager() {

		// Needs titleText and viewPager, so bindViews must run first, as onCreate does.
		titleText.setText("寻源管理");
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		final TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		// The indicator builds its tabs from the adapter's count and page titles, so the pager
		// needs its adapter before this call.
		indicator.setViewPager(viewPager);
	}

	public void bindViews() {
		viewPager = (ViewPager) findViewById(R.id.pager);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_seek_price_list_buyer);

		bindViews();
		setupPager();
		bindClickListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	public void bindClickListeners() {
		backButton.setOnClickListener(this);
	}

	/**
	 * 保留
	 */
	public void reserved() {
	}

	/**
	 * FragmentPagerAdapter calls getItem only when a page's fragment is not already held by the
	 * fragment manager.
	 */
	class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Maps tab positions to status codes: 0 gives "0", 1 gives "1", and 2 gives an empty
			// string.
			String transactionStatus = "";
			switch (position) {
			case 0:
				transactionStatus = "0";
				break;
			case 1:
				transactionStatus = "1";
				break;
			case 2:
				transactionStatus = "";
				break;
			}
			SeekSourceListBuyFragment fragment = SeekSourceListBuyFragment
					.newInstance().setTransactionStatus(transactionStatus);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any index inside the three titles.
			return tabTitles[position % tabTitles.length].toUpperCase();
		}
	}

}
