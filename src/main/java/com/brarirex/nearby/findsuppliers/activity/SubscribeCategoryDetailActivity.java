/*
 * Shows the second-level categories of one first-level category, with a select-all action in the
 * title. initData reads flag and mSelectPosition from the intent and attaches
 * SubCategoryNameAdapter to an empty list. It then parses a category text file with Gson, and
 * showCategories gives the adapter the children of the entry at that position. requestAreaList
 * builds a JSON request body and posts it through YYRequest, and CategoryRequestCallback handles
 * the reply.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bean.CategorySecondBean;
import com.brarirex.nearby.findsuppliers.adapter.SubCategoryNameAdapter;
import com.brarirex.util.AppUtils;
import com.brarirex.view.TitleBar;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeCategoryDetailActivity extends BaseActivity {
	private TitleBar titleBar;
	private TextView rightText;
	private TextView leftText;
	private TextView titleText;

	private ListView listView;
	private SubCategoryNameAdapter subCategoryAdapter;

	private List<CategoryFirstBean> categories = new ArrayList<>();
	private List<CategorySecondBean> children = new ArrayList<>();

	private int flag;

	/**
	 * Index into the parsed first-level list; it stays 0 when the launching intent has no
	 * mSelectPosition extra.
	 */
	private int selectedPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_nearsupplier_subscribecategorydetail);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showRightText();
		titleBar.setRightText("全选");
		titleBar.setTitle("上文传递的品类题目");
		rightText = titleBar.getRightText();
		rightText.setVisibility(View.VISIBLE);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		flag = intent.getIntExtra("flag", 0);
		selectedPosition = intent.getIntExtra("mSelectPosition", 0);
		listView = (ListView) findViewById(R.id.lv_content);
		// The adapter starts with an empty children list; showCategories later swaps in the real
		// one through setChildren.
		subCategoryAdapter = new SubCategoryNameAdapter(this, children, flag);
		listView.setAdapter(subCategoryAdapter);

		String jsonString = AppUtils.readFile(this, "category.txt");
		// A null or empty file skips parsing, and malformed JSON is caught; both cases leave the
		// list empty.
		if (jsonString != null && jsonString.length() > 0) {
			Type type = new CategoryTypeToken(this).getType();
			com.google.gson.Gson jsonParser = new com.google.gson.Gson();
			try {
				List<CategoryFirstBean> categoryFirstBeens = (List) jsonParser.fromJson(jsonString, type);
				System.out.println(categoryFirstBeens);
				showCategories(categoryFirstBeens);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void initListeners() {
	}

	/**
	 * 加载品类
	 */
	@Override
	public void requestAreaList() {
		// 构造参数
		JSONObject dataBody = new JSONObject();
		try {
			dataBody.put("AR-S", "MAS-S-GS-MktCate");
			dataBody.put("AR-S-M", "queryMktCateAll");
			dataBody.put("updateVersion", "1.0");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		// The whole JSON body travels as one string under the single form key "AR-WI".
		params.put("AR-WI", dataBody.toString());

		YYRequest.post(this, "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CategoryRequestCallback(this));
	}

	public void showCategories(List<CategoryFirstBean> list) {
		categories = list;

		// selectedPosition must lie within the parsed list. For example, position 2 with three
		// categories shows the third one's children, while 3 or more throws
		// IndexOutOfBoundsException.
		children = categories.get(selectedPosition).getChildren();
		subCategoryAdapter.setChildren(children);
	}
}
