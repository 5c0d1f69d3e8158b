/*
 * Shows the order screens as the content of a sliding-menu activity, with OrderMenuFragment in the
 * menu behind. On creation it restores the content fragment saved under "mContent" if there is
 * one. Otherwise it builds an OrderManagerFragment from the "currentItem" value in the intent's
 * "me365" bundle. switchContent swaps the content fragment and slides the menu closed, and
 * onSaveInstanceState saves whichever fragment currentFragment holds.
 */
package com.brarirex.orders.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brarirex.R;
import com.brarirex.fragment.OrderMenuFragment;
import com.brarirex.orders.fragment.OrderManagerFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * 订单页面，带侧滑菜单
 * 
 */
public class MyOrderActivity extends SlidingFragmentActivity {

	/**
	 * Kept in step with the content frame by setupContent and switchContent, and saved in
	 * onSaveInstanceState.
	 */
	private Fragment currentFragment; // 当前显示的fragment

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupContent(savedInstanceState);
	}

	/**
	 * 布局的内容
	 * 
	 * @param savedInstanceState 保存的设置
	 */
	private void setupContent(Bundle savedInstanceState) {
		// The intent must carry a "me365" bundle; a missing "currentItem" key reads as 0.
		Bundle bundle = getIntent().getBundleExtra("me365");
		int fragTag = bundle.getInt("currentItem");

		// A fragment restored from saved state takes precedence over the intent extra.
		if (savedInstanceState != null) {
			currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		}
		if (currentFragment == null) {
			// The switch has only a default case, so every tag value goes to
			// OrderManagerFragment.newInstance.
			switch (fragTag) {
			default:
				currentFragment = OrderManagerFragment.newInstance(fragTag);
				break;
			}
		}
		// set the Content View
		setContentView(R.layout.content_frame);
		// The content frame shows currentFragment, whether it was restored or newly built.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, currentFragment)
				.commit();

		// set the Behind View
		setBehindContentView(R.layout.menu_frame);
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new OrderMenuFragment()).commit();

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		// Full-screen touch mode lets a swipe anywhere on the content open the menu.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// A fade degree of 0.35 sets how much the menu fades while sliding.
		sm.setFadeDegree(0.35f);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// putFragment needs currentFragment to be attached to this fragment manager.
		getSupportFragmentManager().putFragment(outState, "mContent", currentFragment);
	}

	/**
	 * 切换内容区显示的fragment
	 * 
	 * @param fragment 要显示的fragment
	 */
	public void switchContent(Fragment fragment) {
		currentFragment = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
				.commit();
		// The menu slides closed once the new content is committed.
		getSlidingMenu().showContent();
	}
}
