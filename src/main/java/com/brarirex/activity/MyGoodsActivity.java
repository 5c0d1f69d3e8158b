package com.brarirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.brarirex.R;
import com.brarirex.adapter.CategoryExpandableAdapter;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bean.GoodsListItemBeanSell;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestListener;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The seller's goods on sale, with the market categories in a drawer on the right; a row opens
 * MyGoodsDetailsActivity.
 */
public class MyGoodsActivity extends BaseActivity {

	private MenuDrawer menuDrawer;
	CategoryExpandableAdapter categoryAdapter;
	ExpandableListView categoryListView;
	private ArrayAdapter<String> goodsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.END);
		menuDrawer.setContentView(R.layout.activity_my_goods);
		menuDrawer.setMenuView(R.layout.layout_my_goods_menu);
		super.onCreate(savedInstanceState);
	}

	public MenuDrawer updateDistrict() {
		return menuDrawer;
	}

	@Override
	public void initViews() {
		categoryListView = (ExpandableListView) findViewById(R.id.elv);
		categoryAdapter = new CategoryExpandableAdapter(this, new ArrayList<CategoryFirstBean>());
		categoryListView.setAdapter(categoryAdapter);
		categoryListView.setOnGroupExpandListener(new GoodsGroupExpandListener(this));
		ListView goodsList = (ListView) findViewById(R.id.lv_goods);
		goodsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		goodsList.setAdapter(goodsAdapter);
		goodsList.setOnItemClickListener(new MyGoodsItemClickListener(this));
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.open_drawer).setOnClickListener(this);
	}

	@Override
	public void initData() {
		post("MAS-S-GS-MktCate", "queryMktCateAll", new JSONObject(), new Loaded() {
			void take(String retDatas) {
				List<CategoryFirstBean> categories = new Gson().fromJson(retDatas,
						new TypeToken<List<CategoryFirstBean>>() {}.getType());
				categoryAdapter.setCategories(categories);
			}
		});
		JSONObject goods = new JSONObject();
		try {
			goods.put("pageIndex", 1);
			goods.put("pageSize", 20);
			goods.put("sellerId", getUserId2());
			goods.put("shopId", getShopId2());
			goods.put("goodsState", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		post("MAS-S-GS-SGoods", "queryGoodsList", goods, new Loaded() {
			void take(String retDatas) {
				List<GoodsListItemBeanSell> list = new Gson().fromJson(retDatas,
						new TypeToken<List<GoodsListItemBeanSell>>() {}.getType());
				goodsAdapter.clear();
				for (GoodsListItemBeanSell item : list) {
					goodsAdapter.add(item.getGsName());
				}
			}
		});
	}

	/** Takes the retDatas of a successful answer. */
	abstract static class Loaded implements RequestListener {
		abstract void take(String retDatas);

		@Override
		public void requestSuccess(String result) {
			try {
				JSONObject json = new JSONObject(result);
				if (json.optBoolean("execSuccess")) {
					take(json.getString("retDatas"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void requestError(VolleyError error) {
			error.printStackTrace();
		}

		@Override
		public void dismissProgress() {
		}
	}

	private void post(String service, String method, JSONObject in, RequestListener listener) {
		try {
			in.put("AR-S", service);
			in.put("AR-S-M", method);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", in.toString());
		YYRequest.post(this, AJAX_URL, params, listener);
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
