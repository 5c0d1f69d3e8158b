/*
 * Lists information columns as tabs, with each page a MessageFragment for one column. initData
 * creates the progress dialog, hides the tab indicator, finds the pager and posts queryISCateAll.
 * InfoTypeListener later fills the fragments list, sets an InfoPagerAdapter and shows the
 * indicator. The fields are package-private so that listener can reach them.
 */
package com.brarirex.homepager.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.InformationType;
import com.brarirex.homepager.fragment.MessageFragment;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.viewpagerindicator.TabPageIndicator;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯栏目列表页
 */
public class NewsInformationActivity extends BaseActivity {
	ViewPager viewPager;
	TabPageIndicator tabIndicator;
	WaitProgressDialog progressDialog;
	/**
	 * InfoTypeListener appends to this list. The adapter holds the same list object, so the list's
	 * size is the page count.
	 */
	List<Fragment> fragments = new LinkedList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// findViewById in initData finds views only once a content view is set, so the layout is
		// put in place before super.onCreate.
		setContentView(R.layout.activity_news_information);
		super.onCreate(savedInstanceState);
	}

	private void requestInfoTypes() {

		progressDialog.show();

		JSONObject params = new JSONObject();

		try {
			params.put("AR-S", "MAS-S-IS-INFOS");
			params.put("AR-S-M", "queryISCateAll");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams mRequestparams = new RequestParams();
		mRequestparams.put("AR-WI", params.toString());

		YYRequest.post(
				this,
				"http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				InformationType.class, mRequestparams, new InfoTypeListener(
						this));
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(NewsInformationActivity.this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("小Me资讯");
	}

	@Override
	public void initData() {
		progressDialog = new WaitProgressDialog(this, R.string.wait_string);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		// The indicator stays hidden until the columns arrive, so no empty tab strip is shown.
		tabIndicator.setVisibility(View.GONE);
		viewPager = (ViewPager) findViewById(R.id.pager);

		requestInfoTypes();
	}

	@Override
	public void initListeners() {
	}

	class InfoPagerAdapter extends FragmentPagerAdapter {
		List<Fragment> fragments;
		List<InformationType.InfoType> infoTypes;

		public InfoPagerAdapter(FragmentManager fm, List<Fragment> fragments,
				List<InformationType.InfoType> infoTypes) {
			super(fm);
			this.fragments = fragments;
			this.infoTypes = infoTypes;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// super.instantiateItem may return a fragment already attached for this position. A
			// fragment that already has a column id is refreshed each time its page is
			// instantiated.
			MessageFragment fragment = (MessageFragment) super.instantiateItem(container,
					position);
			if (fragment.getColumnId() != null) {
				fragment.onRefresh();
			}
			return fragment;
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}

		@Override
		public int getCount() {
			return this.fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are looked up in infoTypes by the same index as the fragments, so both lists
			// must keep the same order and length.
			return infoTypes.get(position).getClassname();
		}

	}

}
