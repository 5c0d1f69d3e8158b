/*
 * Hosts two tabs in the ll_content container: the first shows DrawMoneFragment and the second
 * DrawMoneyRecordFragment. initData opens the first tab. onClick switches only when the other tab
 * is tapped; it restyles both tabs and replaces the fragment with a fresh instance built from the
 * logged-in user id and shop id. goodsSelected records which tab is current.
 */
package com.brarirex.member.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.member.fragment.DrawMoneFragment;
import com.brarirex.member.fragment.DrawMoneyRecordFragment;
import com.brarirex.view.TitleBar;

/**
 * 提款管理
 * 
 */
public class DrawMoneyActrivity extends BaseActivity {
	protected static final String TAG = "DrawMoneyActrivity";

	private TitleBar titleBar;
	private TextView goodsTab, providerTab;
	private FragmentManager fragmentManager;

	private boolean pending = false;
	/**
	 * True while the first tab is shown, which lets onClick ignore taps on the tab that is already
	 * selected.
	 */
	private boolean goodsSelected = true; // 默认选中第一个选项卡

	private DrawMoneFragment moneyFragment;
	private DrawMoneyRecordFragment recordFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.activity_my_drawmoney);

		super.onCreate(savedInstanceState);

	}

	@Override
	public void initViews() {

		titleBar = TitleBar.getInstance();
		titleBar.init(DrawMoneyActrivity.this);
		titleBar.showTitleWithLeft();
		titleBar.setTitle("提款管理");
	}

	@Override
	public void initData() {
		goodsTab = (TextView) findViewById(R.id.tv_goods);
		providerTab = (TextView) findViewById(R.id.tv_provider);

		fragmentManager = getSupportFragmentManager();
		showMoneyFragment(getLoginUserId(), getShopId());
	}

	@Override
	public void initListeners() {
		// This class declares no listener interface, so BaseActivity supplies
		// View.OnClickListener; onClick below handles both tabs.
		goodsTab.setOnClickListener(this);
		providerTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_goods:

			if (!goodsSelected) {
				selectTab(goodsTab);
				goodsTab.setBackgroundResource(R.drawable.cm_tab_left_checked);
				showMoneyFragment(getLoginUserId(), getShopId());
				goodsSelected = true;
			}

			break;
		case R.id.tv_provider:

			if (goodsSelected) {
				selectTab(providerTab);
				providerTab
						.setBackgroundResource(R.drawable.cm_tab_right_checked);
				showRecordFragment(getLoginUserId(), getShopId());
				goodsSelected = false;
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Shows 'fragment' in the container with id 'll_content'.
	 */
	public void switchFragment(Fragment fragment) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.ll_content, fragment);
		ft.commit();
	}

	/**
	 * Resets both tabs to unchecked backgrounds and red text, then makes only tv's text white. The
	 * caller sets the checked background afterwards.
	 */
	public void selectTab(TextView tv) {
		goodsTab.setBackgroundResource(R.drawable.cm_tab_left_unchecked);
		providerTab.setBackgroundResource(R.drawable.cm_tab_right_unchecked);
		goodsTab.setTextColor(getResources().getColor(R.color.cm_text_red));
		providerTab.setTextColor(getResources().getColor(R.color.cm_text_red));
		tv.setTextColor(getResources().getColor(R.color.white));

	}

	/**
	 * Each call creates a new fragment, and replace removes the one already in ll_content without
	 * a back stack entry. As a result, the previous tab's fragment state is not kept.
	 */
	public void showMoneyFragment(String userId, String shopId) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		moneyFragment = DrawMoneFragment.newInstance(userId, shopId);
		ft.replace(R.id.ll_content, moneyFragment);
		ft.commit();

	}

	public void showRecordFragment(String userId, String shopId) {
		FragmentTransaction fe = fragmentManager.beginTransaction();
		recordFragment = DrawMoneyRecordFragment.newInstance(userId, shopId);
		fe.replace(R.id.ll_content, recordFragment);
		fe.commit();

	}

}
