/*
 * Hosts the favourites screen, where two tabs swap a goods list fragment and a provider list
 * fragment into the ll_content container. The right-hand text of the title bar switches edit mode
 * on whichever list is showing. isEditing and showingGoods together pick one of four edit branches
 * in onClick, and tab switches are refused while isEditing is true. initListeners uses views
 * assigned in initViews and initData, so it must run after both.
 */
package com.brarirex.member.mystore.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.ProviderListAdapter2;
import com.brarirex.member.mystore.adapter.MyStoreAdapter;
import com.brarirex.member.mystore.fragment.GoodsListFragment;
import com.brarirex.member.mystore.fragment.ProviderListFragment;
import com.brarirex.view.TitleBar;

public class MyStoreActivity extends BaseActivity {

	protected static final String TAG = "MyStoreActivity";
	private TitleBar titleBar;
	private TextView goodsTab, providerTab, editButton;
	private FragmentManager fragmentManager;
	private GoodsListFragment goodsFragment;
	private ProviderListFragment providerFragment;
	/**
	 * True while the visible list's adapter is in edit or delete mode. It flips after every
	 * edit-button click and is checked before any tab switch.
	 */
	private boolean isEditing = false;
	/**
	 * Tells which fragment fills the container. It starts true because initData shows the goods
	 * list first.
	 */
	private boolean showingGoods = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_store);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showRightText();
		titleBar.setRightText("编辑");
		titleBar.setTitle("我的收藏");
		// Kept as editButton so that onClick can recognise the click and change the label. It
		// starts hidden.
		editButton = titleBar.getRightText();
		editButton.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		goodsTab = (TextView) findViewById(R.id.tv_goods);
		providerTab = (TextView) findViewById(R.id.tv_provider);
		fragmentManager = getSupportFragmentManager();
		// Each call builds a new fragment with its own paging state, so the screen opens on page
		// one of the goods list.
		showGoodsFragment(getLoginUserId());
	}

	@Override
	public void initListeners() {
		goodsTab.setOnClickListener(this);
		providerTab.setOnClickListener(this);
		editButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The edit branches run first, and control then still falls through to the switch below.
		if (v.equals(editButton)) {
			// The four branches cover every pairing of isEditing and showingGoods. For example,
			// isEditing false with goods showing turns on the goods adapter's edit mode and sets
			// the "done" label, and the branch for true with goods showing reverses it.
			if (!isEditing && showingGoods) {
				editButton.setText("完成");
				MyStoreAdapter adapter = goodsFragment.getAdapter();
				adapter.setEditMode(true);
				// notifyDataSetChanged makes the list rebind its rows, so the mode change shows at
				// once.
				adapter.notifyDataSetChanged();
			} else if (isEditing && showingGoods) {
				editButton.setText("编辑");
				MyStoreAdapter adapter = goodsFragment.getAdapter();
				adapter.setEditMode(false);
				adapter.notifyDataSetChanged();
			} else if (!isEditing && !showingGoods) {
				ProviderListAdapter2 adapter = providerFragment.getAdapter();
				adapter.setShowDelete(true);
				adapter.notifyDataSetChanged();
				editButton.setText("完成");
			} else if (isEditing && !showingGoods) {
				ProviderListAdapter2 adapter = providerFragment.getAdapter();
				adapter.setShowDelete(false);
				adapter.notifyDataSetChanged();
				editButton.setText("编辑");
			}
			// Flipped once per click after the branch has run, so the next click takes the
			// opposite branch.
			isEditing = !isEditing;
		}
		switch (v.getId()) {
		case R.id.tv_goods:
			// While editing, a tab click does nothing. Replacing the fragment would drop the
			// adapter whose mode isEditing describes.
			if (isEditing)
				return;
			// Acts only when the other tab is current, so tapping the active tab does not rebuild
			// its fragment.
			if (!showingGoods) {
				// highlightTab resets both backgrounds to unchecked, so the checked background
				// must be set after it.
				highlightTab(goodsTab);
				goodsTab.setBackgroundResource(R.drawable.cm_tab_left_checked);
				showGoodsFragment(getLoginUserId());
				showingGoods = true;
			}
			break;
		case R.id.tv_provider:
			if (isEditing)
				return;
			if (showingGoods) {
				highlightTab(providerTab);
				providerTab
						.setBackgroundResource(R.drawable.cm_tab_right_checked);
				showProviderFragment(getLoginUserId());
				showingGoods = false;
			}
			break;
		}
	}

	/**
	 * Swaps any fragment into ll_content without keeping a reference to it. The edit branches can
	 * only reach adapters of fragments stored by the two show methods below.
	 */
	public void showFragment(Fragment fragment) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.ll_content, fragment);
		ft.commit();
	}

	/**
	 * Resets both tabs to unchecked backgrounds and red text, then makes the given tab's text
	 * white. Callers set that tab's checked background afterwards.
	 */
	public void highlightTab(TextView tab) {
		goodsTab.setBackgroundResource(R.drawable.cm_tab_left_unchecked);
		providerTab.setBackgroundResource(R.drawable.cm_tab_right_unchecked);
		goodsTab.setTextColor(getResources().getColor(R.color.cm_text_red));
		providerTab.setTextColor(getResources().getColor(R.color.cm_text_red));
		tab.setTextColor(getResources().getColor(R.color.white));
	}

	/**
	 * Creates a fresh fragment each time and stores it in goodsFragment, replacing whatever
	 * ll_content held. onClick later asks this stored instance for its adapter.
	 */
	public void showGoodsFragment(String userId) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		goodsFragment = GoodsListFragment.newInstance(userId);
		ft.replace(R.id.ll_content, goodsFragment);
		ft.commit();
	}

	/**
	 * Creates a fresh fragment each time and stores it in providerFragment, which the provider
	 * edit branches use to reach ProviderListAdapter2.
	 */
	public void showProviderFragment(String userId) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		providerFragment = ProviderListFragment.newInstance(userId);
		ft.replace(R.id.ll_content, providerFragment);
		ft.commit();
	}

}
