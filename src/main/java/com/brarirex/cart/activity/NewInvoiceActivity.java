/*
 * Shows the invoice screen as a two-page ViewPager: page 0 is a plain-invoice fragment that
 * receives the bundle from the launching intent, and page 1 is a value-added-invoice fragment. A
 * two-button radio group and a page listener switch between the pages. The title bar's right text
 * opens the screen for adding a new invoice, and the finish icon hands control to the plain
 * fragment. The pager adapter keeps the fragment fields pointing at the instances the
 * FragmentManager actually shows.
 */
package com.brarirex.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.cart.activity.fragment.PlainInvoiceFragment;
import com.brarirex.cart.activity.fragment.ValueAddedInvoiceFragment;
import com.brarirex.im.sns.log.AppLog;

import java.util.ArrayList;
import java.util.List;

public class NewInvoiceActivity extends BaseActivity implements View.OnClickListener {
	TextView addView;
	RadioButton plainRadio;
	RadioButton valueAddedRadio;
	ViewPager viewPager;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private RadioGroup radioGroup;
	private ImageView finishView;
	private TextView titleView;
	private InvoicePagerAdapter pagerAdapter;
	private PlainInvoiceFragment plainFragment;
	private ValueAddedInvoiceFragment valueAddedFragment;
	/**
	 * Both listeners are built while the instance is constructed, before any view exists, and
	 * receive only this activity; initViews later attaches the radio listener to the buttons.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new InvoicePageChangeListener(
			NewInvoiceActivity.this);
	private View.OnClickListener radioClickListener = new InvoiceTabClickListener(
			NewInvoiceActivity.this);

	private Bundle invoiceBundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and the intent bundle are set before the base onCreate; initViews looks up
		// views in this layout and hands invoiceBundle to the plain fragment, so both must be
		// ready first.
		setContentView(R.layout.newinvoice_layout);
		Intent intent = getIntent();
		invoiceBundle = intent.getBundleExtra("invoiceBundle");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		AppLog.logInfo(getClass(), "onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppLog.logInfo(getClass(), "onResume");
		super.onResume();
	}

	@Override
	protected void onStart() {
		AppLog.logInfo(getClass(), "onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		AppLog.logInfo(getClass(), "onStop");
		super.onStop();
	}

	@Override
	public void initViews() {
		findViewById(R.id.iv_title_sm).setVisibility(View.GONE);
		findViewById(R.id.iv_title_im).setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(getString(R.string.invoice_information));
		addView = (TextView) findViewById(R.id.tv_title_im);
		addView.setText(getString(R.string.grate_new));
		addView.setVisibility(View.VISIBLE);
		addView.setOnClickListener(this);
		finishView = (ImageView) findViewById(R.id.iv_finish);
		finishView.setOnClickListener(this);
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		// Children are taken by position, so the first radio child must be the plain option and
		// the second the value-added one, matching the order of the fragments list.
		plainRadio = (RadioButton) radioGroup.getChildAt(0);
		valueAddedRadio = (RadioButton) radioGroup.getChildAt(1);
		plainRadio.setOnClickListener(radioClickListener);
		valueAddedRadio.setOnClickListener(radioClickListener);
		viewPager = (ViewPager) findViewById(R.id.newinvoice_layout_viewpager);

		// The order of the fragments list fixes the pager positions, 0 for plain and 1 for
		// value-added, and instantiateItem relies on the same order.
		plainFragment = new PlainInvoiceFragment();
		plainFragment.setArguments(invoiceBundle);
		fragments.add(plainFragment);

		valueAddedFragment = new ValueAddedInvoiceFragment();
		fragments.add(valueAddedFragment);
		pagerAdapter = new InvoicePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_title_im:
			// 点击新建
			startActivity(new Intent(this, NewlyAddedActivity.class));
			break;
		case R.id.iv_finish:

			// The finish icon does not close the activity here; it delegates to the plain
			// fragment, and the value-added page is not consulted.
			if (plainFragment == null)
				return;
			plainFragment.returnSelectedInvoice();
			break;
		}

	}

	public class InvoicePagerAdapter extends FragmentPagerAdapter {

		public InvoicePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// After the activity is recreated, FragmentPagerAdapter reuses a fragment already held
			// by the FragmentManager instead of calling getItem, so the fields are reassigned to
			// the returned object; otherwise they would keep pointing at the unattached instances
			// built in initViews.
			Object item = super.instantiateItem(container, position);
			if (position == 0) {
				plainFragment = (PlainInvoiceFragment) item;
			} else if (position == 1) {
				valueAddedFragment = (ValueAddedInvoiceFragment) item;
			}
			return item;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
