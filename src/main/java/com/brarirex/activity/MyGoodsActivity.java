/*
 * Puts the goods layout inside an overlay MenuDrawer fixed to the end edge; the drawer's menu
 * holds an expandable category list. The list starts empty, group expansion goes to
 * GoodsGroupExpandListener, and other classes reach the drawer through getMenuDrawer. Back closes
 * the screen, and the open button slides the drawer out.
 */
package com.brarirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.brarirex.R;
import com.brarirex.adapter.CategoryExpandableAdapter;
import com.brarirex.bean.CategoryFirstBean;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;

import java.util.ArrayList;

/**
 * The seller's goods screen, with the market categories in a drawer on the right. Nothing opens
 * it.
 */
public class MyGoodsActivity extends BaseActivity {

	private MenuDrawer menuDrawer;
	CategoryExpandableAdapter categoryAdapter;
	ExpandableListView categoryListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The drawer is attached and given both layouts before super.onCreate, and it supplies the
		// content view in place of setContentView.
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.END);
		menuDrawer.setContentView(R.layout.activity_my_goods);
		menuDrawer.setMenuView(R.layout.layout_my_goods_menu);
		super.onCreate(savedInstanceState);
	}

	public MenuDrawer getMenuDrawer() {
		return menuDrawer;
	}

	@Override
	public void initViews() {
		categoryListView = (ExpandableListView) findViewById(R.id.elv);
		// The adapter starts with an empty list, so no category shows until the list is filled
		// from outside this class.
		categoryAdapter = new CategoryExpandableAdapter(this, new ArrayList<CategoryFirstBean>());
		categoryListView.setAdapter(categoryAdapter);
		categoryListView.setOnGroupExpandListener(new GoodsGroupExpandListener(this));
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.open_drawer).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.open_drawer:
			menuDrawer.openMenu();
			break;
		}
	}
}
