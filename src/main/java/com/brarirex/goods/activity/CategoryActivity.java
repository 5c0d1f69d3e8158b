/*
 * Shows a two-level category browser: a left list of first-level categories and a content list
 * with the selected category's children. initData reads category JSON cached in category.txt and
 * parses it with Gson. When that cache is empty or fails to parse, it posts a request instead, and
 * CategoryRequestListener writes the cache and calls back into showCategories. Clicking a left
 * item scrolls it to the top and swaps the content list to that category's children. initListeners
 * uses leftListView, so initData must run before it.
 */
package com.brarirex.goods.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bean.CategorySecondBean;
import com.brarirex.goods.adapter.FirstCategoryAdapter;
import com.brarirex.goods.adapter.GoodsCategoryAdapter;
import com.brarirex.util.AppUtils;
import com.brarirex.view.TitleBar;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/** 左边的Listview */
	private ListView leftListView;
	/** 内容区Listview */
	private ListView contentListView;
	/** 一级对象列表 */
	private List<CategoryFirstBean> categories = new ArrayList<CategoryFirstBean>();
	/** 二级对象列表 */
	private List<CategorySecondBean> subCategories = new ArrayList<CategorySecondBean>();
	/** 动态一级对象名称列表 */
	private List<String> leftNames = new ArrayList<String>();
	/** 动态二级对象名称列表 */
	private List<String> rightNames = new ArrayList<String>();
	/** 左边列表适配器 */
	private FirstCategoryAdapter leftAdapter;
	/** 内容列表适配器 */
	private GoodsCategoryAdapter contentAdapter;
	/** 当前的一级对象选中的下标 ,默认为0*/
	private int selectPosition = 0;

	private int flag;
	private int scrollOffset = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_category);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("类目");

	}

	@Override
	public void initData() {
		// Both extras default to 0. mSelectPosition picks which first-level category starts
		// selected, so it must be a valid index once data arrives.
		flag = getIntent().getIntExtra("flag", 0);
		selectPosition = getIntent().getIntExtra("mSelectPosition", 0);
		leftListView = (ListView) findViewById(R.id.lv_left_category);
		contentListView = (ListView) findViewById(R.id.lv_content);

		// Both adapters start on the empty lists and receive real data later through
		// setCategories.
		leftAdapter = new FirstCategoryAdapter(this, categories);
		leftListView.setAdapter(leftAdapter);

		contentAdapter = new GoodsCategoryAdapter(this, subCategories, flag);
		contentListView.setAdapter(contentAdapter);

		// A missing or empty cache triggers a network request; a cache that fails to parse is
		// logged and then requested from the server.
		String dataString = AppUtils.readFile(this, "category.txt");// 获取缓存数据
		if (dataString == null || dataString.length() <= 0) {
			requestAreaList();// 请求数据
		} else {
			Type type = new CategoryListTypeToken(this).getType();
			Gson parser = new Gson();
			try {
				List<CategoryFirstBean> tenantBeans = parser.fromJson(dataString,
						type);
				showCategories(tenantBeans);// 展示数据
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				requestAreaList();// 请求数据
			}
		}

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initListeners() {
		leftListView.setOnItemClickListener(this);
	}

	/**
	 * Scrolling runs before the same-item check, so tapping the item that is already selected
	 * still resets the content list and brings that item to the top.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		contentListView.setSelection(0);
		int[] startPos = new int[2];
		leftListView.getLocationInWindow(startPos);
		scrollOffset = startPos[1];

		int[] itemPos = new int[2];
		view.getLocationInWindow(itemPos);
		// 偏移量
		int y = itemPos[1] - startPos[1];
		// y is the item's distance below the list's top edge. For example, a list top at 200 and
		// an item at 440 give y = 240, and scrolling by 240 over 1000 ms moves the item to the
		// top.
		leftListView.smoothScrollBy(y, 1000);
		// 相同点击无效
		if (selectPosition == position) {
			return;
		}
		// categories is the list last handed to showCategories, so position indexes the same beans
		// given to leftAdapter.
		selectPosition = position;
		leftAdapter.setSelectedPosition(position);
		// 获取对应二级分类
		contentAdapter.setCategories(categories.get(position).getChildren());
	}

	/**
	 * 请求服务端获取数据
	 */
	@Override
	public void requestAreaList() {
		JSONObject json = new JSONObject();
		try {
			// The service and method identifiers travel inside one JSON object, which is sent as
			// the single form field AR-WI; CategoryRequestListener handles the reply.
			json.put("AR-S", "MAS-S-GS-MktCate");
			json.put("AR-S-M", "queryMktCateAll");
			json.put("updateVersion", "1.0");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this, "http://service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new CategoryRequestListener(this));
	}

	/**
	 * 展示一、二级分类列表
	 */
	public void showCategories(List<CategoryFirstBean> tenantBeans) {

		// tenantBeans must be non-null and hold more than selectPosition entries, otherwise get
		// below throws. Replacing categories keeps onItemClick indexing the list now shown on the
		// left.
		leftAdapter.setSelectedPosition(selectPosition);
		leftAdapter.setCategories(tenantBeans);

		categories = tenantBeans;
		subCategories = categories.get(selectPosition).getChildren();
		contentAdapter.setCategories(subCategories);

	}
}
