/*
 * Shows one shop's goods in four sort tabs plus a category drawer. The tabs are fragments in a
 * ViewPager, each built from an argument bundle holding a type code and the shopId and corpId
 * taken from the launching Intent. The drawer slides over the content from the end side and holds
 * an expandable list of the shop's categories, which are requested by POST. The IM button either
 * sends the user to login or requests the shop's IM code; onResult then opens the chat screen or
 * shows the error text. onClick reaches into the shared fragments list by index, so the tab order
 * set in initData must stay fixed.
 */
package com.brarirex.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.GoodsClassifyBean.GoodsFT;
import com.brarirex.bean.IMBean;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.ScreenUtil;
import com.brarirex.im.sns.activity.IMChatActivity;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.shop.activity.fragment.EvaluateFragment;
import com.brarirex.shop.activity.fragment.NewproductFragment;
import com.brarirex.shop.activity.fragment.PriceFragment;
import com.brarirex.shop.activity.fragment.SaleFragment;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllGoodsActivity extends BaseActivity implements View.OnClickListener,ResultCallback {
	/**
	 * Read from the Intent extras "shopId" and "corpId"; copied into every tab's arguments and
	 * sent with both requests.
	 */
	private String shopId;
	private String corpId;
	private ImageView backButton;
	EditText searchEditText;
	String searchKeyword;
	private ImageButton clearButton;
	private TextView menuButton,imButton;
	TextView newMsgText;
	private TextView allTab;
	RadioGroup radioGroup;
	ViewPager viewPager;
	boolean firstLoad = true;
	/**
	 * Kept as a field, unlike the other tab bundles; it is filled in initData and handed to the
	 * price tab.
	 */
	Bundle priceArgs = new Bundle();
	/**
	 * Starts false, which matches the initial price_top_select icon; each press of the sort button
	 * flips it.
	 */
	private boolean priceAscending;
	private RadioButton priceRadio;
	private ImageView sortIcon;
	/**
	 * Index order is 0 sale, 1 new product, 2 price, 3 evaluate; onClick casts entries by these
	 * indices.
	 */
	List<Fragment> fragments;
	private FragmentsAdapter pagerAdapter;
	RelativeLayout sortButton;
	/**
	 * onClick reads it as the index of the current tab, 0 to 3; any other value skips the reset
	 * call.
	 */
	int selectedTab;
	MenuDrawer menuDrawer;
	CategoryAdapter categoryAdapter;
	ExpandableListView categoryList;
	public MenuDrawer getMenuDrawer(){
		return menuDrawer;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so the drawer installs activity_allgoods as the content view,
		// which the findViewById lookups in initData resolve against.
		initMenu();
		super.onCreate(savedInstanceState);
		startUnreadCountThread();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reopens the category drawer on return to this screen whenever selectedCategories holds
		// any entry.
		if(selectedCategories.size() > 0){
			menuDrawer.openMenu();
		}
	}
	private void startUnreadCountThread(){
		new UnreadCountThread(this).start();
	}
	private void initMenu() {
		// Divides before multiplying, so a 1080 px wide screen gives 1080/6 = 180, then 5 × 180 =
		// 900 px; any remainder of the division is dropped.
		int menuSize = 5 * (ScreenUtil.getScreenWidth(getApplicationContext()) / 6);
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.END);
		menuDrawer.setContentView(R.layout.activity_allgoods);
		View menuView = View.inflate(this, R.layout.menu_product_category, null);
		menuDrawer.setMenuView(menuView);
		menuDrawer.setDropShadowEnabled(false);
		// Swipe opening is off; in this file the drawer opens through openMenu from the menu
		// button and from onRestart.
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
		menuDrawer.setMenuSize(menuSize);
		categoryList = (ExpandableListView) menuView.findViewById(R.id.elv);
	}
	@Override
	public void initViews() {
		applyTitleBarStyle();
	}

	@Override
	public void initData() {
		shopId = this.getIntent().getStringExtra("shopId");
		corpId = this.getIntent().getStringExtra("corpId");
		backButton = (ImageView) this.findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		searchEditText = (EditText) this.findViewById(R.id.et_search_content);
		clearButton = (ImageButton) this.findViewById(R.id.clear);
		clearButton.setOnClickListener(this);
		menuButton = (TextView) this.findViewById(R.id.tv_sm);
		menuButton.setOnClickListener(this);
		imButton = (TextView) this.findViewById(R.id.tv_im);
		imButton.setOnClickListener(this);
		newMsgText = (TextView) this.findViewById(R.id.tv_newmsg);
		allTab = (TextView) this.findViewById(R.id.tv_all);
		allTab.setOnClickListener(this);
		radioGroup = (RadioGroup) this.findViewById(R.id.radiogroup);
		priceRadio = (RadioButton) this.findViewById(R.id.rb_price);
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		sortButton = (RelativeLayout) this.findViewById(R.id.btn_sort);
		sortButton.setOnClickListener(this);
		sortIcon = (ImageView) this.findViewById(R.id.iv_sort);
		// Matches the initial state of priceAscending (false).
		sortIcon.setBackgroundResource(R.drawable.price_top_select);
		fragments = new ArrayList<Fragment>();
		// The sort button starts unclickable, so its onClick branch is not reached until something
		// makes it clickable.
		sortButton.setClickable(false);
		Bundle saleArgs = new Bundle();
		saleArgs.putString("type", "1");
		saleArgs.putString("shopId", shopId);
		saleArgs.putString("corpId", corpId);
		Bundle newproductArgs = new Bundle();
		newproductArgs.putString("type", "3");
		newproductArgs.putString("shopId", shopId);
		newproductArgs.putString("corpId", corpId);
		// Type 6 is also the order code the sort button sends when it leaves the ascending state,
		// so the tab starts in the same order the button assumes.
		priceArgs.putString("type", "6");
		priceArgs.putString("shopId", shopId);
		priceArgs.putString("corpId", corpId);
		Bundle evaluateArgs = new Bundle();
		evaluateArgs.putString("type", "7");
		evaluateArgs.putString("shopId", shopId);
		evaluateArgs.putString("corpId", corpId);
		// Each fragment gets its bundle as arguments; the add order fixes the indices that onClick
		// relies on.
		fragments.add(Fragment.instantiate(this,
				SaleFragment.class.getName(), saleArgs));
		fragments.add(Fragment.instantiate(this,
				NewproductFragment.class.getName(), newproductArgs));
		fragments.add(Fragment.instantiate(this,
				PriceFragment.class.getName(), priceArgs));
		fragments.add(Fragment.instantiate(this,
				EvaluateFragment.class.getName(), evaluateArgs));
        
        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every created page attached, so the entries that
        // onClick casts stay the live instances.
        viewPager.setOffscreenPageLimit(4); //设置缓存
        // The request goes out before categoryAdapter exists; the adapter is then built over the
        // same categories list object.
        requestShopCategory(shopId);
        categoryAdapter = new CategoryAdapter(this,categories);
        categoryList.setAdapter(categoryAdapter);
        categoryList.setCacheColorHint(Color.TRANSPARENT);//取消点击时的黑色背景
        categoryList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        categoryList.setGroupIndicator(null);
	}
	@Override
	public void initListeners() {
		categoryList.setOnGroupExpandListener(new ExclusiveGroupExpandListener(this));
		radioGroup.setOnCheckedChangeListener(new TabCheckListener(AllGoodsActivity.this));
        //设置ViewPager滑动监听
		viewPager.setOnPageChangeListener(new AllGoodsPageListener(AllGoodsActivity.this));
		searchEditText.setOnEditorActionListener(new AllGoodsSearchListener(this));
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_sm:
			menuDrawer.openMenu();
			break;
		case R.id.tv_im:
			// An empty or missing userId means no logged-in user, so the login screen opens
			// instead of the IM code request.
			if(TextUtils.isEmpty(prefs.getString("userId", ""))){
				startActivity(new Intent(this, LoginActivity.class));
			}else{
				requestImCode(shopId);
			}
			break;
		case R.id.clear:
			searchEditText.setText("");
			break;
		case R.id.btn_sort:
			// Toggles the price tab between code 5 (ascending, down icon) and code 6 (top icon)
			// and flips the flag to match.
			if(priceAscending){//正在正序
				//调用fragment方法设置负序
				((PriceFragment) (fragments.get(2))).setOrderCode("6");
				sortIcon.setBackgroundResource(R.drawable.price_top_select);
				priceAscending = false;
			}else{
				((PriceFragment) (fragments.get(2))).setOrderCode("5");
				sortIcon.setBackgroundResource(R.drawable.price_dowm_select);
				priceAscending = true;
			}
			break;
		case R.id.tv_all:
			// "All" resets the current tab with class "0" and 1; the evaluate tab uses
			// filterByCategory instead of filterByClass.
			switch (selectedTab) {
			case 0:
				((SaleFragment) (fragments.get(0))).filterByClass("0", 1);
				break;
			case 1:
				((NewproductFragment) (fragments.get(1))).filterByClass("0", 1);
				break;
			case 2:
				((PriceFragment) (fragments.get(2))).filterByClass("0", 1);
				break;
			case 3:
				((EvaluateFragment) (fragments.get(3))).filterByCategory("0", 1);
				break;

			default:
				break;
			}
			getMenuDrawer().closeMenu();
			// A group of -1 matches no row, so getChildView leaves every tick at its layout
			// default.
			categoryAdapter.setSelectedPosition(-1, -1);
			// Swaps the drawer back to the full category list and refreshes it.
			categoryAdapter.setCategories(allCategories);
			break;
		default:
			break;
		}
	} 
	List<GoodsFT> allCategories = new ArrayList<GoodsFT>();
	private List<GoodsFT> categories = new ArrayList<GoodsFT>();
	private List<GoodsFT> selectedCategories = new ArrayList<GoodsFT>();
	/**
	 * Works over the same list object the activity holds, so writes made in instantiateItem are
	 * seen by onClick.
	 */
	class FragmentsAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments;

		public FragmentsAdapter(FragmentManager fragmentManager,
				List<Fragment> fragments) {
			super(fragmentManager);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// After the activity is recreated, the fragment manager can hand back a restored
			// fragment instead of the one from getItem.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			// Storing the returned instance keeps fragments.get(i) pointing at the attached
			// fragment that onClick casts.
			fragments.set(position, fragment);
			return fragment;
		}

		@Override
		public int getCount() {
			// A null or empty list yields zero pages.
			if (fragments == null || fragments.size() == 0)
				return 0;
			else
				return fragments.size();
		}

	}
	/** 
	* 获得商户分类 
	* @param shopId 商户id 
	*/ 
	private void requestShopCategory(String shopId) {
		// The request body is this JSON, sent as the single "AR-WI" form value. A JSONException is
		// only printed and the request still goes out with whatever keys were set.
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-GS-MktCate");
			json.put("AR-S-M", "queryShopCategory");
			json.put("shopId", shopId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this,
				"https://api.mall.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				params, new GoodsClassifyListener(this));

	}
	/**
	 * Each group is one GoodsFT: its getfCategory() supplies the group title and its getRows()
	 * supplies the children.
	 */
	public class CategoryAdapter extends BaseExpandableListAdapter {

		List<GoodsFT> categories;
		Context context;
		/**
		 * -1 in either field means no child is selected.
		 */
		private int selectedGroup = -1;
		private int selectedChild = -1;
		public CategoryAdapter(Context context,List<GoodsFT> categories) {
			this.categories = categories;
			this.context = context;
		}

		@Override
		public int getGroupCount() {
			
			return categories.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return categories.get(groupPosition).getRows().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return categories.get(groupPosition).getfCategory();
		}
		@Override
	public Object getChild(int groupPosition, int childPosition) {
			return categories.get(groupPosition).getRows().get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}
		/**
		 * The first argument becomes the selected group and the second the selected child; (-1,
		 * -1) clears the selection.
		 */
		public void setSelectedPosition(int secondPosition,int firstPosition){
			selectedGroup = secondPosition;
			selectedChild = firstPosition;
		}
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// Inflates a fresh view on every call; convertView is not reused.
			View root = View.inflate(context, R.layout.item_provider_category_group, null);
			TextView textView = (TextView) root.findViewById(R.id.tv_group);
			ImageView arrow = (ImageView) root.findViewById(R.id.iv_arrow);
			textView.setText(categories.get(groupPosition).getfCategory().getCateName());
			// The arrow points up for an expanded group and right for a collapsed one.
			if(isExpanded){
				arrow.setBackgroundResource(R.drawable.cm_arrow_top);
			}else{
				arrow.setBackgroundResource(R.drawable.cm_arrow_right);
			}
			return root;
		}

		@Override
		public View getChildView(int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			View root = View.inflate(context, R.layout.item_provider_category_child, null);
			TextView textView = (TextView) root.findViewById(R.id.tv);
			ImageView check = (ImageView) root.findViewById(R.id.iv_tick);
			textView.setText(categories.get(groupPosition).getRows().get(childPosition).getCateName());
			// Visibility is set only for children of the selected group; rows in other groups keep
			// the layout's default tick state.
			if(groupPosition == selectedGroup){
				if(childPosition == selectedChild){
					check.setVisibility(View.VISIBLE);
				}else{
					check.setVisibility(View.GONE);
				}
			}
			// The click listener is given this adapter and the row's group and child positions.
			textView.setOnClickListener(new CategoryItemClickListener(this, groupPosition, childPosition));
			return root;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
		public List<GoodsFT> getCategories() {
			return categories;
		}
		
		/**
		 * After this call the adapter no longer shares the activity's categories list.
		 */
		public void setCategories(List<GoodsFT> categories) {
			this.categories = categories;
			notifyDataSetChanged();
		}

	
}
	@Override
	public void onResult(boolean success, String resultInfo, int type) {
		if(success){
			startActivity(new Intent(this,IMChatActivity.class));
		}else{
			
			ToastUtil.showLong(this, resultInfo);
		}
	}
	@Override
	public void applyTitleBarStyle() {
		// The violet title bar and the search box background are applied only in phone layout.
		if (isPhoneLayout) {
			View view = this.findViewById(R.id.titlebar_backgrande);
			view.setBackground(null);
			view.setBackgroundColor(getResources().getColor(R.color.cm_bg_violet));
			this.findViewById(R.id.rl_searh).setBackground(getResources().getDrawable(R.drawable.shape_bg_s));
		}
	}
	/** 
	* 查询商户的IM code 
	* @param shopId 商户id 
	*/ 
	public void requestImCode(String shopId) {
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-COM-Common");
			json.put("AR-S-M", "queryIMCode");
			json.put("shopId", shopId);
			// Sends the stored userId along with shopId; the login check in onClick keeps this
			// from being empty when reached from the IM button.
			json.put("userId", prefs.getString("userId",""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this,
				"https://api.mall.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				IMBean.class,params, new StartChatListener(this));

	}
}
