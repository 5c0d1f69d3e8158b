/*
 * Runs the local pavilion screen: two title tabs switch between an inquiry fragment and an image
 * source fragment, and a right-side drawer holds a state filter. The MenuDrawer is attached and
 * given the page layout before the superclass onCreate, so the popup views can then be found in
 * it. initViews builds the title, initData shows the inquiry tab and initListeners wires the
 * clicks. selectedState is the shared filter: reset and a popup list change it, and confirm and
 * onResume pass it to whichever fragments exist and refresh them.
 */
package com.brarirex.bussiness.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.AccountListAdapter;
import com.brarirex.bussiness.fragment.FindPriceFragment;
import com.brarirex.fragment.ImageSourceFragment;
import com.brarirex.util.ScreenUtil;
import com.brarirex.util.TitleBarManager;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;

/**
 * 地方馆界面
 * 
 */
public class LocalBusinessActivity extends BaseActivity{
	
	private LinearLayout tabLayout;
	private TextView tabFindPrice,tabImgSource;
	private ImageView filterButton;	
	private MenuDrawer menuDrawer;
	private TextView resetButton,okButton;
	private FindPriceFragment findPriceFragment;
    private ImageSourceFragment imageSourceFragment;
    /**
     * Passed to both fragments' newInstance; it stays 1 here.
     */
    private int fragmentType = 1;

	ImageButton popupButton;
    TextView stateText;
	RelativeLayout searchingStateLayout;
	String[] stateNames = { "全部", "已报价", "已撤销", "已截至", "已生成订单", "待报价" };
	/**
	 * "-1" is what reset restores, and it is what onResume and the confirm button hand to the
	 * fragments.
	 */
	String selectedState = "-1";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	initMenuDrawer();
        super.onCreate(savedInstanceState); 
    }

    @Override
    protected void onResume() {
		super.onResume();
		// A tab that was never opened has no fragment yet and is skipped.
		if (findPriceFragment != null) {
			findPriceFragment.setBillStatus(selectedState);
			findPriceFragment.onRefresh();
		}

		if (imageSourceFragment != null) {
			imageSourceFragment.setBillStatus(selectedState);
			imageSourceFragment.onRefresh();
		}

	}

    private void initMenuDrawer() {
		// The drawer takes 82.5% of the screen width, truncated: a 1080 px screen gives 891 px.
		int menuWidth = (int) (ScreenUtil.getScreenWidth(getApplicationContext()) * 0.825);
		// Overlay drawer on the end edge; with touch mode none it cannot be dragged open, only
		// opened by openMenu from the filter button.
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.END);
		menuDrawer.setContentView(R.layout.activity_local_business);
		
		View menu = View.inflate(this, R.layout.menu_searching_source, null);
		resetButton = (Button) menu
				.findViewById(R.id.bt_business_reset);
		okButton = (Button) menu.findViewById(R.id.bt_business_ok);
		
		menuDrawer.setMenuView(menu);
		menuDrawer.setDropShadowEnabled(false);
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
		menuDrawer.setMenuSize(menuWidth);
		
		initPopupViews();
	}
    
	private void initPopupViews() {
		popupButton = (ImageButton) findViewById(R.id.bt_popup);
		stateText = (TextView) findViewById(R.id.tv_state_content);
		searchingStateLayout = (RelativeLayout) findViewById(R.id.rl_searching_state);

		// The activity is the click listener, so this button's taps go through onClick.
		popupButton.setOnClickListener(this);
	}

    @Override
	public void initViews() {
    	TitleBarManager titleManager = TitleBarManager.getInstance();
        titleManager.init(this);
        titleManager.showBackComplexAndRightImage();
        titleManager.setRightImage(R.drawable.filter_more);
        // The complex title area holds the two tab TextViews, which initTabs reads by position.
        tabLayout = titleManager.getComplexLayout();
        filterButton = titleManager.getRightButton();
        
    }
    
    @SuppressLint("NewApi")
	public void initTabs(){
        // Child 0 must be the inquiry tab and child 1 the image source tab.
        tabFindPrice = (TextView)tabLayout.getChildAt(0);
        tabImgSource = (TextView)tabLayout.getChildAt(1);
        //默认显示询价
        showFindPriceTab();
    }
    
    private void showFindPriceTab(){
    	tabFindPrice.setTextColor(getResources().getColor(R.color.white));
        tabFindPrice.setBackgroundResource(R.drawable.tab_checked);
        tabImgSource.setTextColor(getResources().getColor(R.color.cm_text_red));
        tabImgSource.setBackgroundResource(R.drawable.tab_unchecked);
        // All existing fragments are hidden first, then the target is added on first use or shown,
        // so only one is visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (findPriceFragment == null) {
        	findPriceFragment = FindPriceFragment.newInstance(fragmentType);
        	transaction.add(R.id.ll_business_content, findPriceFragment);
        } else {
        	transaction.show(findPriceFragment);
        }
        transaction.commit();
    }
    
    private void hideFragments(FragmentTransaction transaction){
        if(findPriceFragment != null){
        	transaction.hide(findPriceFragment);
        }
        if (imageSourceFragment != null) {
			transaction.hide(imageSourceFragment);
		}
    }
    
	@Override
	public void initListeners() {
		tabFindPrice.setOnClickListener(this);
		tabImgSource.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.iv_right_button:
                //打开右侧滑
                menuDrawer.openMenu();
				break;
			// Reset only clears the label and filter; the fragments are not refreshed until
			// confirm.
			case R.id.bt_business_reset:
                stateText.setText("请选择");
				selectedState = "-1";

				break;
			case R.id.bt_business_ok:
				menuDrawer.closeMenu();
				if (findPriceFragment != null) {
					findPriceFragment.setBillStatus(selectedState);
					findPriceFragment.onRefresh();
				}

				if (imageSourceFragment != null) {
					imageSourceFragment.setBillStatus(selectedState);
					imageSourceFragment.onRefresh();
				}
				break;
			case R.id.bt_popup:
				showStatePopup();
				break;
			case R.id.tv_find_price:
				showFindPriceTab();
				break;
			case R.id.tv_img_source:
				showImageSourceTab();
				break;
        }
	}
	
	private void showStatePopup() {
		View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_login, null);
		ListView listView = (ListView) view.findViewById(R.id.lv_login);
		listView.setAdapter(new AccountListAdapter(this, stateNames));

		// Width matches the state row, -2 is wrap-content height and true makes the window
		// focusable; a transparent background is set alongside outside-touchable.
		PopupWindow popupWindow = new PopupWindow(view, searchingStateLayout.getWidth(), -2, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.showAsDropDown(searchingStateLayout);
		// The button stays selected while the popup is open; the dismiss listener is given the
		// activity.
		popupButton.setSelected(true);
		popupWindow.setOnDismissListener(new LocalBusinessDismissListener(this));
		// The item listener is given this activity and the window.
		listView.setOnItemClickListener(new LocalBusinessFilterItemClickListener(this, popupWindow));
	}
	
	private void showImageSourceTab(){
		tabFindPrice.setTextColor(getResources().getColor(R.color.cm_text_red));
        tabFindPrice.setBackgroundResource(R.drawable.tab_unchecked);
        tabImgSource.setTextColor(getResources().getColor(R.color.white));
        tabImgSource.setBackgroundResource(R.drawable.tab_checked);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (imageSourceFragment == null) {
        	imageSourceFragment = ImageSourceFragment.newInstance(fragmentType);
        	transaction.add(R.id.ll_business_content, imageSourceFragment);
        } else {
        	transaction.show(imageSourceFragment);
        }
        // The current filter is set each time this tab is shown, even before a new fragment's
        // transaction is committed.
        imageSourceFragment.setBillStatus(selectedState);
        transaction.commit();
	}

	@Override
	public void initData() {
		// initTabs reads tabLayout, so initViews must have run before this.
		initTabs();
	}
}
